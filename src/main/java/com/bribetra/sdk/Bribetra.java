/*
 * Runs ad mediation for the app. On its first passing call, ready reads bribetra.json into an
 * ordered map of configured networks. Each Run walks that map as a waterfall, making an adapter
 * for each network that has a unit of the wanted kind and waiting for its outcome. Each adapter's
 * Step listener folds its many callback names into loaded, failed or closed and posts them to the
 * main looper. There Run.on moves the waterfall on, ends it filled, or replaces a closed
 * interstitial. Interstitial runs are kept per activity in interstitials; banner runs are not
 * kept.
 */
package com.bribetra.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bribetra.sdk.exception.requirement.InitException;
import com.bribetra.sdk.exception.requirement.NetworkStateException;
import com.bribetra.sdk.exception.requirement.PermissionException;
import com.bribetra.sdk.manager.AdCacheManager;
import com.bribetra.sdk.manager.AdEventReporter;
import com.bribetra.sdk.manager.MediationEventDispatcher;
import com.bribetra.sdk.manager.advertising.AdvertisingInfoManager;
import com.bribetra.sdk.mediation.AdapterError;
import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.adbuddiz.AdBuddizProvider;
import com.bribetra.sdk.mediation.adcolony.AdColonyNetwork;
import com.bribetra.sdk.mediation.admob.AdMobNetwork;
import com.bribetra.sdk.mediation.aerserv.AerServNetwork;
import com.bribetra.sdk.mediation.amazon.NetworkAdapter;
import com.bribetra.sdk.mediation.appnext.AppnextAdapter;
import com.bribetra.sdk.mediation.banner.BannerAd;
import com.bribetra.sdk.mediation.banner.BannerAdListener;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.flurry.FlurryNetwork;
import com.bribetra.sdk.mediation.inmobi.InMobiAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialMediationAdapter;
import com.bribetra.sdk.mediation.mailru.MailRuNetwork;
import com.bribetra.sdk.mediation.interstitial.MediationInterstitial;
import com.bribetra.sdk.mediation.mediabrix.MediabrixAdapter;
import com.bribetra.sdk.mediation.mobvista.MobvistaNetwork;
import com.bribetra.sdk.mediation.ogury.OguryNetwork;
import com.bribetra.sdk.mediation.tapjoy.TapjoyProvider;
import com.bribetra.sdk.mediation.vidcoin.VidCoinAdapter;
import com.bribetra.sdk.mediation.vungle.VungleAdapter;
import com.bribetra.sdk.model.ad.AdRequest;
import com.bribetra.sdk.model.ad.CachedAd;
import com.bribetra.sdk.model.ad.MediationAdapterSource;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.mediation.MediationAdUnit;
import com.bribetra.sdk.model.mediation.MediationResponse;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.SdkContext;
import com.bribetra.sdk.util.SdkState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * The SDK as the app calls it: start(appKey) starts it, Interstitials prepares and shows interstitials, Banners
 * fills banner views, Activities registers the first activity. Ads come from the networks listed, in waterfall
 * order, in the mediation configuration asset bribetra.json.
 */
public final class Bribetra {

    /** Configured network entries with their JSON, in waterfall order; null until set up. */
    static Map<MediationNetwork, JSONObject> networks = null;

    /** Each activity's interstitial run, loading or ready. */
    static final Map<Activity, Run> interstitials = new HashMap<Activity, Run>();

    /**
     * Only static members; no instance is ever made.
     */
    private Bribetra() {
    }

    public static void start(String appKey) {
        // Only the first call creates the state; a later call with another key leaves the first
        // key in place.
        if (SdkState.getCurrent() == null) {
            SdkState.setCurrent(new SdkState(appKey));
        }
    }

    /** Interstitials. */
    public static final class Interstitials {

        /** Prepares an interstitial for the activity unless one is ready or loading. */
        public static void prepare(Activity activity) {
            // Pruning uses an explicit iterator so that runs.remove() can drop entries while
            // walking the map.
            for (Iterator<Run> runs = interstitials.values().iterator(); runs.hasNext(); ) {
                Run run = runs.next();
                if (run.activity.isFinishing()) {
                    // its activity is gone: drop its ad, and any callback still to come
                    run.ad.destroy();
                    // Clearing ad makes the identity check in Run.on (adapter != this.ad) discard
                    // any callback this adapter still posts.
                    run.ad = null;
                    runs.remove();
                }
            }
            // At most one run per activity: a loading or filled run blocks a new one. A run that
            // ended unfilled has already removed itself in end(false), so a later call retries.
            // Nothing starts when ready fails.
            if (!interstitials.containsKey(activity) && ready(activity)) {
                Run run = new Run(activity, null);
                interstitials.put(activity, run);
                run.next();
            }
        }

