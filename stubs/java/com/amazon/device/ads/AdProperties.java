// Stand-in for the Amazon Mobile Ads SDK's AdProperties: passed with onAdLoaded.
package com.amazon.device.ads;

public final class AdProperties {
    AdProperties() {
    }
}
