// Stand-in for ExoPlayer 2.5's TrackSelector.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
