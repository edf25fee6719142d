/*
 * Forwards Amazon SDK outcomes to one mediation listener: notifyLoaded passes a load straight
 * through, and notifyError turns the SDK error code into a MediationError tagged with the adapter
 * given at construction. Both do nothing while no listener is set.
 */
package com.bribetra.sdk.mediation.amazon;

import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationListener;
import com.amazon.device.ads.AdError;

/**
 * Transmet au listener de médiation les chargements et les erreurs signalés par le SDK Amazon.
 */
public final class ErrorReporter {

    private com.bribetra.sdk.mediation.MediationAdapter network = null;
    MediationListener listener = null;

    public ErrorReporter(com.bribetra.sdk.mediation.MediationAdapter network) {
        this.network = network;
    }

    public final void notifyLoaded() {
        if (this.listener != null) {
            this.listener.onLoaded();
        }
    }

    public final void notifyError(AdError adError) {
        if (this.listener != null) {
            MediationError.Type code = MediationError.Type.UNKNOWN;
            // Network errors and timeouts map to NETWORK, no fill to NO_MORE_INVENTORY and request
            // errors to INTEGRATION; internal errors and any code not listed keep UNKNOWN.
            switch (adError.getCode()) {
                case NETWORK_ERROR:
                case NETWORK_TIMEOUT: {
                    code = MediationError.Type.NETWORK;
                    break;
                }
                case NO_FILL: {
                    code = MediationError.Type.NO_MORE_INVENTORY;
                    break;
                }
                case REQUEST_ERROR: {
                    code = MediationError.Type.INTEGRATION;
                    break;
                }
                case INTERNAL_ERROR: {
                    code = MediationError.Type.UNKNOWN;
                    break;
                }
            }
            // The message puts the code's string form ahead of the SDK text, separated by a colon
            // and a space.
            MediationError mediationError = new MediationError(
                    this.network, code, adError.getCode() + ": " + adError.getMessage()
            );
            this.listener.onError(mediationError);
        }
    }

}
