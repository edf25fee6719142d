/*
 * Tests the live-match screen, which loads matches into an expandable list, offers a drawer of
 * match types that filters the list, and opens a player chosen by a preference when a channel is
 * tapped. start() builds the activity and waits until the list has an adapter, because the match
 * data arrives after startup. expand() opens one group, scrolls to it and returns every text the
 * list shows, which the assertions search.
 */
package ustv.newsbooks.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ExpandableListView;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import tv.tap195.pro.R;
import ustv.newsbooks.home.TestApp;
import ustv.newsbooks.home.model.Channels;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LiveMatchActivityTest {
    /**
     * Both fields are set by start() before each test.
     */
    private LiveMatchActivity activity;
    private ExpandableListView list;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(LiveMatchActivity.class).setup().get();
        list = activity.findViewById(R.id.live_match_list);
        // Waits up to 5000 ms for the match reply to give the list its adapter.
        assertTrue(TestApp.idleUntil(() -> list.getExpandableListAdapter() != null, 5000));
    }

    private List<String> expand(int group) {
        list.expandGroup(group);
        // Selecting the group scrolls it into view, so its children are laid out and their texts
        // can be read.
        list.setSelectedGroup(group); // scrolled to it
        shadowOf(Looper.getMainLooper()).idle();
        return Screen.texts(list);
    }

    @Test
    public void listsLiveMatchesWithLiveMarkAndNoStreamsNote() throws Exception {
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        List<String> shown = expand(0);
        assertTrue(shown.toString(), shown.containsAll(List.of("Reds vs Blues", "Premier Cup", "Sport One", "Sport Plus")));
        // Group 2 is the one that shows the note that streams appear one hour before the match.
        assertEquals(1, shown.stream().filter("LIVE"::equals).count()); // only the is_live "1" match
        shown = expand(2);
        assertTrue(shown.toString(), shown.contains("Streams will only appear 1 hour before the start of the match."));
        assertTrue(!list.isGroupExpanded(0)); // one group open at a time
    }

    @Test
    public void matchTypeDrawerFiltersAndAllMatchesReloadsAll() throws Exception {
        NavigationView drawer = activity.findViewById(R.id.navigationView);
        // The drawer is filled only once the match types are loaded: "All Matches" plus three
        // types make four items.
        assertTrue(TestApp.idleUntil(() -> drawer.getMenu().size() == 4, 5000));
        // btn_cat opens the drawer whose rows are read next.
        activity.findViewById(R.id.btn_cat).performClick();
        assertEquals(List.of("All Matches", "Football", "NBA", "Tennis"), Screen.texts(drawer));
        Screen.tap(drawer, "NBA");
        assertEquals("NBA", ((android.widget.TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        // Picking a type reloads the list, so this waits until the list is visible again with the
        // single NBA group.
        assertTrue(TestApp.idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getExpandableListAdapter().getGroupCount() == 1, 5000));
        assertTrue(Screen.texts(list).contains("Lakeside vs Harbor"));
        activity.findViewById(R.id.btn_cat).performClick();
        Screen.tap(drawer, "All Matches");
        // "All Matches" reloads the full list of three groups.
        assertTrue(TestApp.idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getExpandableListAdapter().getGroupCount() == 3, 5000));
    }

    @Test
    public void matchChannelOpensThePlayerOrMxPlayer() throws Exception {
        expand(0);
        Screen.tap(list, "Sport One");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoMediaPlayerHTTPActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Sport One", ((Channels) started.getParcelableExtra("channel")).getName());
        // The player preference is read at tap time, so changing it between taps switches the
        // started activity; the channel is passed either way under the "channel" extra.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("s_PlayerSettings", "MX Player").commit();
        Screen.tap(list, "Sport Plus");
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MXPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Sport Plus", ((Channels) started.getParcelableExtra("channel")).getName());
    }
}
