// Stand-in for Google Mobile Ads' AdRequest and its Builder (pre-v20 API). The stand-in serves no
// targeted ads, so the targeting the SDK's AdMob adapter sets is accepted and not used.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.Date;
import java.util.function.Supplier;

import standin.AdStandIn;

public final class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    private AdRequest() {
    }

    /** Loads an ad into the slot: filled when an ad unit id is set, else ERROR_CODE_NO_FILL; the
     *  outcome goes to the listener set by then. */
    static void load(AdStandIn.Slot slot, String adUnitId, Supplier<AdListener> listener) {
        slot.load(AdStandIn.given(adUnitId), () -> {
            if (listener.get() != null) {
                listener.get().onAdLoaded();
            }
        }, () -> {
            if (listener.get() != null) {
                listener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static final class Builder {
        public Builder setGender(int gender) {
            return this;
        }

        public Builder setBirthday(Date birthday) {
            return this;
        }

        public Builder setIsDesignedForFamilies(boolean designedForFamilies) {
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
