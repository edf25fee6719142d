// Stand-in for the AerServ SDK's AerServInterstitial: loads when built; show reports the impression
// then the dismissal.
package com.aerserv.sdk;

public final class AerServInterstitial {
    private final AerServConfig config;

    public AerServInterstitial(AerServConfig config) {
        this.config = config;
        config.load();
    }

    public void show() {
        this.config.send(AerServEvent.AD_IMPRESSION);
        this.config.send(AerServEvent.AD_DISMISSED);
    }

    public void kill() {
        this.config.kill();
    }
}