        /** Shows the activity's interstitial if one is ready, or once its loading run fills; otherwise does nothing. */
        public static void show(Activity activity) {
            Run run = interstitials.get(activity);
            // A run still walking its waterfall only records the wish, and Run.on shows the ad
            // right after it fills. A finished run shows only if it filled and the adapter still
            // reports loaded. With no run at all the call is ignored.
            if (run != null && !run.done) {
                run.show = true;
            } else if (run != null && run.response.status && run.ad.isLoaded()) {
                ((MediationInterstitial) run.ad).show();
            }
        }
    }

    /** Banners. */
    public static final class Banners {

        public static void load(BannerView view) {
            // The view's context must be an Activity, or this cast throws ClassCastException.
            Activity activity = (Activity) view.getContext();
            if (ready(activity)) {
                // Banner runs are not stored, so each call starts a fresh waterfall, and the view
                // keeps whichever banner fills last.
                new Run(activity, view).next();
            }
        }
    }

    /** The app's first call. */
    public static final class Activities {

        public static void register(Activity activity) {
            // Unlike ready, this replaces any context already set.
            SdkContext.set(activity);
            AdvertisingInfoManager.getInstance().load(activity);
        }
    }

    /** Whether ads may be asked for; sets the networks up on the first call that passes. */
    static boolean ready(Activity activity) {
        // Only fills in a missing context, keeping one set by Activities.register.
        if (SdkContext.get() == null) {
            SdkContext.set(activity);
        }
        try {
            // Any of the three requirement failures means no ads for now; networks are not set up
            // in that case, so a later call tries again.
            AdCacheManager.checkRequirements(activity, true);
        } catch (InitException | PermissionException | NetworkStateException e) {
            return false;
        }
        // The asset is read once per process: on success or failure networks becomes non-null, so
        // later calls skip this block.
        if (networks == null) {
            try (InputStream in = activity.getAssets().open("bribetra.json")) {
                // The \\A delimiter makes next() return the whole stream as one token; an empty
                // asset throws NoSuchElementException, which is caught below.
                setUp(activity, new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                // Any failure, including a missing asset or a missing networks array, leaves an
                // empty map, so every Run ends unfilled at once.
                networks = new LinkedHashMap<MediationNetwork, JSONObject>();
                ErrorLogger.error("Bribetra.setUp", e);
            }
        }
        return true;
    }

    /** Caches the mediation configuration, then creates, configures and starts each network it lists. */
    static void setUp(Activity activity, String json) throws JSONException {
        JSONObject config = new JSONObject(json);
        CachedAd cached = new CachedAd();
        // optLong yields 0 when the config has no timestamp.
        cached.timestamp = config.optLong("timestamp");
        cached.content = config;
        // The whole config is cached before any network is tried, so it is stored even when every
        // network later fails.
        AdCacheManager.getInstance().updateAd(cached);
        // getJSONArray throws JSONException when networks is absent or not an array; the catch in
        // ready then puts an empty map in place.
        JSONArray list = config.getJSONArray("networks");
        // A LinkedHashMap keeps the array's order, which is the waterfall order each Run iterates.
        networks = new LinkedHashMap<MediationNetwork, JSONObject>();
        for (int i = 0; i < list.length(); i++) {
            // A non-object entry gives null here; the getString below then throws inside the try,
            // and only that entry is logged and skipped.
            JSONObject network = list.optJSONObject(i);
            try {
                MediationNetwork entry = create(network.getString("name"));
                entry.configure(activity, network.optJSONObject("network"));
                entry.initialize(activity);
                // Added only after configure and initialize both succeed, so a network that throws
                // never enters the waterfall.
                networks.put(entry, network);
            } catch (Throwable e) {
                // this network only: its SDK is absent or its JSON is wrong
                ErrorLogger.error("Bribetra.setUp " + network, e);
            }
        }
    }

    static MediationNetwork create(String name) {
        // Names match case-sensitively, and an unknown name throws, which setUp's loop catches for
        // that entry alone. Example: "admob" is not "AdMob", so it is logged and skipped.
        switch (name) {
            case "AdBuddiz": return new AdBuddizProvider();
            case "AdColony": return new AdColonyNetwork();
            case "AdMob": return new AdMobNetwork();
            case "AerServ": return new AerServNetwork();
            case "Amazon": return new NetworkAdapter();
            case "AppNext": return new AppnextAdapter();
            case "Flurry": return new FlurryNetwork();
            case "InMobi": return new InMobiAdapter();
            case "MailRu": return new MailRuNetwork();
            case "MediaBrix": return new MediabrixAdapter();
            case "Mobvista": return new MobvistaNetwork();
            case "Ogury": return new OguryNetwork();
            case "Tapjoy": return new TapjoyProvider();
            case "VidCoin": return new VidCoinAdapter();
            case "Vungle": return new VungleAdapter();
            default: throw new IllegalArgumentException("unknown network " + name);
        }
    }

    /** One waterfall for an interstitial (view null) or a banner: the first network that fills wins. */
    static final class Run {

        final Activity activity;
        final BannerView view;
        final MediationEventDispatcher dispatcher;
        final AdEventReporter reporter;
        final AdRequest request = new AdRequest();
        final MediationResponse response = new MediationResponse();
        /**
         * Taken at construction from the current networks map, which ready has made non-null;
         * next() resumes this same iterator after each failure.
         */
        final Iterator<Map.Entry<MediationNetwork, JSONObject>> waterfall = networks.entrySet().iterator();
        /**
         * The adapter currently asked; only callbacks from this object are acted on.
         */
        MediationAdapter ad = null;
        /**
         * Set by end; after that only close events change anything.
         */
        boolean done = false;
        /** Whether Interstitials.show asked for this interstitial while it was loading. */
        boolean show = false;

        Run(Activity activity, BannerView view) {
            this.activity = activity;
            this.view = view;
            // The source is INTERSTITIAL when view is null and BANNER otherwise.
            this.dispatcher = new MediationEventDispatcher(
                    view == null ? MediationAdapterSource.INTERSTITIAL : MediationAdapterSource.BANNER);
            this.reporter = new AdEventReporter(AdCacheManager.getInstance(), this.dispatcher);
        }

        /** Asks the next network that has a unit of this kind; ends the run when none is left. */
        void next() {
            // Networks whose JSON lacks a unit object of this kind ("interstitial" or "banner")
            // are skipped without any report.
            while (this.waterfall.hasNext()) {
                Map.Entry<MediationNetwork, JSONObject> network = this.waterfall.next();
                JSONObject unit = network.getValue().optJSONObject(this.view == null ? "interstitial" : "banner");
                if (unit == null) {
                    continue;
                }
                MediationAdapter adapter = null;
                try {
                    // Banners are always requested at 320x50; a null adapter means the network
                    // offers none, and the loop moves on.
                    adapter = this.view == null
                            ? network.getKey().createInterstitial(this.activity)
                            : network.getKey().createBanner(this.activity, BannerSize.BANNER_320x50, false);
                    if (adapter == null) {
                        continue;
                    }
                    // Recorded before loading, so the response lists every network actually tried,
                    // filled or not.
                    this.response.adUnits.add(new MediationAdUnit(network.getKey().getName()));
                    this.ad = adapter;
                    Step step = new Step(this, adapter);
                    if (this.view == null) {
                        ((MediationInterstitial) adapter).setInterstitialAdListener(step);
                    } else {
                        ((BannerAd) adapter).setBannerAdListener(step);
                    }
                    // configure and checkIntegration run before load, so a bad unit or a failed
                    // integration check throws here and the network is failed without loading.
                    adapter.setMediationListener(step);
                    adapter.setInitParams(new MediationInitParams());
                    adapter.configure(unit);
                    adapter.checkIntegration();
                    adapter.load();
                    // Returns to wait for this adapter's callback; Run.on calls next() again if it
                    // fails.
                    return;
                } catch (Exception e) {
                    // When creation itself threw there is no adapter to report or destroy, so the
                    // loop just tries the next network.
                    if (adapter != null) {
                        fail(adapter, e.getClass().getSimpleName(), e.getMessage());
                    }
                }
            }
            // Reached when the iterator is used up, including when networks is empty.
            end(false);
        }

        /** An outcome reported by an adapter's listener, on the main looper. */
        void on(MediationAdapter adapter, boolean loaded, boolean closed, Object code, String message) {
            // Drops callbacks from an adapter that already failed, was replaced, or was cleared by
            // the pruning in prepare.
            if (adapter != this.ad) {
                return;
            }
            if (closed) {
                // Only a filled interstitial reacts to closing: it is destroyed and removed, and a
                // new run is prepared at once. That is possible because the removal clears the
                // containsKey check in prepare.
                if (this.view == null && this.response.status) {
                    adapter.destroy();
                    interstitials.remove(this.activity);
                    Interstitials.prepare(this.activity);
                }
            } else if (!this.done && loaded) {
                // On the first load while running: report success, put a banner into its view,
                // mark the run done, then show an interstitial that was asked for while loading.
                this.dispatcher.dispatchStatus(adapter, true);
                this.dispatcher.dispatchFillRate(true, false, adapter, null);
                if (this.view != null) {
                    this.view.show((BannerAd) adapter);
                }
                end(true);
                if (this.show) {
                    ((MediationInterstitial) adapter).show();
                }
            } else if (!this.done) {
                // A failure before done reports and destroys this adapter, then continues the
                // waterfall; a failure after done is ignored.
                fail(adapter, code, message);
                next();
            }
        }

        private void fail(MediationAdapter adapter, Object code, String message) {
            // JSONObject.put with a null value removes the key, so an error with no code yields
            // only message, and with both null it yields {}.
            JSONObject error = new JSONObject();
            try {
                error.put("code", code).put("message", message);
            } catch (JSONException e) {
                // not for a String or enum value
            }
            // Reports the failed status and fill, then destroys the adapter; ad still points to it
            // until next() picks another.
            this.dispatcher.dispatchStatus(adapter, false);
            this.dispatcher.dispatchFillRate(false, false, adapter, error);
            adapter.destroy();
        }

        private void end(boolean filled) {
            this.done = true;
            this.response.status = filled;
            // An unfilled interstitial run is removed only if the map still holds this run, so a
            // newer run for the same activity is kept; banner runs never enter the map.
            if (!filled && this.view == null && interstitials.get(this.activity) == this) {
                interstitials.remove(this.activity);
            }
            // Both reports go out once per run, whether it filled or not.
            this.reporter.reportFillRate(this.request, this.response);
            this.reporter.reportLoadingStatus(this.request, this.response);
        }
    }

    /** The listener of one adapter in a run: maps every callback name to loaded, failed or closed. */
    static final class Step implements MediationListener, InterstitialAdListener, BannerAdListener {

        private final Run run;
        private final MediationAdapter ad;

        Step(Run run, MediationAdapter ad) {
            this.run = run;
            this.ad = ad;
        }

        /**
         * Each callback is posted to the main looper, whatever thread the network SDK used. So Run
         * state is only touched there, and the outcome arrives after the callback returns.
         */
        private void on(final boolean loaded, final boolean closed, final Object code, final String message) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Step.this.run.on(Step.this.ad, loaded, closed, code, message);
                }
            });
        }

        private void loaded() {
            on(true, false, null, null);
        }

        /**
         * A MediationError supplies both code and message; a null error yields neither.
         */
        private void failed(MediationError error) {
            on(false, false, error == null ? null : error.code, error == null ? null : error.message);
        }

        /**
         * AdapterError carries only a message, so code stays null.
         */
        private void failed(AdapterError error) {
            on(false, false, null, error == null ? null : error.message);
        }

        private void closed() {
            on(false, true, null, null);
        }

        // loaded
        @Override public void onLoaded() { loaded(); }
        @Override public void onAdLoaded() { loaded(); }
        @Override public void onFetched(MediationAdapter adapter) { loaded(); }
        @Override public void onAdLoaded(InterstitialAdapter adapter) { loaded(); }
        @Override public void onAdLoaded(BannerAdapter adapter) { loaded(); }

        // failed
        @Override public void onLoadError(MediationError error) { failed(error); }
        @Override public void onError(MediationError error) { failed(error); }
        @Override public void onAdFailed(MediationError error) { failed(error); }
        @Override public void onAdLoadFailed(MediationError error) { failed(error); }
        /**
         * The int code is boxed into an Integer and comes with no message.
         */
        @Override public void onError(MediationAdapter adapter, int errorCode) { on(false, false, errorCode, null); }
        @Override public void onAdLoadFailed(InterstitialAdapter adapter, AdapterError error) { failed(error); }
        @Override public void onAdLoadFailed(BannerAdapter adapter, AdapterError error) { failed(error); }

        // closed, or failed to show
        @Override public void onDismissed(MediationInterstitial ad) { closed(); }
        @Override public void onAdClosed(MediationInterstitial ad) { closed(); }
        @Override public void onAdClosed(InterstitialAdapter adapter) { closed(); }
        @Override public void onAdClosed() { closed(); }
        @Override public void onClosed(InterstitialMediationAdapter adapter) { closed(); }
        /**
         * Show failures count as closed, so a filled interstitial that cannot show is replaced by
         * a fresh run.
         */
        @Override public void onShowFailed() { closed(); }
        @Override public void onError(MediationInterstitial ad, MediationError error) { closed(); }
        @Override public void onShowError(MediationInterstitial ad, MediationError error) { closed(); }
        @Override public void onAdShowFailed(MediationError error) { closed(); }

        // informational
        @Override public void onRendered(MediationAdapter adapter) { }
        /**
         * These only inform; a run's outcome never changes because of them.
         */
        @Override public void onAdLoaded(MediationAdapter adapter) { }
        @Override public void onShown() { }
        @Override public void onAdShown() { }
        @Override public void onAdDisplayed() { }
        @Override public void onAdImpression() { }
        @Override public void onClicked() { }
        @Override public void onAdClicked() { }
        @Override public void onAdClicked(MediationInterstitial ad) { }
        @Override public void onAdClicked(BannerAd ad, boolean flag) { }
        @Override public void onAdClicked(BannerAd ad) { }
        @Override public void onAdCompleted(MediationInterstitial ad) { }
        @Override public void onRewarded() { }
    }
}
