// Stand-in for the Android Support Library's android.support.v4.view.GravityCompat:
// the layout-direction-relative gravity constants of the framework.
package android.support.v4.view;

import android.view.Gravity;

public final class GravityCompat {
    public static final int START = Gravity.START;

    private GravityCompat() {
    }
}
