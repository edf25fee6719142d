// Stand-in for the Amazon Mobile Ads SDK's AdTargetingOptions. The stand-in ads are not priced, so
// the floor price has no effect.
package com.amazon.device.ads;

public final class AdTargetingOptions {
    public AdTargetingOptions setFloorPrice(long floorPrice) {
        return this;
    }
}
