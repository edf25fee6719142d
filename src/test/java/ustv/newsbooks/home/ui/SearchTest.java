/*
 * Checks the search flow: suggestions come from saved history, a search opens the results screen,
 * and the history screen lists and clears past keywords. History lives in the "mypref"
 * PreferenceStore under SEARCH_HISTORY_LIST as a StringList of titles; storeHistory seeds it
 * before a screen is built, and history reads it back afterwards. The helpers rows, names, find
 * and shows read lists and texts from views and are package-level; ScreensTest imports shows.
 */
package ustv.newsbooks.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import tv.tap195.pro.R;
import ustv.newsbooks.home.TestApp;
import ustv.newsbooks.home.model.StringList;
import ustv.newsbooks.home.utils.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SearchTest {
    /** The rows a list shows (a RecyclerView or a ListView), as its adapter builds them. */
    static List<View> rows(View list) {
        // An AdapterView is used as it is; for anything else, the list's first child must be an
        // AdapterView, or the cast throws.
        ViewGroup parent = (ViewGroup) (list instanceof AdapterView ? list : ((ViewGroup) list).getChildAt(0));
        ListAdapter adapter = (ListAdapter) ((AdapterView<?>) parent).getAdapter();
        List<View> out = new ArrayList<>();
        // Each row is built fresh by the adapter with no view to reuse, so these are new views
        // rather than the ones on screen; a null adapter gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) out.add(adapter.getView(i, null, parent));
        return out;
    }

    static List<String> names(View list, int id) {
        List<String> out = new ArrayList<>();
        // An id of 0 means each row is itself the TextView, as in the history ListView; otherwise
        // the TextView with that id inside the row is read.
        for (View row : rows(list)) out.add(((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString());
        return out;
    }

    /** The view of the screen (a snackbar's text or button, say) that shows text, or null. */
    static View find(View v, String text) {
        // The text must match exactly; unlike Screen.texts, hidden views are searched too.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        View found = null;
        // Depth-first in child order; the loop stops at the first match.
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            found = find(((ViewGroup) v).getChildAt(i), text);
        return found;
    }

    static boolean shows(Activity a, String text) {
        // Searches the whole decor view, so a bar the Snackbar stub adds to the content view is
        // found as well.
        return find(a.getWindow().getDecorView(), text) != null;
    }

    static PreferenceStore store() {
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication(), "mypref", Context.MODE_PRIVATE);
    }

    /**
     * The titles keep the given order; commit stores them before the screen under test reads them.
     */
    static void storeHistory(String... titles) {
        StringList list = new StringList();
        list.setTitles(new ArrayList<>(Arrays.asList(titles)));
        PreferenceStore store = store();
        store.putObject("SEARCH_HISTORY_LIST", list);
        store.commit();
    }

    static List<String> history() {
        return store().getObject("SEARCH_HISTORY_LIST", StringList.class).getTitles();
    }

    @Test
    public void typedPrefixSuggestsHistoryAndSearchOpensResults() throws Exception {
        // From News, sport and nba, typing "N" gives News and nba, in stored order; case is
        // ignored and sport is dropped.
        storeHistory("News", "sport", "nba");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SearchView search = (SearchView) ((android.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        AutoCompleteTextView field = (AutoCompleteTextView) search.findViewById(R.id.search_src_text);
        shadowOf(main).clearNextStartedActivities();

        field.setText("N");
        Cursor suggestions = search.getSuggestionsAdapter().getCursor();
        List<String> shown = new ArrayList<>();
        while (suggestions.moveToNext()) shown.add(suggestions.getString(suggestions.getColumnIndex("searchname")));
        assertEquals(Arrays.asList("News", "nba"), shown);
        // Only the position is used here: position 1 is nba, so SearchActivity opens with keyword
        // "nba".
        field.getOnItemClickListener().onItemClick(null, null, 1, 1);
        Intent picked = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), picked.getComponent().getClassName());
        assertEquals("nba", picked.getStringExtra("keyword"));

        field.setText("sport");
        // The search key on the keyboard starts a search with the typed text.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("sport", shadowOf(main).getNextStartedActivity().getStringExtra("keyword"));
        // With empty text, no search starts and a toast asks for a keyword.
        field.setText("");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertEquals("Enter any keyword to search", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchListsMatchingChannelsAndPutsTheKeywordLastInHistory() throws Exception {
        storeHistory("News", "sport");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keyword", "News")).setup().get();
        View list = activity.findViewById(R.id.channel_list);
        // Searching "News" with history News, sport moves News to the end rather than adding it
        // twice. The history is already updated right after setup, before any results arrive.
        assertEquals(Arrays.asList("sport", "News"), history());
        assertTrue(TestApp.idleUntil(() -> !rows(list).isEmpty(), 5000));
        // The two channels the test server returns for News, in list order.
        assertEquals(Arrays.asList("Metro News", "City News 24"), names(list, R.id.channel_name));
    }

    @Test
    public void searchWithoutMatchShowsNoChannelMessage() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keyword", "zzz")).setup().get();
        assertTrue(TestApp.idleUntil(() -> shows(activity, "No channel to show right now!"), 5000));
        assertTrue(rows(activity.findViewById(R.id.channel_list)).isEmpty());
        // Even a keyword with no match becomes the only history entry, as none was stored before.
        assertEquals(Arrays.asList("zzz"), history());
    }

    @Test
    public void historyListsSearchesAndClearEmptiesIt() throws Exception {
        storeHistory("News", "sport");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The history rows are bare TextViews, hence id 0.
        assertEquals(Arrays.asList("News", "sport"), names(activity.getListView(), 0));

        // Clear asks for confirmation first; only the positive button deletes.
        activity.findViewById(R.id.btn_clear).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the delete posts, before the store and the list are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(history().isEmpty());
        assertTrue(names(activity.getListView(), 0).isEmpty());
        assertTrue(shows(activity, "History is deleted"));
    }
}
