/*
 * Turns the AerServ SDK events shared by banners and interstitials into mediation callbacks.
 * Adapters pass each event to handleEvent first. PRELOAD_READY sets ready and reports onAdLoaded,
 * AD_FAILED becomes a MediationError sent to onAdFailed, and AD_LOADED is swallowed. A false
 * return tells the adapter to handle the event itself. The ready flag is read by both adapters'
 * isLoaded and reset by the banner before each load.
 */
package com.bribetra.sdk.mediation.aerserv;

import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationListener;
import com.aerserv.sdk.AerServEvent;

import java.util.List;

final public class AerServEventHandler {

    private MediationAdapter owner = null;
    MediationListener listener = null;
    boolean ready = false;

    public AerServEventHandler(MediationAdapter owner) {
        super();

        this.owner = owner;
    }

    public void notifyError(MediationError error) {
        if (this.listener != null) {
            this.listener.onAdFailed(error);
        }
    }

    public boolean handleEvent(AerServEvent event, List<Object> list) {
        boolean result = true;
        MediationError error = null;

        switch (event) {
            case PRELOAD_READY:
                this.ready = true;
                if (this.listener != null) {
                    this.listener.onAdLoaded();
                }
                break;
            case AD_FAILED:
                String errorMsg = null;
                // The message is taken only when the first event argument is a String; otherwise
                // it stays null.
                if (list.size() > 0) {
                    if (list.get(0) instanceof String) {
                        errorMsg = (String) list.get(0);
                    }
                }

                MediationError.ErrorCode code = MediationError.ErrorCode.UNKNOWN;
                // Only this exact text maps to NO_MORE_INVENTORY; any other message, or a null
                // one, gives UNKNOWN.
                if ("No ad available for this request.".equals(errorMsg)) {
                    code = MediationError.ErrorCode.NO_MORE_INVENTORY;
                }

                error = new MediationError(this.owner, code, errorMsg);
                this.notifyError(error);
                break;
            // Consumed without a callback, since readiness is signalled by PRELOAD_READY.
            case AD_LOADED:
                break;
            default:
                return false;
        }

        return result;
    }

}
