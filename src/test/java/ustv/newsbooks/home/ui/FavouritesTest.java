/*
 * Robolectric tests for favourite channels: the favourite toggle on home-grid tiles, the
 * favourites home screen and its rebuild on the update-lists broadcast, Italian category labels in
 * both adapters, undoable deletes on the favourites screen, immediate deletes in the player's
 * favourites fragment, and the shared favourite store. The helpers build Channels, seed favourites
 * through a fresh ChannelList, and read the stored names back in store order. Each ChannelList
 * made on the application context reads the same store, so favourites seeded before an activity is
 * built are what it lists. Row, text and name lookups come from the search tests' static helpers.
 */
package ustv.newsbooks.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ustv.newsbooks.home.ui.SearchTest.find;
import static ustv.newsbooks.home.ui.SearchTest.names;
import static ustv.newsbooks.home.ui.SearchTest.rows;
import static ustv.newsbooks.home.ui.SearchTest.shows;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import tv.tap195.pro.R;
import ustv.newsbooks.home.TestApp;
import ustv.newsbooks.home.adapter.ChannelAdapter;
import ustv.newsbooks.home.adapter.FavoriteAdapter;
import ustv.newsbooks.home.fragments.FavouritesFragment;
import ustv.newsbooks.home.model.Channels;
import ustv.newsbooks.home.utils.ChannelList;
import ustv.newsbooks.home.utils.ChannelListReceiver;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FavouritesTest {
    /**
     * Action of the broadcast that tells list holders to reload. One test sends it and another
     * checks that a delete sends it.
     */
    static final String UPDATE_LISTS = "com.livetv.android.livetv.tvtap.UPDATE_LISTS";

    /**
     * Makes a channel from id, name and category, with a logo file named after the channel,
     * country "US" and the other string fields empty or fixed; the link to play is set to "0".
     */
    static Channels channel(String id, String name, String category) {
        Channels c = new Channels(id, name, name + ".png", "", "", "", "", "1", category, "US");
        c.setLinkToPlay("0");
        return c;
    }

    /**
     * Adds each channel through a new ChannelList on the application context, so the favourites
     * land in the shared store. Called with no arguments, it only opens the store, which stored()
     * relies on.
     */
    static ChannelList favourites(Channels... add) {
        ChannelList list = new ChannelList(RuntimeEnvironment.getApplication());
        for (Channels c : add) list.addFavorite(c);
        return list;
    }

    /**
     * Stored favourite names in store order. For example, after Kids Fun is left and Chef TV is
     * added again, it returns ["Kids Fun", "Chef TV"].
     */
    static List<String> stored() {
        List<String> out = new ArrayList<>();
        for (Channels c : favourites().getFavourites()) out.add(c.getName());
        return out;
    }

    /** The home screen's channel grid once its tiles are in. */
    static View homeGrid(MainActivity main) throws Exception {
        // Tiles arrive only after the channel request is answered, so this waits up to 5000 ms for
        // the grid to exist and hold at least one row.
        assertTrue(TestApp.idleUntil(() -> main.findViewById(R.id.channel_grid) != null
                && !rows(main.findViewById(R.id.channel_grid)).isEmpty(), 5000));
        return main.findViewById(R.id.channel_grid);
    }

    /**
     * Returns the first row that holds a view with this text. A missing channel fails with its
     * name instead of yielding null.
     */
    static View tile(View list, String name) {
        for (View row : rows(list)) if (find(row, name) != null) return row;
        throw new AssertionError("no tile " + name);
    }

    @Test
    public void tileToggleStoresAndDropsTheFavourite() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View grid = homeGrid(main);
        // Metro News shows a toggle, while the Hoops TV tile checked at the end keeps its toggle
        // GONE.
        ToggleButton fav = (ToggleButton) tile(grid, "Metro News").findViewById(R.id.is_fav);
        assertFalse(fav.isChecked());
        fav.performClick();
        assertEquals(Arrays.asList("Metro News"), stored());
        // The tile is looked up again so the check covers the row as it is shown after the click,
        // not only the clicked button.
        assertTrue(((ToggleButton) tile(grid, "Metro News").findViewById(R.id.is_fav)).isChecked());
        fav.performClick();
        assertTrue(stored().isEmpty());
        assertEquals(View.GONE, tile(grid, "Hoops TV").findViewById(R.id.is_fav).getVisibility());
    }

    @Test
    public void favouritesAsHomeListThemAndRebuildOnUpdateBroadcast() throws Exception {
        // The preference key is spelled as the app reads it, and it must match exactly for
        // favourites to become the home list.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("s_HomeSreenSettings", "Favorite Channels").commit();
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With nothing stored yet, the favourites home shows only its empty message.
        assertTrue(Screen.texts(empty.findViewById(R.id.container)).contains("No channel to show right now!"));
        favourites(channel("7", "Chef TV", "Food"), channel("6", "Kids Fun", "Kids"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View grid = homeGrid(main);
        assertEquals(Arrays.asList("Chef TV", "Kids Fun"), names(grid, R.id.channel_name));
        // The adapter is kept so that assertNotSame can prove the broadcast built a new adapter
        // instead of leaving the old one in place.
        Object shown = ((AdapterView<?>) ((ViewGroup) grid).getChildAt(0)).getAdapter();
        main.sendBroadcast(new Intent(UPDATE_LISTS));
        // Broadcasts are delivered on the main looper, so it must run before the adapter is
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(shown, ((AdapterView<?>) ((ViewGroup) grid).getChildAt(0)).getAdapter());
        Fragment home = main.getFragmentManager().findFragmentById(R.id.container);
        // Detaching and attaching recreates the fragment's view; the count of ChannelListReceiver
        // registrations must stay the same across that, so the old view's receiver must be
        // unregistered.
        long receivers = listReceivers();
        main.getFragmentManager().beginTransaction().detach(home).commitNow();
        main.getFragmentManager().beginTransaction().attach(home).commitNow();
        assertEquals(receivers, listReceivers()); // the new view's receiver takes the old one's place
    }

    static long listReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.getBroadcastReceiver() instanceof ChannelListReceiver).count();
    }

    /** Binds each item in turn to one row, as a recycled row is bound; the category each shows. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static List<String> categories(RecyclerView.Adapter adapter) {
        // One holder is created and then rebound for every position, so a label that a bind does
        // not reset would carry over to the next item.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.onBindViewHolder(row, i);
            out.add(((TextView) row.itemView.findViewById(R.id.cat_name)).getText().toString());
        }
        return out;
    }

    @Test
    public void italianRowsTranslateKnownCategoriesAndShowOthersAsTheyAre() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("s_LanguageSettings", "Italian").commit();
        ArrayList<Channels> list = new ArrayList<>(Arrays.asList(channel("7", "Chef TV", "Food"), channel("9", "Hoops TV", "NBA")));
        // "Food" has an Italian label and shows as "Cibo"; "NBA" has none and is shown unchanged.
        // Both adapters must give the same result.
        assertEquals(Arrays.asList("Cibo", "NBA"), categories(new ChannelAdapter(true, false, list)));
        assertEquals(Arrays.asList("Cibo", "NBA"), categories(new FavoriteAdapter(list, false)));
    }

    @Test
    public void favouritesScreenDeleteCanBeUndoneAndIsStoredWhenLeft() throws Exception {
        favourites(channel("7", "Chef TV", "Food"), channel("6", "Kids Fun", "Kids"));
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class).setup();
        FavoriteActivity activity = controller.get();
        View list = activity.findViewById(R.id.channel_list);
        assertEquals(Arrays.asList("Chef TV", "Kids Fun"), names(list, R.id.channel_name));

        // The same delete view is clicked twice; only the first row may go, so Kids Fun must
        // survive the second click.
        View delete = rows(list).get(0).findViewById(R.id.btn_delete);
        delete.performClick();
        delete.performClick(); // a second quick tap on the row being removed
        assertEquals(Arrays.asList("Kids Fun"), names(list, R.id.channel_name));
        assertTrue(shows(activity, "Favorite removed."));
        // UNDO puts Chef TV back in its first place.
        find(activity.getWindow().getDecorView(), "UNDO").performClick();
        assertEquals(Arrays.asList("Chef TV", "Kids Fun"), names(list, R.id.channel_name));

        rows(list).get(0).findViewById(R.id.btn_delete).performClick();
        // A delete on this screen changes only the list; the store keeps both names until the
        // activity pauses.
        assertEquals(Arrays.asList("Chef TV", "Kids Fun"), stored());
        controller.pause();
        assertEquals(Arrays.asList("Kids Fun"), stored());
        // Chef TV is stored again while the screen is not showing it. On resume the screen reloads
        // from the store, so the next pause keeps it, appended after Kids Fun.
        favourites(channel("7", "Chef TV", "Food")); // added again, say from the player
        controller.resume().pause();
        assertEquals(Arrays.asList("Kids Fun", "Chef TV"), stored());
    }

    @Test
    public void playerFavouritesTabDeletesAtOnceAndTapClosesTheHost() throws Exception {
        favourites(channel("7", "Chef TV", "Food"), channel("6", "Kids Fun", "Kids"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A plain AppCompatActivity hosts the fragment on its own. commit() is asynchronous, so
        // the looper is idled before the list is read.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new FavouritesFragment()).commit();
        shadowOf(Looper.getMainLooper()).idle();
        View list = host.findViewById(R.id.channel_list);
        assertEquals(Arrays.asList("Chef TV", "Kids Fun"), names(list, R.id.channel_name));

        rows(list).get(0).findViewById(R.id.btn_delete).performClick();
        // Here the delete is stored at once, a toast is shown, and the update-lists broadcast is
        // the first one sent.
        assertEquals(Arrays.asList("Kids Fun"), stored());
        assertEquals("Favorite Removed.", ShadowToast.getTextOfLatestToast());
        assertEquals(UPDATE_LISTS, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        // Tapping a card starts the player without animation and finishes the host.
        rows(list).get(0).findViewById(R.id.channel_card).performClick();
        assertTrue(host.isFinishing());
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(ExoMediaPlayerHTTPActivity.class.getName(), play.getComponent().getClassName());
        // The flags are masked, so other flags on the intent do not affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, play.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }

    @Test
    public void favouriteIsStoredOnceAndRemovedForEveryReader() {
        ChannelList one = favourites(channel("7", "Chef TV", "Food"));
        // Adding the same id a second time still leaves one stored entry.
        one.addFavorite(channel("7", "Chef TV", "Food"));
        // A separate ChannelList sees both the add and the later remove, because both read the
        // same store.
        ChannelList other = new ChannelList(RuntimeEnvironment.getApplication());
        assertEquals(1, other.getFavourites().size());
        assertTrue(other.isFavorite("7"));
        one.removeFavorite("7");
        assertFalse(other.isFavorite("7"));
    }
}
