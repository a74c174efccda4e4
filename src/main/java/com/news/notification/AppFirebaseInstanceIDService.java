package com.news.notification;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.news.managers.RegisterManager;

/**
 * Class allowing to send FCM Registration Token to the server
 */
public class AppFirebaseInstanceIDService extends FirebaseInstanceIdService {
    /**
     * Method called when FCM Token has changed
     */
    @Override
    public void onTokenRefresh() {
        // Runs whenever the FCM token is created or replaced, so the server stays current.
        RegisterManager.sendFCMRegistrationToServer();
    }
}
