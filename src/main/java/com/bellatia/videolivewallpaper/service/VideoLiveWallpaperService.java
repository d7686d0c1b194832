/*
 * Plays the video files found in a configured folder as a live wallpaper, one after another,
 * through an ExoPlayer instance drawing onto the wallpaper surface. Each engine builds its
 * playlist and player when its surface is created and releases the player when the surface is
 * destroyed. When no video is found, it clears the wallpaper. The end-of-video listener, swipe
 * gestures and broadcasts to ControlReceiver all move the shared currentIndex, and 10000 marks a
 * playlist that has finished without looping. Visibility changes pause, resume or restart
 * playback, and double-tap or long-press toggle it, depending on the gesture setting.
 */
package com.bellatia.videolivewallpaper.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.toolkit.util.FileUtils;

import app.core.util.AdUtils;

import app.common.video.util.VideoUtils;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

public class VideoLiveWallpaperService extends WallpaperService {

    /**
     * Rejects directories and keeps only files that FileUtils.isVideoFile accepts; both the
     * surface setup and ControlReceiver reloads list files through it, so the two playlists follow
     * the same rule.
     */
    private final FileFilter videoFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {

            if (file.isDirectory()) {
                return false;
            }
            return FileUtils.isVideoFile(getApplicationContext(), file);
        }
    };

    @Override
    public Engine onCreateEngine() {
        // Each engine gets its own receiver, player, playlist and index; nothing here is shared
        // between engines.
        return new VideoWallpaperEngine();
    }

    class VideoWallpaperEngine extends Engine {

        /**
         * Stays null until the first surface is created; ControlReceiver action 1 replaces it.
         */
        private File[] videoFiles;
        /**
         * Index into videoFiles of the current video, or 10000 once a non-looping playlist has
         * played its last file; every check for a finished playlist compares against that exact
         * value.
         */
        private int currentIndex;
        private BroadcastReceiver screenReceiver;
        private SimpleExoPlayer player;
        private GestureDetector gestureDetector;

        public VideoWallpaperEngine() {
            this.currentIndex = 0;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onCreate(SurfaceHolder surfaceHolder)
        {
            // Each engine registers its own ControlReceiver for broadcasts with this action, and
            // onDestroy unregisters it, so the two calls must stay paired.
            IntentFilter filter = new IntentFilter("com.bellatia.videolivewallpaper");
            screenReceiver = new ControlReceiver();
            registerReceiver(screenReceiver, filter);
            super.onCreate(surfaceHolder);
            // Without this, onTouchEvent receives no touches and the gesture detector never runs.
            setTouchEventsEnabled(true);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onDestroy() {
            unregisterReceiver(screenReceiver);
            super.onDestroy();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {

            // The folder is listed again each time a surface appears, so files added since the
            // last surface are picked up.
            videoFiles = VideoUtils.listFiles(new File(AdUtils.getVideoFolderPath(getApplicationContext())), false, videoFilter);

            if (videoFiles != null && videoFiles.length > 0) {
                Context context = getApplicationContext();

                player = ExoPlayerFactory.newSimpleInstance(context, new DefaultRenderersFactory(context), new DefaultTrackSelector(),
                        new DefaultLoadControl(), null, VideoUtils.getBandwidthMeter(), new AnalyticsCollector.Factory(), Util.getLooper());

                // attach the wallpaper surface to the player
                Surface surface = holder.getSurface();
                player.setVideoSurface(surface);
                // Full volume or muted, by the sound setting; ControlReceiver action 2 reapplies
                // the same rule when the setting changes.
                player.setVolume(VideoUtils.isSoundEnabled(getApplicationContext()) ? 1.0F : 0.0F);

                // turn repeat mode off, the listener below moves through the playlist
                player.setRepeatMode(0);
                // In ExoPlayer, mode 2 scales to fit with cropping and mode 1 scales to fit,
                // chosen by the crop setting; ControlReceiver action 3 reapplies it.
                player.setVideoScalingMode(VideoUtils.isCropEnabled(getApplicationContext()) ? 2 : 1);

                // currentIndex is not reset here, so a new surface starts from whatever index an
                // earlier surface of this engine left.
                playCurrentVideo();
                Player.EventListener playerListener = new Player.EventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        // 4: the current video has ended
                        if (playbackState == Player.STATE_ENDED) {
                            // Example with 3 files: when index 2 ends, index becomes 3, which is
                            // out of range; with looping on it wraps to 0 and the first file
                            // plays, and with looping off it becomes 10000 and the player stays
                            // ended.
                            currentIndex++;
                            if (currentIndex >= videoFiles.length) {
                                if (VideoUtils.isLoopEnabled(getService().getApplicationContext())) {
                                    currentIndex = 0;
                                }
                                else {
                                    // stop after the last video
                                    currentIndex = 10000;
                                }
                            }
                            if (currentIndex != 10000) {
                                // continue
                                playCurrentVideo();
                            }
                        }

                    }
                };
                player.addListener(playerListener);
                // Built only when a player exists, so touches do nothing while there are no
                // videos.
                gestureDetector = new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {
                        // Gesture mode 2 enables long-press, mode 1 enables double-tap and mode 3
                        // enables both; on a finished playlist the gesture restarts from the first
                        // file instead of toggling.
                        if (VideoUtils.getGestureMode(getApplicationContext()) == 2 || VideoUtils.getGestureMode(getApplicationContext()) == 3) {
                            if (currentIndex != 10000) {
                                player.setPlayWhenReady(!isPlaying());
                            } else {
                                restartPlayback(getService().getApplicationContext());
                            }
                        }
                        super.onLongPress(e);
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        if (VideoUtils.getGestureMode(getApplicationContext()) == 1 || VideoUtils.getGestureMode(getApplicationContext()) == 3) {
                            if (currentIndex != 10000) {
                                player.setPlayWhenReady(!isPlaying());
                            } else {
                                restartPlayback(getService().getApplicationContext());
                            }
                            // Returning true consumes the double tap once it has acted.
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        // A fling counts only when swiping is enabled, the gesture took at most
                        // 400 ms and it moved more than 200 px horizontally; vertical movement is
                        // ignored.
                        if (VideoUtils.isSwipeEnabled(getApplicationContext()) && e2.getEventTime() - e1.getEventTime() <= 400) {
                            if (e2.getX() > (e1.getX() + 200.0F)) {
                                // previous
                                --currentIndex;
                                // Example with 3 files: index 0 becomes -1 and wraps to 2; from
                                // the finished marker, 10000 becomes 9999, which is out of range,
                                // so the last file plays.
                                if (currentIndex < 0 || currentIndex >= videoFiles.length) {
                                    currentIndex = videoFiles.length - 1;
                                }
                                playCurrentVideo();
                                return false;
                            }
                            if (e2.getX() < (e1.getX() - 200.0F)) {
                                // next
                                ++currentIndex;
                                // From the finished marker, 10001 is at least the length, so the
                                // playlist starts over at the first file.
                                if (currentIndex >= videoFiles.length) {
                                    currentIndex = 0;
                                }
                                playCurrentVideo();
                                return false;
                            }
                        }
                        // Slow or short flings fall through to the default handling.
                        return super.onFling(e1, e2, velocityX, velocityY);
                    }
                });
            } else {
                // clear wallpaper' if it's set
                try {
                    // Context.clearWallpaper resets the system wallpaper to its default; a failure
                    // is only printed, and the surface stays without a player.
                    getApplicationContext().clearWallpaper();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            super.onSurfaceCreated(holder);
        }

        /**
         * Lets the anonymous listeners reach the enclosing service and its application context.
         */
        public VideoLiveWallpaperService getService() {
            return VideoLiveWallpaperService.this;
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            if (gestureDetector != null) {
                // Every event goes to the detector, which turns the stream of touches into
                // long-press, double-tap and fling callbacks.
                gestureDetector.onTouchEvent(event);
            }
            super.onTouchEvent(event);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            if (player != null) {
                // release the player and everything attached to it
                player.release();
                // With player null, later calls to restartPlayback clear the wallpaper instead of
                // playing; the gestures wait for the next surface's player.
                player = null;
                gestureDetector = null;
            }
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                if (VideoUtils.isRestartOnVisible(getApplicationContext())) {
                    // Restart the playlist from the first video.
                    restartPlayback(getApplicationContext());
                }
                else if (player != null) {
                    // Try to start media if is paused.
                    player.setPlayWhenReady(true);
                }
            } else if (player != null) {
                // Try to pause audio and video if is playing now.
                player.setPlayWhenReady(false);
            }

        }

        /**
         * With a player and a non-empty list, playback goes back to index 0. With no surface yet,
         * a destroyed surface or an empty or null list after a reload, the wallpaper is cleared
         * instead. The context is used only for clearing.
         */
        private void restartPlayback(Context context) {
            if (player != null && videoFiles!= null && videoFiles.length > 0) {
                // restart filelist
                currentIndex = 0;
                playCurrentVideo();
            } else {
                // clear wallpaper' if it's set
                try {
                    context.clearWallpaper();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        public boolean isPlaying() {
            // Playing requires getPlayWhenReady() true and a state other than idle or ended.
            return player != null && player.getPlaybackState() != Player.STATE_ENDED &&
                    player.getPlaybackState() != Player.STATE_IDLE && player.getPlayWhenReady();
        }


        /**
         * Callers must ensure player is non-null and, while videoFiles holds any file, that
         * currentIndex is a valid index into it. videoFiles[currentIndex] throws otherwise.
         */
        private void playCurrentVideo() {
            // A list emptied by a reload plays nothing.
            if (videoFiles.length == 0) {
                return;
            }


            // A new data source factory is made for each video, with a user agent built from the
            // package name.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                    getApplicationContext(), 
                    Util.getUserAgent(getApplicationContext(),
                    getApplicationContext().getPackageName()));

            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

            // Create a MediaSource pointing to a file.
            Uri uri = Uri.fromFile(videoFiles[currentIndex]);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

            // The factory builds a progressive source for the local file; the continue-loading
            // check interval is 1,048,576 bytes (1 MiB).
            MediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).setExtractorsFactory(extractorsFactory)
                    .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(uri);

            // replace the previous source and prepare the player with the new one
            player.prepare(mediaSource);
            // Switching videos always resumes playback, even after a pause gesture or while the
            // wallpaper is hidden.
            player.setPlayWhenReady(true);

        }

        /**
         * Reacts to the int extra "action": 1 reloads the list, 2 and 3 reapply the sound and crop
         * settings, and 4 resumes a finished looping playlist; any other value, including a
         * missing extra, does nothing.
         */
        public class ControlReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {
                // By default -1 means the key "action" for the intent does not exist
                int action = intent.getIntExtra("action", -1);
                switch (action) {
                    case 1:
                        // reload the video list
                        videoFiles = VideoUtils.listFiles(new File(AdUtils.getVideoFolderPath(getApplicationContext())), false, videoFilter);
                        // restartPlayback goes back to the first file of the new list, so an old
                        // index cannot point past a shorter list; an empty or null list clears the
                        // wallpaper.
                        restartPlayback(context);
                        break;
                    case 2:
                        // apply the volume setting
                        if (player != null) {
                            player.setVolume(VideoUtils.isSoundEnabled(getApplicationContext()) ? 1.0F : 0.0F);
                        }
                        break;
                    case 3:
                        // apply the scaling mode setting
                        if (player != null) {
                            player.setVideoScalingMode(VideoUtils.isCropEnabled(getApplicationContext()) ? 2 : 1);
                        }
                        break;
                    case 4:
                        // resume a finished playlist when looping is on
                        if (VideoUtils.isLoopEnabled(getService().getApplicationContext()) && currentIndex == 10000) {
                            // Acts only on a finished playlist; turning looping on mid-playlist
                            // takes effect when the end-of-video listener next reads the setting.
                            restartPlayback(context);
                        }
                        break;
                }
            }
        };
    }
}
