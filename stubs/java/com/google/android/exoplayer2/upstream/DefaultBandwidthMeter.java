// Stand-in for ExoPlayer 2.5's DefaultBandwidthMeter (nothing is measured here).
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
}
