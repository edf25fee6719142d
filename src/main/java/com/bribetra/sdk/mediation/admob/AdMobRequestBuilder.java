/*
 * Turns AdMob settings and optional user data into an AdMob AdRequest. The caller creates the
 * builder with settings, may set nonPersonalized and the package-visible userData, and then calls
 * buildRequest, which reads these fields. Gender, birthday, family and child-directed flags go
 * straight onto the AdRequest.Builder. Flags that need network extras are collected in a Bundle,
 * which is attached for AdMobAdapter only when it holds at least one key.
 */
package com.bribetra.sdk.mediation.admob;

import android.os.Bundle;

import com.bribetra.sdk.model.AdInfo;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

/**
 * Helper to build an AdMob ad request
 */
public final class AdMobRequestBuilder {

    private AdMobParams settings;
    private boolean nonPersonalized;
    /**
     * Read only by buildRequest and ignored whenever nonPersonalized is true; null means no gender
     * or birthday is sent.
     */
    AdInfo userData;

    public AdMobRequestBuilder(AdMobParams settings) {
        super();
        this.settings = settings;
        this.nonPersonalized = false;
    }

    /**
     * Place request to view non-personalized ads by setting this value to true. Default value is
     * false.
     */
    public AdMobRequestBuilder setNonPersonalized(Boolean nonPersonalized) {
        // The argument is unboxed here, so passing a null Boolean throws a NullPointerException.
        this.nonPersonalized = nonPersonalized;
        return this;
    }

    /**
     * @return The AdRequest with the specified parameters.
     */
    public AdRequest buildRequest() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        Bundle adMobExtra = new Bundle();

        if (this.nonPersonalized) {
            adMobExtra.putString("npa", "1");
        }

        // User data is used only for personalized requests; with nonPersonalized set, gender and
        // birthday are left off even when they are known.
        if (!this.nonPersonalized && this.userData != null) {
            if (this.userData.gender != null) {
                int gender;
                switch (this.userData.gender) {
                    case MALE:
                        gender = AdRequest.GENDER_MALE;
                        break;
                    case FEMALE:
                        gender = AdRequest.GENDER_FEMALE;
                        break;
                    // Any gender value other than MALE or FEMALE maps to GENDER_UNKNOWN.
                    default:
                        gender = AdRequest.GENDER_UNKNOWN;
                        break;
                }
                adRequestBuilder.setGender(gender);
            }
            if (this.userData.birthday != null) {
                adRequestBuilder.setBirthday(this.userData.getBirthday());
            }
        }

        // Family-friendly is signalled in two places, as an extras key and as the builder flag;
        // settings must be non-null from here on.
        if (this.settings.familyFriendly) {
            adMobExtra.putBoolean("is_designed_for_families", true);
            adRequestBuilder.setIsDesignedForFamilies(true);
        }

        // COPPA
        if (this.settings.childDirected) {
            adRequestBuilder.tagForChildDirectedTreatment(true);
        }

        if (this.settings.tagForUnderAge) {
            adMobExtra.putBoolean("tag_for_under_age_of_consent", true);
        }

        if (this.settings.macros != null) {
            adMobExtra.putString("max_ad_content_rating", this.settings.macros);
        }

        // An empty Bundle is not attached, so a personalized request with every settings flag off
        // and no macros carries no AdMobAdapter extras.
        if (!adMobExtra.isEmpty()) {
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, adMobExtra);
        }

        // build the AdRequest
        AdRequest adRequest = adRequestBuilder.build();

        return adRequest;
    }

}
