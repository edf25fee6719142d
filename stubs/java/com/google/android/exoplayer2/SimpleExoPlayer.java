// Stand-in for ExoPlayer 2.5's SimpleExoPlayer. No media is decoded or rendered: when prepared,
// the player moves to STATE_BUFFERING and then STATE_READY through its listeners on the main
// looper, or reports onPlayerError when the source's URI is not an http(s) or rtmp address with a host.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<EventListener>();
    private boolean playWhenReady;
    private int state = STATE_IDLE;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource source) {
        handler.removeCallbacksAndMessages(null);
        state = STATE_IDLE;
        final Uri uri = source.getUri();
        handler.post(new Runnable() {
            @Override
            public void run() {
                String scheme = uri == null ? null : uri.getScheme();
                if (!("http".equals(scheme) || "https".equals(scheme) || "rtmp".equals(scheme)) || uri.getHost() == null || uri.getHost().isEmpty()) {
                    ExoPlaybackException error = new ExoPlaybackException("Unplayable source: " + uri);
                    for (EventListener listener : listeners) {
                        listener.onPlayerError(error);
                    }
                    return;
                }
                // No media plays in this stub, so the state stops at STATE_READY and never reaches
                // STATE_ENDED, which ExoPlayer reports when playback reaches the end of the media.
                setState(STATE_BUFFERING);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setState(STATE_READY);
                    }
                });
            }
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            if (state != STATE_IDLE) {
                setState(state);
            }
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        state = STATE_IDLE;
    }

    private void setState(int state) {
        this.state = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
