package com.bribetra.sdk.exception.mediation;

import com.bribetra.sdk.core.exception.AdSizeException;
import com.bribetra.sdk.mediation.MediationAdapter;

/** The banner adapter does not serve this size. */
public class UnsupportedBannerSizeException extends AdSizeException {

    public UnsupportedBannerSizeException(MediationAdapter adapter, Enum<?> size) {
        super(adapter, size);
    }
}
