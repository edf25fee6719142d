// Stand-in for Casty (pl.droidsonroids.casty), class Casty, under the obfuscated name the app uses:
// create(Activity) = a(Activity), withMiniController() = b(), addMediaRouteMenuItem(Menu) = a(Menu),
// setOnConnectChangeListener = a(b_2), getPlayer() = a(). There is no Cast device here: the menu
// item is added, but no session ever connects, so the listener is never called.
package pl.droidsonroids.casty;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

public class a_2 {
    private final c_2 player = new c_2();
    private b_2 onConnectChangeListener;

    /** OnConnectChangeListener: a() = onConnected, b() = onDisconnected. */
    public interface b_2 {
        void a();

        void b();
    }

    public static a_2 a(Activity activity) {
        return new a_2();
    }

    public a_2 b() {
        return this;
    }

    public MenuItem a(Menu menu) {
        MenuItem item = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Cast");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return item;
    }

    public void a(b_2 listener) {
        onConnectChangeListener = listener;
    }

    public c_2 a() {
        return player;
    }
}
