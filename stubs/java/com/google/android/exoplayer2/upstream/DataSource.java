// Stand-in for ExoPlayer 2.5's DataSource (only its Factory type is used; nothing is read here).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
