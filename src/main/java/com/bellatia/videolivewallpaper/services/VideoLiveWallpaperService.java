/*
 * Plays a video file, chosen by a saved path, as a live wallpaper, with its settings kept in
 * shared preferences. The outer service's getters read those settings and its setters and toggles
 * write them. For source, audio, scaling and repeat they also send a broadcast that carries one of
 * four action codes under the "action" extra. Each LiveWallpaperEngine registers a CommandReceiver
 * in onCreate and unregisters it in onDestroy, and that receiver rereads the changed setting and
 * applies it to the engine's player. The player exists only between onSurfaceCreated and
 * onSurfaceDestroyed, so the visibility and receiver handlers check it for null first.
 */
package com.bellatia.videolivewallpaper.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import b.d.b.PrefsHelper;
import c.d.b.a.d0;
import c.d.b.a.e;
import c.d.b.a.g;
import c.d.b.a.g0.j;
import c.d.b.a.m0.k;
import c.d.b.a.m0.o;
import c.d.b.a.m0.q;
import c.d.b.a.o0.c_2;
import c.d.b.a.p0.n;
import c.d.b.a.p0.p;
import c.d.b.a.p0.s;
import c.d.b.a.q0.a0;

import java.io.File;
import java.util.Collections;

public class VideoLiveWallpaperService extends WallpaperService {

    /**
     * Action shared by the broadcasts sent from the setters and the filter each engine registers;
     * both sides read it through getAction(), so they stay matched.
     */
    private static String ACTION = "com.bellatia.videolivewallpaper";
    private static String ACTION_EXTRA_KEY = "action";

    /**
     * Codes carried in the ACTION_EXTRA_KEY extra. CommandReceiver switches on them and ignores
     * any other value, including the -1 it reads when the extra is missing.
     */
    private static final int ACTION_UPDATE_SOURCE_VIDEO = 1;
    private static final int ACTION_UPDATE_VOLUME = 2;
    private static final int ACTION_UPDATE_SCALING = 3;
    private static final int ACTION_UPDATE_REPEAT = 4;

    public String getVideoPath(Context context) {
        // Returns the empty string when no path has been saved. onSurfaceCreated then makes no
        // player, and the wallpaper shows nothing.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return prefs.getString("videoPath", "");
    }

    /**
     * The path is committed before the broadcast goes out, so the receiver, which rereads the path
     * from preferences rather than taking it from the intent, finds the new value.
     */
    public void setVideoPath(Context context, String videoPath) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("videoPath", videoPath);
        edit.commit();

