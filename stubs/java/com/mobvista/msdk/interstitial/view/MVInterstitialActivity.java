// Stand-in for the Mobvista SDK's MVInterstitialActivity: declared in the app manifest, where the
// adapter's integration check looks for it; the stand-in shows its ads without it.
package com.mobvista.msdk.interstitial.view;

import android.app.Activity;

public class MVInterstitialActivity extends Activity {
}
