package com.bribetra.sdk.mediation;

/** A failed load or show, as reported by an adapter. */
public class MediationError {

    public enum ErrorCode { UNKNOWN_OR_INTERNAL, NO_MORE_INVENTORY, INTEGRATION, NETWORK, UNKNOWN }

    /** Amazon's names; each maps to the ErrorCode of the same name. */
    public enum Type { UNKNOWN, NETWORK, NO_MORE_INVENTORY, INTEGRATION }

    /** Vungle's names; each maps to the ErrorCode of the same name. */
    public enum ErrorType { NO_MORE_INVENTORY, NETWORK }

    public final MediationAdapter adapter;
    public final ErrorCode code;
    public final String message;
    public final Throwable cause;

    public MediationError(MediationAdapter adapter, ErrorCode code) {
        this(adapter, code, null, null);
    }

    public MediationError(MediationAdapter adapter, ErrorCode code, String message) {
        this(adapter, code, message, null);
    }

    public MediationError(MediationAdapter adapter, Type type, String message) {
        // Maps by name, so every Type constant needs an ErrorCode of the same name; renaming one
        // makes valueOf throw IllegalArgumentException here.
        this(adapter, ErrorCode.valueOf(type.name()), message, null);
    }

    public MediationError(MediationAdapter adapter, ErrorType type, Throwable cause) {
        // A null cause leaves the message null as well, and getMessage() may return null too.
        this(adapter, ErrorCode.valueOf(type.name()), cause == null ? null : cause.getMessage(), cause);
    }

    private MediationError(MediationAdapter adapter, ErrorCode code, String message, Throwable cause) {
        this.adapter = adapter;
        this.code = code;
        this.message = message;
        this.cause = cause;
    }
}
