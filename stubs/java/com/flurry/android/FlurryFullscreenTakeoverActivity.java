// Stand-in for the Flurry SDK's FlurryFullscreenTakeoverActivity: declared in the app manifest,
// where the integration check looks for it; the stand-in shows its ads without it.
package com.flurry.android;

import android.app.Activity;

public class FlurryFullscreenTakeoverActivity extends Activity {
}
