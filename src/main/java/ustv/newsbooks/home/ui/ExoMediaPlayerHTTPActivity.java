/*
 * Plays one live channel as an HLS stream with ExoPlayer, with banner and interstitial ads, a tab
 * pager of related and favourite channels, and casting. Starting from the channel passed in the
 * intent, initialize binds the views and calls loadChannel. Its server reply is decoded field by
 * field through the native Crypt routine into a fresh Channels object, and the stream chosen by
 * sourceNumber goes to playUrl, which builds a new player each time. Player errors and the return
 * after onStop go through reloadChannel, while a cast connection goes through castChannel, which
 * releases the local player and hands a cast link to Casty. Refresh, next and previous each finish
 * this activity and start it again with a new intent extra, so per-instance state resets while
 * AppSettings and the static resize mode carry over.
 */
package ustv.newsbooks.home.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bribetra.sdk.BannerView;
import com.bribetra.sdk.Bribetra;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.casty.Casty;
import pl.droidsonroids.casty.MediaData;

import tv.tap195.pro.R;
import ustv.newsbooks.home.USTVHUB;
import ustv.newsbooks.home.adapter.FragmentTabAdapter;
import ustv.newsbooks.home.fragments.RelatedChannelsFragment;
import ustv.newsbooks.home.fragments.FavouritesFragment;
import ustv.newsbooks.home.model.ChannelGroup;
import ustv.newsbooks.home.model.Channels;
import ustv.newsbooks.home.utils.AppSettings;
import ustv.newsbooks.home.utils.AppUtils;
import ustv.newsbooks.home.utils.ChannelList;
import ustv.newsbooks.home.utils.Crypto;
import ustv.newsbooks.home.utils.PreferenceStore;
import ustv.newsbooks.home.utils.webservice.NetworkManager;
import ustv.newsbooks.home.utils.webservice.ResponseCallback;

public class ExoMediaPlayerHTTPActivity extends AppCompatActivity {

    private  Handler handler = new Handler();
    private SimpleExoPlayer player;
    /**
     * Created anew in each playUrl call. It drives the loading bar, does the first-ready hiding of
     * the controls, and starts reloadChannel when playback fails.
     */
    private ExoPlayer.EventListener mStartEventListener;
    /**
     * These four are rebuilt together in every playUrl call, so the data source and the adaptive
     * track selection always share the same bandwidth meter.
     */
    private BandwidthMeter bandwidthMeter ;
    private SimpleExoPlayerView playerView;
    private DataSource.Factory dataSourceFactory;
    private TrackSelection.Factory trackSelectionFactory;
    private TrackSelector trackSelector;


    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected Toolbar toolbar;
    /**
     * Changed only by toggleFullscreen. Back and home consult it to leave fullscreen first instead
     * of finishing.
     */
    private boolean isFullscreen = false;
    /**
     * Checked by onBackPressed after the fullscreen case; hideSlidingPanel clears it.
     */
    private boolean isSlidingPanelShown = false;
    private boolean isActive = true;
    private String playerName = "exoplayer";
    /**
     * Taken from the intent extra, default "1". "1", "2" or "3" selects which of the three http
     * streams, or cast links, is used. Any other value loads the channel but plays nothing.
     */
    private String sourceNumber = "1";

    AppSettings settings;
    SharedPreferences preferences;
    Channels channel;
    /**
     * When it equals "Full Player", the screen opens in fullscreen without the fullscreen button,
     * banner or tab pager, and back or home finish at once. An unset preference reads as "", which
     * takes the normal path.
     */
    String playerSettingValue;
    private Handler hideHandler;
    /**
     * Posted 5 seconds after a touch reveals the controls. It hides the play, next and previous
     * buttons, the action bar and the controller.
     */
    private Runnable hideRunnable;

    private RelativeLayout mediaController, playerContainer;
    private ImageView playPauseButton, fullscreenButton, refreshButton, nextButton, previousButton, tiltButton, resizeButton;
    private LinearLayout errorOverlay, hidableLayout, adContainer;
    private FrameLayout containerLayout;

    /**
     * Set on the first STATE_READY only and never reset here. Later playUrl calls on the same
     * instance therefore skip the one-time hiding of the controls and the player icon.
     */
    private boolean isReady = false;
    /**
     * Tracks the tilt button's portrait lock while in fullscreen; the next press toggles back to
     * landscape.
     */
    private boolean isOrientationLocked = false;
    /**
     * While a cast session is connected, onStop does not mark the channel for reload, so returning
     * to the screen does not restart local playback over the cast.
     */
    private boolean isCastConnected = false;
    /**
     * Set only in onStop and read in onResume, so a channel is refetched only after the activity
     * has been stopped, not on the first resume after creation.
     */
    private boolean needsReload = false;
    View rootView;


    // Resize modes holder
    private static class ResizeModeHolder {
        /**
         * Static, so the position in the resize cycle survives the finish-and-restart used by
         * refresh, next and previous. It lives as long as the process does.
         */
        static String resizeMode = "DEFAULT";
    }

    //Casty
    private Casty castManager;


    //progressbar
    private ContentLoadingProgressBar loadingBar;
    private ImageView playerIcon;
    private BannerView bannerView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Loads the native library that implements Crypt and TokenURL. It must run before
        // loadChannel, which calls both.
        System.loadLibrary("compression");


