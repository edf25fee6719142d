package com.bribetra.sdk.mediation.amazon;

import com.amazon.device.ads.AdTargetingOptions;

/**
 * Se charge de créer un objet d'options de ciblage à partir de paramètres de ciblage.
 */
public final class TargetingOptionsFactory {

    /**
     * A null floor price leaves the options at their defaults; adSettings itself must not be null.
     */
    public static AdTargetingOptions createTargetingOptions(AdSettings adSettings) {
        AdTargetingOptions result = new AdTargetingOptions();

        if (adSettings.getFloorPrice() != null) {
            result.setFloorPrice(adSettings.getFloorPrice());
        }

        return result;
    }

}
