// Stand-in for Google Mobile Ads' AdSize: the four banner sizes the app and the SDK use, in dp; the
// smart banner spans the screen width.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    /**
     * Fixed 50dp; the real smart banner's height varies with screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidthInPixels(Context context) {
        if (this.width < 0) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
        return Math.round(this.width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(this.height * context.getResources().getDisplayMetrics().density);
    }
}
