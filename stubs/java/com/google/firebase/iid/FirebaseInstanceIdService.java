// Stand-in for Firebase Instance ID's FirebaseInstanceIdService (firebase-iid <= 17): a service whose
// onTokenRefresh the subclass overrides. No token service exists here, so nothing calls it on its own.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