        preferences = PreferenceManager.getDefaultSharedPreferences(ExoMediaPlayerHTTPActivity.this);
        // Read before initialize because toggleFullscreen, setupAds and the back handling all test
        // this value.
        playerSettingValue = preferences.getString("s_PlayerViewSettings","");

        // Runs before setContentView so the layout is inflated with the resources updated for the
        // chosen locale.
        applyLanguage();
        // Sends one screen-view hit for each creation of this activity, including each restart
        // from refresh, next or previous.
        Tracker t = ((USTVHUB) ExoMediaPlayerHTTPActivity.this.getApplication()).getTracker();
        t.setScreenName("PlayerActivity");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        setContentView(R.layout.activity_exomedia_http_player);

        initialize();
    }


    /**
     * Marks the player active, counts this open for the interstitial frequency check in onStop,
     * and reads the channel and source from the intent. Only when a channel was passed does it
     * bind the views, start the asynchronous load, set up ads and register the cast listener.
     * Without a channel it shows a toast and leaves the screen unbound.
     */
    private void initialize(){
        settings = new AppSettings(ExoMediaPlayerHTTPActivity.this);
        settings.setPlayerActive(true);
        // Counter compared with the ad frequency in onStop; it is reset to 0 only when that
        // interstitial branch fires.
        settings.setPlayerOpenCount(settings.getPlayerOpenCount()+ 1);

        // The Bribetra interstitial is prepared here so showAdByType can show it later without a
        // separate load.
        if (settings.getSelectedPlayerScreenAd().equals("bribetra")) {
            Bribetra.start("YOUR_BRIBETRA_APP_KEY");
            Bribetra.Interstitials.prepare(this);
        }

        // Created before the options menu is built so onCreateOptionsMenu can add its media route
        // item.
        castManager = Casty.create(this)
                .withMiniController();


        channel = (Channels) getIntent().getParcelableExtra("channel");
        sourceNumber = getIntent().getExtras().getString("source_number","1");

        if(channel!=null){

            // Event hit labelled with the channel that was passed in, sent before the server
            // returns the refreshed channel data.
            Tracker t = ((USTVHUB) this.getApplication()).getTracker();
            t.send(new HitBuilders.EventBuilder()
                    .setCategory(channel.getCategory())
                    .setAction("View")
                    .setLabel(channel.getName())
                    .build());

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeButtonEnabled(true);

            tabLayout = (TabLayout)findViewById(R.id.tabs);
            rootView = findViewById(R.id.root);
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            hidableLayout = (LinearLayout)findViewById(R.id.hidable);
            resizeButton = (ImageView)findViewById(R.id.btn_resize);
            tiltButton = (ImageView)findViewById(R.id.btn_tilt);
            errorOverlay = (LinearLayout)findViewById(R.id.error_overlay);
            playerContainer = (RelativeLayout)findViewById(R.id.player_container);
            mediaController = (RelativeLayout)findViewById(R.id.media_controller);
            playPauseButton = (ImageView)findViewById(R.id.btn_playpause);
            previousButton = (ImageView)findViewById(R.id.back_channel);
            nextButton = (ImageView)findViewById(R.id.next_channel);
            fullscreenButton = (ImageView)findViewById(R.id.btn_fullscreen);
            refreshButton = (ImageView)findViewById(R.id.btn_refresh);
            adContainer = (LinearLayout)findViewById(R.id.ad_container);
            containerLayout = (FrameLayout)findViewById(R.id.container);
            loadingBar = (ContentLoadingProgressBar) findViewById(R.id.loader);
            playerIcon = (ImageView)findViewById(R.id.player_icon);
            playerView = (SimpleExoPlayerView)findViewById(R.id.simple_player);
            bannerView = (BannerView)findViewById(R.id.bannerView);
            tiltButton.setVisibility(View.GONE);

            // Runs before setupAds. The banner branch there checks the same setting, so no banner
            // is added in this mode.
            if(playerSettingValue.equals("Full Player")){
                toggleFullscreen();
                fullscreenButton.setVisibility(View.GONE);
            }


            String currentTheme = preferences.getString("s_themeSettings","");

            if(currentTheme.equals("Teal")) {
                tabLayout.setBackgroundColor(Color.parseColor("#008080"));
            }

            // Asynchronous: playback starts in the response callback, which needs the views bound
            // above and rootView for snackbars.
            loadChannel(channel.getId());


            setupAds();

           hideHandler = new Handler();
           // Hides the same views in the same way as the touch handler in playUrl.
           hideRunnable = new Runnable() {
               @Override
               public void run() {
                   playPauseButton.setVisibility(View.GONE);
                   previousButton.setVisibility(View.GONE);
                   nextButton.setVisibility(View.GONE);
                   hideActionBar();
                   mediaController.setVisibility(View.GONE);
               }
           };


            // Connecting fetches the cast links and sends one to the receiver. Disconnecting
            // fetches the channel again and resumes local playback through reloadChannel.
            castManager.setOnConnectChangeListener(new Casty.OnConnectChangeListener(){
                @Override
                public void onConnected() {
                    Log.d("Casty", "Connected with Chromecast");
                    isCastConnected = true;
                    castChannel(channel.getId());
                }

                @Override
                public void onDisconnected() {
                    Log.d("Casty", "Disconnected from Chromecast");
                    isCastConnected = false;
                    reloadChannel(channel.getId());
                }
            });
        } else{
            Toast.makeText(this,"Somthing went wrong. Please try again.",Toast.LENGTH_LONG).show();
        }

    }


    /**
     * A Bribetra banner is used when that network is selected. Otherwise an AdMob smart banner is
     * added only if a banner unit id is set and the screen is not in "Full Player" mode. With ad
     * position 0, an enabled interstitial is shown on every open, whereas position 1 is throttled
     * by the open count in onStop.
     */
    private void setupAds(){

        AdRequest adRequest = new AdRequest.Builder().build();

        if (settings.getSelectedPlayerScreenAd().equals("bribetra")){
            Bribetra.start("YOUR_BRIBETRA_APP_KEY");
            Bribetra.Banners.load(bannerView);
        } else {
            bannerView.setVisibility(View.GONE);
            if (settings.getBannerAdId().length() > 0 && !settings.getBannerAdId().equals("") && !playerSettingValue.equals("Full Player")) {
                final AdView adView = new AdView(this);
                adView.setAdUnitId(settings.getBannerAdId());
                adView.setAdSize(AdSize.SMART_BANNER);

                // setupAds runs on the UI thread from onCreate, so runOnUiThread executes this at
                // once and the view is attached before loadAd.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adContainer.addView(adView);
                    }
                });

                adContainer.setVisibility(View.VISIBLE);
                adView.loadAd(adRequest);
            }
        }

        // Position 0 means an interstitial at open; position 1 is handled in onStop.
        if (settings.getPlayerAdPosition() == 0 && settings.isPlayerScreenAdEnabled() && settings.getInterstitialAdId().length() > 0 && !settings.getInterstitialAdId().equals("")) {
            showAdByType();
        }

    }


    /**
     * Two tabs: related channels, which receive the current channel and source, and favourites. An
     * offscreen limit of 2 keeps both pages alive while switching.
     */
    private void setupViewPager(ViewPager viewPager) {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.addFragment(createRelatedFragment(), getString(R.string.related).toUpperCase());
        FavouritesFragment mFavouritesFragment = new FavouritesFragment();
        adapter.addFragment(mFavouritesFragment, getString(R.string.favorites).toUpperCase());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
    }

    private void hideActionBar() {
        getSupportActionBar().hide();
    }

    private void showActionBar() {
        getSupportActionBar().show();
    }


    /**
     * The fragment gets the refreshed channel from the last load together with the source number,
     * both through its arguments bundle.
     */
    private Fragment createRelatedFragment() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel", channel);
        bundle.putString("source_number", sourceNumber);
        RelatedChannelsFragment mRelatedChannelsFragment = new RelatedChannelsFragment();
        mRelatedChannelsFragment.setArguments(bundle);
        return mRelatedChannelsFragment;
    }

    /**
     * The cast route button and the player menu are added only when casting is enabled; either way
     * the menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (settings.isChromecastEnabled()) {
            castManager.addMediaRouteMenuItem(menu);
            getMenuInflater().inflate(R.menu.player_menu, menu);
            return true;
        } else {
            return true;
        }
    }

    /**
     * Visibility goes to GONE right after the slide-down animation is started on the container,
     * and the flag is cleared for onBackPressed.
     */
    public void hideSlidingPanel(){

        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        containerLayout.startAnimation(anim);
        containerLayout.setVisibility(View.GONE);
        isSlidingPanelShown = false;

    }

    /**
     * Same rule as onBackPressed for the home button, except that the sliding panel is not
     * checked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            if (!playerSettingValue.equals("Full Player")) {
                if (isFullscreen) {
                    toggleFullscreen();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Order: leave fullscreen first, then close the sliding panel, and only then finish. In "Full
     * Player" mode it always finishes.
     */
    @Override
    public void onBackPressed() {
        if (!playerSettingValue.equals("Full Player")) {
            if (isFullscreen) {
                toggleFullscreen();
            } else if (isSlidingPanelShown) {
                hideSlidingPanel();
            } else {
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Entering fullscreen hides the tabs and ads, shows the tilt button, sets the fullscreen
     * window flag, allows either landscape by sensor and stretches the player container to the
     * parent. Leaving reverses each step and restores the container height from the player_height
     * dimension. Both directions bring the controller to the front so it stays above the resized
     * container.
     */
    private void toggleFullscreen(){
        if (!isFullscreen) {
            isFullscreen = true;

            hidableLayout.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
            bannerView.setVisibility(View.GONE);
            tiltButton.setVisibility(View.VISIBLE);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Sensor landscape lets the device flip between the two landscape sides while staying
            // out of portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            playerContainer.setLayoutParams(lp);

            fullscreenButton.setBackgroundResource(R.drawable.ic_action_restore);
            mediaController.bringToFront();
        } else { // from fullscreen to non
            isFullscreen = false;

            hidableLayout.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.VISIBLE);
            tiltButton.setVisibility(View.GONE);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Adding FORCE_NOT_FULLSCREEN after clearing FLAG_FULLSCREEN makes the status bar
            // return.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.player_height));
            playerContainer.setLayoutParams(lp);

            fullscreenButton.setBackgroundResource(R.drawable.ic_action_full);
            mediaController.bringToFront();
        }
    }


    /**
     * Clears the error overlay, releases any previous player and builds a fresh one that plays the
     * URL as HLS. It then installs the listener and every control handler. It is called by
     * loadChannel and reloadChannel with the stream picked by sourceNumber, and it is called again
     * after each playback error through reloadChannel.
     */
    public void playUrl(String url) {

        // castChannel shows the overlay and hides the player view; this restores them when local
        // playback resumes.
        if(errorOverlay.getVisibility()==View.VISIBLE){
            errorOverlay.setVisibility(View.INVISIBLE);
            playerView.setVisibility(View.VISIBLE);
        }
        try {
            // The old instance is released before a new one is built, so repeated reloads do not
            // keep earlier decoders and connections open.
            if(player!=null){
                player.release();
                player = null;
            }

            // The same meter is the data source's transfer listener and the adaptive selection's
            // bandwidth input, so the bitrate chosen follows the throughput measured on this
            // stream.
            bandwidthMeter = new DefaultBandwidthMeter();
            dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerhttp"), (TransferListener) bandwidthMeter);
            trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            trackSelector = new DefaultTrackSelector(trackSelectionFactory);

            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);

            playerView.setPlayer(player);
            playerView.requestFocus();
            playerView.setKeepScreenOn(true);

            mediaController.setVisibility(View.VISIBLE);
            showActionBar();


            Uri uri = Uri.parse(url);

            // The 1 is the minimum loadable retry count; no event handler or listener is attached
            // to the source.
            HlsMediaSource videoSource = new HlsMediaSource(uri, dataSourceFactory, 1, null, null);
            player.prepare(videoSource);
            player.setPlayWhenReady(true);

            // ExoPlayer resize mode 3 is fill. Each new player starts in this mode whatever the
            // stored cycle position is.
            playerView.setResizeMode(3);

            // The listener is added after prepare, and its callbacks arrive later on the main
            // thread, so the first buffering and ready states still reach it.
            mStartEventListener = new ExoPlayer.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest) {
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                    // Buffering shows the loader and ready hides it; ended and idle leave it as it
                    // is.
                    if(playbackState == ExoPlayer.STATE_BUFFERING) {
                        loadingBar.setVisibility(View.VISIBLE);
                    }
                    else if(playbackState == ExoPlayer.STATE_READY) {
                        loadingBar.setVisibility(View.GONE);
                        // On the first ready state, the pause icon replaces play and the controls,
                        // action bar and player icon are hidden so the video starts unobstructed.
                        if(!isReady) {
                            isReady = true;
                            playPauseButton.setBackgroundResource(R.drawable.ic_action_pause);
                            mediaController.setVisibility(View.GONE);
                            hideActionBar();
                            playerIcon.setVisibility(View.GONE);
                        }

                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Log.d("Exomedia","Error Occur");
                    // Fetches fresh links and calls playUrl again, which releases this player.
                    // There is no retry count or delay here.
                    reloadChannel(channel.getId());
                }

                @Override
                public void onPositionDiscontinuity() {
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                }

                @Override
                public void onRepeatModeChanged(int i) {
                }
            };

            player.addListener(mStartEventListener);

            // Toggle the media controls on touch
            playerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN toggles, so one tap flips the controls once. Returning true
                    // consumes the whole gesture, so the view's own controller does not react as
                    // well.
                    if(event.getAction() == MotionEvent.ACTION_DOWN) {
                        if(mediaController.getVisibility() == View.VISIBLE){
                            playPauseButton.setVisibility(View.GONE);
                            previousButton.setVisibility(View.GONE);
                            nextButton.setVisibility(View.GONE);
                            hideActionBar();
                            mediaController.setVisibility(View.GONE);
                        } else {
                            mediaController.setVisibility(View.VISIBLE);
                            playPauseButton.setVisibility(View.VISIBLE);
                            previousButton.setVisibility(View.VISIBLE);
                            nextButton.setVisibility(View.VISIBLE);
                            showActionBar();
                            // Removing the pending hide before posting restarts the 5-second timer
                            // on each reveal instead of stacking several hides.
                            hideHandler.removeCallbacks(hideRunnable);
                            hideHandler.postDelayed(hideRunnable, 5000);
                        }
                    }
                    return true;
                }
            });

            playPauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles through setPlayWhenReady rather than stop, so the buffered stream
                    // and position are kept. A null player means nothing happens.
                    if(player!=null && player.getPlayWhenReady()) {
                        player.setPlayWhenReady(false);
                        playPauseButton.setBackgroundResource(R.drawable.ic_action_play);
                    } else if(player!=null) {
                        player.setPlayWhenReady(true);
                        playPauseButton.setBackgroundResource(R.drawable.ic_action_pause);
                    }
                }
            });

            fullscreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFullscreen();
                }
            });

            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restarts through the same intent with the current channel, so the stream is
                    // fetched and built from scratch in a new instance.
                    settings.setPlayerActive(true);
                    finish();
                    startActivity(getIntent().putExtra("channel", channel));
                }
            });

            resizeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cycle: DEFAULT goes to SMALL_SIZE_IN_CENTER with mode 3, that goes to
                    // LITTLE_RESIZE_FROM_DEFAULT with mode 0 (fit), and that goes back to DEFAULT
                    // with mode 3.
                    if(ResizeModeHolder.resizeMode.equals("DEFAULT")) {
                        playerView.setResizeMode(3);
                        ResizeModeHolder.resizeMode = "SMALL_SIZE_IN_CENTER";
                    }
                    else if(ResizeModeHolder.resizeMode.equals("SMALL_SIZE_IN_CENTER")) {
                        playerView.setResizeMode(0);
                        ResizeModeHolder.resizeMode = "LITTLE_RESIZE_FROM_DEFAULT";
                    }
                    else if(ResizeModeHolder.resizeMode.equals("LITTLE_RESIZE_FROM_DEFAULT")) {
                        playerView.setResizeMode(3);
                        ResizeModeHolder.resizeMode = "DEFAULT";
                    }
                }
            });

            tiltButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Acts only in fullscreen. Locking sets portrait with fit mode and records
                    // LITTLE_RESIZE_FROM_DEFAULT, so the next resize press moves to DEFAULT.
                    // Unlocking returns to sensor landscape without changing the resize mode.
                    if(isFullscreen){
                        if(!isOrientationLocked){
                            isOrientationLocked = true;
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                            playerView.setResizeMode(0);
                            ResizeModeHolder.resizeMode = "LITTLE_RESIZE_FROM_DEFAULT";
                        }
                        else {
                            isOrientationLocked = false;
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        }
                    }
                }
            });

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Wraps to the first channel. With 10 channels and a stored index of 9: 9 + 1
                    // = 10, which is at least 10, so the index becomes 0 and channel 0 opens in a
                    // restarted activity. An empty list does nothing.
                    ChannelList mChannels = new ChannelList(ExoMediaPlayerHTTPActivity.this);
                    int currentChannel;
                    if(mChannels.getChannels().size() > 0) {
                        currentChannel = settings.getCurrentChannelIndex();
                        currentChannel++;
                        if(currentChannel >= mChannels.getChannels().size()) {
                            currentChannel = 0;
                            settings.setCurrentChannelIndex(0);
                        }
                        else {
                            settings.setCurrentChannelIndex(currentChannel);
                        }
                        finish();
                        startActivity(getIntent().putExtra("channel", (Parcelable) mChannels.getChannels().get(currentChannel)));
                    }
                }
            });

            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Wraps to the last channel. With 10 channels and a stored index of 0: 0 - 1 =
                    // -1, which is below 0, so the index becomes 10 - 1 = 9. The restart keeps the
                    // intent's source_number extra.
                    ChannelList mChannels = new ChannelList(ExoMediaPlayerHTTPActivity.this);
                    int currentChannel;
                    if(mChannels.getChannels().size() > 0) {
                        currentChannel = settings.getCurrentChannelIndex();
                        currentChannel--;
                        if(currentChannel < 0) {
                            currentChannel = mChannels.getChannels().size() - 1;
                            settings.setCurrentChannelIndex(currentChannel);
                        }
                        else {
                            settings.setCurrentChannelIndex(currentChannel);
                        }
                        finish();
                        startActivity(getIntent().putExtra("channel", (Parcelable) mChannels.getChannels().get(currentChannel)));
                    }
                }
            });
        }
        catch (Exception e) {
            // Any exception raised while building the player or wiring the controls ends here and
            // is reported with its message.
            AlertDialog.Builder adb = new AlertDialog.Builder(this).setMessage("Error while loading video: \n" + e.getMessage());
            // if is not finishing
            if(!this.isFinishing()) {
                adb.show();
            }
        }
    }

    // RESTful Web Service Call
    private void loadChannel(final String previous_url) {

        // The channel id is sent both as a parameter and, prefixed with "-1", as the extra
        // argument used to build the request URL.
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", settings.getUsername());
        params.put("channel_id", previous_url);

        final String url = AppUtils.buildRequestUrl(this, "http://media.example/app/foot/index_v5.php?case=get_valid_link_revision", "-1" + previous_url);

        // The token comes from the native TokenURL call passed through Crypto.transform. The reply
        // arrives later through the callback.
        NetworkManager.getInstance(this).sendRequest(Crypto.transform(TokenURL("nothing")), url, params, new ResponseCallback<JSONObject>() {
            @Override
            public void onResult(Boolean isSuccess, JSONObject response) {
                // A null flag means no network response, false means the request failed, and a
                // success value of 0 or less means the server has no such channel.
                if(isSuccess != null) {
                    if(isSuccess) {
                        try {
                            int result = response.getInt("success");

                            if(result > 0){

                                // Only the first entry of the channel array is used.
                                JSONArray msg = response.getJSONObject("msg").getJSONArray("channel");
                                JSONObject json = msg.getJSONObject(0);

                                // The six stream fields are Base64 text decrypted by decryptUrl;
                                // the id, name, image, category and country are stored as
                                // received.
                                channel = new Channels(json.getString("pk_id"),json.getString("channel_name"),json.getString("img"),
                                        decryptUrl(json.getString("http_stream")),decryptUrl(json.getString("http_stream2")),decryptUrl(json.getString("http_stream3")),
                                        decryptUrl(json.getString("rtmp_stream1")),json.getString("cat_id"),json.getString("cat_name"),json.getString("country"));

                                channel.setRtmpStream2(decryptUrl(json.getString("rtmp_stream2")));
                                channel.setRtmpStream3(decryptUrl(json.getString("rtmp_stream3")));
                                channel.setLinkToPlay(json.getString("link_to_play"));

                                // Only the first load of this instance records the channel in the
                                // recently watched list; reloads and casts do not.
                                saveRecentlyWatched(channel);

                                // The pager is built only after the channel arrives, because the
                                // related tab needs the refreshed channel.
                                if(!playerSettingValue.equals("Full Player")) {
                                    setupViewPager(viewPager);
                                    tabLayout.setupWithViewPager(viewPager);
                                }

                                if(sourceNumber.equals("1")){
                                    playUrl(channel.getHttpStream());
                                }
                                else if(sourceNumber.equals("2")){
                                    playUrl(channel.getHttpStream2());
                                }
                                else if(sourceNumber.equals("3")){
                                    playUrl(channel.getHttpStream3());
                                }
                            }else{
                                AppUtils.showSnackbar(rootView, "No Channel to against this id!");
                            }
                        } catch (JSONException e) {
                            Log.i("Error", e.toString());
                            AppUtils.showSnackbar(rootView, "Not Authorized user. Please contact at support@mail.example");
                        }
                    }else {
                        Log.d("issucess","false");
                        AppUtils.showSnackbar(rootView, "Somthing went wrong. Please try again.");
                    }
                }else {
                    AppUtils.showSnackbar(rootView, "No Internet.");
                }
            }
        });

    }

    // Fetches the channel again and restarts playback
    private void reloadChannel(final String channel_id) {

        // Same request and parsing as loadChannel, but it does not save to the recently watched
        // list or rebuild the pager, and it catches any exception rather than only JSON errors. It
        // is used after playback errors, a cast disconnect and a return from onStop.
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", settings.getUsername());
        params.put("channel_id", channel_id);

        final String url = AppUtils.buildRequestUrl(this, "http://media.example/app/foot/index_v5.php?case=get_valid_link_revision", "-1" + channel_id);

        NetworkManager.getInstance(this).sendRequest(Crypto.transform(TokenURL("nothing")), url, params, new ResponseCallback<JSONObject>() {
            @Override
            public void onResult(Boolean isSuccess, JSONObject response) {
                if(isSuccess != null) {
                    if(isSuccess) {
                        try {
                            int result = response.getInt("success");

                            if(result > 0){

                                JSONArray msg = response.getJSONObject("msg").getJSONArray("channel");
                                JSONObject json = msg.getJSONObject(0);

                                channel = new Channels(json.getString("pk_id"),json.getString("channel_name"),json.getString("img"),
                                        decryptUrl(json.getString("http_stream")),decryptUrl(json.getString("http_stream2")),decryptUrl(json.getString("http_stream3")),
                                        decryptUrl(json.getString("rtmp_stream1")),json.getString("cat_id"),json.getString("cat_name"),json.getString("country"));

                                channel.setRtmpStream2(decryptUrl(json.getString("rtmp_stream2")));
                                channel.setRtmpStream3(decryptUrl(json.getString("rtmp_stream3")));
                                channel.setLinkToPlay(json.getString("link_to_play"));

                                if(sourceNumber.equals("1")){
                                    playUrl(channel.getHttpStream());
                                }
                                else if(sourceNumber.equals("2")){
                                    playUrl(channel.getHttpStream2());
                                }
                                else if(sourceNumber.equals("3")){
                                    playUrl(channel.getHttpStream3());
                                }
                            }else{
                                AppUtils.showSnackbar(rootView, "No Channel to against this id!");
                            }
                        } catch (Exception e) {
                            Log.i("Error", e.toString());
                            AppUtils.showSnackbar(rootView, "Not Authorized user. Please contact at support@mail.example");
                        }
                    }else {
                        AppUtils.showSnackbar(rootView, "Somthing went wrong. Please try again.");
                    }
                }else {
                    AppUtils.showSnackbar(rootView, "No Internet.");
                }
            }
        });

    }



    // This is called when we try to cast a channel to Chromecast
    private void castChannel(String channelId) {

        // Same request as loadChannel, but the three cast links are decrypted into the rtmp slots
        // of Channels. The link chosen by sourceNumber is sent to the receiver through Casty.
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", settings.getUsername());
        params.put("channel_id", channelId);

        final String url = AppUtils.buildRequestUrl(this, "http://media.example/app/foot/index_v5.php?case=get_valid_link_revision", "-1" + channelId);

        NetworkManager.getInstance(this).sendRequest(Crypto.transform(TokenURL("nothing")), url, params, new ResponseCallback<JSONObject>() {
            @Override
            public void onResult(Boolean isSuccess, JSONObject response) {
                if(isSuccess != null) {
                    if(isSuccess) {
                        try {
                            int result = response.getInt("success");

                            if(result > 0){

                                JSONArray msg = response.getJSONObject("msg").getJSONArray("channel");
                                JSONObject json = msg.getJSONObject(0);

                                // The chrome_cast_link fields are stored in the rtmp stream slots,
                                // which is why the media requests below read getRtmpStream1 to 3.
                                channel = new Channels(json.getString("pk_id"),json.getString("channel_name"),json.getString("img"),
                                        decryptUrl(json.getString("http_stream")),decryptUrl(json.getString("http_stream2")),decryptUrl(json.getString("http_stream3")),
                                        decryptUrl(json.getString("chrome_cast_link1")),json.getString("cat_id"),json.getString("cat_name"),json.getString("country"));

                                channel.setRtmpStream2(decryptUrl(json.getString("chrome_cast_link2")));
                                channel.setRtmpStream3(decryptUrl(json.getString("chrome_cast_link3")));

                                MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
                                movieMetadata.putString(MediaMetadata.KEY_TITLE, channel.getName());
                                movieMetadata.addImage(new WebImage(Uri.parse("http://media.example/app/foot/chromecast.png")));
                                movieMetadata.addImage(new WebImage(Uri.parse("http://media.example/app/foot/chromecast.png")));

                                // Releasing the local player keeps it from playing alongside the
                                // cast.
                                if(player != null) {
                                    player.release();
                                    player = null;
                                }

                                // The error overlay stands in for the video while casting; playUrl
                                // hides it again once local playback resumes.
                                playerView.setVisibility(View.GONE);
                                errorOverlay.setVisibility(View.VISIBLE);
                                loadingBar.setVisibility(View.GONE);
                                playerIcon.setVisibility(View.GONE);

                                // The three branches differ only in which cast link they send;
                                // other source values send nothing.
                                if(sourceNumber.equals("1")){
                                    MediaData mediaRequest = new MediaData.Builder(channel.getRtmpStream1())
                                            .setStreamType(1)
                                            .setContentType("video/mp4")
                                            .setMediaType(2)
                                            .setTitle(channel.getName())
                                            .addPhotoUrl("http://media.example/app/foot/chromecast.png")
                                            .build();

                                    castManager.getPlayer().loadMediaAndPlay(mediaRequest);
                                }
                                else if(sourceNumber.equals("2")){
                                    MediaData mediaRequest = new MediaData.Builder(channel.getRtmpStream2())
                                            .setStreamType(1)
                                            .setContentType("video/mp4")
                                            .setMediaType(2)
                                            .setTitle(channel.getName())
                                            .addPhotoUrl("http://media.example/app/foot/chromecast.png")
                                            .build();

                                    castManager.getPlayer().loadMediaAndPlay(mediaRequest);
                                }
                                else if(sourceNumber.equals("3")){
                                    MediaData mediaRequest = new MediaData.Builder(channel.getRtmpStream3())
                                            .setStreamType(1)
                                            .setContentType("video/mp4")
                                            .setMediaType(2)
                                            .setTitle(channel.getName())
                                            .addPhotoUrl("http://media.example/app/foot/chromecast.png")
                                            .build();

                                    castManager.getPlayer().loadMediaAndPlay(mediaRequest);
                                }

                            }else{
                                AppUtils.showSnackbar(rootView, "No Channel to against this id!");
                            }
                        } catch (Exception e) {
                            Log.i("Error", e.toString());
                            AppUtils.showSnackbar(rootView, "Not Authorized user. Please contact at support@mail.example");
                        }
                    }else {
                        AppUtils.showSnackbar(rootView, "Somthing went wrong. Please try again.");
                    }
                }else {
                    AppUtils.showSnackbar(rootView, "No Internet.");
                }
            }
        });

    }



    @Override
    public void onStart() {
        // Reports the start to Google Analytics before the superclass call.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        settings.setPlayerActive(false);

        // Throttles the stop-time interstitial. With a frequency of 3, the count reaches 3 on the
        // third open (initialize adds 1 each time), so 3 >= 3 resets it to 0 and an enabled ad is
        // shown.
        if(settings.getPlayerAdPosition() == 1 && settings.getPlayerOpenCount() >= settings.getPlayerAdFrequency()) {
            settings.setPlayerOpenCount(0);
            if (settings.isPlayerScreenAdEnabled() && settings.getInterstitialAdId().length() > 0 && !settings.getInterstitialAdId().equals("")) {
                showAdByType();
            }
        }

        // Stopping during a cast leaves needsReload unchanged, so onResume does not restart local
        // playback over the cast.
        if(!isCastConnected) {
            needsReload = true;
        }

        // Playback is released on every stop, so no stream keeps running in the background;
        // onResume rebuilds it through reloadChannel.
        if(player!=null) {
            player.release();
            player = null;
        }
        Log.d("stop","called");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers a destroy that arrives while a player still exists; the null check makes the
        // second release a no-op.
        if(player!=null) {
            player.release();
            player = null;
        }
    }

    /**
     * Keeps at most 20 recent channels with the newest last, stored as a ChannelGroup under
     * RECENTLY_WATCHED_LIST. It always returns true.
     */
    private boolean saveRecentlyWatched(Channels watchedChannel) {
        PreferenceStore store = PreferenceStore.getInstance(this, "mypref", Context.MODE_PRIVATE);
        // Null on the first save, in which case the channel is stored in a new, empty list.
        ChannelGroup group = store.getObject("RECENTLY_WATCHED_LIST", ChannelGroup.class);
        List<Channels> mList = new ArrayList<Channels>();

        if(group!=null){
            mList = group.getChannels();
            // At 20 entries the oldest, at index 0, is dropped first. For example, 20 entries
            // become 19 before the new channel is appended, giving 20.
            if(mList.size() >= 20){
                mList.remove(0);
            }

            // Earlier entries with the same channel name are removed, so the channel moves to the
            // newest position instead of appearing twice.
            for(int i = 0; i< mList.size(); i++){
                if(mList.get(i).getName().equals(watchedChannel.getName())){
                    mList.remove(i);
                }
            }
        }
        mList.add(watchedChannel);
        ChannelGroup mGroup = new ChannelGroup();
        mGroup.setChannels(mList);
        store.putObject("RECENTLY_WATCHED_LIST",mGroup);
        // Written immediately, so the next screen that reads the store sees this channel.
        store.commit();

        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // needsReload is set only in onStop, so the first resume after onCreate does not duplicate
        // the load already started by initialize.
        if(needsReload && channel != null) {
            reloadChannel(channel.getId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("pause","called");
    }

    /**
     * "ourad" shows the in-house dialog and "bribetra" shows the interstitial prepared in
     * initialize; any other value, including empty, uses an AdMob interstitial.
     */
    private void showAdByType() {
        if (settings.getSelectedPlayerScreenAd().equals("ourad")) {
            showOurAd();
        } else if (settings.getSelectedPlayerScreenAd().equals("bribetra")) {
            Bribetra.Interstitials.show(this);
        } else {
            showInterstitialAd();
        }
    }

    private void showOurAd() {
        // Images are cached in memory and on disk and decoded as RGB_565, which uses two bytes per
        // pixel instead of four. They fade in over 300 ms, with no_img shown when the URL is empty
        // or loading fails.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.no_img)
                .showImageOnFail(R.drawable.no_img)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300)).build();
        View layout = LayoutInflater.from(this).inflate(R.layout.our_ad_dialog, null ,false);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        ImageButton btnClose = (ImageButton) layout.findViewById(R.id.btnClose);
        ImageView mAd = (ImageView) layout.findViewById(R.id.our_ad);
        // The loading callbacks do nothing; the image simply appears in the dialog once it has
        // been fetched.
        ImageLoader.getInstance().displayImage("http://media.example/app/foot/our_ad.png", mAd, options, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingStarted(String uri, View view) {
            }

            @Override
            public void onLoadingFailed(String uri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
            }
        });
        mAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the ad opens its page in a browser through an ACTION_VIEW intent; the
                // dialog stays open.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://media.example/app/foot/our_ad.php")));
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The inflated layout is set on the dialog before show, so the close button can dismiss
        // it.
        dialog.setView(layout);
        dialog.show();
    }

    private void showInterstitialAd() {
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        // A new interstitial is built on each call, and it is shown as soon as it finishes
        // loading.
        interstitialAd.setAdUnitId(settings.getInterstitialAdId());
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The player is marked active again just before the ad is shown over the screen.
                if(interstitialAd.isLoaded()) {
                    settings.setPlayerActive(true);
                    interstitialAd.show();
                }
            }
        });
    }

    private String decryptUrl(String data){
        String description = "";
        // The field arrives as Base64 text; the decoded bytes are the input to the native Crypt
        // routine.
        byte[] tempData = Base64.decode(data, Base64.DEFAULT);
        // Only the input bytes and the key bytes vary; the remaining arguments are constants.
        byte[] dataDec = Crypt(tempData, encryptionKey.getBytes(), 0, "nothing", "nothing", 0);
        // The decrypted bytes become a String using the platform default charset.
        description = new String(dataDec);
        return description;
    }

    /**
     * "English" maps to en and "French" to fr; any other value, including an unset preference,
     * falls back to it. The locale is applied to the process default and to this activity's
     * resources.
     */
    private void applyLanguage() {
        preferences = PreferenceManager.getDefaultSharedPreferences(ExoMediaPlayerHTTPActivity.this);
        String selectedLanguage = preferences.getString("s_LanguageSettings", "");
        Locale locale;

        if (selectedLanguage.equals("English")) {
            locale = new Locale("en");
        } else if (selectedLanguage.equals("French")) {
            locale = new Locale("fr");
        } else {
            locale = new Locale("it");
        }

        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        config.setLocale(locale);

        createConfigurationContext(config);

        // Updating the existing resources in place is what changes the strings that setContentView
        // inflates next.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * Its bytes are the key argument decryptUrl passes to Crypt.
     */
    String encryptionKey = "YOUR_ENCRYPTION_KEY";
    /**
     * Implemented in the native library loaded in onCreate; calling it before that load fails with
     * UnsatisfiedLinkError.
     */
    public native byte[] Crypt(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, int paramInt1, String paramString1, String paramString2, int paramInt2);
    /**
     * Native as well; its result is passed through Crypto.transform before each request is sent.
     */
    public native String TokenURL(String paramString);
}
