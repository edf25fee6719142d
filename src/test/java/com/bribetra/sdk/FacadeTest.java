/*
 * Robolectric tests of the Bribetra ad mediation facade as the app uses it. Each test describes a
 * waterfall of network entries with use, calls Bribetra.start, and then asks for interstitials or
 * banners. It idles the main looper so the loads can finish, then checks Bribetra.interstitials,
 * the banner views, or the fill events recorded in the static MediationEvent.SENT. The @Before
 * step registers a fresh host activity and clears SENT, so fills sees only the events of the
 * current test.
 */
package com.bribetra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.event.MediationEvent;
import com.bribetra.sdk.event.MediationFillEvent;
import com.bribetra.sdk.manager.advertising.AdvertisingInfoManager;
import com.bribetra.sdk.mediation.amazon.AdSettings;
import com.bribetra.sdk.mediation.banner.BannerAd;
import com.bribetra.sdk.mediation.flurry.FlurryNetwork;
import com.bribetra.sdk.model.consent.ConsentStatus;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The SDK as the app drives it: Bribetra.start, then Interstitials.prepare / show and Banners.load, on the ad-SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FacadeTest {

    /**
     * The default host activity. Tests that loop over several networks build a new host for each
     * one, so per-host state does not carry over.
     */
    private Activity activity;

    @Before
    public void start() {
        // granted at install, as normal permissions are
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        activity = host();
        // The facade is told about the host before any test asks it for ads.
        Bribetra.Activities.register(activity);
        // SENT is static and outlives each test, so without this clear the events of earlier tests
        // would appear in fills.
        MediationEvent.SENT.clear();
    }

    private static Activity host() {
        // setup runs create, start and resume, so the activity is in the resumed state that the ad
        // SDKs expect.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        // Idling ten times gives tasks that ad callbacks post in turn more chances to run. This is
        // a fixed bound, not a wait for any condition.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The shipped mediation configuration. */
    private JSONObject asset() throws Exception {
        try (InputStream in = activity.getAssets().open("bribetra.json")) {
            // With the \A delimiter, Scanner returns the whole stream as a single token.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** Sets the facade up with these network entries as the waterfall. */
    private void use(Activity host, Object... entries) throws Exception {
        JSONArray networks = new JSONArray();
        for (Object entry : entries) {
            // String entries are parsed as JSON, which org.json accepts with unquoted keys such as
            // {name:InMobi}. JSONObject entries from the asset are put in unchanged.
            networks.put(entry instanceof String ? new JSONObject((String) entry) : entry);
        }
        // The facade receives {"networks": [...]}, with the entries in the given order, which is
        // the waterfall order.
        Bribetra.setUp(host, new JSONObject().put("networks", networks).toString());
    }

    /** Per adapter, in order: network name and whether it filled. */
    private static List<String> fills() {
        List<String> fills = new ArrayList<String>();
        for (MediationEvent event : MediationEvent.SENT) {
            if (event instanceof MediationFillEvent) {
                // Each recorded fill becomes "name status", for example "Amazon true", in the
                // order the events were sent.
                fills.add(((MediationFillEvent) event).adapterName + " " + event.status);
            }
        }
        return fills;
    }

    @Test
    public void everyNetworkOfTheAssetLoadsAndShowsItsInterstitialAndFillsABanner() throws Exception {
        JSONArray networks = asset().getJSONArray("networks");
        for (int i = 0; i < networks.length(); i++) {
            JSONObject network = networks.getJSONObject(i);
            String name = network.getString("name");
            Activity host = host();
            // Each network is tested alone, with only its own entry as the waterfall.
            use(host, network);
            Bribetra.start("app-key");
            if (network.has("interstitial")) {
                Bribetra.Interstitials.prepare(host);
                idle();
                Bribetra.Run run = Bribetra.interstitials.get(host);
                // The network name is the assertion message, so a failure shows which entry in the
                // asset broke.
                assertTrue(name, run.response.status && run.ad.isLoaded());
                Bribetra.Interstitials.show(host);
                idle();
                Intent started = shadowOf(host).getNextStartedActivity();
                // Robolectric only records the started intent, so the test builds that activity
                // itself to run its lifecycle.
                if (started != null) { // the ad's own activity, as the system would start it
                    Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                            .asSubclass(Activity.class), started).setup();
                    idle();
                }
                // shown and closed: the facade has dropped it and asked for the next one
                assertNotSame(name, run, Bribetra.interstitials.get(host));
            }
            if (network.has("banner")) {
                BannerView view = new BannerView(host);
                Bribetra.Banners.load(view);
                idle();
                // A filled banner adds exactly one child view to the BannerView.
                assertEquals(name, 1, view.getChildCount());
            }
        }
    }

    @Test
    public void waterfallPassesOverNetworksThatDoNotFillOrAreMisconfigured() throws Exception {
        // Seven entries are set up but only six fills are expected: the malformed Tapjoy entry is
        // dropped before any load, so it sends no event. The first five attempts that remain fail,
        // and Amazon, last in the list, fills.
        use(activity, "{name:InMobi,network:{k:account},interstitial:{pi:0}}", // no fill
                "{name:InMobi,network:{k:account},interstitial:{}}", // missing unit id
                "{name:InMobi,network:{k:account},interstitial:{pi:x}}", // malformed unit id
                "{name:Tapjoy,network:{},interstitial:{p:p}}", // malformed network: dropped
                "{name:Vungle,network:{p:[v],k:'',m:true,b:true,o:x},interstitial:{p:v}}", // SDK init fails
                "{name:MediaBrix,network:{k:account},interstitial:{}}", // missing zone
                "{name:Amazon,network:{k:app},interstitial:{}}");
        Bribetra.start("app-key");
        Bribetra.Interstitials.prepare(activity);
        idle();
        assertEquals("[InMobi false, InMobi false, InMobi false, Vungle false, MediaBrix false, Amazon true]",
                fills().toString());
        // The Run that is kept belongs to the network that filled.
        assertEquals("Amazon", Bribetra.interstitials.get(activity).ad.getNetwork().getName());
    }

    @Test
    public void showDoesNothingWhenNoInterstitialIsReady() throws Exception {
        use(activity, "{name:InMobi,network:{k:account},interstitial:{pi:0}}");
        Bribetra.start("app-key");
        // Calling show before prepare, and again after the only network failed to fill, must
        // neither start anything nor record a fill.
        Bribetra.Interstitials.show(activity);
        Bribetra.Interstitials.prepare(activity);
        idle();
        Bribetra.Interstitials.show(activity);
        idle();
        assertEquals("[InMobi false]", fills().toString());
        // A waterfall where nothing filled leaves no Run for the host.
        assertNull(Bribetra.interstitials.get(activity));
    }

    @Test
    public void waitForInfoReturnsWhenTheAdvertisingInfoCannotBeRead() throws Exception {
        // Switching the manufacturer selects the Amazon fetcher, which cannot read its settings
        // here.
        ShadowBuild.setManufacturer("Amazon"); // its fetcher reads secure settings this host lacks
        AdvertisingInfoManager manager = new AdvertisingInfoManager();
        manager.load(activity);
        Thread waiter = new Thread(manager::waitForInfo);
        waiter.start();
        // The join is bounded by 5000 ms, so a hang ends the wait instead of blocking the test.
        // The test passes only if waitForInfo has returned.
        waiter.join(5000);
        assertFalse(waiter.isAlive());
    }

    @Test
    public void amazonFloorPriceKeepsItsFraction() throws Exception {
        AdSettings settings = new AdSettings(new JSONObject());
        settings.floorPrice = 2.7;
        // A floor of 2.7 must come back as 2700, scaled by 1000 with its fraction kept rather than
        // truncated to 2000.
        assertEquals(Long.valueOf(2700), settings.getFloorPrice());
    }

    /** A second load on one adapter, as a refresh: ready once its new ad loads, the old ad released. */
    @Test
    public void aReloadIsReadyOnlyOnceItsNewAdLoads() throws Exception {
        // Start is called once, and each entry below then gets its own host and waterfall.
        Bribetra.start("app-key");
        for (String entry : new String[] {"{name:MailRu,network:{},interstitial:{si:1}}",
                "{name:MailRu,network:{},banner:{si:2}}", "{name:Amazon,network:{k:app},banner:{}}",
                "{name:AerServ,network:{k:app},banner:{p:p}}"}) {
            Activity host = host();
            use(host, entry);
            // A BannerView is made only for banner entries, and the interstitial entry runs with
            // none.
            BannerView view = entry.contains("banner") ? new BannerView(host) : null;
            Bribetra.Run run = new Bribetra.Run(host, view);
            // next runs the first load, and idle lets it complete before the reload is tested.
            run.next();
            idle();
            // The child of the first load is captured before the reload, so the test can check
            // afterwards that it was released.
            View old = view == null ? null : view.getChildAt(0);
            run.ad.load();
            // Straight after a second load, the earlier loaded ad must not count as ready.
            assertFalse(entry, run.ad.isLoaded());
            idle();
            assertTrue(entry, run.ad.isLoaded());
            if (old instanceof ViewGroup) {
                // An emptied old container shows that the old ad was released.
                assertEquals(entry, 0, ((ViewGroup) old).getChildCount());
            }
            if (view != null) {
                // After the reload, the new banner's view must be visible.
                assertEquals(entry, View.VISIBLE, ((BannerAd) run.ad).getView().getVisibility());
            }
        }
    }

    @Test
    public void flurryTakesConsentBeforeItsConfiguration() {
        // The test passes if setting consent before any configuration does not throw.
        new FlurryNetwork().setConsent(activity, ConsentStatus.ACCEPTED);
    }
}
