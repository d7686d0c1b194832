package com.bellatia.videolivewallpaper.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.ui.video.FileUtils;

import app.util.ads.AdUtils;

import app.common.video.util.VideoUtils;

import c.d.b.a.d0;
import c.d.b.a.e0;
import c.d.b.a.g;
import c.d.b.a.g0.j;
import c.d.b.a.h;
import c.d.b.a.j0.e_2;
import c.d.b.a.k;
import c.d.b.a.m;
import c.d.b.a.m0.o;
import c.d.b.a.m0.q;
import c.d.b.a.m0.y;
import c.d.b.a.p0.p;
import c.d.b.a.p0.s;
import c.d.b.a.q0.a0;
import c.d.b.a.u;
import c.d.b.a.v;
import c.d.b.a.w;
import c.d.b.a.x;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Plays the video files from the configured folder, one after another, on the wallpaper surface.
 */
public class VideoLiveWallpaperService extends WallpaperService {

    /**
     * Directories are skipped; whether a file counts as a video is left to FileUtils.isVideoFile.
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
        return new VideoWallpaperEngine();
    }

    class VideoWallpaperEngine extends Engine {

        private File[] videoFiles;
        /**
         * currentIndex indexes videoFiles. The value 10000 marks a playlist that ended with
         * looping off, and every check compares against that literal. So it only works while the
         * list has fewer than 10001 entries.
         */
        private int currentIndex;
        private BroadcastReceiver screenReceiver;
        private d0 player;
        private GestureDetector gestureDetector;

