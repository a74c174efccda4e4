/*
 * Registers the device directly through RequestManager and saves the returned api_key. It then
 * calls the instance ID service's onTokenRefresh and polls the server until it holds the current
 * Firebase push token under the stored token.
 */
package com.news.notification;

import com.google.firebase.iid.FirebaseInstanceId;
import com.news.TestUtil;
import com.news.data.RegisterData;
import com.news.network.APIError;
import com.news.network.APIRequestCallback;
import com.news.network.RequestManager;
import com.news.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import newsserver.NewsServer;

/**
 * A refreshed push token reaches the news server for this device.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFirebaseInstanceIDServiceTest {
    @Test
    public void tokenRefreshReachesServer() throws Exception {
        NewsServer.start();
        // Registers without RegisterManager, which would send the push token itself.
        RequestManager.getInstance().doRegisterDevice(new APIRequestCallback() {
            @Override
            public void onResponse(Object response) {
                PreferencesUtils.saveToken(((RegisterData) response).api_key);
            }

            @Override
            public void onErrorResponse(APIError error) {
            }
        });
        // The callback may run later, so the test polls until a token is saved.
        TestUtil.waitFor(() -> !PreferencesUtils.getToken().equals(""));

        Robolectric.buildService(AppFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        String pushToken = FirebaseInstanceId.getInstance().getToken();
        // NewsServer keys push tokens by the value getToken returns, which is the encrypted form
        // of the api key.
        TestUtil.waitFor(() -> pushToken.equals(NewsServer.pushTokenOf(PreferencesUtils.getToken())));
    }
}
