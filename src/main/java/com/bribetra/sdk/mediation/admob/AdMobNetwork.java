package com.bribetra.sdk.mediation.admob;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.model.AdInfo;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.consent.ConsentStatus;
import com.bribetra.sdk.util.SdkUtils;
import com.bribetra.sdk.mediation.MediationConfig;
import com.bribetra.sdk.mediation.MediationLoader;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAd;
import com.bribetra.sdk.mediation.interstitial.MediationInterstitial;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;

/**
 * Implementation du réseau AdMob (AdMob)
 */
public final class AdMobNetwork implements MediationNetwork {

    // Classe de paramètre du réseau AdMob
    AdMobParams params = null;
    AdMobHelper callbacks = new AdMobHelper();
    private ConsentStatus consent;
    private MediationLoader initializer;
    private AdInfo adInfo = null;

    /**
     * Constructeur par défaut
     */
    public AdMobNetwork() {
        // Référence à la classe d'ad interstitiel du sdk AdMob
        InterstitialAd.class.getSimpleName();
    }

    /**
     * Création d'une instance de {@link BannerAd}.
     *
     * @param context    le context Android
     * @param bannerSize la taille de la bannière
     * @return l'instance de la bannière
     */
    @Override
    public final BannerAd createBanner(Context context, BannerSize bannerSize, boolean smartBanner) {
        return new AdMobBannerAd(this, context, bannerSize, smartBanner);
    }

    /**
     * Création d'une instance de {@link MediationInterstitial}.
     *
     * @param activity l'activité dans laquelle l'ad doit s'afficher
     * @return une nouvelle instance du interstitiel
     */
    @Override
    public final MediationInterstitial createInterstitial(Activity activity) {
        AdMobInterstitialAd ad = new AdMobInterstitialAd(this);
        // Sets the same field that setActivity() writes, so load() and requestAd() have an
        // activity without a separate call.
        ad.activity = activity;
        return ad;
    }

    /**
     * Initializes the network.
     *
     * @param context le context Android
     */
    @Override
    public final void initialize(Context context) {
        // Does nothing until loadConfig() has created the loader. The context passed here is
        // ignored, because the loader uses the context captured by loadConfig().
        if (this.initializer != null) {
            this.initializer.load();
        }
    }

    /**
     * Met à jours l'état du consentement de l'utilisateur.
     *
     * @param consent l'état du consentement de l'utilisateur
     */
    @Override
    public final void setConsent(Context context, ConsentStatus consent) {
        this.consent = consent;
    }

    /**
     * Sets the AdInfo object.
     *
     * @param adInfo The AdInfo object
     */
    @Override
    public final void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public final void configure(final Context context, JSONObject json) throws ConfigParseException {
        // Params are parsed first, so a parse failure leaves both the previous params and the
        // previous loader in place.
        this.params = new AdMobParams(json);
        this.initializer = new MediationLoader(new Runnable() {
            @Override
            public void run() {
                // Reads params when the loader runs, not when the loader is created.
                AdMobInitializer initializer = new AdMobInitializer(context);
                initializer.setAppId(AdMobNetwork.this.params.appKey);
                initializer.setMuted(AdMobNetwork.this.params.muted);
                initializer.volume = params.volume;

                initializer.initialize();
            }
        });
    }

    /**
     * Sets whether or not this network is configured
     */
    @Override
    public final boolean isConfigured() {
        // True once loadConfig() has parsed params successfully at least once.
        return this.params != null;
    }

    @Override
    public final MediationLoader getLoader() {
        return this.initializer;
    }

    /**
     * Retourne la version du SDK utilisé.
     *
     * @param context An application context
     * @return
     */
    @Override
    public final String getSdkVersion(Context context) {
        return SdkUtils.getSdkVersion(context);
    }

    /**
     * Récupère la configuration du réseau
     *
     * @return l'objet de configuration chargé à partir du JSON
     */
    @Override
    public final MediationConfig getConfig() {
        return this.params;
    }

    /**
     * Est-ce que le réseau supporte les bannière d'ads
     */
    @Override
    public final boolean supportsBanner() {
        return true;
    }

    /**
     * Est-ce que le réseau supporte les interstitiels d'ads
     */
    @Override
    public final boolean supportsInterstitial() {
        return true;
    }

    /**
     * Récupère le nom identifiant le réseau.
     *
     * @return le nom du réseau
     */
    @Override
    public final String getName() {
        return "AdMob";
    }

    /**
     * Constition d'un nouvel objet utilisable pour faire une demande d'ad
     *
     * @return l'objet permettant l'exécution de la requête d'ad
     */
    public final AdMobRequestBuilder buildRequest() {
        AdMobRequestBuilder builder = new AdMobRequestBuilder(this.params);
        // User data is attached to every request, whatever the consent status.
        builder.userData = this.adInfo;

        boolean nonPersonalized;
        // ACCEPTED asks for personalized ads, and DECLINED or UNKNOWN asks for non-personalized
        // ones. A consent that was never set, or any other status, leaves the builder's default.
        if (this.consent == ConsentStatus.ACCEPTED) {
            nonPersonalized = false;
        } else if (this.consent == ConsentStatus.DECLINED || this.consent == ConsentStatus.UNKNOWN) {
            nonPersonalized = true;
        } else {
            return builder;
        }

        builder.setNonPersonalized(nonPersonalized);

        return builder;
    }
}
