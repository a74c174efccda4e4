// Stand-in for Firebase's FirebaseInstanceIdService: a Service whose onTokenRefresh the push
// service calls when the token is made or replaced.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseInstanceIdService extends Service {

    /**
     * Abstract here; Firebase's own method has a default body.
     */
    public abstract void onTokenRefresh();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
