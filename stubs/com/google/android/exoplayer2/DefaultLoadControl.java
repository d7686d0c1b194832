// Stand-in for ExoPlayer 2.9.6's DefaultLoadControl (not the real library): an empty part handed
// to ExoPlayerFactory; the stand-in player loads nothing.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
