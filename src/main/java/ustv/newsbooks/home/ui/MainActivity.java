/*
 * Runs the app's main channel-browsing screen. It applies the saved language, then sends several
 * asynchronous requests whose replies fill AppSettings with ad unit ids, ad switches, the
 * chat-room link, the cast flag and version info. It then picks which ChannelListFragment to put
 * in the container. Drawer items, the country dialog and the toolbar search each end by replacing
 * that fragment or by starting another activity. AppSettings is the shared state: network
 * callbacks write it, while setupAds, maybeShowAd and updateFlagIcon read it, so a value read
 * during setup may still be one stored by an earlier run. The selected-country string, such as
 * "all" or dot-joined codes like ".UK.US", is written by the country dialog and read by the
 * fragment builders and updateFlagIcon.
 */
package ustv.newsbooks.home.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribetra.sdk.BannerView;
import com.bribetra.sdk.Bribetra;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.casty.Casty;

import tv.tap195.pro.R;

import ustv.newsbooks.home.USTVHUB;
import ustv.newsbooks.home.fragments.ChannelListFragment;
import ustv.newsbooks.home.model.StringList;
import ustv.newsbooks.home.utils.AdShowBroadcastReceiver;
import ustv.newsbooks.home.utils.AppSettings;
import ustv.newsbooks.home.utils.AppUtils;
import ustv.newsbooks.home.utils.PreferenceStore;
import ustv.newsbooks.home.utils.webservice.NetworkManager;
import ustv.newsbooks.home.utils.webservice.ResponseCallback;

