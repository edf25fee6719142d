// Stand-in for ExoPlayer 2.5's TrackSelectionArray (a listener parameter type only; never delivered here).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