        public VideoWallpaperEngine() {
            this.currentIndex = 0;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onCreate(SurfaceHolder surfaceHolder)
        {
            IntentFilter filter = new IntentFilter("com.bellatia.videolivewallpaper");
            screenReceiver = new ControlReceiver();
            // The receiver is registered before super.onCreate and unregistered in onDestroy. Each
            // engine owns its own receiver, and the two calls must stay paired or
            // unregisterReceiver throws.
            registerReceiver(screenReceiver, filter);
            super.onCreate(surfaceHolder);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onDestroy() {
            unregisterReceiver(screenReceiver);
            super.onDestroy();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {

            // The folder is listed again every time a surface is created, so videoFiles may be
            // null or empty here.
            videoFiles = VideoUtils.listFiles(new File(AdUtils.getVideoFolderPath(getApplicationContext())), false, videoFilter);

            // With no videos the player and gestureDetector stay null. Touch, visibility and
            // receiver handlers check for null before using them.
            if (videoFiles != null && videoFiles.length > 0) {
                Context context = getApplicationContext();
                c.d.b.a.o0.c_2 trackSelector = new c.d.b.a.o0.c_2();

                g defaultRenderersFactory = new g(context);
                c.d.b.a.e_2 defaultLoadControl = new c.d.b.a.e_2();
                Looper looper = a0.a();
                c.d.b.a.f0.a_2.a_3 analyticsCollectorFactory = new c.d.b.a.f0.a_2.a_3();
                c.d.b.a.p0.e_2 bandwidthMeter = VideoUtils.getBandwidthMeter();

                player = new d0(context, defaultRenderersFactory, trackSelector, defaultLoadControl, null,
                        bandwidthMeter, analyticsCollectorFactory, looper);

                // attach the wallpaper surface to the player
                Surface surface = holder.getSurface();
                player.l();
                player.j();
                player.a(surface, false);
                int surfaceSize;
                if (surface == null) {
                    surfaceSize = 0;
                } else {
                    surfaceSize = -1;
                }
                player.a(surfaceSize, surfaceSize);
                player.a(VideoUtils.isSoundEnabled(getApplicationContext()) ? 1.0F : 0.0F);

                // turn repeat mode off, the listener below moves through the playlist
                player.l();
                k playerImpl = player.c_4;
                // Only a changed value is written. The listeners notified are those added so far;
                // playerListener is added later and does not receive this change.
                if (playerImpl.l != 0) {
                    playerImpl.l = 0;
                    playerImpl.e.h.a.obtainMessage(12, 0, 0).sendToTarget();
                    for (x.a_2 listener : playerImpl.g) {
                        listener.c(0);
                    }
                }
                player.a(VideoUtils.isCropEnabled(getApplicationContext()) ? 2 : 1);

                playCurrentVideo();
                x.a_2 playerListener = new x.a_2() {
                    @Override
                    public void b() {
                        w.a(this);
                    }

                    @Override
                    public void a(boolean isLoading) {
                        w.a(this, isLoading);
                    }

                    @Override
                    public void a(boolean playWhenReady, int playbackState) {
                        w.a(this, playWhenReady, playbackState);
                        // 4: the current video has ended
                        if (playbackState == 4) {
                            // With 3 files, the end of index 2 gives 3. That becomes 0 when
                            // looping is on, or 10000 otherwise.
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
                            // At 10000 playback stays stopped. A long press, double tap, swipe or
                            // broadcast action 4 starts it again.
                            if (currentIndex != 10000) {
                                // continue
                                playCurrentVideo();
                            }
                        }

                    }

                    @Override
                    public void b(int p0) {
                        w.a(this, p0);
                    }

                    @Override
                    public void a(h p0) {
                        w.a(this, p0);
                    }

                    @Override
                    public void c(int phase) {
                        w.b(this, phase);
                    }

                    @Override
                    public void a(y p0, c.d.b.a.o0.g p1) {
                        w.a(this, p0, p1);
                    }

                    @Override
                    public void a(e0 p0, Object p1, int p2) {
                        w.a(this, p0, p1, p2);
                    }

                    @Override
                    public void a(v p0) {
                        w.a(this, p0);
                    }
                };
                player.l();
                player.c_4.g.add(playerListener);
                gestureDetector = new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {
                        // Mode 2 or 3 enables long press and mode 1 or 3 enables double tap, so
                        // mode 3 enables both. When stopped, the gesture restarts from the first
                        // video instead of toggling.
                        if (VideoUtils.getGestureMode(getApplicationContext()) == 2 || VideoUtils.getGestureMode(getApplicationContext()) == 3) {
                            if (currentIndex != 10000) {
                                player.a(!isPlaying());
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
                                player.a(!isPlaying());
                            } else {
                                restartPlayback(getService().getApplicationContext());
                            }
                            // The double tap is consumed only when its mode is on; otherwise it is
                            // left to the default handling.
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        // A fling counts as a swipe only if it ends within 400 ms of its start and
                        // moves more than 200 px horizontally. For example, x from 100 to 350 in
                        // 300 ms selects the previous video.
                        if (VideoUtils.isSwipeEnabled(getApplicationContext()) && e2.getEventTime() - e1.getEventTime() <= 400) {
                            if (e2.getX() > (e1.getX() + 200.0F)) {
                                // previous
                                --currentIndex;
                                // This also covers the 10000 stop marker, so "previous" after the
                                // end plays the last file.
                                if (currentIndex < 0 || currentIndex >= videoFiles.length) {
                                    currentIndex = videoFiles.length - 1;
                                }
                                playCurrentVideo();
                                return false;
                            }
                            if (e2.getX() < (e1.getX() - 200.0F)) {
                                // next
                                ++currentIndex;
                                // From the stop marker, 10000 + 1 is past the end and wraps to 0.
                                if (currentIndex >= videoFiles.length) {
                                    currentIndex = 0;
                                }
                                playCurrentVideo();
                                return false;
                            }
                        }
                        return super.onFling(e1, e2, velocityX, velocityY);
                    }
                });
            } else {
                // clear wallpaper' if it's set
                try {
                    // The IOException is only printed; the method carries on and still calls
                    // super.
                    getApplicationContext().clearWallpaper();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            super.onSurfaceCreated(holder);
        }

        public VideoLiveWallpaperService getService() {
            return VideoLiveWallpaperService.this;
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // gestureDetector is null when no videos were found, so touches go straight to super.
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
            }
            super.onTouchEvent(event);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            if (player != null) {
                // release the player and everything attached to it
                j focusManager = player.n;
                if (focusManager.a != null) {
                    focusManager.a(true);
                }
                k playerImpl = player.c_4;
                Log.i("ExoPlayerImpl", "Release " + Integer.toHexString(System.identityHashCode(playerImpl))
                        + " [" + "ExoPlayerLib/2.9.6" + "] [" + a0.e + "] [" + m.a() + "]");
                playerImpl.e.h();
                playerImpl.d.removeCallbacksAndMessages(null);
                player.j();
                Surface surface = player.q;
                if (surface != null) {
                    if (player.r) {
                        surface.release();
                    }
                    player.q = null;
                }
                q mediaSource = player.A;
                if (mediaSource != null) {
                    mediaSource.a(player.m);
                    player.A = null;
                }
                player.l.a(player.m);
                Collections.emptyList();
                // With player null, later calls to restartPlayback clear the wallpaper instead of
                // playing.
                player = null;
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
                // restartPlayback runs even when player is null, and in that case it clears the
                // wallpaper.
                if (VideoUtils.isRestartOnVisible(getApplicationContext())) {
                    // Restart the playlist from the first video.
                    restartPlayback(getApplicationContext());
                }
                else if (player != null) {
                    // Try to start media if is paused.
                    player.a(true);
                }
            } else if (player != null) {
                // Try to pause audio and video if is playing now.
                player.a(false);
            }

        }

        private void restartPlayback(Context context) {
            // This is the only guarded entry to playCurrentVideo: it requires a player and at
            // least one file. Otherwise the wallpaper is cleared.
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
            // Playing requires player.h() true and a state other than 1 or 4 (4 is the ended state
            // used above).
            return player != null && player.i() != 4 &&
                    player.i() != 1 && player.h();
        }


        /**
         * Callers must ensure player is non-null and currentIndex is a valid index into
         * videoFiles. videoFiles[currentIndex] throws otherwise.
         */
        private void playCurrentVideo() {


            p dataSourceFactory = new p(
                    getApplicationContext(), 
                    a0.a(getApplicationContext(),
                    getApplicationContext().getPackageName()));

            s loadErrorHandlingPolicy = new s();

            // Create a MediaSource pointing to a file.
            Uri uri = Uri.fromFile(videoFiles[currentIndex]);
            e_2 extractorsFactory = new e_2();

            q mediaSource = new o(uri, dataSourceFactory, extractorsFactory,
                    loadErrorHandlingPolicy, null, 1048576, null, null);

            // replace the previous source and prepare the player with the new one
            player.l();
            q oldSource = player.A;
            // The old source is detached before the new one is attached.
            if (oldSource != null) {
                oldSource.a(player.m);
                c.d.b.a.f0.a_2 collector = player.m;
                // Iterating a copy keeps the loop valid even if collector.b alters the list.
                for (c.d.b.a.f0.a_2.b_2 period : new ArrayList<>(collector.e.a)) {
                    collector.b(period.c, period.a);
                }
            }
            player.A = mediaSource;
            mediaSource.a(player.d, player.m);
            j focusManager = player.n;
            boolean playWhenReady = player.h();
            int focusState;
            if (focusManager.a != null) {
                if (!playWhenReady) {
                    focusState = -1;
                } else {
                    if (focusManager.d != 0) {
                        focusManager.a(true);
                    }
                    focusState = 1;
                }
            } else {
                focusState = 1;
            }
            player.a(player.h(), focusState);
            k playerImpl = player.c_4;
            playerImpl.s = 0;
            playerImpl.t = 0;
            playerImpl.u_2 = 0L;
            q.a_2 periodId = playerImpl.r.a(playerImpl.m, playerImpl.a);
            u playbackInfo = new u(e0.a, null, periodId, 0L, -9223372036854775807L, 2, false, y.e, playerImpl.b,
                    periodId, 0L, 0L, 0L);
            playerImpl.o = true;
            playerImpl.n++;
            playerImpl.e.h.a.obtainMessage(0, 1, 1, mediaSource).sendToTarget();
            playerImpl.a(playbackInfo, false, 4, 1, false, false);
            // Playback always starts, even if the previous video was paused, so a swipe also
            // resumes.
            player.a(true);

        }

        public class ControlReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {
                // By default -1 means the key "action" for the intent does not exist
                int action = intent.getIntExtra("action", -1);
                // Unknown actions, including the -1 default, do nothing.
                switch (action) {
                    case 1:
                        // reload the video list
                        videoFiles = VideoUtils.listFiles(new File(AdUtils.getVideoFolderPath(getApplicationContext())), false, videoFilter);
                        // Relisting does not create a player. If the surface was destroyed, or the
                        // folder is now empty, restartPlayback clears the wallpaper.
                        restartPlayback(context);
                        break;
                    case 2:
                        // apply the volume setting
                        if (player != null) {
                            player.a(VideoUtils.isSoundEnabled(getService().getApplicationContext()) ? 1.0F : 0.0F);
                        }
                        break;
                    case 3:
                        // apply the scaling mode setting
                        if (player != null) {
                            player.a(VideoUtils.isCropEnabled(getService().getApplicationContext()) ? 2 : 1);
                        }
                        break;
                    case 4:
                        // resume a finished playlist when looping is on
                        if (VideoUtils.isLoopEnabled(getService().getApplicationContext()) && currentIndex == 10000) {
                            restartPlayback(context);
                        }
                        break;
                }
            }
        };
    }
}
