package com.bribetra.sdk.manager.advertising;

import android.content.Context;
import android.provider.Settings;

import com.bribetra.sdk.model.AdvertisingInfo;

/**
 * Classe qui s'occupe de récupérer l'Advertising ID.
 */
public interface AdvertisingInfoFetcher {

    /**
     * A thrown SettingNotFoundException is caught and logged by AdvertisingInfoManager.
     */
    AdvertisingInfo fetch(Context context) throws Settings.SettingNotFoundException;

}
