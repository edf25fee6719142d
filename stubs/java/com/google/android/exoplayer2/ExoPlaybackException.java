// Stand-in for ExoPlayer 2.5's ExoPlaybackException: the error a player reports through onPlayerError.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    ExoPlaybackException(String message) {
        super(message);
    }
}
