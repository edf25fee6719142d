// Stand-in for the Amazon Mobile Ads SDK's AdActivity: declared in the app manifest, where the
// adapter's integration check looks for it; the stand-in shows its ads without it.
package com.amazon.device.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
