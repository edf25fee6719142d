// Stand-in for the myTarget SDK's MyTargetView: a plain "Ad" banner; load fills for a slot id other
// than 0 (onNoAd otherwise).
package com.my.target.ads;

import android.content.Context;

import standin.AdStandIn;

public class MyTargetView extends AdStandIn.Banner {
    private int slotId;
    private MyTargetViewListener listener;

    public MyTargetView(Context context) {
        super(context);
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    /** The extra parameters and tracking flag have no effect on the stand-in banner. */
    public void init(int slotId, Object params, boolean trackEnvironment) {
        this.slotId = slotId;
    }

    public void load() {
        AdStandIn.post(() -> {
            if (this.listener == null) {
                return;
            }
            if (this.slotId != 0) {
                this.listener.onLoad(this);
            } else {
                this.listener.onNoAd("No ad", this);
            }
        });
    }

    public void stop() {
        this.listener = null;
    }

    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(String reason, MyTargetView view);

        void onShow(MyTargetView view);

        void onClick(MyTargetView view);

        void onDismiss(MyTargetView view);

        void onVideoCompleted(MyTargetView view);
    }
}
