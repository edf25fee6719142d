/*
 * onCreate registers a close callback with the shared MediabrixEventListener before asking the SDK
 * to show, and onDestroy removes it. Both edits lock the shared callback list, since it is reached
 * from more than one place.
 */
package com.bribetra.sdk.mediation.mediabrix;

import android.app.Activity;
import android.os.Bundle;

import com.mediabrix.android.api.MediabrixAPI;

/**
 * Shows the loaded Mediabrix ad of the zone in the "t" extra and finishes when an ad is closed.
 */
public class MediabrixActivity extends Activity {

    private final MediabrixEventListener.ClosedCallback closed = new MediabrixEventListener.ClosedCallback() {
        @Override
        public void onClosed() {
            MediabrixActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediabrixEventListener listener = MediabrixEventListener.getInstance();
        synchronized (listener.closeCallbacks) {
            // Added before show, so a close reported while showing still finishes this activity.
            listener.closeCallbacks.add(this.closed);
        }
        MediabrixAPI.getInstance().show(this, this.getIntent().getStringExtra("t"));
    }

    @Override
    protected void onDestroy() {
        MediabrixEventListener listener = MediabrixEventListener.getInstance();
        synchronized (listener.closeCallbacks) {
            // Removed so the shared list neither keeps a destroyed activity nor finishes it again.
            listener.closeCallbacks.remove(this.closed);
        }
        super.onDestroy();
    }
}
