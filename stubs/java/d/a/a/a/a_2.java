// Stand-in for the static init(Application) of an unidentified library whose whole package tree was
// renamed (d.a.a.a). Nothing is known of what it sets up, so it does nothing.
package d.a.a.a;

import android.app.Application;

public final class a_2 {
    private a_2() {
    }

    public static void a(Application application) {
    }
}
