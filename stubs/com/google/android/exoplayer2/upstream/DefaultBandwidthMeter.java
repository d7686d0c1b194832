// Stand-in for ExoPlayer 2.9.6's DefaultBandwidthMeter (not the real library): an empty
// BandwidthMeter; nothing is downloaded, so nothing is measured.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements BandwidthMeter {
}
