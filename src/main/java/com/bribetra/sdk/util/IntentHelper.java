package com.bribetra.sdk.util;

import android.app.Activity;
import android.content.Intent;

/** Prepares an intent started from the activity; nothing needs adding today. */
public final class IntentHelper {

    /**
     * The activity is not kept, and prepare leaves the intent as it is.
     */
    public IntentHelper(Activity activity) {
    }

    public void prepare(Intent intent) {
    }
}
