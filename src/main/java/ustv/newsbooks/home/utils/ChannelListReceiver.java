/*
 * Forwards a broadcast to a callback. The receiver holds the UpdateListener given at construction
 * and calls its update method for each intent with the lists-update action, ignoring every other
 * action.
 */
package ustv.newsbooks.home.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ChannelListReceiver extends BroadcastReceiver {
    private UpdateListener listener;

    public ChannelListReceiver(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With the constant on the left of equals, an intent with a null action simply fails the
        // check instead of throwing.
        if ("com.livetv.android.livetv.tvtap.UPDATE_LISTS".equals(intent.getAction()))
            listener.update();
    }

    public interface UpdateListener {
        void update();
    }

}
