// Stand-in for ExoPlayer 2.9.6's DrmSessionManager (not the real library): only the type of
// ExoPlayerFactory's DRM parameter, to which the wallpaper passes null.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager<T> {
}
