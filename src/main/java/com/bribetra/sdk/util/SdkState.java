package com.bribetra.sdk.util;

/** The SDK as started with its app key; null until then. */
public final class SdkState {

    /**
     * Replaced whole by setCurrent; reads and writes hold the same class lock.
     */
    private static SdkState current = null;

    public final String appKey;

    public SdkState(String appKey) {
        this.appKey = appKey;
    }

    public static synchronized SdkState getCurrent() {
        return SdkState.current;
    }

    public static synchronized void setCurrent(SdkState state) {
        SdkState.current = state;
    }
}
