/*
 * Finds channels whose name contains the "keyword" extra by fetching every channel and filtering
 * on the device. onCreate sets up the toolbar, the list and the loader before calling search,
 * because the network callback writes to channelList and loader. The keyword is saved to the
 * search history in the "mypref" store before the request goes out, so it is recorded even when
 * the request fails. The callback then either shows a snackbar or sets a new ChannelAdapter
 * holding the matches.
 */
package ustv.newsbooks.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.tap195.pro.R;

import ustv.newsbooks.home.adapter.ChannelAdapter;
import ustv.newsbooks.home.model.Channels;
import ustv.newsbooks.home.model.StringList;
import ustv.newsbooks.home.utils.AppSettings;
import ustv.newsbooks.home.utils.AppUtils;
import ustv.newsbooks.home.utils.PreferenceStore;
import ustv.newsbooks.home.utils.webservice.NetworkManager;
import ustv.newsbooks.home.utils.webservice.ResponseCallback;

/**
 * Channels whose name contains the "keyword" extra. The server has no search case, so this asks
 * for all channels (get_all_channels, as the home list does) and keeps the matching ones. The
 * keyword goes into the search history that MainActivity suggests from.
 */
public class SearchActivity extends AppCompatActivity {
    private RecyclerView channelList;
    private ContentLoadingProgressBar loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The activity needs this extra to be non-null, because toLowerCase is called on it
        // directly below.
        String keyword = getIntent().getStringExtra("keyword");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(keyword);
        channelList = (RecyclerView) findViewById(R.id.channel_list);
        channelList.setLayoutManager(new LinearLayoutManager(this));
        loader = (ContentLoadingProgressBar) findViewById(R.id.loader);
        saveKeyword(keyword);
        // The keyword is lowered with Locale.ROOT, as channel names are in the callback, so
        // matching ignores case the same way on every device locale. For example, "News" becomes
        // "news" and matches "CNN NEWS".
        search(keyword.toLowerCase(Locale.ROOT));
    }

    /**
     * Moves the keyword to the end of the history instead of adding a duplicate. For example, [a,
     * b, c] searched with "a" gives [b, c, a], and a new keyword "d" gives [a, b, c, d].
     */
    private void saveKeyword(String keyword) {
        PreferenceStore store = PreferenceStore.getInstance(this, "mypref", Context.MODE_PRIVATE);
        StringList saved = store.getObject("SEARCH_HISTORY_LIST", StringList.class);
        // With no history stored yet, getObject returns null, so an empty list is started.
        if (saved == null) saved = new StringList();
        List<String> titles = saved.getTitles();
        titles.remove(keyword);
        titles.add(keyword);
        // putObject only stages the JSON on the store's editor, and nothing is written until
        // commit runs.
        store.putObject("SEARCH_HISTORY_LIST", saved);
        store.commit();
    }

    private void search(final String keyword) {
        loader.setVisibility(View.VISIBLE);
        // The username falls back to "-1" in AppSettings when none is stored.
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", new AppSettings(this).getUsername());
        NetworkManager.getInstance(this).sendRequest(
                "get_all_channels",
                AppUtils.buildRequestUrl(this, "http://media-server.example/app/foot/index_v5.php?case=get_all_channels", "-1"),
                params,
                new ResponseCallback<JSONObject>() {
                    @Override
                    public void onResult(Boolean isSuccess, JSONObject response) {
                        loader.setVisibility(View.GONE);
                        // The callback's Boolean has three states: null means there is no
                        // connection, false means the request failed, and true means the response
                        // can be parsed.
                        if (isSuccess == null) {
                            AppUtils.showSnackbar(channelList, "No Internet.");
                        } else if (!isSuccess) {
                            AppUtils.showSnackbar(channelList, "Somthing went wrong. Please try again.");
                        } else {
                            try {
                                ArrayList<Channels> channels = new ArrayList<>();
                                // When success is 0 or below, channels stays empty, so the user
                                // gets the "No channel" snackbar and an empty list.
                                if (response.getInt("success") > 0) {
                                    JSONArray array = response.getJSONObject("msg").getJSONArray("channels");
                                    for (int i = 0; i < array.length(); ++i) {
                                        JSONObject obj = array.getJSONObject(i);
                                        // This is a plain substring test on the lowered name, so
                                        // "new" matches both "news" and "renew".
                                        if (!obj.getString("channel_name").toLowerCase(Locale.ROOT).contains(keyword)) continue;
                                        Channels chnl = new Channels(obj.getString("pk_id"), obj.getString("channel_name"),
                                                obj.getString("img"), "", "", "", "", obj.getString("cat_id"), obj.getString("cat_name"), obj.getString("country"));
                                        // The play link goes in through a setter and not as a
                                        // constructor argument.
                                        chnl.setLinkToPlay(obj.getString("link_to_play"));
                                        channels.add(chnl);
                                    }
                                }
                                if (channels.isEmpty())
                                    AppUtils.showSnackbar(channelList, "No channel to show right now!");
                                // The adapter is replaced even when it is empty, so any earlier
                                // result is cleared.
                                channelList.setAdapter(new ChannelAdapter(false, false, channels));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                AppUtils.showSnackbar(channelList, "Not Authorized user. Please contact at contact@media-server.example");
                            }
                        }
                    }
                });
    }
}
