/*
 * Shows live sports matches in an expandable list and lets the user filter them by match type from
 * a navigation drawer on the right. onCreate records a screen view, applies the saved language and
 * inflates the layout. It then goes through initViews and setupToolbar, which send two network
 * requests: one fills the drawer menu and matchTypes, and the other fills the list with every live
 * match. Choosing a drawer item reloads the list, either in full or for one type, using the same
 * JSON parsing and a new adapter each time. Ad setup reads AppSettings to pick a Bribetra banner,
 * an AdMob smart banner or no banner, and it may show an interstitial straight away.
 */
package ustv.newsbooks.home.ui;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetra.sdk.BannerView;
import com.bribetra.sdk.Bribetra;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.tap195.pro.R;

import ustv.newsbooks.home.USTVHUB;
import ustv.newsbooks.home.adapter.LiveMatchesAdapter;
import ustv.newsbooks.home.model.Channels;
import ustv.newsbooks.home.model.ChannelInfo;
import ustv.newsbooks.home.model.LiveMatch;
import ustv.newsbooks.home.utils.AppSettings;
import ustv.newsbooks.home.utils.AppUtils;
import ustv.newsbooks.home.utils.webservice.NetworkManager;
import ustv.newsbooks.home.utils.webservice.ResponseCallback;

