/*
 * Reads the advertising id and the tracking limit through reflection on the Play services client,
 * so this class compiles and runs without that library.
 */
package com.bribetra.sdk.manager.advertising;

import android.content.Context;

import com.bribetra.sdk.model.AdvertisingInfo;

/**
 * Asks Google Play services' AdvertisingIdClient, found at run time. Without it the result is an
 * invalid info.
 */
final class DefaultAdvertisingInfoFetcher implements AdvertisingInfoFetcher {

    @Override
    public AdvertisingInfo fetch(Context context) {
        try {
            Object info = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                    .getMethod("getAdvertisingIdInfo", Context.class)
                    .invoke(null, context);
            return new AdvertisingInfo(
                    (String) info.getClass().getMethod("getId").invoke(info),
                    (Boolean) info.getClass().getMethod("isLimitAdTrackingEnabled").invoke(info)
            );
        } catch (ReflectiveOperationException e) {
            // ReflectiveOperationException also wraps an exception thrown inside
            // getAdvertisingIdInfo, so any such failure yields this same info.
            return new AdvertisingInfo(null, false);
        }
    }
}
