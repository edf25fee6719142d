// Stand-in for Casty (pl.droidsonroids.casty), the members the app calls. There is no Cast device
// here: the menu item is added, but no session ever connects, so the listener is never called.
package pl.droidsonroids.casty;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

public class Casty {
    private final CastyPlayer player = new CastyPlayer();
    private OnConnectChangeListener onConnectChangeListener;

    public interface OnConnectChangeListener {
        void onConnected();

        void onDisconnected();
    }

    public static Casty create(Activity activity) {
        return new Casty();
    }

    /**
     * Adds no mini controller, unlike Casty, which adds one.
     */
    public Casty withMiniController() {
        return this;
    }

    public MenuItem addMediaRouteMenuItem(Menu menu) {
        MenuItem item = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Cast");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return item;
    }

    public void setOnConnectChangeListener(OnConnectChangeListener listener) {
        onConnectChangeListener = listener;
    }

    public CastyPlayer getPlayer() {
        return player;
    }
}
