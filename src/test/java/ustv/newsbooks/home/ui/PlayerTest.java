/*
 * Tests ExoMediaPlayerHTTPActivity opened with a Metro News channel in its "channel" extra. open()
 * waits until the screen shows the server's answer for the channel link, so every test starts
 * after that request has been handled. Two private members are reached by reflection:
 * setupViewPager, to build the Related and Favorites tabs that a real link reply would set up, and
 * the Casty manager's connect listener, to act out a Cast session.
 */
package ustv.newsbooks.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import pl.droidsonroids.casty.Casty;
import tv.tap195.pro.R;
import ustv.newsbooks.home.TestApp;
import ustv.newsbooks.home.model.Channels;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PlayerTest {
    /**
     * Text the fake server returns for this channel's link request, which the player shows on
     * screen.
     */
    private static final String HIDDEN_LINK_ANSWER = "No Channel to against this id!";

    private static ActivityController<ExoMediaPlayerHTTPActivity> open() throws Exception {
        // The channel is in "News", so the Related tab lists the other News channels.
        Channels news = new Channels("1", "Metro News", "metro_news.png", "", "", "", "", "4", "News", "US");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoMediaPlayerHTTPActivity.class).putExtra("channel", news);
        ActivityController<ExoMediaPlayerHTTPActivity> controller = Robolectric.buildActivity(ExoMediaPlayerHTTPActivity.class, intent).setup();
        View content = controller.get().findViewById(android.R.id.content);
        assertTrue(TestApp.idleUntil(() -> Screen.texts(content).contains(HIDDEN_LINK_ANSWER), 5000));
        return controller;
    }

    @Test
    @Config(qualifiers = "h1000dp") // room for the whole Related list
    public void openingAChannelShowsTheLinkAnswerAndRelatedTabListsItsCategory() throws Exception {
        ExoMediaPlayerHTTPActivity player = open().get(); // the link request is hidden: the server has no channel for it
        // No tabs exist yet, because the link reply did not load a channel.
        assertEquals(0, player.tabLayout.getChildCount());
        // What a channel link reply goes on to do (loadChannel): set up the Related/Favorites tabs.
        Method setup = ExoMediaPlayerHTTPActivity.class.getDeclaredMethod("setupViewPager", ViewPager.class);
        setup.setAccessible(true);
        setup.invoke(player, player.viewPager);
        // Linking the tab layout to the pager creates one tab per pager page, titled "RELATED" and
        // "FAVORITES".
        player.tabLayout.setupWithViewPager(player.viewPager);
        assertEquals(List.of("RELATED", "FAVORITES"), Screen.texts(player.tabLayout));
        assertTrue(TestApp.idleUntil(() -> Screen.texts(player.viewPager).containsAll(List.of("Metro News", "City News 24")), 5000));
        // Sport One is not in News, so it must not appear under Related.
        assertTrue(!Screen.texts(player.viewPager).contains("Sport One"));
    }

    @Test
    public void fullPlayerSettingOpensFullscreenLandscapeWithoutTabsOrToggle() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("s_PlayerViewSettings", "Full Player").commit();
        ExoMediaPlayerHTTPActivity player = open().get();
        // "Full Player" hides the hidable panel and the fullscreen toggle, requests sensor
        // landscape and sets the fullscreen window flag.
        assertEquals(View.GONE, player.findViewById(R.id.hidable).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.btn_fullscreen).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // In this mode, back finishes the player directly.
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void afterACastSessionEndsLeavingAndReturningReloadsTheChannel() throws Exception {
        ActivityController<ExoMediaPlayerHTTPActivity> controller = open();
        Field castManager = ExoMediaPlayerHTTPActivity.class.getDeclaredField("castManager");
        Field listener = Casty.class.getDeclaredField("onConnectChangeListener");
        castManager.setAccessible(true);
        listener.setAccessible(true);
        // The listener is read from the cast manager's private field, so the test can drive
        // connect and disconnect without a device.
        Casty.OnConnectChangeListener session = (Casty.OnConnectChangeListener) listener.get(castManager.get(controller.get()));
        session.onConnected(); // a Cast device connects
        session.onDisconnected(); // and goes away again
        // Every request is allowed to finish before the lifecycle round trip.
        assertTrue(TestApp.idleUntil(() -> TestApp.pendingRequests() == 0, 5000));
        // After a Cast session has ended, a full pause/stop/start/resume cycle leaves exactly one
        // request pending.
        controller.pause().stop().start().resume();
        assertEquals(1, TestApp.pendingRequests()); // the channel's link is fetched again
    }
}
