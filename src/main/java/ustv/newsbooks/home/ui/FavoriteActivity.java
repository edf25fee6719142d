/*
 * Lists the stored favourite channels in a vertical list, loaded once through ChannelList when the
 * screen is created. The adapter is asked to commit pending removals whenever the screen pauses.
 */
package ustv.newsbooks.home.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import tv.tap195.pro.R;

import ustv.newsbooks.home.adapter.FavoriteAdapter;
import ustv.newsbooks.home.utils.ChannelList;

/**
 * The favourite channels. A delete here can be undone while its snackbar shows; the deletes are
 * stored when the screen is left.
 */
public class FavoriteActivity extends AppCompatActivity {
    public RecyclerView channelList;
    private FavoriteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.favorites);
        channelList = (RecyclerView) findViewById(R.id.channel_list);
        channelList.setLayoutManager(new LinearLayoutManager(this));
        // The list is read only here, so changes made elsewhere appear only after the screen is
        // recreated.
        adapter = new FavoriteAdapter(new ChannelList(this).getFavourites(), false);
        channelList.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause runs each time the screen leaves the foreground, before the screen can be
        // stopped or destroyed.
        adapter.removePending();
    }
}
