// Stand-in for ExoPlayer 2.5's Timeline (a listener parameter type only; never delivered here).
package com.google.android.exoplayer2;

public abstract class Timeline {
}
