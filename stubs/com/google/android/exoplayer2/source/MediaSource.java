// Stand-in for ExoPlayer 2.9.6's MediaSource (not the real library): the type the player is
// prepared with.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
