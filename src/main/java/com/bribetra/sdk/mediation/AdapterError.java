package com.bribetra.sdk.mediation;

/** Load failure as the MailRu/Mobvista family reports it. */
public class AdapterError {

    /** Used when the SDK gives no reason. */
    public static final AdapterError FORWARDED_ADAPTER_ERROR = new AdapterError(null);

    /**
     * Null for FORWARDED_ADAPTER_ERROR; Step then reports no message.
     */
    public final String message;

    public AdapterError(String message) {
        this.message = message;
    }
}
