package ustv.newsbooks.home.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fired by the timer-ad alarm: marks an ad as pending; MainActivity shows it at the next
 * navigation, search or country choice.
 */
public class AdShowBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This only sets a flag, so several alarms before the flag is consumed still leave a
        // single pending ad.
        new AppSettings(context).setAdPending(true);
    }
}
