// Stand-in for ExoPlayer 2.9.6's Player (not the real library): the playback states and the
// listener interface, whose methods do nothing unless overridden, as in the real one.
package com.google.android.exoplayer2;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
    }
}
