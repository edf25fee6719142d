/*
 * Plays the first RTMP stream of the channel passed as the channel extra in an ExoPlayer view, and
 * closes at once with a message when there is no stream. The player is built in onCreate and
 * released in onDestroy.
 */
package ustv.newsbooks.home.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import tv.tap195.pro.R;

import ustv.newsbooks.home.model.Channels;

/**
 * Plays the RTMP stream of the "channel" extra with the player the HTTP player uses.
 */
public class IJKMediaPlayerRTMPActivity extends AppCompatActivity {
    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Channels channel = (Channels) getIntent().getParcelableExtra("channel");
        String stream = channel == null ? null : channel.getRtmpStream1();
        if (TextUtils.isEmpty(stream)) {
            Toast.makeText(this, "Somthing went wrong. Please try again.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_rtmp_player);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The same bandwidth meter feeds the track selector and the data source, so the measured
        // throughput guides adaptive quality choices.
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter)));
        SimpleExoPlayerView playerView = (SimpleExoPlayerView) findViewById(R.id.simple_player);
        playerView.setPlayer(player);
        // Keeps the display on while the view is shown.
        playerView.setKeepScreenOn(true);
        player.prepare(new HlsMediaSource(Uri.parse(stream),
                new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerrtmp"), bandwidthMeter), 1, null, null));
        // Starts playback as soon as enough is buffered.
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Frees the decoders and network resources; clearing the field makes release run only
            // once.
            player.release();
            player = null;
        }
    }
}
