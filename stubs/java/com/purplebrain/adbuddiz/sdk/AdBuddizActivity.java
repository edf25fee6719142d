// Stand-in for the AdBuddiz SDK's AdBuddizActivity: declared in the app manifest, where the
// adapter's integration check looks for it; the stand-in shows its ads without it.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

public class AdBuddizActivity extends Activity {
}
