// Stand-in for the Amazon Mobile Ads SDK's Ad: the ad (banner layout or interstitial) a callback
// is about.
package com.amazon.device.ads;

public interface Ad {
}
