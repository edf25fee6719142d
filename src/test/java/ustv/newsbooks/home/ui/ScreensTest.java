/*
 * Checks what app screens do when opened or tapped under Robolectric, with the test server data
 * from TestApp. A home-grid tile opens a player chosen by the channel's stream type and the stored
 * player setting. The league-pass screen builds its events text from the server's matches. The MX
 * and RTMP player screens either use the stream they are given or toast a failure and finish. The
 * helpers started, open and streams are package-level so that other tests can reuse them.
 */
package ustv.newsbooks.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ustv.newsbooks.home.ui.FavouritesTest.homeGrid;
import static ustv.newsbooks.home.ui.FavouritesTest.tile;
import static ustv.newsbooks.home.ui.SearchTest.shows;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.TextView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import java.lang.reflect.Field;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import tv.tap195.pro.R;
import ustv.newsbooks.home.TestApp;
import ustv.newsbooks.home.model.Channels;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ScreensTest {
    /**
     * getNextStartedActivity removes the intent it returns, so each call reads the next activity
     * started; if none was started, this throws a NullPointerException.
     */
    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * setup runs the activity through create, start and resume, so by the time it is returned it
     * has already read the "channel" extra and acted on it.
     */
    static <T extends Activity> T open(Class<T> screen, Channels channel) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("channel", channel)).setup().get();
    }

    /**
     * Only the fourth and seventh constructor arguments vary, as the HTTP and RTMP stream URLs;
     * the player screens under test read these.
     */
    static Channels streams(String http, String rtmp) {
        return new Channels("1", "Metro News", "metro_news.png", http, "", "", rtmp, "4", "News", "US");
    }

    @Test
    public void tileTapOpensThePlayerTheSettingAndStreamTypeChoose() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.view.View grid = homeGrid(main);
        // Drops activities started while the grid was set up, so the next read is the one caused
        // by the tap.
        shadowOf(main).clearNextStartedActivities();
        tile(grid, "Metro News").findViewById(R.id.channel_card).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(ExoMediaPlayerHTTPActivity.class.getName(), play.getComponent().getClassName());
        // Writes the intent to a Parcel and reads it back, so the Channels extra is rebuilt
        // through its Parcelable code, as a receiving activity would get it.
        Parcel parcel = Parcel.obtain();
        play.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // Without this class loader the bundle cannot create Channels when the extra is read.
        received.setExtrasClassLoader(Channels.class.getClassLoader());
        Channels channel = received.getParcelableExtra("channel");
        assertEquals("Metro News", channel.getName());
        // Metro News has play type "0", which is the case that led to the HTTP player above.
        assertEquals("0", channel.getPlayType());

        // With no player setting stored, Sport One opens the RTMP player.
        tile(grid, "Sport One").findViewById(R.id.channel_card).performClick();
        assertEquals(IJKMediaPlayerRTMPActivity.class.getName(), started(main));
        // commit writes synchronously, so the next tap already sees "MX Player"; the same tile now
        // opens MXPlayerActivity, which shows the setting is read on every tap.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("s_PlayerSettings", "MX Player").commit();
        tile(grid, "Sport One").findViewById(R.id.channel_card).performClick();
        assertEquals(MXPlayerActivity.class.getName(), started(main));
        assertFalse(main.isFinishing());
    }

    @Test
    public void leaguePassListsMatchesUnderDateHeaders() throws Exception {
        LeaguepassActivity activity = Robolectric.buildActivity(LeaguepassActivity.class).setup().get();
        // The events text is filled only after the server replies, so the test waits through
        // TestApp.idleUntil with 5000 as its limit.
        assertTrue(TestApp.idleUntil(() -> activity.findViewById(R.id.events) != null
                && ((TextView) activity.findViewById(R.id.events)).length() > 0, 5000));
        CharSequence events = ((TextView) activity.findViewById(R.id.events)).getText();
        // Each date is followed by a blank line and one line per match of time, teams and channel,
        // separated by three tabs; a dotted line divides the days.
        assertEquals("2025-05-10\n\n21:00\t\t\tLakeside vs Harbor\t\t\tHoops TV\n23:00\t\t\tPeaks vs Valley\t\t\tHoops TV\n"
                + "..............................................................\n"
                + "2025-05-11\n\n19:30\t\t\tCoast vs Plains\t\t\tSport One\n", events.toString());
        // Two underline spans, as many as there are date headers in the text.
        assertEquals(2, ((Spanned) events).getSpans(0, events.length(), UnderlineSpan.class).length);
    }

    @Test
    public void leaguePassWithoutMatchesSaysSo() throws Exception {
        // An empty leaguepass array makes the server reply with no matches.
        TestApp.server.data.put("leaguepass", new JSONArray());
        LeaguepassActivity activity = Robolectric.buildActivity(LeaguepassActivity.class).setup().get();
        assertTrue(TestApp.idleUntil(() -> shows(activity, "No events to show right now"), 5000));
    }

    @Test
    public void mxPlayerGetsTheHttpStreamOrTheAppSaysItFailed() {
        // With an HTTP URL, the screen hands the stream to MX Player through an ACTION_VIEW intent
        // and then finishes.
        MXPlayerActivity mx = open(MXPlayerActivity.class, streams("https://streaming.example/live/1.m3u8", ""));
        Intent handOff = shadowOf(mx).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handOff.getAction());
        assertEquals("com.mxtech.videoplayer.ad", handOff.getPackage());
        assertEquals("https://streaming.example/live/1.m3u8", handOff.getDataString());
        assertTrue(mx.isFinishing());

        // With both URLs empty, nothing is started, and the screen toasts the failure and
        // finishes.
        mx = open(MXPlayerActivity.class, streams("", ""));
        assertNull(shadowOf(mx).getNextStartedActivity());
        assertEquals("Somthing went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(mx.isFinishing());
    }

    @Test
    public void rtmpPlayerShowsTheStreamOrTheAppSaysItFailed() throws Exception {
        // With an RTMP URL, the player view keeps the screen on.
        IJKMediaPlayerRTMPActivity rtmp = open(IJKMediaPlayerRTMPActivity.class, streams("", "rtmp://streaming.example/live/1"));
        assertTrue(rtmp.findViewById(R.id.simple_player).getKeepScreenOn());
        // Lets the player's posted work run before its state is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Neither the activity's player field nor the player's state field is public, so both are
        // read by reflection; renaming either field breaks this test.
        Field player = IJKMediaPlayerRTMPActivity.class.getDeclaredField("player");
        player.setAccessible(true);
        Field state = SimpleExoPlayer.class.getDeclaredField("state");
        state.setAccessible(true);
        assertEquals(ExoPlayer.STATE_READY, state.get(player.get(rtmp)));
        assertFalse(rtmp.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        // An empty RTMP URL gives the same toast and finish as the MX case.
        rtmp = open(IJKMediaPlayerRTMPActivity.class, streams("", ""));
        assertEquals("Somthing went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(rtmp.isFinishing());
    }
}
