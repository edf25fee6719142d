// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a service whose
// onMessageReceived the subclass overrides. No messages arrive from a server here; a caller hands a
// RemoteMessage in directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
