// Stand-in for the Amazon Mobile Ads SDK's AdLayout: a banner layout that fills when an app key is
// registered (NO_FILL otherwise) and, with auto-show, then holds the plain "Ad" banner (inside a
// frame, at the requested size).
package com.amazon.device.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.AdStandIn;

public class AdLayout extends FrameLayout implements Ad {
    private final AdStandIn.Slot slot = new AdStandIn.Slot();
    private final AdSize size;
    private AdListener listener;
    private boolean autoShow;

    public AdLayout(Context context, AdSize size) {
        super(context);
        this.size = size;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void enableAutoShow() {
        this.autoShow = true;
    }

    public boolean loadAd(AdTargetingOptions options) {
        this.slot.load(AdStandIn.given(AdRegistration.appKey), () -> {
            if (this.autoShow) {
                float density = getResources().getDisplayMetrics().density;
                FrameLayout frame = new FrameLayout(getContext());
                frame.addView(new AdStandIn.Banner(getContext()), new LayoutParams(
                        Math.round(this.size.width * density), Math.round(this.size.height * density)));
                removeAllViews();
                addView(frame);
            }
            if (this.listener != null) {
                this.listener.onAdLoaded(this, new AdProperties());
            }
        }, () -> AdError.noFill(this, this.listener));
        return true;
    }

    public void destroy() {
        this.listener = null;
        removeAllViews();
    }
}
