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

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import ustv.newsbooks.home.fragments.FavouritesFragment;
import ustv.newsbooks.home.model.Channels;
import ustv.newsbooks.home.utils.ChannelList;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FavouritesTest {
    static final String UPDATE_LISTS = "com.livetv.android.livetv.tvtap.UPDATE_LISTS";

    static Channels channel(String id, String name, String category) {
        Channels c = new Channels(id, name, name + ".png", "", "", "", "", "1", category, "US");
        c.setLinkToPlay("0");
        return c;
    }

    static ChannelList favourites(Channels... add) {
        ChannelList list = new ChannelList(RuntimeEnvironment.getApplication());
        for (Channels c : add) list.addFavorite(c);
        return list;
    }

    static List<String> stored() {
        List<String> out = new ArrayList<>();
        for (Channels c : favourites().getFavourites()) out.add(c.getName());
        return out;
    }

    /** The home screen's channel grid once its tiles are in. */
    static View homeGrid(MainActivity main) throws Exception {
        assertTrue(TestApp.idleUntil(() -> main.findViewById(R.id.channel_grid) != null
                && !rows(main.findViewById(R.id.channel_grid)).isEmpty(), 5000));
        return main.findViewById(R.id.channel_grid);
    }

    static View tile(View list, String name) {
        for (View row : rows(list)) if (find(row, name) != null) return row;
        throw new AssertionError("no tile " + name);
    }

    @Test
    public void tileToggleStoresAndDropsTheFavourite() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View grid = homeGrid(main);
        ToggleButton fav = (ToggleButton) tile(grid, "Metro News").findViewById(R.id.is_fav);
        assertFalse(fav.isChecked());
        fav.performClick();
        assertEquals(Arrays.asList("Metro News"), stored());
        assertTrue(((ToggleButton) tile(grid, "Metro News").findViewById(R.id.is_fav)).isChecked());
        fav.performClick();
        assertTrue(stored().isEmpty());
        assertEquals(View.GONE, tile(grid, "Hoops TV").findViewById(R.id.is_fav).getVisibility());
    }

    @Test
    public void favouritesAsHomeListThemAndRebuildOnUpdateBroadcast() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("s_HomeSreenSettings", "Favorite Channels").commit();
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Screen.texts(empty.findViewById(R.id.container)).contains("No channel to show right now!"));
        favourites(channel("7", "Chef TV", "Food"), channel("6", "Kids Fun", "Kids"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View grid = homeGrid(main);
        assertEquals(Arrays.asList("Chef TV", "Kids Fun"), names(grid, R.id.channel_name));
        Object shown = ((AdapterView<?>) ((ViewGroup) grid).getChildAt(0)).getAdapter();
        main.sendBroadcast(new Intent(UPDATE_LISTS));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(shown, ((AdapterView<?>) ((ViewGroup) grid).getChildAt(0)).getAdapter());
    }

    @Test
    public void favouritesScreenDeleteCanBeUndoneAndIsStoredWhenLeft() throws Exception {
        favourites(channel("7", "Chef TV", "Food"), channel("6", "Kids Fun", "Kids"));
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class).setup();
        FavoriteActivity activity = controller.get();
        View list = activity.findViewById(R.id.channel_list);
        assertEquals(Arrays.asList("Chef TV", "Kids Fun"), names(list, R.id.channel_name));

        rows(list).get(0).findViewById(R.id.btn_delete).performClick();
        assertEquals(Arrays.asList("Kids Fun"), names(list, R.id.channel_name));
        assertTrue(shows(activity, "Favorite removed."));
        find(activity.getWindow().getDecorView(), "UNDO").performClick();
        assertEquals(Arrays.asList("Chef TV", "Kids Fun"), names(list, R.id.channel_name));

        rows(list).get(0).findViewById(R.id.btn_delete).performClick();
        assertEquals(Arrays.asList("Chef TV", "Kids Fun"), stored());
        controller.pause();
        assertEquals(Arrays.asList("Kids Fun"), stored());
    }

    @Test
    public void playerFavouritesTabDeletesAtOnceAndTapClosesTheHost() throws Exception {
        favourites(channel("7", "Chef TV", "Food"), channel("6", "Kids Fun", "Kids"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new FavouritesFragment()).commit();
        shadowOf(Looper.getMainLooper()).idle();
        View list = host.findViewById(R.id.channel_list);
        assertEquals(Arrays.asList("Chef TV", "Kids Fun"), names(list, R.id.channel_name));

        rows(list).get(0).findViewById(R.id.btn_delete).performClick();
        assertEquals(Arrays.asList("Kids Fun"), stored());
        assertEquals("Favorite Removed.", ShadowToast.getTextOfLatestToast());
        assertEquals(UPDATE_LISTS, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        rows(list).get(0).findViewById(R.id.channel_card).performClick();
        assertTrue(host.isFinishing());
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(ExoMediaPlayerHTTPActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, play.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }

    @Test
    public void favouriteIsStoredOnceAndRemovedForEveryReader() {
        ChannelList one = favourites(channel("7", "Chef TV", "Food"));
        one.addFavorite(channel("7", "Chef TV", "Food"));
        ChannelList other = new ChannelList(RuntimeEnvironment.getApplication());
        assertEquals(1, other.getFavourites().size());
        assertTrue(other.isFavorite("7"));
        one.removeFavorite("7");
        assertFalse(other.isFavorite("7"));
    }
}
