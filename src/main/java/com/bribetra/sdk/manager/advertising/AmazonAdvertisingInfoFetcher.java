package com.bribetra.sdk.manager.advertising;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.bribetra.sdk.model.AdvertisingInfo;

/** Amazon devices keep the advertising id and the tracking choice in the secure settings. */
final class AmazonAdvertisingInfoFetcher implements AdvertisingInfoFetcher {

    @Override
    public AdvertisingInfo fetch(Context context) throws Settings.SettingNotFoundException {
        ContentResolver resolver = context.getContentResolver();
        // getInt throws SettingNotFoundException when limit_ad_tracking is absent, and any nonzero
        // value means tracking is limited. getString gives null for a missing id.
        return new AdvertisingInfo(
                Settings.Secure.getString(resolver, "advertising_id"),
                Settings.Secure.getInt(resolver, "limit_ad_tracking") != 0
        );
    }
}