/**
 * Activity that is also the drawer's item listener, so drawer taps arrive in
 * onNavigationItemSelected below.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Shared settings store, created in onCreate before anything else reads it and written by each
     * network callback below.
     */
    private AppSettings settings;
    /**
     * Container for the Google Mobile Ads banner; it is looked up in setupUi before setupAds adds
     * a view to it.
     */
    private LinearLayout adContainer;
    private PowerManager powerManager;

    /**
     * Cast helper, created in setupUi; onCreateOptionsMenu adds the media-route item through it.
     */
    private Casty castManager;
    /**
     * Set from the search menu item in onCreateOptionsMenu and null until the menu is built;
     * onNewIntent checks for that.
     */
    SearchView searchView = null;
    private BannerView bannerView;

    /**
     * Starts at 0. checkAppVersion sets it to 1 after launching the update screen and to -1 when
     * the version reply cannot be parsed, and a failed ad-options parse sets it back to 0.
     */
    int updateStatus = 0;
    /**
     * Last drawer choice. Values 0 to 11 select a channel list, while 12 and above mark items that
     * open another screen or dialog and leave the list as it is.
     */
    private int categoryId = 0;
    /**
     * Category used when the country dialog rebuilds the list; only list items update it, so after
     * Settings or Favorites it still holds the last list category.
     */
    private int countryCategoryId = 0;
    private ImageView globeButton;
    private ImageView flagView;
    private Locale locale;
    /**
     * Default shared preferences, assigned first by applyLanguage and again in setupUi.
     */
    private SharedPreferences prefs;
    /**
     * Feeds the search suggestions; it starts with no cursor and gets a new MatrixCursor on each
     * query change.
     */
    private SimpleCursorAdapter searchAdapter;
    /**
     * Replaced as a whole with the stored history on every query change; nothing is ever added to
     * it here.
     */
    private List<String> searchHistory = new ArrayList<>();

    static {
        // Loads the native library when the class is initialised, so it is loaded before GetCR can
        // be called; if the library is missing, loading throws UnsatisfiedLinkError.
        System.loadLibrary("compression");
    }

    /**
     * Implemented in the native library; setupUi stores its result in settings.
     */
    public static native String GetCR(String str, int i);

    /**
     * The order of steps matters here. Preference defaults are written before applyLanguage reads
     * the language key, and the locale is applied before setContentView so the layout inflates in
     * it. The Bribetra interstitial is prepared here so that showSecondaryAd can show it later
     * without loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With readAgain false, the defaults from pref_settings are written only if they were
        // never applied before, so changes the user made are kept.
        PreferenceManager.setDefaultValues(this, R.xml.pref_settings, false);
        applyLanguage();

        // Registers this activity with the Bribetra SDK before the SDK is started below.
        Bribetra.Activities.register(MainActivity.this);
        settings = new AppSettings(this);
        // The ad choice read here was stored by an earlier loadAdOptions reply, if there was one,
        // because this run's request is only sent later from setupUi.
        if (settings.getSelectedMainScreenAd().equals("bribetra")) {
            Bribetra.start("YOUR_BRIBETRA_APP_KEY");
            Bribetra.Interstitials.prepare(this);
        }
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A status of 1 stops setup at this point: no layout is set and setupUi does not run.
        if (checkAppVersion() == 1) {
            Toast.makeText(this, "Error in LatestVersion", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reports a screen view for this activity through the application's shared analytics
        // tracker.
        Tracker t = ((USTVHUB) getApplication()).getTracker();
        t.setScreenName("MainActivity");
        t.send(new HitBuilders.ScreenViewBuilder().build());
        setContentView(R.layout.activity_main);
        setupUi();

    }

    /**
     * Builds the screen in a fixed order: first the network requests, then the toolbar, flag,
     * drawer and first channel list, and last the ads. setupAds comes last because it needs
     * bannerView and adContainer, which are looked up above it.
     */
    private void setupUi() {
        // Sends the ad, ad-option and chat-room requests; their replies arrive later and only
        // update settings.
        loadAds();
        castManager = Casty.create(MainActivity.this);
        loadChromecastOption();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was called just before.
        getSupportActionBar().setTitle(R.string.all_channels);

        globeButton = (ImageView) this.findViewById(R.id.btn_globe);
        flagView = (ImageView) this.findViewById(R.id.flag);
        globeButton.setVisibility(View.VISIBLE);
        flagView.setVisibility(View.VISIBLE);
        // Shows the flag for the country string saved earlier; updateFlagIcon explains how it is
        // chosen.
        updateFlagIcon();

        // Stores the native call's result in settings so other code can use it.
        settings.setCrValue(GetCR("hello", 1));

        String[] from = {"searchname"};
        int[] to = {R.id.text1};
        // Maps the searchname column of each suggestion row to text1 in search_history_item; the
        // cursor stays null until onQueryTextChange supplies one.
        searchAdapter = new SimpleCursorAdapter(this, R.layout.search_history_item, null, from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        // The globe and the flag open the same country dialog.
        globeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCountryDialog(MainActivity.this);
            }
        });
        flagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCountryDialog(MainActivity.this);
            }
        });
        // Sends the announcement request; a dialog appears only if the reply arrives and passes
        // the checks in showAnnouncement.
        showAnnouncement();
        adContainer = (LinearLayout) this.findViewById(R.id.ad_container);
        bannerView = (BannerView) findViewById(R.id.bannerView);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState makes the drawer icon match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer taps are routed to onNavigationItemSelected in this class.
        navigationView.setNavigationItemSelectedListener(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The key and its values are compared as literal strings. Any value other than All
        // Channels, such as Favorite Channels, starts the screen with category 20.
        String screen = prefs.getString("s_HomeSreenSettings", "All Channels");
        if (screen.equals("All Channels")) {
            // Only the exact string all gives an unfiltered list. Any other saved string,
            // including one that starts with all and is followed by codes, goes to the country
            // fragment.
            if (settings.getSelectedCountries().equals("all")) {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, createCategoryFragment(0)).commit();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, createCountryFragment(0, settings.getSelectedCountries())).commit();
            }
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, createCategoryFragment(20)).commit();
        }
        setupAds();


    }

    /**
     * Shows one banner source. When the main-screen choice is bribetra, that is the Bribetra
     * banner; otherwise it is a Google Mobile Ads smart banner, added only if a banner id is
     * stored, and the Bribetra view is hidden. It may then show one interstitial through
     * showSecondaryAd, subject to the main-screen switch, a stored interstitial id and the device
     * check.
     */
    private void setupAds() {

        // Built up front but used only on the Google Mobile Ads path.
        AdRequest adRequest = new AdRequest.Builder().build();
        if (settings.getSelectedMainScreenAd().equals("bribetra")) {
            Bribetra.start("YOUR_BRIBETRA_APP_KEY");
            Bribetra.Banners.load(bannerView);
        } else {
            bannerView.setVisibility(View.GONE);
            // An empty id means loadAds has never stored a banner id, so no ad view is added.
            if (settings.getBannerAdId().length() > 0 && !settings.getBannerAdId().equals("")) {
                final AdView adView = new AdView(this);
                adView.setAdUnitId(settings.getBannerAdId());
                adView.setAdSize(AdSize.SMART_BANNER);
                // setupAds runs on the UI thread from onCreate, so runOnUiThread executes this at
                // once, before the container is made visible and the ad starts loading.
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
        if (settings.isMainScreenAdEnabled()) {
            if (settings.getInterstitialAdId().length() > 0 && !settings.getInterstitialAdId().equals("")) {
                // The interstitial is shown only on devices whose maker is not Samsung (compared
                // without case) and that run API 26 or later. The if has no braces, so it governs
                // only the next call.
                if (!Build.MANUFACTURER.equalsIgnoreCase("Samsung")&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
                showSecondaryAd();
            }
        }

    }

    /**
     * Back first closes an open drawer; only when the drawer is shut does it leave the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds a channel list fragment for one category id with no country filter. Here 0 is used
     * for all channels and 20 for the favorites home screen.
     */
    private Fragment createCategoryFragment(int catId) {
        Bundle args = new Bundle();
        args.putInt("cat_id", catId);
        ChannelListFragment fragment = new ChannelListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as createCategoryFragment but also passes the dot-joined country string, for example
     * category 4 with .UK.US.
     */
    private Fragment createCountryFragment(int catId, String country) {
        Bundle args = new Bundle();
        args.putInt("cat_id", catId);
        args.putString("country", country);
        ChannelListFragment fragment = new ChannelListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the toolbar menu: the cast button first, then the menu resource, and then the search
     * view, wired for history suggestions and for launching SearchActivity. Focus is cleared and
     * the keyboard hidden after each step that could give the search field focus. Returning true
     * shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Added before inflating, so the cast item comes ahead of the inflated items.
        castManager.addMediaRouteMenuItem(menu);
        getMenuInflater().inflate(R.menu.main, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // MenuItemCompat reads the action view across support-library versions; it is read again
        // further down through the item itself.
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setQueryHint(getString(R.string.search_channels));
        // Looks up the search view's inner text field by its resource name in order to reach the
        // AutoCompleteTextView.
        int autoCompleteTextViewID = getResources().getIdentifier("search_src_text", "id", getPackageName());
        AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(autoCompleteTextViewID);
        // A threshold of 1 lets suggestions appear after the first typed character.
        searchTextView.setThreshold(1);
        searchView.clearFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Reads the action view again through the menu item; the search view configured below is
        // this one.
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
            searchView.clearFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        if (searchView != null) {
            // Ties the view to this activity's searchable configuration from the manifest.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            // Opens the field expanded rather than as an icon, which is why focus is cleared again
            // right after.
            searchView.setIconified(false);
            searchView.setSuggestionsAdapter(searchAdapter);
            searchView.clearFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
                @Override
                public boolean onSuggestionSelect(int position) {
                    return true;
                }

                @Override
                public boolean onSuggestionClick(int position) {
                    final Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
                    cursor.moveToPosition(position);
                    searchView.setQuery(cursor.getString(cursor.getColumnIndex("searchname")), false);
                    startActivity(new Intent(MainActivity.this, SearchActivity.class).putExtra("keyword", cursor.getString(cursor.getColumnIndex("searchname"))));
                    return true;
                }
            });

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    maybeShowAd();
                    // An empty submit shows a toast and opens nothing.
                    if (query.length() > 0) {
                        startActivity(new Intent(MainActivity.this, SearchActivity.class).putExtra("keyword", query));
                    } else {
                        Toast.makeText(MainActivity.this, "Enter any keyword to search", Toast.LENGTH_LONG).show();
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    MatrixCursor matrixCursor = new MatrixCursor(new String[]{"_id", "searchname"});
                    // History is read from the mypref store on every keystroke, so entries saved
                    // elsewhere appear without a restart.
                    StringList searchList = PreferenceStore.getInstance(MainActivity.this, "mypref", Context.MODE_PRIVATE).getObject("SEARCH_HISTORY_LIST", StringList.class);
                    if (searchList != null) {
                        searchHistory = searchList.getTitles();
                        for (int i = 0; i < searchHistory.size(); i++) {
                            if (searchHistory.get(i).toLowerCase().startsWith(query.toLowerCase())) {
                                matrixCursor.addRow(new Object[]{i, searchHistory.get(i)});
                            }
                        }
                        // changeCursor swaps in the new cursor and closes the old one.
                        searchAdapter.changeCursor(matrixCursor);
                    }
                    return false;
                }
            });
        }

        return true;
    }

    /**
     * For a search intent delivered to this running activity, only the search field's focus is
     * cleared; the query extra is read but not used.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            intent.getStringExtra(SearchManager.QUERY);
            if (searchView != null) {
                searchView.clearFocus();
            }
        }
    }

    /**
     * The search item is handled by its action view, so selecting it is simply consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Records the drawer choice in categoryId, and for list categories also in countryCategoryId,
     * then either starts another screen or rebuilds the channel list. A single tap can show both a
     * pending timer ad and, when enabled, a categories-screen interstitial. Example: Movies sets 2
     * and replaces the list with category 2, filtered by the saved countries unless the string is
     * exactly all. Settings sets 12, opens SettingsActivity with request 101 and leaves the list
     * as it was.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        maybeShowAd();
        if (settings.isCategoriesScreenAdEnabled()) {
            AppUtils.showInterstitialAd(MainActivity.this, settings.getInterstitialAdId());
        }
        // The globe and flag are made visible again on each drawer tap.
        globeButton.setVisibility(View.VISIBLE);
        flagView.setVisibility(View.VISIBLE);
        // Stays empty for items that open another screen. An item not matched below keeps the
        // previous categoryId, so the list is rebuilt under an empty title.
        String str = "";
        switch (item.getItemId()) {
            case R.id.about:
                this.categoryId = 16;
                AppUtils.showAboutDialog(MainActivity.this);
                break;
            case R.id.all:
                this.categoryId = 0;
                this.countryCategoryId = 0;
                str = item.getTitle().toString();
                break;
            case R.id.doc:
                this.categoryId = 6;
                this.countryCategoryId = 6;
                str = item.getTitle().toString();
                break;
            case R.id.entertain:
                this.categoryId = 1;
                this.countryCategoryId = 1;
                str = item.getTitle().toString();
                break;
            case R.id.fav:
                this.categoryId = 13;
                startActivity(new Intent(this, FavoriteActivity.class));
                break;
            case R.id.food:
                this.countryCategoryId = 8;
                this.categoryId = 8;
                str = item.getTitle().toString();
                break;
            case R.id.kids:
                this.categoryId = 7;
                this.countryCategoryId = 7;
                str = item.getTitle().toString();
                break;
            case R.id.leaguepass:
                this.categoryId = 17;
                startActivity(new Intent(this, LeaguepassActivity.class));
                break;
            case R.id.movies:
                this.categoryId = 2;
                this.countryCategoryId = 2;
                str = item.getTitle().toString();
                break;
            case R.id.music:
                this.categoryId = 3;
                this.countryCategoryId = 3;
                str = item.getTitle().toString();
                break;
            case R.id.news:
                this.categoryId = 4;
                this.countryCategoryId = 4;
                str = item.getTitle().toString();
                break;
            case R.id.schedule:
                this.categoryId = 14;
                startActivity(new Intent(this, LiveMatchActivity.class));
                break;
            case R.id.setting:
                this.categoryId = 12;
                // Request code 101 is the value onActivityResult checks to decide whether to
                // finish.
                startActivityForResult(new Intent(this, SettingsActivity.class), 101);
                break;
            case R.id.sports:
                this.categoryId = 5;
                this.countryCategoryId = 5;
                str = item.getTitle().toString();
                break;
        }
        // With All selected and the home screen set to Favorite Channels, the list shows category
        // 20 instead of 0, matching the start-up choice in setupUi.
        String home_selection = prefs.getString("s_HomeSreenSettings", "All Channels");
        if (this.categoryId == 0 && home_selection.equals("Favorite Channels")) {
            getSupportActionBar().setTitle(str);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, createCategoryFragment(20)).commit();
        } else if (this.categoryId <= 11) {
            getSupportActionBar().setTitle(str);
            if (this.settings.getSelectedCountries().equals("all")) {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, createCategoryFragment(this.categoryId)).commit();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, createCountryFragment(this.categoryId, this.settings.getSelectedCountries())).commit();
            }
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shows at most one ad per pending flag: the flag is cleared before the ad is shown, so a
     * second call does nothing until something sets the flag again. A timer-ad choice of ourad
     * picks the in-app ad dialog; any other value uses the stored interstitial id.
     */
    private void maybeShowAd() {
        if (settings.isAdPending()) {
            settings.setAdPending(false);
            if (settings.getSelectedTimerAd().equals("ourad")) {
                AppUtils.showAdDialog(MainActivity.this);
            } else {
                AppUtils.showInterstitialAd(MainActivity.this, this.settings.getInterstitialAdId());
            }
        }
    }

    /**
     * Only request 101, the settings screen, is handled here. If it returns RESULT_OK this
     * activity finishes; any other result or a cancel leaves it open.
     */
    @Override
    protected void onActivityResult(int reqCode, int result, Intent data) {
        super.onActivityResult(reqCode, result, data);
        if (reqCode == 101) {
            if (result == RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Requests the announcement and, on a reply whose success is above 0, shows a dialog with the
     * title and message from msg.annouc. The title acts as the dismissal key: ticking the checkbox
     * stores it, and a later announcement is shown only when its title differs from the stored
     * one.
     */
    public void showAnnouncement() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("username", "-1");
        // The username parameter is fixed at -1 in this request and in the similar requests below.
        NetworkManager.getInstance(this).sendRequest("get_announc", AppUtils.buildRequestUrl(this, "http://api.example/app/foot/index.php?case=get_announc", "-1"), hashMap, new ResponseCallback<JSONObject>() {
            @Override
            public void onResult(Boolean success, JSONObject response) {
                // success is a Boolean object that may be null, so it is checked for null before
                // unboxing.
                if (success != null && success) {
                    try {
                        if (response.getInt("success") > 0) {
                            // A missing key in the reply throws JSONException, which is only
                            // logged, and no dialog appears.
                            JSONObject announcementJsonObject = response.getJSONObject("msg").getJSONObject("annouc");
                            if (!announcementJsonObject.getString("title").equals(MainActivity.this.settings.getDismissedAnnouncement())) {
                                final AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
                                LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                // Inflated with a null parent because the dialog supplies its own
                                // container through setView.
                                View view = inflater.inflate(R.layout.custom_dialog_welcome, null);
                                Button button = (Button) view.findViewById(R.id.btn_ok);
                                final CheckBox dontShow = (CheckBox) view.findViewById(R.id.checkboxdontshow);
                                TextView titleTextView = (TextView) view.findViewById(R.id.title);
                                TextView msgTextView = (TextView) view.findViewById(R.id.msg);
                                titleTextView.setText(announcementJsonObject.getString("title"));
                                msgTextView.setText(announcementJsonObject.getString("message"));
                                final String title = announcementJsonObject.getString("title");
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Only a ticked checkbox stores the title; closing without
                                        // ticking it lets the same announcement appear on the next
                                        // launch.
                                        if (dontShow.isChecked()) {
                                            MainActivity.this.settings.setDismissedAnnouncement(title);
                                        }
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.setView(view);
                                alertDialog.show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Stores the ad unit ids from the reply: ad_type 1 is the banner id and 2 is the interstitial
     * id, and if several entries share a type, the last one in the array wins. The ad-option and
     * chat-room requests are sent right after this one without waiting, so the three replies may
     * arrive in any order.
     */
    public void loadAds() {

        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("username", "-1");

        NetworkManager.getInstance(this).sendRequest("get_ads", AppUtils.buildRequestUrl(this, "http://api.example/app/foot/index.php?case=get_ads", "-1"), hashMap, new ResponseCallback<JSONObject>() {

            @Override
            public void onResult(Boolean success, JSONObject response) {
                if (success != null && success) {
                    try {
                        // A missing key anywhere in the reply throws JSONException, which is only
                        // logged; ids already stored from earlier entries remain.
                        if (response.getInt("success") > 0) {
                            JSONArray adsJsonArray = response.getJSONObject("msg").getJSONArray("ads");
                            for (int i = 0; i < adsJsonArray.length(); i++) {
                                JSONObject adObject = adsJsonArray.getJSONObject(i);
                                if (adObject.getString("ad_type").equals("1")) {
                                    MainActivity.this.settings.setBannerAdId(adObject.getString("code"));
                                }
                                if (adObject.getString("ad_type").equals("2")) {
                                    MainActivity.this.settings.setInterstitialAdId(adObject.getString("code"));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        loadAdOptions();
        loadChatRoom();
    }

    /**
     * Saves msg.chat_room_link.link from the reply into settings; nothing is shown here.
     */
    private void loadChatRoom() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("username", "-1");
        NetworkManager.getInstance(this).sendRequest("get_chat_room", AppUtils.buildRequestUrl(this, "http://api.example/app/foot/index.php?case=get_chat_room", "-1"), hashMap, new ResponseCallback<JSONObject>() {
            @Override
            public void onResult(Boolean success, JSONObject response) {
                if (success != null && success) {
                    try {
                        if (response.getInt("success") > 0) {
                            JSONObject chatroomsJsonObject = response.getJSONObject("msg").getJSONObject("chat_room_link");
                            MainActivity.this.settings.setChatRoomLink(chatroomsJsonObject.getString("link"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The flag is cleared before recreate, so the new instance, whose onResume reads it again,
     * does not restart in a loop.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (settings.isRestartRequired()) {
            settings.setRestartRequired(false);
            MainActivity.this.recreate();
        }
    }

    // The request is asynchronous, so the returned status is the one set by earlier responses.
    private int checkAppVersion() {

        // No parameters are sent with the version request, and the URL helper gets an empty string
        // where the other requests pass -1.
        HashMap<String, String> appParams = new HashMap<>();

        NetworkManager.getInstance(this).sendRequest("get_version", AppUtils.buildRequestUrl(this, "http://api.example/app/foot/index.php?case=get_version", ""), appParams,
                new ResponseCallback<JSONObject>() {

                    @Override
                    public void onResult(Boolean success, JSONObject result) {
                        // The reply's msg array lists the accepted versions, and the update screen
                        // opens if 1.5 is not among them. version comes from the first entry,
                        // while install_url, update_description and force_install keep the last
                        // entry's values because the loop overwrites them. Example: entries 1.6
                        // and 1.7, where the 1.7 entry has force_install 1, open the update screen
                        // for 1.6 with the 1.7 entry's link and then finish this activity.
                        if (success != null && success) {
                            try {
                                String force_install = "";
                                String install_url = "";
                                String update_description = "";
                                String version="";
                                if (result.getInt("success") > 0) {
                                    JSONArray msgJsonArray = result.getJSONArray("msg");
                                    // An empty msg array throws here, and the catch turns that
                                    // into status -1.
                                    version=msgJsonArray.getJSONObject(0).getString("version");
                                    ArrayList<String> availableVersions = new ArrayList<>();
                                    for (int index = 0; index < msgJsonArray.length(); index++) {
                                        JSONObject msgJsonObj = msgJsonArray.getJSONObject(index);
                                        availableVersions.add(msgJsonObj.getString("version"));
                                        install_url = msgJsonObj.getString("install_url");
                                        update_description = msgJsonObj.getString("update_description");
                                        force_install = msgJsonObj.getString("force_install");
                                    }
                                    // The check is an exact string match on 1.5, not a numeric
                                    // comparison, so 1.50 would not count.
                                    if (!availableVersions.contains("1.5")) {
                                        Intent intent = new Intent(MainActivity.this, AppUpdateActivity.class);
                                        intent.putExtra("install_url", install_url);
                                        intent.putExtra("update_description", update_description);
                                        intent.putExtra("force_install", force_install);
                                        intent.putExtra("version",version);
                                        startActivity(intent);
                                        // A forced update closes this screen after the update
                                        // activity has been started.
                                        if (force_install.equals("1")) {
                                            finish();
                                        }
                                        // Set only after the update screen has been started;
                                        // checkAppVersion returns this field.
                                        updateStatus = 1;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                updateStatus = -1;
                            }
                        }
                    }
                });
        return updateStatus;
    }

    /**
     * Copies the ad_options object into settings. Each screen switch is true only for the string
     * 1; any other value turns it off. Keys are read in order, so if one is missing, the switches
     * already written stay changed and the rest keep their old values. The frequency and position
     * fields must be decimal integer strings for Integer.parseInt.
     */
    public void loadAdOptions() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("username", "-1");
        NetworkManager.getInstance(MainActivity.this).sendRequest("get_ads_option", AppUtils.buildRequestUrl(this, "http://api.example/app/foot/index.php?case=get_ads_option", "-1"), hashMap, new ResponseCallback<JSONObject>() {
            @Override
            public void onResult(Boolean success, JSONObject response) {
                if (success != null && success) {
                    try {
                        if (response.getInt("success") > 0) {
                            JSONObject adOptionsJsonObject = response.getJSONObject("msg").getJSONObject("ad_options");
                            if (adOptionsJsonObject.getString("main_screen").equals("1")) {
                                MainActivity.this.settings.setMainScreenAdEnabled(true);
                            } else {
                                MainActivity.this.settings.setMainScreenAdEnabled(false);
                            }
                            if (adOptionsJsonObject.getString("categories_screen").equals("1")) {
                                MainActivity.this.settings.setCategoriesScreenAdEnabled(true);
                            } else {
                                MainActivity.this.settings.setCategoriesScreenAdEnabled(false);
                            }
                            if (adOptionsJsonObject.getString("search_screen").equals("1")) {
                                MainActivity.this.settings.setSearchScreenAdEnabled(true);
                            } else {
                                MainActivity.this.settings.setSearchScreenAdEnabled(false);
                            }
                            if (adOptionsJsonObject.getString("player_screen").equals("1")) {
                                MainActivity.this.settings.setPlayerScreenAdEnabled(true);
                            } else {
                                MainActivity.this.settings.setPlayerScreenAdEnabled(false);
                            }
                            if (adOptionsJsonObject.getString("schedule_screen").equals("1")) {
                                MainActivity.this.settings.setScheduleScreenAdEnabled(true);
                            } else {
                                MainActivity.this.settings.setScheduleScreenAdEnabled(false);
                            }
                            if (adOptionsJsonObject.getString("epg_screen").equals("1")) {
                                MainActivity.this.settings.setEpgScreenAdEnabled(true);
                            } else {
                                MainActivity.this.settings.setEpgScreenAdEnabled(false);
                            }
                            if (adOptionsJsonObject.getString("ogury_ad").equals("1")) {
                                MainActivity.this.settings.setOguryAdEnabled(true);
                            } else {
                                MainActivity.this.settings.setOguryAdEnabled(false);
                            }
                            if (adOptionsJsonObject.getString("favorite_screen").equals("1")) {
                                MainActivity.this.settings.setFavoriteScreenAdEnabled(true);
                            } else {
                                MainActivity.this.settings.setFavoriteScreenAdEnabled(false);
                            }
                            // When the timer ad is on, the interval and ad choice are stored
                            // before scheduleTimerAd runs, because it reads the interval back from
                            // settings.
                            if (adOptionsJsonObject.getString("timer_ad").equals("1")) {
                                MainActivity.this.settings.setTimerAdEnabled(true);
                                MainActivity.this.settings.setTimerAdInterval(adOptionsJsonObject.getString("timer_ad_interval"));
                                MainActivity.this.settings.setSelectedTimerAd(adOptionsJsonObject.getString("selected_timer_ad"));
                                MainActivity.this.scheduleTimerAd();
                                Log.d("timerad", "Enabled");
                            } else {
                                MainActivity.this.settings.setTimerAdEnabled(false);
                                Log.d("timerad", "Disabled");
                            }
                            // Later screens read these ad choices, and the next onCreate checks
                            // the main-screen choice for bribetra.
                            MainActivity.this.settings.setSelectedMainScreenAd(adOptionsJsonObject.getString("selected_mainscreen_ad"));
                            MainActivity.this.settings.setSelectedSearchScreenAd(adOptionsJsonObject.getString("selected_searchscreen_ad"));
                            MainActivity.this.settings.setSelectedFavScreenAd(adOptionsJsonObject.getString("selected_favscreen_ad"));
                            MainActivity.this.settings.setSelectedPlayerScreenAd(adOptionsJsonObject.getString("selected_playerscreen_ad"));
                            MainActivity.this.settings.setSelectedScheduleScreenAd(adOptionsJsonObject.getString("selected_schedule_screen_ad"));
                            MainActivity.this.settings.setPlayerAdFrequency(Integer.parseInt(adOptionsJsonObject.getString("playerad_frequency")));
                            MainActivity.this.settings.setPlayerAdPosition(Integer.parseInt(adOptionsJsonObject.getString("playerad_position")));
                            // The web-view link is stored only when the web view is enabled; when
                            // it is disabled, the previously stored link stays.
                            if (adOptionsJsonObject.getString("ad_webview_enable").equals("1")) {
                                MainActivity.this.settings.setAdWebViewEnabled(true);
                                MainActivity.this.settings.setAdWebViewLink(adOptionsJsonObject.getString("ad_webview_link"));
                            } else {
                                MainActivity.this.settings.setAdWebViewEnabled(false);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        updateStatus = 0;
                    }
                }
            }
        });
    }


    /**
     * Reports start and stop to analytics, so sessions follow the activity's visible lifetime.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        Log.d("stop", "called");
    }


    /**
     * Sets a repeating wake-up alarm that broadcasts to AdShowBroadcastReceiver once per interval,
     * first firing one interval from now. The interval setting is in minutes: 30 gives 30 * 60 *
     * 1000 = 1,800,000 ms. The setting must parse as a long, or Long.parseLong throws
     * NumberFormatException.
     */
    private void scheduleTimerAd() {
        // A fixed request code plus FLAG_UPDATE_CURRENT yields the same PendingIntent each time,
        // and AlarmManager cancels any earlier alarm for that PendingIntent, so each call replaces
        // the schedule instead of adding a second one.
        int timerAdId = 381;
        PendingIntent pendClickInt;
        pendClickInt = PendingIntent.getBroadcast(this, timerAdId,
                new Intent(getApplicationContext(),
                        AdShowBroadcastReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        long duration = Long.parseLong(settings.getTimerAdInterval()) * 60 * 1000L;
        Log.d("timerad", String.valueOf(duration));
        long trigger = System.currentTimeMillis() + duration;
        AlarmManager alarmManager =
                (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // An inexact repeating alarm lets the system batch delivery, so an ad may fire later than
        // the exact interval; RTC_WAKEUP uses wall-clock time and wakes the device.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, trigger, duration,
                pendClickInt);

        // Records that an alarm is now set, for other code to read.
        settings.setTimerAdScheduled(true);
    }

    /**
     * Builds the country picker. The boxes start ticked according to the saved string, listeners
     * then keep all in step with the countries, and the search button saves a new dot-joined
     * string and rebuilds the list. All ticks are set before any listener is attached, so the
     * initial state triggers no cascades.
     */
    public void showCountryDialog(Context context) {
        maybeShowAd();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Reapplies the saved language so the dialog layout inflates in it.
        applyLanguage();
        View view = layoutInflater.inflate(R.layout.choose_country_dialog2, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        ImageButton closeButton = (ImageButton) view.findViewById(R.id.btn_close);
        Button searchButton = (Button) view.findViewById(R.id.search);
        final CheckBox all = (CheckBox) view.findViewById(R.id.all);
        final CheckBox ar = (CheckBox) view.findViewById(R.id.ar);
        final CheckBox cn = (CheckBox) view.findViewById(R.id.cn);
        final CheckBox france = (CheckBox) view.findViewById(R.id.france);
        final CheckBox germany = (CheckBox) view.findViewById(R.id.germany);
        final CheckBox italy = (CheckBox) view.findViewById(R.id.italy);
        final CheckBox netherlands = (CheckBox) view.findViewById(R.id.netherlands);
        final CheckBox portugal = (CheckBox) view.findViewById(R.id.portugal);
        final CheckBox spain = (CheckBox) view.findViewById(R.id.spain);
        final CheckBox uk = (CheckBox) view.findViewById(R.id.uk);
        final CheckBox us = (CheckBox) view.findViewById(R.id.us);
        final CheckBox other = (CheckBox) view.findViewById(R.id.other);
        final String selectedCountries = settings.getSelectedCountries();
        // A saved string containing all ticks every box; the checks below then add any single
        // codes.
        if (selectedCountries.contains("all")) {
            all.setChecked(true);
            ar.setChecked(true);
            cn.setChecked(true);
            france.setChecked(true);
            germany.setChecked(true);
            italy.setChecked(true);
            netherlands.setChecked(true);
            portugal.setChecked(true);
            spain.setChecked(true);
            uk.setChecked(true);
            us.setChecked(true);
            other.setChecked(true);

        }
        if (settings.getSelectedCountries().contains("AR")) {
            ar.setChecked(true);

        }
        if (settings.getSelectedCountries().contains("BE")) {

        }
        // The saved code CA ticks the box held in cn, and the search button writes CA for that
        // box.
        if (settings.getSelectedCountries().contains("CA")) {
            cn.setChecked(true);

        }
        if (settings.getSelectedCountries().contains("FR")) {
            france.setChecked(true);

        }
        if (settings.getSelectedCountries().contains("DE")) {
            germany.setChecked(true);

        }
        if (settings.getSelectedCountries().contains("IT")) {
            italy.setChecked(true);

        }
        if (settings.getSelectedCountries().contains("NL")) {
            netherlands.setChecked(true);

        }
        if (settings.getSelectedCountries().contains("PT")) {
            portugal.setChecked(true);

        }
        if (settings.getSelectedCountries().contains("ES")) {
            spain.setChecked(true);

        }
        if (settings.getSelectedCountries().contains("CH")) {

        }
        if (settings.getSelectedCountries().contains("TR")) {

        }
        if (settings.getSelectedCountries().contains("UK")) {
            uk.setChecked(true);

        }
        if (settings.getSelectedCountries().contains("US")) {
            us.setChecked(true);

        }
        if (settings.getSelectedCountries().contains("OTH")) {
            other.setChecked(true);

        }
        // Unticking any country unticks all; ticking a country does not tick all again.
        ar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b)
                    all.setChecked(false);
            }
        });
        cn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b)
                    all.setChecked(false);
            }
        });
        france.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b)
                    all.setChecked(false);
            }
        });
        germany.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b)
                    all.setChecked(false);
            }
        });
        italy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b)
                    all.setChecked(false);
            }
        });
        netherlands.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b)
                    all.setChecked(false);
            }
        });
        portugal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b)
                    all.setChecked(false);
            }
        });
        spain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b)
                    all.setChecked(false);
            }
        });
        uk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b)
                    all.setChecked(false);
            }
        });
        us.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b)
                    all.setChecked(false);
            }
        });
        other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b)
                    all.setChecked(false);
            }
        });
        // Ticking all ticks every country; the country listeners act only on unticking, so this
        // does not loop back. When all is unticked because a country was unticked, that country is
        // already clear, the full-set test fails, and the other countries stay ticked.
        all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ar.setChecked(true);
                    cn.setChecked(true);
                    france.setChecked(true);
                    germany.setChecked(true);
                    italy.setChecked(true);
                    netherlands.setChecked(true);
                    portugal.setChecked(true);
                    spain.setChecked(true);
                    uk.setChecked(true);
                    us.setChecked(true);
                    other.setChecked(true);
                } else if (ar.isChecked() && cn.isChecked() && france.isChecked() && germany.isChecked()
                        && italy.isChecked() && netherlands.isChecked() && portugal.isChecked()
                        && spain.isChecked() && uk.isChecked() && us.isChecked() && other.isChecked()) {
                    // "all" itself was unticked, not one of the countries
                    ar.setChecked(false);
                    cn.setChecked(false);
                    france.setChecked(false);
                    germany.setChecked(false);
                    italy.setChecked(false);
                    netherlands.setChecked(false);
                    portugal.setChecked(false);
                    spain.setChecked(false);
                    uk.setChecked(false);
                    us.setChecked(false);
                    other.setChecked(false);
                }
            }
        });
        // Joins the ticked boxes in a fixed order, putting a dot before each country code.
        // Examples: only US and UK gives .UK.US; everything ticked gives
        // all.AR.CA.FR.DE.IT.NL.PT.ES.UK.US.OTH; nothing ticked falls back to all. Only that bare
        // all builds the unfiltered category 0 list; any other string builds a country list with
        // the last list category chosen in the drawer.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String country_code = "";
                if (all.isChecked()) {
                    country_code = country_code + "all";
                }
                if (ar.isChecked()) {
                    country_code = country_code + ".AR";
                }
                if (cn.isChecked()) {
                    country_code = country_code + ".CA";
                }
                if (france.isChecked()) {
                    country_code = country_code + ".FR";
                }
                if (germany.isChecked()) {
                    country_code = country_code + ".DE";
                }
                if (italy.isChecked()) {
                    country_code = country_code + ".IT";
                }
                if (netherlands.isChecked()) {
                    country_code = country_code + ".NL";
                }
                if (portugal.isChecked()) {
                    country_code = country_code + ".PT";
                }
                if (spain.isChecked()) {
                    country_code = country_code + ".ES";
                }
                if (uk.isChecked()) {
                    country_code = country_code + ".UK";
                }
                if (us.isChecked()) {
                    country_code = country_code + ".US";
                }
                if (other.isChecked()) {
                    country_code = country_code + ".OTH";
                }
                // Reached only when no box is ticked, since every ticked box adds text.
                if (country_code.equals("")) {
                    country_code = "all";
                }
                MainActivity.this.settings.setSelectedCountries(country_code);
                // The flag is refreshed after saving because updateFlagIcon reads the setting, not
                // the boxes.
                updateFlagIcon();
                if (country_code.equals("all")) {
                    MainActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.container, MainActivity.this.createCategoryFragment(0)).commit();
                    dialog.dismiss();
                    return;
                }
                MainActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.container, MainActivity.this.createCountryFragment(MainActivity.this.countryCategoryId, country_code)).commit();
                dialog.dismiss();
            }

        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Turns the cast setting on only when msg.e_option is the string 1 and off for any other
     * value; a failed request or a reply that cannot be parsed leaves it unchanged.
     */
    private void loadChromecastOption() {
        final Map<String, String> hashMap = new HashMap<>();
        hashMap.put("username", "-1");
        NetworkManager.getInstance(this).sendRequest("get_chromecast_option", AppUtils.buildRequestUrl(this, "http://api.example/app/foot/index.php?case=get_eoption", "-1"), hashMap, new ResponseCallback<JSONObject>() {
            @Override
            public void onResult(Boolean success, JSONObject response) {
                if (success != null && success) {
                    try {
                        if (response.getInt("success") > 0) {
                            JSONObject msgJsonObject = response.getJSONObject("msg");
                            if (msgJsonObject.getString("e_option").equals("1")) {
                                MainActivity.this.settings.setChromecastEnabled(true);
                            } else {
                                MainActivity.this.settings.setChromecastEnabled(false);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Picks the interstitial source from the main-screen choice: ourad shows the in-app ad dialog,
     * bribetra shows the interstitial prepared in onCreate, and any other value shows a Google
     * Mobile Ads interstitial with the stored id.
     */
    private void showSecondaryAd() {
        if (this.settings.getSelectedMainScreenAd().equals("ourad")) {
            AppUtils.showAdDialog(MainActivity.this);
        } else if (this.settings.getSelectedMainScreenAd().equals("bribetra")) {
            Bribetra.Interstitials.show(this);

        } else {
            AppUtils.showInterstitialAd(MainActivity.this, this.settings.getInterstitialAdId());
        }
    }

    /**
     * Picks the flag by the first code found in the saved string, checking in the order below with
     * substring matching, so all outranks every code and US outranks UK. The split that follows
     * counts dot-separated parts and keeps a leading empty part: .FR gives 2 parts and shows
     * France, while .FR.DE gives 3 and switches to the all-flags icon, as does any string with two
     * or more codes. A string that matches none of the codes leaves the previous image.
     */
    private void updateFlagIcon() {
        if (this.settings.getSelectedCountries().contains("all")) {
            this.flagView.setImageResource(R.drawable.ic_all_flags);
        } else if (this.settings.getSelectedCountries().contains("US")) {
            this.flagView.setImageResource(R.drawable.ic_usa);
        } else if (this.settings.getSelectedCountries().contains("UK")) {
            this.flagView.setImageResource(R.drawable.ic_uk);
        } else if (this.settings.getSelectedCountries().contains("PT")) {
            this.flagView.setImageResource(R.drawable.ic_portugal);
        } else if (this.settings.getSelectedCountries().contains("DE")) {
            this.flagView.setImageResource(R.drawable.ic_germany);
        } else if (this.settings.getSelectedCountries().contains("FR")) {
            this.flagView.setImageResource(R.drawable.ic_france);
        } else if (this.settings.getSelectedCountries().contains("ES")) {
            this.flagView.setImageResource(R.drawable.ic_spain);
        } else if (this.settings.getSelectedCountries().contains("IT")) {
            this.flagView.setImageResource(R.drawable.ic_italy);
        } else if (this.settings.getSelectedCountries().contains("CA")) {
            this.flagView.setImageResource(R.drawable.ic_canada);
        } else if (this.settings.getSelectedCountries().contains("TR")) {
            this.flagView.setImageResource(R.drawable.ic_turkey);
        } else if (this.settings.getSelectedCountries().contains("AR")) {
            this.flagView.setImageResource(R.drawable.ic_qa);
        } else if (this.settings.getSelectedCountries().contains("OTH")) {
            this.flagView.setImageResource(R.drawable.ic_other);
        } else if (this.settings.getSelectedCountries().contains("NL")) {
            this.flagView.setImageResource(R.drawable.ic_netherlands);
        } else if (this.settings.getSelectedCountries().contains("BE")) {
            this.flagView.setImageResource(R.drawable.ic_belgium);
        } else if (this.settings.getSelectedCountries().contains("CH")) {
            this.flagView.setImageResource(R.drawable.ic_swiz);
        }

        String[] countryName = this.settings.getSelectedCountries().split("\\.");
        int selectedcountry_count = countryName.length;
        Log.d("selectedcountry_count", String.valueOf(selectedcountry_count));
        if (selectedcountry_count >= 3) {
            this.flagView.setImageResource(R.drawable.ic_all_flags);
        }
    }

    /**
     * Maps the saved language name to a locale: English gives en, French gives fr, and any other
     * value, including the empty default, gives it. The default locale and this activity's
     * resources are updated, so strings and layouts loaded afterwards use the new locale; the
     * method also refreshes prefs.
     */
    private void applyLanguage() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String lang = prefs.getString("s_LanguageSettings", "");
        if (lang.equals("English")) {
            locale = new Locale("en");
        } else if (lang.equals("French")) {
            locale = new Locale("fr");
        } else {
            locale = new Locale("it");
        }

        // Locale.setDefault changes the process-wide default, so formatting outside these
        // resources follows it too.
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        config.setLocale(locale);
        createConfigurationContext(config);
        getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());
    }
}
