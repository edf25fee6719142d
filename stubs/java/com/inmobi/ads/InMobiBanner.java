// Stand-in for the InMobi SDK's InMobiBanner: a plain "Ad" banner; load succeeds for a placement id
// above 0 and fails otherwise.
package com.inmobi.ads;

import android.content.Context;

import standin.AdStandIn;

public class InMobiBanner extends AdStandIn.Banner {
    private final long placementId;
    private BannerAdListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(() -> {
            if (this.listener == null) {
                return;
            }
            // Here the fill depends only on a placement id above 0, while the InMobi SDK asks its
            // ad server.
            if (this.placementId > 0) {
                this.listener.onAdLoadSucceeded(this);
            } else {
                this.listener.onAdLoadFailed(this, new InMobiAdRequestStatus());
            }
        });
    }

    public abstract static class BannerAdListener {
        public void onAdLoadSucceeded(InMobiBanner ad) {
        }

        public void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
        }
    }
}
