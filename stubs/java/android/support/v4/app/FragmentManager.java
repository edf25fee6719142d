// Stand-in for the Android Support Library's android.support.v4.app.FragmentManager:
// wraps the activity's framework FragmentManager; transactions are the framework's.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return manager.beginTransaction();
    }
}
