// Stand-in for the myTarget SDK's MyTargetActivity: declared in the app manifest, where the
// adapter's integration check looks for it; the stand-in shows its ads without it.
package com.my.target.ads;

import android.app.Activity;

public class MyTargetActivity extends Activity {
}
