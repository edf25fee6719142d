// Stand-in for Firebase Instance ID's FirebaseInstanceId: no registration service is reached, so no
// token is ever issued and getToken answers null, as the real one does before registration.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return null;
    }
}
