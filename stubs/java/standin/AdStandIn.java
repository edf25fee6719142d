// Shared by the ad-SDK stand-ins in stubs/java (Google Mobile Ads and the mediation networks); no
// vendor code: delivers their callbacks on the main looper, as the real SDKs do, and gives them the
// plain banner view they show.
package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class AdStandIn {

    private AdStandIn() {
    }

    /** Runs the callback later on the main looper. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** Whether an app key, unit, placement or zone id was given: the stand-ins fill only then. */
    public static boolean given(String id) {
        return id != null && !id.isEmpty();
    }

    /** A plain solid-colour banner with the word "Ad". */
    public static class Banner extends TextView {
        public Banner(Context context) {
            super(context);
            setText("Ad");
            setGravity(Gravity.CENTER);
            setTextColor(Color.WHITE);
            setBackgroundColor(0xFF3F51B5);
        }
    }
}
