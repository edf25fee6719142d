/*
 * Tests MainActivity against TestApp's fake server, covering the version check and update screen,
 * stored ad options, the announcement dialog, the channel grid, drawer categories, the country
 * filter dialog, recreation after a settings change, the about dialog, timer ads and startup ads.
 * Tests reshape TestApp.server.data before start(). start() builds the activity and then waits
 * until every request has been answered. The outcome is read back through AppSettings, the shown
 * dialogs, started intents and the alarm manager. The helpers tap drawer rows by menu title, read
 * channel names through the grid's adapter, find the newest showing dialog with a given view, and
 * toggle checkboxes.
 */
package ustv.newsbooks.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import com.bribetra.sdk.event.MediationEvent;
import com.bribetra.sdk.event.MediationFillEvent;
import com.bribetra.sdk.model.ad.MediationAdapterSource;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import tv.tap195.pro.R;
import ustv.newsbooks.home.TestApp;
import ustv.newsbooks.home.utils.AdShowBroadcastReceiver;
import ustv.newsbooks.home.model.Channels;
import ustv.newsbooks.home.utils.AppSettings;
import ustv.newsbooks.home.utils.ChannelList;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MainActivityTest {
    /**
     * AppSettings over the same application reads what the activity stored, and lets tests store
     * values before startup.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppSettings settings = new AppSettings(app);

    /** Idles until every request sent so far has had its reply handled. */
    private void settle() throws InterruptedException {
        // pendingRequests() counts the requests still waiting for a handled reply; the wait fails
        // after 5000 ms.
        assertTrue(TestApp.idleUntil(() -> TestApp.pendingRequests() == 0, 5000));
    }

    private MainActivity start() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** Taps the drawer row of the menu item. */
    private static void drawer(Activity a, int id) {
        NavigationView nav = a.findViewById(R.id.nav_view);
        // Rows are matched by the menu item's title text, and every child of the first drawer
        // child with that title is clicked.
        String title = nav.getMenu().findItem(id).getTitle().toString();
        ViewGroup rows = (ViewGroup) nav.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(title)) rows.getChildAt(i).performClick();
        }
    }

    /** The channel names the RecyclerView with this id lists. */
    private static List<String> listed(Activity a, int id) {
        // The view with this id must hold a GridView as its first child. getView with a null
        // convertView builds a fresh row for each item, so every adapter item is read, not only
        // those on screen.
        GridView grid = (GridView) ((ViewGroup) a.findViewById(id)).getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.channel_name)).getText().toString());
        }
        return names;
    }

    /** The latest dialog showing the view with this id. */
    private static Dialog dialog(int id) {
        // Searching from the newest dialog and skipping dismissed ones keeps an older dialog with
        // the same view from being returned.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog shows " + id);
    }

    private static void check(Dialog d, int... ids) {
        // toggle() flips each box, so passing the same id twice leaves it as it was after one flip
        // and back again.
        for (int id : ids) ((CheckBox) d.findViewById(id)).toggle();
    }

    private static int flag(Activity a) {
        // The resource id the flag drawable was created from, compared with R.drawable values.
        return shadowOf(((ImageView) a.findViewById(R.id.flag)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void versionWithoutCurrentOpensForcedUpdateScreen() throws Exception {
        // With entry 1 removed and entry 0 marked force_install "1", MainActivity finishes and
        // starts AppUpdateActivity with that entry's install URL.
        TestApp.server.data.getJSONArray("versions").remove(1);
        TestApp.server.data.getJSONArray("versions").getJSONObject(0).put("force_install", "1");
        MainActivity main = start();
        assertTrue(main.isFinishing());
        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(AppUpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("http://streaming.example/app.apk", update.getStringExtra("install_url"));
        AppUpdateActivity screen = Robolectric.buildActivity(AppUpdateActivity.class, update).setup().get();
        assertEquals("Version 1.6", ((TextView) screen.findViewById(R.id.version)).getText().toString());
        assertEquals("Faster channel lists.", ((TextView) screen.findViewById(R.id.description)).getText().toString());
        screen.findViewById(R.id.btn_update).performClick();
        assertEquals("http://streaming.example/app.apk", shadowOf(screen).getNextStartedActivity().getDataString());
        // On a forced update, back does not finish the screen; the next test shows that an
        // unforced one does.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void unforcedUpdateKeepsMainAndCanBeLeft() throws Exception {
        TestApp.server.data.getJSONArray("versions").remove(1);
        MainActivity main = start();
        assertFalse(main.isFinishing());
        AppUpdateActivity screen = Robolectric.buildActivity(AppUpdateActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adIdsAndOptionsAreStoredUnderTheNamesOtherScreensRead() throws Exception {
        MainActivity main = start();
        // No activity is started, because the reply lists version 1.5.
        assertNull(shadowOf(main).getNextStartedActivity()); // version 1.5 listed: no update screen
        assertEquals("banner-unit-1", settings.getBannerAdId());
        assertEquals("interstitial-unit-1", settings.getInterstitialAdId());
        assertTrue(settings.isPlayerScreenAdEnabled());
        assertTrue(settings.isCategoriesScreenAdEnabled());
        assertEquals("bribetra", settings.getSelectedPlayerScreenAd());
        assertEquals("admob", settings.getSelectedScheduleScreenAd());
        assertEquals(3, settings.getPlayerAdFrequency());
        assertEquals(1, settings.getPlayerAdPosition());
        assertTrue(settings.isChromecastEnabled());
    }

    @Test
    public void adOptionsOffAreStoredOffAndSetNoAlarm() throws Exception {
        // With timer_ad and player_screen set to "0" and e_option set to "0", the player ad and
        // Chromecast are stored off and no alarm is scheduled.
        TestApp.server.data.getJSONObject("ad_options").put("timer_ad", "0").put("player_screen", "0");
        TestApp.server.data.put("e_option", "0");
        start();
        assertFalse(settings.isPlayerScreenAdEnabled());
        assertFalse(settings.isChromecastEnabled());
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void announcementDismissedForGoodIsNotShownAgain() throws Exception {
        start();
        Dialog d = dialog(R.id.checkboxdontshow);
        assertEquals("Welcome", ((TextView) d.findViewById(R.id.title)).getText().toString());
        assertEquals("New channels were added this week.", ((TextView) d.findViewById(R.id.msg)).getText().toString());
        // Ticking "don't show" and pressing OK stores the announcement's title as dismissed.
        check(d, R.id.checkboxdontshow);
        d.findViewById(R.id.btn_ok).performClick();
        assertFalse(d.isShowing());
        assertEquals("Welcome", settings.getDismissedAnnouncement());
        // The second start shows no new dialog, so the latest dialog is still the first one.
        start();
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeListsTheServersChannelsInAGrid() throws Exception {
        MainActivity main = start();
        // The server's reply holds nine channels.
        assertEquals(9, listed(main, R.id.channel_grid).size());
        assertTrue(listed(main, R.id.channel_grid).contains("Canal Show"));
    }

    @Test
    public void favouritesHomeListsTheFavouritesForAllChannels() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("s_HomeSreenSettings", "Favorite Channels").commit();
        // Cinema Max is stored as the only favourite before startup.
        new ChannelList(app).addFavorite(new Channels("5", "Cinema Max", "cinema_max.png", "", "", "", "", "2", "Movies", "US"));
        MainActivity main = start();
        assertEquals(Arrays.asList("Cinema Max"), listed(main, R.id.channel_grid));
        // With favourites chosen as home, the "all" drawer entry still lists only the favourites.
        drawer(main, R.id.all);
        settle();
        assertEquals(Arrays.asList("Cinema Max"), listed(main, R.id.channel_grid));
    }

    @Test
    public void drawerCategoryShowsItsTitleAndChannels() throws Exception {
        MainActivity main = start();
        drawer(main, R.id.news);
        settle();
        assertEquals("News", main.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("Metro News", "City News 24"), listed(main, R.id.channel_grid));
    }

    @Test
    public void countryFilterListsOnlyTheTickedCountry() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.btn_globe).performClick();
        Dialog d = dialog(R.id.search);
        check(d, R.id.all, R.id.us); // "all" stored: every box starts ticked
        d.findViewById(R.id.search).performClick();
        assertFalse(d.isShowing());
        settle();
        assertEquals(".US", settings.getSelectedCountries());
        // A single ticked country shows its flag. Several countries, as in the next test, or none
        // show the all-flags icon.
        assertEquals(R.drawable.ic_usa, flag(main));
        assertEquals(Arrays.asList("Metro News", "Sport One", "Cinema Max", "Hoops TV"), listed(main, R.id.channel_grid));
    }

    @Test
    public void countryDialogTicksTheStoredCodesAndAllTicksOrClearsEveryBox() throws Exception {
        // Country codes are stored as one string with each code prefixed by a dot. For example,
        // ticking France, Germany and Italy stores ".FR.DE.IT".
        settings.setSelectedCountries(".UK.US");
        MainActivity main = start();
        main.findViewById(R.id.flag).performClick();
        Dialog d = dialog(R.id.search);
        assertTrue(((CheckBox) d.findViewById(R.id.uk)).isChecked());
        assertFalse(((CheckBox) d.findViewById(R.id.france)).isChecked());
        // Ticking "all" ticks every box, including France, which was unticked.
        check(d, R.id.all);
        assertTrue(((CheckBox) d.findViewById(R.id.france)).isChecked());
        check(d, R.id.uk); // unticking one country unticks "all" alone
        assertFalse(((CheckBox) d.findViewById(R.id.all)).isChecked());
        assertTrue(((CheckBox) d.findViewById(R.id.france)).isChecked());
        // Two flips of "all" tick it and then clear every box, so US ends up unticked.
        check(d, R.id.all, R.id.all);
        assertFalse(((CheckBox) d.findViewById(R.id.us)).isChecked());
        check(d, R.id.france, R.id.germany, R.id.italy);
        d.findViewById(R.id.search).performClick();
        assertEquals(".FR.DE.IT", settings.getSelectedCountries());
        assertEquals(R.drawable.ic_all_flags, flag(main));
    }

    @Test
    public void storedCountriesFilterHomeAndCategoriesUntilNoneIsTicked() throws Exception {
        settings.setSelectedCountries(".US");
        MainActivity main = start();
        // The stored ".US" code cuts the nine channels down to four, and the news category down to
        // one.
        assertEquals(4, listed(main, R.id.channel_grid).size());
        drawer(main, R.id.news);
        settle();
        assertEquals(Arrays.asList("Metro News"), listed(main, R.id.channel_grid));
        main.findViewById(R.id.btn_globe).performClick();
        Dialog d = dialog(R.id.search);
        check(d, R.id.us); // it was ticked from the stored codes
        d.findViewById(R.id.search).performClick();
        settle();
        // Submitting with no box ticked stores "all" and lists all nine channels again.
        assertEquals("all", settings.getSelectedCountries());
        assertEquals(R.drawable.ic_all_flags, flag(main));
        assertEquals(9, listed(main, R.id.channel_grid).size());
    }

    @Test
    public void settingsChangeRecreatesMainInListMode() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        settle();
        drawer(main, R.id.setting);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Main is paused while the settings screen changes the UI preference; on resume it
        // recreates itself, and controller.get() then returns the new instance.
        controller.pause();
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ((ListPreference) screen.findPreference("s_UISettings")).setValue("List");
        assertEquals("List", PreferenceManager.getDefaultSharedPreferences(app).getString("s_UISettings", ""));
        controller.resume();
        settle();
        assertNotSame(main, controller.get());
        // List mode lists the nine channels under channel_list instead of channel_grid, and the
        // restart flag has been cleared.
        assertEquals(9, listed(controller.get(), R.id.channel_list).size());
        assertFalse(settings.isRestartRequired());
    }

    @Test
    public void aboutSharesTheAppAndMailsSupport() throws Exception {
        MainActivity main = start();
        drawer(main, R.id.about);
        Dialog d = dialog(R.id.btn_share);
        d.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing goes through a chooser, whose wrapped intent carries text ending with the
        // download link.
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("Download the app: http://streaming.example/"));
        d.findViewById(R.id.btn_email).performClick();
        // Email also goes through a chooser, so the wrapped intent is unpacked before the address
        // is read.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList("contact@streaming.example"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        d.findViewById(R.id.btn_close).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void timerAdAlarmMarksAnAdThatTheNextNavigationShows() throws Exception {
        TestApp.server.data.getJSONObject("ad_options").put("selected_timer_ad", "ourad");
        MainActivity main = start();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // Timer ads use a repeating alarm every 30 minutes, 1,800,000 ms, aimed at
        // AdShowBroadcastReceiver.
        assertEquals(30 * 60 * 1000L, alarm.getIntervalMs());
        assertEquals(AdShowBroadcastReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The alarm's PendingIntent is fired by hand. Its receiver runs on the main looper and
        // marks an ad pending.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isAdPending());
        // The next drawer navigation shows the own-ad dialog and clears the pending mark.
        drawer(main, R.id.news);
        dialog(R.id.our_ad);
        assertFalse(settings.isAdPending());
    }

    @Test
    public void pendingAdOfAnotherProviderShowsNoOwnAd() throws Exception {
        MainActivity main = start();
        // The flag is set after startup, so with the server's default timer provider the
        // navigation clears it without opening any dialog, and the announcement stays the latest
        // one.
        settings.setAdPending(true);
        Dialog announcement = ShadowDialog.getLatestDialog();
        drawer(main, R.id.news);
        assertFalse(settings.isAdPending());
        assertSame(announcement, ShadowDialog.getLatestDialog());
    }

    @Test
    public void ownStartupAdOpensItsPageAndClosesWithItsButton() throws Exception {
        // Startup ad options are stored before the activity is built, and no settle is needed
        // because the dialog opens during startup.
        settings.setMainScreenAdEnabled(true);
        settings.setInterstitialAdId("interstitial-unit-1");
        settings.setSelectedMainScreenAd("ourad");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog d = dialog(R.id.our_ad);
        d.findViewById(R.id.our_ad).performClick();
        // Tapping the ad opens its page as a view intent carrying that URL.
        assertEquals("http://streaming.example/app/foot/our_ad.php", shadowOf(main).getNextStartedActivity().getDataString());
        d.findViewById(R.id.btnClose).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void sdkStartupInterstitialIsShownOnceItLoads() throws Exception {
        // The SDK is given the internet permission it checks before loading.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET); // granted at install
        settings.setMainScreenAdEnabled(true);
        settings.setInterstitialAdId("interstitial-unit-1");
        settings.setSelectedMainScreenAd("bribetra");
        // Recorded SDK events are cleared, so the count covers only this startup.
        MediationEvent.SENT.clear();
        start();
        // the first fill was shown and closed, so the SDK has loaded the next interstitial
        long fills = MediationEvent.SENT.stream().filter(e -> e instanceof MediationFillEvent && e.status
                && e.source == MediationAdapterSource.INTERSTITIAL).count();
        // Two successful interstitial fills: the first one shown at startup and the next one
        // loaded after it closed.
        assertEquals(2, fills);
    }
}
