// Stand-in for ExoPlayer 2.5's TrackGroupArray (a listener parameter type only; never delivered here).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
