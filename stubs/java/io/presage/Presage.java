// Stand-in for the older Ogury (Presage) SDK entry point: start keeps the API key, as
// PresageSdk.init does; interstitials without their own ad unit fill from it.
package io.presage;

import android.content.Context;

import io.presage.common.PresageSdk;

public final class Presage {
    private static final Presage INSTANCE = new Presage();

    private Presage() {
    }

    public static Presage getInstance() {
        return INSTANCE;
    }

    public void start(String apiKey, Context context) {
        PresageSdk.init(context, apiKey);
    }
}
