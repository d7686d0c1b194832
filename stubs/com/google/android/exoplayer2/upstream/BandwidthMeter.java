// Stand-in for ExoPlayer 2.9.6's BandwidthMeter (not the real library): the type handed to
// ExoPlayerFactory; the stand-in measures nothing.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
