/*
 * Shows the saved search titles in a plain list and redraws it whenever the mypref preferences
 * file changes, so clearing the history from the dialog updates the list without a reload. The
 * listener is registered in onCreate and removed in onDestroy.
 */
package ustv.newsbooks.home.ui;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import tv.tap195.pro.R;

import ustv.newsbooks.home.model.StringList;
import ustv.newsbooks.home.utils.AppUtils;
import ustv.newsbooks.home.utils.PreferenceStore;

/**
 * The search history, with a button that clears it (AppUtils.showClearHistoryDialog). The list
 * follows the stored history.
 */
public class HistoryActivity extends ListActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Uses a platform toolbar, because ListActivity is not an AppCompat activity.
        setActionBar((android.widget.Toolbar) findViewById(R.id.toolbar));
        findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.showClearHistoryDialog(HistoryActivity.this);
            }
        });
        prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Registered before the first showHistory, so any change made after this point triggers a
        // reload.
        prefs.registerOnSharedPreferenceChangeListener(this);
        showHistory();
    }

    @Override
    protected void onDestroy() {
        // Unregisters to match onCreate, so the preferences no longer call back into a destroyed
        // activity.
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A change to any key in the file triggers a full reload, not only a change to the history
        // key.
        showHistory();
    }

    private void showHistory() {
        StringList saved = PreferenceStore.getInstance(this, "mypref", Context.MODE_PRIVATE).getObject("SEARCH_HISTORY_LIST", StringList.class);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                saved == null ? new ArrayList<String>() : saved.getTitles()));
    }
}