public class LiveMatchActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private ExpandableListView matchList;
    /**
     * Replaced by a new LiveMatchesAdapter after each successful load; the group-expand listener
     * in initViews reads it.
     */
    private LiveMatchesAdapter adapter;
    private ContentLoadingProgressBar loader;
    private LinearLayout adContainer;
    private BannerView bannerView;
    private PowerManager powerManager;
    private AppSettings appSettings;
    private Toolbar toolbar;
    private TextView titleView;
    private DrawerLayout drawerLayout;
    /**
     * Filled by loadMatchTypes in server order and null until that request succeeds;
     * onNavigationItemSelected reads it to turn a drawer title back into a type.
     */
    private ArrayList<ChannelInfo> matchTypes;
    /**
     * Drawer menu, captured in setupToolbar before loadMatchTypes runs so that its response
     * callback can append items to it.
     */
    private Menu menu;
    /**
     * Universal Image Loader options: no_img for empty or failed URIs, memory and disk caching,
     * RGB_565 bitmaps and a 300 ms fade-in.
     */
    private DisplayImageOptions imageOptions;
    private ImageView categoryButton;
    private ImageView backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.getString("s_themeSettings", "");
        // Sends a screen view named ScheduleActivity through the application's shared tracker; the
        // cast requires the running Application to be USTVHUB.
        Tracker t = ((USTVHUB) getApplication()).getTracker();
        t.setScreenName("ScheduleActivity");
        t.send(new HitBuilders.ScreenViewBuilder().build());
        // The locale is changed before setContentView so that strings in the inflated layout,
        // including R.string.all_matches, resolve in the chosen language.
        applyLanguage();
        setContentView(R.layout.activity_livematches);
        // AppSettings must exist before initViews, because setupAds, called from there, reads the
        // ad choice and ad unit IDs from it.
        appSettings = new AppSettings(this);
        if(appSettings.getSelectedScheduleScreenAd().equals("bribetra")){
            // When the schedule-screen ad is bribetra, the SDK is started and an interstitial
            // prepared here, ahead of showInterstitialAd possibly calling
            // Bribetra.Interstitials.show during initViews.
            Bribetra.start("YOUR_BRIBETRA_APP_KEY");
            Bribetra.Interstitials.prepare(LiveMatchActivity.this);
        }
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        initViews();
    }
    private void initViews(){
        // titleView has to be found before setupToolbar, which sets its text to the all-matches
        // string.
        titleView = (TextView) findViewById(R.id.txt_title);
        setupToolbar();
        matchList = (ExpandableListView) findViewById(R.id.live_match_list);
        loader = (ContentLoadingProgressBar) findViewById(R.id.loader);
        adContainer = (LinearLayout) findViewById(R.id.ad_container);
        bannerView = (BannerView) findViewById(R.id.bannerView);
        categoryButton  = (ImageView) findViewById(R.id.btn_cat);
        backButton = (ImageView) findViewById(R.id.btn_back);
        // The category button toggles the drawer anchored to the right edge; drawerLayout is
        // assigned in setupToolbar, which has already run by the time a click can arrive.
        categoryButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                            drawerLayout.closeDrawer(Gravity.RIGHT);
                        } else {
                            drawerLayout.openDrawer(Gravity.RIGHT);
                        }
                    }
                }
        );
        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
        // The list request starts after setupToolbar has sent the match-types request, so two
        // requests are in flight; their callbacks update different views and may arrive in either
        // order.
        loadLiveMatches();
        setupAds();
        // keeps only one match group expanded at a time
        matchList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Starts at -1, so the first expansion calls collapseGroup(-1); after that, expanding
            // group 2 and then group 5 collapses 2 and records 5, while expanding 5 again skips
            // the collapse.
            int expandedGroup = -1;
            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != expandedGroup) {
                    matchList.collapseGroup(expandedGroup);
                }
                expandedGroup = groupPosition;
                adapter.getGroup(groupPosition);
            }
        });

    }
    private void setupToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Home/up and the built-in title are turned off; titleView in the toolbar layout shows the
        // current filter instead.
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleView.setText(R.string.all_matches);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigationView);
        navigationView.setNavigationItemSelectedListener(this);
        // The menu begins with whatever the NavigationView inflated; loadMatchTypes appends match
        // types to it later.
        menu = navigationView.getMenu();
        imageOptions  = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.no_img).showImageOnFail(R.drawable.no_img).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300))
                .build();
        // Called last so that menu and imageOptions are already set when the request goes out.
        loadMatchTypes();
    }
    private void loadMatchTypes() {
        // A progress dialog covers the screen until the callback runs; the callback dismisses it
        // first on every outcome, including no network and parse failure.
        final ProgressDialog loadingDialog = ProgressDialog.show(LiveMatchActivity.this, null, "Please wait...");
        String key = "get_all_match_types";
        Map<String, String> param = new HashMap<String, String>();
        param.put("username", "-1");
        NetworkManager.getInstance(LiveMatchActivity.this).sendRequest(
                key,
                AppUtils.buildRequestUrl(LiveMatchActivity.this, "http://api.example/app/foot/index_v5.php?case=get_all_match_types", "-1"),
                param,
                new ResponseCallback<JSONObject>() {
                    @Override
                    public void onResult(Boolean valid, JSONObject object) {
                        loadingDialog.dismiss();
                        // A null or false valid flag is ignored silently here, so the drawer keeps
                        // only its inflated items and matchTypes stays as it was.
                        if (valid != null && valid) {
                            try {
                                // Expected shape: {success: n, msg: {match_types: [{pk_id, name,
                                // img}, ...]}}; a success of 0 or below leaves matchTypes and the
                                // menu untouched.
                                if (object.getInt("success") > 0) {
                                    matchTypes = new ArrayList<>();
                                    JSONObject msg = object.getJSONObject("msg");
                                    JSONArray types = msg.getJSONArray("match_types");
                                    for (int i = 0; i < types.length(); i++) {
                                        JSONObject typeObject = types.getJSONObject(i);
                                        // The server's name goes into the second constructor slot,
                                        // and getUrl is what the chain below compares, shows as
                                        // the menu title, and what indexOfMatchType later matches
                                        // against.
                                        ChannelInfo typeInfo = new ChannelInfo(typeObject.getString("pk_id"), typeObject.getString("name"), typeObject.getString("img"));
                                        matchTypes.add(typeInfo);
                                        // Only these thirteen names get a drawer item with a
                                        // matching icon; any other type is still stored in
                                        // matchTypes but has no menu entry to select it.
                                        if(typeInfo.getUrl().equals("All Matches"))
                                            menu.add(typeInfo.getUrl()).setIcon(R.drawable.allsports);
                                        else if(typeInfo.getUrl().equals("Boxing"))
                                            menu.add(typeInfo.getUrl()).setIcon(R.drawable.boxing);
                                        else if(typeInfo.getUrl().equals("Cricket"))
                                            menu.add(typeInfo.getUrl()).setIcon(R.drawable.cricket);
                                        else if(typeInfo.getUrl().equals("Darts"))
                                            menu.add(typeInfo.getUrl()).setIcon(R.drawable.darts);
                                        else if(typeInfo.getUrl().equals("Football"))
                                            menu.add(typeInfo.getUrl()).setIcon(R.drawable.football);
                                        else if(typeInfo.getUrl().equals("Golf"))
                                            menu.add(typeInfo.getUrl()).setIcon(R.drawable.golf);
                                        else if(typeInfo.getUrl().equals("MotoGP"))
                                            menu.add(typeInfo.getUrl()).setIcon(R.drawable.motogp);
                                        else if(typeInfo.getUrl().equals("NBA"))
                                            menu.add(typeInfo.getUrl()).setIcon(R.drawable.nba);
                                        else if(typeInfo.getUrl().equals("NFL"))
                                            menu.add(typeInfo.getUrl()).setIcon(R.drawable.nfl);
                                        else if(typeInfo.getUrl().equals("NHL"))
                                            menu.add(typeInfo.getUrl()).setIcon(R.drawable.nhl);
                                        else if(typeInfo.getUrl().equals("Rugby"))
                                            menu.add(typeInfo.getUrl()).setIcon(R.drawable.rugby);
                                        else if(typeInfo.getUrl().equals("Tennis"))
                                            menu.add(typeInfo.getUrl()).setIcon(R.drawable.tennis);
                                        else if(typeInfo.getUrl().equals("WWE"))
                                            menu.add(typeInfo.getUrl()).setIcon(R.drawable.wwe);
                                    }
                                }                            }

                            catch (JSONException e) {
                                // A missing key or wrong type in any element ends the loop there,
                                // and the types and menu items added before it remain.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up/home item closes the screen; the event still reaches super so other handling can
        // run.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupAds () {
        // The request is built first but used only by the AdMob banner branch.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Banner choice: bribetra loads the SDK banner into the layout's bannerView; otherwise a
        // non-empty banner ID creates an AdMob smart banner; with an empty ID no banner is added.
        if (appSettings.getSelectedScheduleScreenAd().equals("bribetra")) {
            Bribetra.start("YOUR_BRIBETRA_APP_KEY");
            Bribetra.Banners.load(bannerView);
        }
        else if (appSettings.getBannerAdId().length() > 0 && !appSettings.getBannerAdId().equals("")) {
            final AdView adView = new AdView(this);
            adView.setAdUnitId(appSettings.getBannerAdId());
            adView.setAdSize(AdSize.SMART_BANNER);
            // Called from onCreate, this is already the UI thread, so runOnUiThread runs the
            // Runnable at once and the view is in the container before visibility and loadAd are
            // applied.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adContainer.addView(adView);
                }
            });
            adContainer.setVisibility(View.VISIBLE);
            adView.loadAd(adRequest);
        }
        // The interstitial is checked separately from the banner: it needs the player-screen flag
        // and a non-empty interstitial ID, whichever network is selected, and showInterstitialAd
        // then dispatches it.
        if (appSettings.isPlayerScreenAdEnabled() && appSettings.getInterstitialAdId().length() > 0 && !appSettings.getInterstitialAdId().equals("")) {
            showInterstitialAd();
        }
    }

    /**
     * Requests every live match and rebuilds the expandable list from the reply;
     * loadLiveMatchesByType repeats the same steps with a match_type parameter.
     */
    public void loadLiveMatches() {
        // Loader and list are swapped only when the loader is hidden; if it is already showing,
        // the list's visibility is left as it is.
        if(loader.getVisibility() == View.GONE) {
            loader.setVisibility(View.VISIBLE);
            matchList.setVisibility(View.GONE);
        }
        String key = "get_live_matches";
        Map<String, String> param = new HashMap<String, String>();
        param.put("username", "-1");
        NetworkManager.getInstance(LiveMatchActivity.this).sendRequest(
                key,
                AppUtils.buildRequestUrl(LiveMatchActivity.this, "http://api.example/app/foot/index_v5.php?case=get_live_matches", "-1"),
                param,
                new ResponseCallback<JSONObject>() {
                    @Override
                    public void onResult(Boolean valid, JSONObject object) {
                        // The loader is hidden on every outcome; the list becomes visible again
                        // only after a parsed success.
                        loader.setVisibility(View.GONE);
                        // valid has three states: null is reported as no connection, false as a
                        // general failure, and true means the JSON object can be read.
                        if (valid != null) {
                            if (valid) {
                                try {
                                    // Expected shape: {success: n, msg: {matches: [{pk_id, name,
                                    // series_type, ..., channels: [{pk_id, channel_name,
                                    // ...}]}]}}; a success of 0 or below shows the no-live-match
                                    // snackbar.
                                    if (object.getInt("success") > 0) {
                                        ArrayList<LiveMatch> liveMatches = new ArrayList<LiveMatch>();
                                        JSONObject msg = object.getJSONObject("msg");
                                        JSONArray matches = msg.getJSONArray("matches");
                                        for (int i = 0; i < matches.length(); i++) {
                                            JSONObject match = matches.getJSONObject(i);
                                            // A fresh channel list is built for each match and
                                            // handed to that match's LiveMatch.
                                            ArrayList<Channels> channels = new ArrayList<Channels>();
                                            JSONArray jchannels = match.getJSONArray("channels");
                                            for (int j = 0; j < jchannels.length(); j++) {
                                                JSONObject channel = jchannels.getJSONObject(j);
                                                // Two empty strings fill the fifth and sixth
                                                // constructor slots; link_to_play is not a
                                                // constructor argument and is set right after.
                                                Channels achannel = new Channels(channel.getString("pk_id"),
                                                        channel.getString("channel_name"),
                                                        channel.getString("img"),
                                                        channel.getString("http_stream"),
                                                        "",
                                                        "",
                                                        channel.getString("rtmp_stream"),
                                                        channel.getString("cat_id"),
                                                        channel.getString("cat_name"),
                                                        channel.getString("country"));
                                                achannel.setLinkToPlay(channel.getString("link_to_play"));
                                                channels.add(achannel);
                                            }
                                            LiveMatch liveMatch = null;
                                            liveMatch = new LiveMatch(match.getString("pk_id"), match.getString("name"),
                                                    match.getString("series_type"), match.getString("match_type_id"),
                                                    match.getString("mtype_img"), match.getString("start_time")
                                                    , match.getString("end_time"),
                                                    match.getString("is_live"), match.getString("start_date"), channels);
                                            liveMatches.add(liveMatch);
                                        }
                                        // A new adapter replaces the previous one after every
                                        // successful load; the third argument is false on both
                                        // load paths.
                                        adapter = new LiveMatchesAdapter(LiveMatchActivity.this, liveMatches, false);
                                        matchList.setAdapter(adapter);
                                        matchList.setVisibility(View.VISIBLE);
                                    } else {
                                        AppUtils.showSnackbar(findViewById(android.R.id.content), "No live match to show right now");
                                    }
                                }catch (JSONException e) {
                                    // Any JSONException, such as one missing key in a single match
                                    // or channel, discards the whole list and shows the
                                    // not-authorized snackbar instead.
                                    Log.e("jsonerror", e.toString());
                                    AppUtils.showSnackbar(findViewById(android.R.id.content), "Not Authorized user. Please contact at contact@mail.example");
                                }
                            } else {
                                AppUtils.showSnackbar(findViewById(android.R.id.content), "Somthing went wrong. Please try again.");
                            }
                        } else {
                            AppUtils.showSnackbar(findViewById(android.R.id.content), "No Internet.");
                        }
                    }
                });
    }

    /**
     * Follows the same flow and parsing as loadLiveMatches, but posts match_type and uses its own
     * request key and URL.
     */
    public void loadLiveMatchesByType(String type) {
        if(loader.getVisibility() == View.GONE) {
            loader.setVisibility(View.VISIBLE);
            matchList.setVisibility(View.GONE);
        }
        String key = "get_live_matches_by_type";
        Map<String, String> param = new HashMap<String, String>();
        param.put("username", "-1");
        // type is the getName value of the ChannelInfo chosen in onNavigationItemSelected.
        param.put("match_type", type);
        // The third buildRequestUrl argument joins -1 with the type, so a type "7" gives "-17" and
        // each type yields a different value, while the unfiltered list passes just "-1".
        NetworkManager.getInstance(LiveMatchActivity.this).sendRequest(
                key,
                AppUtils.buildRequestUrl(LiveMatchActivity.this, "http://api.example/app/foot/index_v5.php?case=get_live_matches_by_type", "-1" + type),
                param,
                new ResponseCallback<JSONObject>() {
                    @Override
                    public void onResult(Boolean valid, JSONObject object) {
                        loader.setVisibility(View.GONE);
                        if (valid != null) {
                            if (valid) {
                                try {
                                    if (object.getInt("success") > 0) {
                                        ArrayList<LiveMatch> liveMatches = new ArrayList<LiveMatch>();
                                        JSONObject msg = object.getJSONObject("msg");
                                        JSONArray matches = msg.getJSONArray("matches");
                                        for (int i = 0; i < matches.length(); i++) {
                                            JSONObject match = matches.getJSONObject(i);
                                            ArrayList<Channels> channels = new ArrayList<Channels>();
                                            JSONArray jchannels = match.getJSONArray("channels");
                                            for (int j = 0; j < jchannels.length(); j++) {
                                                JSONObject channel = jchannels.getJSONObject(j);
                                                Channels achannel = new Channels(channel.getString("pk_id"),
                                                        channel.getString("channel_name"),
                                                        channel.getString("img"),
                                                        channel.getString("http_stream"),
                                                        "",
                                                        "",
                                                        channel.getString("rtmp_stream"),
                                                        channel.getString("cat_id"),
                                                        channel.getString("cat_name"),
                                                        channel.getString("country"));
                                                achannel.setLinkToPlay(channel.getString("link_to_play"));
                                                channels.add(achannel);
                                            }
                                            LiveMatch liveMatch = null;
                                            liveMatch = new LiveMatch(match.getString("pk_id"), match.getString("name"),
                                                    match.getString("series_type"), match.getString("match_type_id"),
                                                    match.getString("mtype_img"), match.getString("start_time")
                                                    , match.getString("end_time"),
                                                    match.getString("is_live"), match.getString("start_date"), channels);
                                            liveMatches.add(liveMatch);
                                        }
                                        adapter = new LiveMatchesAdapter(LiveMatchActivity.this, liveMatches, false);
                                        matchList.setAdapter(adapter);
                                        matchList.setVisibility(View.VISIBLE);
                                    } else {
                                        AppUtils.showSnackbar(findViewById(android.R.id.content), "No live match to show right now");
                                    }
                                } catch (JSONException e) {
                                    // The stack trace is printed here instead of being logged
                                    // under jsonerror; the user sees the same message as on the
                                    // all-matches path.
                                    e.printStackTrace();
                                    AppUtils.showSnackbar(findViewById(android.R.id.content), "Not Authorized user. Please contact at contact@mail.example");
                                }
                            } else {
                                AppUtils.showSnackbar(findViewById(android.R.id.content), "Somthing went wrong. Please try again.");
                            }
                        } else {
                            AppUtils.showSnackbar(findViewById(android.R.id.content), "No Internet.");
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop so that Google Analytics sees when this screen
        // starts and stops.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // The drawer closes first; the title then shows the chosen item while the list reloads
        // behind it.
        drawerLayout.closeDrawer(Gravity.RIGHT);
        String url = menuItem.getTitle().toString();
        titleView.setText(url);
        // Titles are compared as text, so the unfiltered branch is taken only when the item's
        // title equals R.string.all_matches in the current locale.
        if(url.equals(getString(R.string.all_matches)))
            loadLiveMatches();
        else {
            // Any other title is mapped back through indexOfMatchType to its ChannelInfo, and that
            // entry's getName value is sent as the filter.
            loadLiveMatchesByType(matchTypes.get(indexOfMatchType(url)).getName());
        }
        // Returning true marks the item as selected in the NavigationView.
        return true;
    }
    // falls back to the first match type when no title matches
    private int indexOfMatchType(String type) {
        // Linear search comparing getUrl with the title; with types [All Matches, Boxing,
        // Cricket], the title Cricket returns 2.
        for(int i=0; i<matchTypes.size(); i++) {
            if(matchTypes.get(i).getUrl().equals(type))
                return i;
        }
        return 0;
    }
    private void showInterstitialAd() {
        // ourad shows the app's own ad dialog, bribetra shows the interstitial prepared in
        // onCreate, and any other value falls through to an AdMob interstitial with the configured
        // ID.
        if (appSettings.getSelectedScheduleScreenAd().equals("ourad")) {
            AppUtils.showAdDialog(LiveMatchActivity.this);
        } else if(appSettings.getSelectedScheduleScreenAd().equals("bribetra")) {
            Bribetra.Interstitials.show(LiveMatchActivity.this);
        } else {
            AppUtils.showInterstitialAd(this, appSettings.getInterstitialAdId());
        }
    }
    private void applyLanguage() {
        // Italian is the default: only the saved values English and French switch to en or fr, and
        // an empty or unknown preference keeps "it".
        String languageToLoad = "it";
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String lg = prefs.getString("s_LanguageSettings", "");
        if (lg.equals("English"))
            languageToLoad = "en";
        else if (lg.equals("French")) languageToLoad = "fr";
        Locale locale = new Locale(languageToLoad);
        // Both the JVM default locale and the resources configuration are changed, so later
        // getString calls and inflated layouts use the chosen language.
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        config.setLocale(locale);
        this.createConfigurationContext(config);
        getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());
    }
}
