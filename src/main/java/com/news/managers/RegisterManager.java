/*
 * Gets an API token for the device when none is stored or the app version has changed, then
 * notifies a RegisterCallback and sends the Firebase messaging token to the server. The
 * constructor starts this check at once. GsonRequest clears the stored token on a 403 reply, which
 * makes the next check ask for registration again.
 */
package com.news.managers;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.news.data.RegisterData;
import com.news.network.APIError;
import com.news.network.APIRequestCallback;
import com.news.network.RequestManager;
import com.news.utils.AppUtils;
import com.news.utils.PreferencesUtils;

public class RegisterManager {
    /**
     * If the token is present and the version is unchanged, the callback runs synchronously inside
     * the constructor. Otherwise it runs later, from the network reply.
     */
    public RegisterManager(RegisterCallback callback) {
        if (shouldRegisterDevice())
            doRegisterDevice(callback);
        else
            callback.onRegister();
    }

    public void doRegisterDevice(final RegisterCallback callback) {
        RequestManager.getInstance().doRegisterDevice(new APIRequestCallback() {
            @Override
            public void onResponse(Object response) {
                // The token and version are saved before the callback runs. That way, requests
                // started from onRegister already carry the new token in their URLs.
                PreferencesUtils.saveToken(((RegisterData) response).api_key);
                PreferencesUtils.saveAppVersion(AppUtils.getVersionCode());
                callback.onRegister();
                sendFCMRegistrationToServer();
            }

            @Override
            public void onErrorResponse(APIError error) {
                callback.onError();
            }
        });
    }

    public static boolean shouldRegisterDevice() {
        return PreferencesUtils.getToken().equals("") || !PreferencesUtils.getAppVersion().equals(AppUtils.getVersionCode());
    }

    public static void sendFCMRegistrationToServer() {
        String currentToken = FirebaseInstanceId.getInstance().getToken();
        // This does nothing until the server has issued a token and Firebase has issued its own.
        // Failures of the upload are ignored.
        if (!PreferencesUtils.getToken().equals("") && currentToken != null) {
            RequestManager.getInstance().doRegisterFCMToken(currentToken, new APIRequestCallback() {
                @Override
                public void onResponse(Object response) {
                    Log.e("FCM token", "" + FirebaseInstanceId.getInstance().getToken());
                }

                @Override
                public void onErrorResponse(APIError error) {

                }
            });
        }

    }

    public interface RegisterCallback {
        void onError();

        void onRegister();
    }
}