        Intent intent = new Intent(VideoLiveWallpaperService.getAction());
        intent.putExtra(VideoLiveWallpaperService.getActionExtraKey(), ACTION_UPDATE_SOURCE_VIDEO);
        context.sendBroadcast(intent);
    }

    public static String getAction() {
        return ACTION;
    }

    public static String getActionExtraKey() {
        return ACTION_EXTRA_KEY;
    }

    /**
     * Defaults to 2 when unset; the stored number goes unchanged to player.b both at surface
     * creation and on a scaling broadcast.
     */
    public int getVideoScaling(Context context) {
        return PrefsHelper.readIntSharedSetting(context, "videoScaling", 2);
    }

    public boolean isDoubleTap(Context context) {
        return PrefsHelper.readBooleanSharedSetting(context, "doubleTap", false);
    }

    /**
     * Repeat defaults to true, unlike the other three boolean settings, which default to false.
     */
    public boolean isRepeatVideo(Context context) {
        return PrefsHelper.readBooleanSharedSetting(context, "repeatVideo", true);
    }

    public boolean isVideoAudio(Context context) {
        return PrefsHelper.readBooleanSharedSetting(context, "videoAudio", false);
    }

    public boolean isPlayFromBeginning(Context context) {
        return PrefsHelper.readBooleanSharedSetting(context, "playFromBeginning", false);
    }

    /**
     * Double-tap and play-from-beginning toggles send no broadcast, because both settings are read
     * fresh where they are used: on each double tap and on each visibility change.
     */
    public void toggleDoubleTap(Context context) {
        boolean currentSetting = this.isDoubleTap(context);
        PrefsHelper.writeBooleanSharedSetting(context, "doubleTap", !currentSetting);
    }

    public void toggleRepeatVideo(Context context) {
        boolean currentSetting = this.isRepeatVideo(context);
        PrefsHelper.writeBooleanSharedSetting(context, "repeatVideo", !currentSetting);

        Intent intent = new Intent(VideoLiveWallpaperService.getAction());
        intent.putExtra(VideoLiveWallpaperService.getActionExtraKey(), ACTION_UPDATE_REPEAT);
        context.sendBroadcast(intent);
    }

    public void toggleVideoAudio(Context context) {
        boolean currentSetting = this.isVideoAudio(context);
        PrefsHelper.writeBooleanSharedSetting(context, "videoAudio", !currentSetting);

        Intent intent = new Intent(VideoLiveWallpaperService.getAction());
        intent.putExtra(VideoLiveWallpaperService.getActionExtraKey(), ACTION_UPDATE_VOLUME);
        context.sendBroadcast(intent);
    }

    public void togglePlayFromBeginning(Context context) {
        boolean currentSetting = this.isPlayFromBeginning(context);
        PrefsHelper.writeBooleanSharedSetting(context, "playFromBeginning", !currentSetting);
    }

    // switches the scaling mode between 2 and 1
    public void toggleVideoScaling(Context context) {
        // Only a stored 2 becomes 1; any other stored value, including 1, becomes 2.
        int currentSetting = this.getVideoScaling(context);
        int newSetting = 2;
        if (currentSetting == 2) {
            newSetting = 1;
        }
        PrefsHelper.writeIntSharedSetting(context, "videoScaling", newSetting);

        Intent intent = new Intent(VideoLiveWallpaperService.getAction());
        intent.putExtra(VideoLiveWallpaperService.getActionExtraKey(), ACTION_UPDATE_SCALING);
        context.sendBroadcast(intent);
    }

    @Override
    public Engine onCreateEngine() {
        return new LiveWallpaperEngine();
    }

    /**
     * One engine per wallpaper instance. Its fields are filled in onCreate and onSurfaceCreated
     * and read by the receiver, the gesture listener and the visibility handler.
     */
    public class LiveWallpaperEngine extends Engine {

        public d0 player;
        public q mediaSource;
        public GestureDetector gestureDetector;
        public BroadcastReceiver commandReceiver;

        public LiveWallpaperEngine() {
        }

        /**
         * Reports playing only when a player exists, its i() result is neither 1 nor 4, and h()
         * returns true; any null player counts as not playing.
         */
        public boolean isPlaying() {
            if (player != null && player.i() != 4
                && player.i() != 1 && player.h()) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);

            //register broadcast receiver to listen to changes in the settings of the Live Wallpaper
            IntentFilter intentFilter = new IntentFilter(VideoLiveWallpaperService.getAction());
            // Each engine holds its own receiver, so every running engine applies a broadcast
            // change to its own player.
            this.commandReceiver = new CommandReceiver();
            registerReceiver(commandReceiver, intentFilter);
        }

        @Override
        public void onDestroy() {
            // Pairs with the registration in onCreate; the player is not released here but in
            // onSurfaceDestroyed.
            unregisterReceiver(commandReceiver);
            super.onDestroy();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);

            // With no path saved, null or empty, there is nothing to play.
            if (TextUtils.isEmpty(VideoLiveWallpaperService.this.getVideoPath(VideoLiveWallpaperService.this.getApplicationContext()))) {
                return;
            }

            //setup player
            Context context = VideoLiveWallpaperService.this.getApplicationContext();
            // A new player is built on every surface creation, and onSurfaceDestroyed drops the
            // reference, so each surface gets its own player.
            c_2 trackSelector = new c_2();
            g renderersFactory = new g(context);
            e loadControl = new e();
            Looper looper = a0.a();
            c.d.b.a.f0.a_2.a_3 analyticsFactory = new c.d.b.a.f0.a_2.a_3();
            c.d.b.a.p0.e bandwidthMeter = PrefsHelper.getBandwidthMeter();

            this.player = new d0(context, renderersFactory, trackSelector,
                    loadControl, null, bandwidthMeter, analyticsFactory, looper);

            // attach the wallpaper surface to the player
            Surface surface = holder.getSurface();
            this.player.l();
            this.player.j();
            this.player.a(surface, false);
            // surfaceSize is 0 when the holder returned no surface and -1 otherwise, and the same
            // number is passed for both arguments.
            int surfaceSize = surface == null ? 0 : -1;
            this.player.a(surfaceSize, surfaceSize);

            // Settings are applied from preferences at creation: audio maps true to 1.0F and false
            // to 0.0F, repeat maps true to 2 and false to 0. CommandReceiver applies the same
            // mappings later.
            this.player.a(VideoLiveWallpaperService.this.isVideoAudio(VideoLiveWallpaperService.this.getApplicationContext()) ? 1.0F : 0.0F);
            this.player.a(VideoLiveWallpaperService.this.isRepeatVideo(VideoLiveWallpaperService.this.getApplicationContext()) ? 2 : 0);
            this.player.b(VideoLiveWallpaperService.this.getVideoScaling(VideoLiveWallpaperService.this.getApplicationContext()));

            // The same data source and media source construction is repeated in CommandReceiver
            // for ACTION_UPDATE_SOURCE_VIDEO, so changes here must be made there too.
            p dataSourceFactory = new p(VideoLiveWallpaperService.this.getApplicationContext(), a0.a(VideoLiveWallpaperService.this.getApplicationContext(), "com.bellatia.videolivewallpaper"));

            s loadErrorPolicy = new s();
            // The saved path is wrapped as a file Uri and the result is kept in mediaSource, which
            // the receiver overwrites when the source changes.
            this.mediaSource = new o(Uri.fromFile(new File(new VideoLiveWallpaperService().getVideoPath(VideoLiveWallpaperService.this.getApplicationContext()))),
                    dataSourceFactory, new c.d.b.a.j0.e(), loadErrorPolicy, null, 1024 * 1024, null, null);

            this.player.a(this.mediaSource);
            this.player.a(true);

            // The detector exists only once a path is saved, which is why onTouchEvent checks it
            // for null. On each double tap the listener rereads the doubleTap setting: when off it
            // returns false and leaves the player alone, otherwise it calls player.a with the
            // opposite of isPlaying().
            gestureDetector = new GestureDetector(VideoLiveWallpaperService.this.getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent event) {
                    if (VideoLiveWallpaperService.this.isDoubleTap(VideoLiveWallpaperService.this.getApplicationContext())) {
                        if (isPlaying()) {
                            player.a(false);
                        } else {
                            player.a(true);
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);

            // Null when onSurfaceCreated returned early because no path was saved.
            if (this.player != null) {
                // release the player's resources
                j audioFocusManager = this.player.n;
                if (audioFocusManager.a != null) {
                    audioFocusManager.a(true);
                }
                this.player.c_4.i();
                this.player.j();
                // The held surface is released only when player.r is true, but the field q is
                // cleared whenever a surface was held.
                Surface surface = this.player.q;
                if (surface != null) {
                    if (this.player.r) {
                        surface.release();
                    }

                    this.player.q = null;
                }

                // Runs only when the player still holds a media source, which is then handed
                // player.m and cleared.
                q mediaSource = this.player.A;
                if (mediaSource != null) {
                    ((k) mediaSource).a(this.player.m);
                    this.player.A = null;
                }

                ((n) this.player.l_2).a.a(this.player.m);
                Collections.emptyList();

                //Release player
                this.player = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // No player while no surface holds one.
            if (this.player == null) {
                return;
            }
            // Showing calls player.a(true), first calling player.a(e(), 0L) when
            // play-from-beginning is set; hiding calls player.a(false).
            if (visible) {
                if (VideoLiveWallpaperService.this.isPlayFromBeginning(VideoLiveWallpaperService.this.getApplicationContext())) {
                    this.player.a(this.player.e(), 0L);
                }
                this.player.a(true);
            } else {
                this.player.a(false);
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            // gestureDetector is created in onSurfaceCreated, once a video path is saved.
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
            }
        }

        /**
         * Reads only the action code from the intent and rereads the matching setting from
         * preferences. Each case does nothing while the engine has no player, so broadcasts before
         * the first surface or after its destruction are dropped.
         */
        public class CommandReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {
                int action = intent.getIntExtra(VideoLiveWallpaperService.getActionExtraKey(), -1);

                switch (action) {
                    case VideoLiveWallpaperService.ACTION_UPDATE_SOURCE_VIDEO:
                        // Rebuilds the media source from the newly saved path in the same way
                        // onSurfaceCreated does and replaces the engine's mediaSource.
                        if (player != null) {
                            p dataSourceFactory = new p(VideoLiveWallpaperService.this.getApplicationContext(), a0.a(VideoLiveWallpaperService.this.getApplicationContext(), "com.bellatia.videolivewallpaper"));

                            s loadErrorPolicy = new s();
                            mediaSource = new o(Uri.fromFile(new File(new VideoLiveWallpaperService().getVideoPath(VideoLiveWallpaperService.this.getApplicationContext()))),
                                    dataSourceFactory, new c.d.b.a.j0.e(), loadErrorPolicy, null, 1024 * 1024, null, null);

                            player.a(mediaSource);
                            player.a(true);
                        }
                        break;
                    case VideoLiveWallpaperService.ACTION_UPDATE_VOLUME:
                        if (player != null) {
                            player.a(VideoLiveWallpaperService.this.isVideoAudio(VideoLiveWallpaperService.this.getApplicationContext()) ? 1.0F : 0.0F);
                        }
                        break;
                    case VideoLiveWallpaperService.ACTION_UPDATE_SCALING:
                        if (player != null) {
                            player.b(VideoLiveWallpaperService.this.getVideoScaling(VideoLiveWallpaperService.this.getApplicationContext()));
                        }
                        break;
                    // Turning repeat on sets 2 and, when isPlaying() reports false, also calls
                    // player.a(e(), 0L); turning it off sets 0 and leaves the position alone.
                    case VideoLiveWallpaperService.ACTION_UPDATE_REPEAT:
                        if (player != null) {
                            if (VideoLiveWallpaperService.this.isRepeatVideo(VideoLiveWallpaperService.this.getApplicationContext())) {
                                player.a(2);
                                if (!isPlaying()) {//if the video has stopped playing, seek back to its start
                                    player.a(player.e(), 0L);
                                }
                            } else {
                                player.a(0);
                            }
                        }
                        break;
                }
            }
        }
    }
}
