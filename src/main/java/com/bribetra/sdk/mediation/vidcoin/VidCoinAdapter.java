/*
 * Adapts the VidCoin SDK to the MediationNetwork interface as a holder of parsed config and a
 * channel for user demographics. It creates no loader, banner or interstitial and needs no init
 * step. configure parses the params into a VidCoinConfig, after which isConfigured reports true.
 * setUserInfo maps the shared UserInfo model onto VidCoin's key/value user map and hands that map
 * to the VidCoin singleton.
 */
package com.bribetra.sdk.mediation.vidcoin;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;
import com.bribetra.sdk.mediation.MediationLoader;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.embedded.EmbeddedAd;
import com.bribetra.sdk.mediation.fullscreen.FullscreenAd;
import com.bribetra.sdk.model.UserInfo;
import com.bribetra.sdk.model.consent.ConsentStatus;
import com.bribetra.sdk.model.banner.BannerSize;
import com.vidcoin.sdkandroid.VidCoin;
import com.vidcoin.sdkandroid.core.VidCoinBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * VidCoin adapter
 */
public final class VidCoinAdapter implements MediationNetwork {

    /**
     * Stays null until configure succeeds; isConfigured and getConfig read it.
     */
    VidCoinConfig config = null;

    public VidCoinAdapter() {
        // Fails early if the VidCoin SDK is missing
        VidCoin.class.getSimpleName();
    }

    @Override
    public String getName() {
        return "VidCoin";
    }

    @Override
    public String getSdkVersion(Context context) {
        // A fixed string is reported as the SDK version, and the context is not consulted.
        return "1.3.1";
    }

    @Override
    public void configure(Context context, JSONObject params) throws ConfigParseException {
        // If VidCoinConfig throws ConfigParseException, the assignment never happens, so a failed
        // reconfigure leaves any earlier config in place.
        this.config = new VidCoinConfig(params);
    }

    @Override
    public void setConsent(Context context, ConsentStatus consent) {
        // Nothing to do
    }

    @Override
    public MediationConfig getConfig() {
        return this.config;
    }

    @Override
    public void initialize(Context context) {
        // Nothing to do
    }

    @Override
    public boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public MediationLoader getLoader() {
        return null; // N/A
    }

    @Override
    public EmbeddedAd createBanner(Context context, BannerSize size, boolean isForAppLovin) {
        return null; // N/A
    }

    @Override
    public FullscreenAd createInterstitial(Activity activity) {
        return null; // N/A
    }

    @Override
    public boolean isRestricted() {
        return false;
    }

    @Override
    public boolean needsInitialization() {
        // This matches the empty initialize: nothing has to be set up before use.
        return false;
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // The map is built fresh on each call, and only keys for fields present in userInfo are
        // added.
        Map<VidCoinBase.VCUserInfos, String> userInfos = new HashMap<>();

        if (userInfo.birthDate != null) {
            // Only the year is sent; for example, a birth date in 1990 is sent as the string
            // "1990".
            userInfos.put(VidCoinBase.VCUserInfos.VC_USER_BIRTH_YEAR, Integer.toString(userInfo.getBirthYear()));
        }

        if (userInfo.gender != null) {
            VidCoinBase.VCUserGender gender = null;
            // Any gender other than MALE or FEMALE leaves gender null, and the gender key is then
            // put with a null value rather than skipped.
            switch (userInfo.gender) {
                case MALE:
                    gender = VidCoinBase.VCUserGender.VC_USER_GENDER_MALE;
                    break;
                case FEMALE:
                    gender = VidCoinBase.VCUserGender.VC_USER_GENDER_FEMALE;
                    break;
            }

            userInfos.put(VidCoinBase.VCUserInfos.VC_USER_GENDER, gender != null ? gender.toString() : null);
        }

        // userInfo itself must be non-null, since it is dereferenced above without a check.
        VidCoin.getInstance().setUserInfos(userInfos);
    }

}
