// Stand-in for the AerServ SDK's AerServBanner: a plain "Ad" banner that loads on configure and,
// preloaded, stays hidden until show displays it and reports an impression.
package com.aerserv.sdk;

import android.content.Context;

import standin.AdStandIn;

public class AerServBanner extends AdStandIn.Banner {
    private AerServConfig config;

    public AerServBanner(Context context) {
        super(context);
        setVisibility(INVISIBLE);
    }

    public AerServBanner configure(AerServConfig config) {
        this.config = config;
        config.load();
        return this;
    }

    public void show() {
        setVisibility(VISIBLE);
        this.config.send(AerServEvent.AD_IMPRESSION);
    }

    public void kill() {
        if (this.config != null) {
            this.config.kill();
        }
    }
}
