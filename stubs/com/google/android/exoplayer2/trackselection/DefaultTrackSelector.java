// Stand-in for ExoPlayer 2.9.6's DefaultTrackSelector (not the real library): an empty part
// handed to ExoPlayerFactory; the stand-in player selects no tracks.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
