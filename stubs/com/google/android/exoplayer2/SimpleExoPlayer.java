// Stand-in for ExoPlayer 2.9.6's SimpleExoPlayer (not the real library). It decodes nothing: it
// keeps what it is given (surface, volume, scaling mode, repeat mode, the prepared media source,
// play-when-ready, playback state) and tells its listeners of state changes at once, on the
// calling thread. prepare() makes the media READY. Not in the real API: getVideoSurface() and
// getMediaSource() report what was handed over, and endCurrentMedia() ends the current media
// (STATE_ENDED to the listeners), for tests and runs.
package com.google.android.exoplayer2;

import android.view.Surface;
import com.google.android.exoplayer2.source.MediaSource;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private Surface surface;
    private float volume = 1.0F;
    private int videoScalingMode = 1;
    private int repeatMode;
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    protected SimpleExoPlayer() {
    }

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
    }

    public Surface getVideoSurface() {
        return surface;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void setVideoScalingMode(int videoScalingMode) {
        this.videoScalingMode = videoScalingMode;
    }

    public int getVideoScalingMode() {
        return videoScalingMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        setPlaybackState(STATE_READY);
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            setPlaybackState(playbackState);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void release() {
        listeners.clear();
        surface = null;
        mediaSource = null;
    }

    public void endCurrentMedia() {
        setPlaybackState(STATE_ENDED);
    }

    private void setPlaybackState(int playbackState) {
        this.playbackState = playbackState;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
