/*
 * Relays AdMob load outcomes to a MediationListener held in the package-visible listener field,
 * turning AdMob integer error codes into MediationError values that name the adapter given at
 * construction. Each notify method does nothing while that listener is null, so events that arrive
 * before it is set are dropped.
 */
package com.bribetra.sdk.mediation.admob;

import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Une aide pour notifier un MediationListener des erreurs d'AdMob
 */
public final class AdMobErrorHandler {

    MediationAdapter adapter = null;
    MediationListener listener = null;

    public AdMobErrorHandler(MediationAdapter adapter) {
        this.adapter = adapter;
    }

    public final void notifyLoaded() {
        if (this.listener != null) {
            this.listener.onLoaded();
        }
    }

    public final void notifyFailed(int errorCode) {
        if (this.listener != null) {
            // on convertie l'erreur
            MediationError.ErrorCode error;
            // The AdMob code maps to a MediationError category: ERROR_CODE_NO_FILL becomes
            // NO_MORE_INVENTORY and ERROR_CODE_INVALID_REQUEST becomes INTEGRATION.
            // ERROR_CODE_INTERNAL_ERROR and any code not listed fall to UNKNOWN, and in every case
            // the raw code is also kept as its decimal string.
            switch (errorCode) {
                case AdRequest.ERROR_CODE_NO_FILL:
                    error = MediationError.ErrorCode.NO_MORE_INVENTORY;
                    break;

                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    error = MediationError.ErrorCode.INTEGRATION;
                    break;

                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    error = MediationError.ErrorCode.NETWORK;
                    break;

                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                default:
                    error = MediationError.ErrorCode.UNKNOWN;
            }

            // on notifie
            this.notifyError(new MediationError(this.adapter, error, Integer.toString(errorCode)));
        }
    }

    public final void notifyError(MediationError error) {
        if (this.listener != null) {
            this.listener.onError(error);
        }
    }
}
