// Stand-in for the InMobi SDK's InMobiAdActivity: declared in the app manifest, where the adapter's
// integration check looks for it; the stand-in shows its ads without it.
package com.inmobi.rendering;

import android.app.Activity;

public class InMobiAdActivity extends Activity {
}
