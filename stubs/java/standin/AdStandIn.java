// Shared by the ad-SDK stand-ins in stubs/java (Google Mobile Ads and the mediation networks); no
// vendor code: delivers their callbacks on the main looper, as the real SDKs do, keeps an ad's
// loaded/used-up state, and gives them the plain banner view they show.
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

    /** One stand-in ad's state: loaded once a load fills, used up when shown. */
    public static final class Slot {
        private boolean loaded;

        public boolean isLoaded() {
            return this.loaded;
        }

        /** Posts the load's outcome: the ad is loaded and onFilled runs when filled, else onNoFill. */
        public void load(boolean filled, Runnable onFilled, Runnable onNoFill) {
            post(() -> {
                this.loaded = filled;
                (filled ? onFilled : onNoFill).run();
            });
        }

        /** Uses the loaded ad up and posts onShown; false, and nothing posted, when none is loaded. */
        public boolean show(Runnable onShown) {
            if (!this.loaded) {
                return false;
            }
            this.loaded = false;
            post(onShown);
            return true;
        }

        public void clear() {
            this.loaded = false;
        }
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
