package com.bellatia.videolivewallpaper.service;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import app.core.util.AdUtils;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/** Drives the wallpaper as the host does: engine, surface, visibility, touches, broadcasts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoLiveWallpaperServiceTest.ClearedWallpaper.class)
public class VideoLiveWallpaperServiceTest {

    /**
     * Counts clears. It replaces Robolectric's own WallpaperManager shadow, which names an SDK 36
     * class and so cannot load on SDK 35. The main screen's test uses it too.
     */
    @Implements(WallpaperManager.class)
    public static class ClearedWallpaper {
        /**
         * Static and never reset by the shadow itself, so a test that counts clears sets it to
         * zero first.
         */
        public static int clears;

        @Implementation
        protected void clear() {
            clears++;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The player must receive exactly this object, since the first test compares surfaces by
     * identity.
     */
    private final Surface surface = new Surface(new SurfaceTexture(0));
    private VideoLiveWallpaperService.VideoWallpaperEngine engine;
    private SurfaceHolder holder;

    /** Puts the files in the app folder, then creates the service, its engine and its surface. */
    private SimpleExoPlayer start(String... videos) throws Exception {
        File folder = new File(AdUtils.getVideoFolderPath(app));
        folder.mkdirs();
        for (String name : videos) {
            new File(folder, name).createNewFile();
        }
        VideoLiveWallpaperService service = Robolectric.setupService(VideoLiveWallpaperService.class);
        engine = (VideoLiveWallpaperService.VideoWallpaperEngine) service.onCreateEngine();
        // Every SurfaceHolder method other than getSurface answers null.
        holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> method.getName().equals("getSurface") ? surface : null);
        // onCreate comes before onSurfaceCreated, as on a device; the player read afterwards is
        // null when the folder held no video.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        return player();
    }

    private SimpleExoPlayer player() throws Exception {
        // Every test depends on the engine keeping a field named "player".
        Field field = VideoLiveWallpaperService.VideoWallpaperEngine.class.getDeclaredField("player");
        field.setAccessible(true);
        return (SimpleExoPlayer) field.get(engine);
    }

    private String playing(SimpleExoPlayer player) {
        // The last path segment of the prepared Uri is the file name, for example "b.3gp".
        return ((ExtractorMediaSource) player.getMediaSource()).getUri().getLastPathSegment();
    }

    private void set(String key, Object value) {
        android.content.SharedPreferences.Editor editor = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit();
        (value instanceof Integer ? editor.putInt(key, (Integer) value) : editor.putBoolean(key, (Boolean) value)).commit();
    }

    private void broadcast(int action) {
        app.sendBroadcast(new Intent("com.bellatia.videolivewallpaper").putExtra("action", action));
        // Runs the receiver, whose delivery is queued on the main looper.
        ShadowLooper.idleMainLooper();
    }

    private void touch(long downTime, long offset, int action, float x) {
        // The y coordinate is fixed at 500 and the meta state at 0; only x and the times vary.
        engine.onTouchEvent(MotionEvent.obtain(downTime, downTime + offset, action, x, 500, 0));
    }

    private void doubleTap() {
        long t = SystemClock.uptimeMillis();
        // Two 50 ms taps whose downs are 150 ms apart. The 1000 ms idle afterwards lets delayed
        // gesture messages run before the next check.
        touch(t, 0, ACTION_DOWN, 300);
        touch(t, 50, ACTION_UP, 300);
        touch(t + 150, 0, ACTION_DOWN, 300);
        touch(t + 150, 50, ACTION_UP, 300);
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
    }

    private void longPress() {
        long t = SystemClock.uptimeMillis();
        touch(t, 0, ACTION_DOWN, 300);
        // Idling past the long-press timeout lets the detector's delayed long-press message fire
        // while the finger is still down. The up's offset is then measured from t.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, MILLISECONDS);
        touch(t, SystemClock.uptimeMillis() - t, ACTION_UP, 300);
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
    }

    /** A fast swipe of 300 px in 150 ms. */
    private void swipe(float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // For swipe(400, 100) the finger goes 400, 250, 100 at 0, 50 and 100 ms, and lifts at 150
        // ms.
        touch(t, 0, ACTION_DOWN, fromX);
        touch(t, 50, ACTION_MOVE, (fromX + toX) / 2);
        touch(t, 100, ACTION_MOVE, toX);
        touch(t, 150, ACTION_UP, toX);
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
    }

    @Test
    public void playsTheFolderInTurnThenLoopsOrStops() throws Exception {
        // notes.txt is not played; only the three video files form the list.
        SimpleExoPlayer player = start("a.mp4", "b.3gp", "c.mkv", "notes.txt");
        assertSame(surface, player.getVideoSurface());
        // Repeat mode 0 means the player does not loop a single file; the engine moves to the next
        // file when it sees ENDED.
        assertEquals(0, player.getRepeatMode());
        assertEquals("a.mp4", playing(player));
        assertTrue(player.getPlayWhenReady());
        // 3 is STATE_READY and 4 is STATE_ENDED.
        assertEquals(3, player.getPlaybackState());
        for (String next : new String[] {"b.3gp", "c.mkv", "a.mp4"}) {
            player.endCurrentMedia();
            assertEquals(next, playing(player));
            assertEquals(3, player.getPlaybackState());
        }
        set("ENABLE_REPEAT_VIDEO", false);
        // With repeat off the list plays a→b→c; ending c prepares nothing new, so c stays in place
        // with state 4.
        player.endCurrentMedia();
        player.endCurrentMedia();
        player.endCurrentMedia();
        assertEquals("c.mkv", playing(player));
        assertEquals(4, player.getPlaybackState());
    }

    @Test
    public void emptyFolderClearsTheWallpaper() throws Exception {
        ClearedWallpaper.clears = 0;
        // With no videos there is no player, and the wallpaper is cleared once.
        assertNull(start());
        assertEquals(1, ClearedWallpaper.clears);
        start("a.mp4");
        engine.onSurfaceDestroyed(holder);
        new File(AdUtils.getVideoFolderPath(app), "a.mp4").delete();
        // Losing the only file and getting the surface again clears a second time. The gestures
        // that follow must not bring a player back.
        engine.onSurfaceCreated(holder);
        assertEquals(2, ClearedWallpaper.clears);
        doubleTap();
        swipe(400, 100);
        assertNull(player());
    }

    @Test
    public void gesturesPauseResumeAndSwipe() throws Exception {
        SimpleExoPlayer player = start("a.mp4", "b.mp4", "c.mp4");
        Field windowFlags = WallpaperService.Engine.class.getDeclaredField("mWindowFlags");
        windowFlags.setAccessible(true);
        // The FLAG_NOT_TOUCHABLE bit must be clear, or touches would never reach the engine.
        assertEquals(0, windowFlags.getInt(engine) & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        doubleTap();
        assertFalse(player.getPlayWhenReady());
        doubleTap();
        assertTrue(player.getPlayWhenReady());
        // Leftward goes forward and rightward goes back, wrapping at both ends: a→b, then b→a→c,
        // then c→a.
        swipe(400, 100);
        assertEquals("b.mp4", playing(player));
        swipe(100, 400);
        swipe(100, 400);
        assertEquals("c.mp4", playing(player));
        swipe(400, 100);
        assertEquals("a.mp4", playing(player));
        set("ENABLE_SWIPE_GESTURE", false);
        swipe(400, 100);
        assertEquals("a.mp4", playing(player));
        set("ENABLE_SWIPE_GESTURE", true);
        for (File video : new File(AdUtils.getVideoFolderPath(app)).listFiles()) {
            video.delete();
        }
        // Relisting an empty folder keeps the current source; swipes and a finished file leave
        // a.mp4 prepared.
        broadcast(1);
        swipe(100, 400);
        swipe(400, 100);
        player.endCurrentMedia();
        assertEquals("a.mp4", playing(player));
    }

    @Test
    public void gestureModesDecideWhatTogglesAndAStoppedListRestarts() throws Exception {
        SimpleExoPlayer player = start("a.mp4", "b.mp4");
        // Rows are modes 1 to 4: whether a double tap and whether a long press toggles
        // play-when-ready.
        boolean[][] doubleTapAndLongPress = {{true, false}, {false, true}, {true, true}, {false, false}};
        for (int mode = 1; mode <= 4; mode++) {
            set("PLAY_PAUSE_GESTURE", mode);
            doubleTap();
            assertEquals("mode " + mode, !doubleTapAndLongPress[mode - 1][0], player.getPlayWhenReady());
            // Restores playing state so each gesture is judged from the same start.
            player.setPlayWhenReady(true);
            longPress();
            assertEquals("mode " + mode, !doubleTapAndLongPress[mode - 1][1], player.getPlayWhenReady());
            player.setPlayWhenReady(true);
        }
        set("ENABLE_REPEAT_VIDEO", false);
        set("PLAY_PAUSE_GESTURE", 2);
        // With repeat off, a→b then b ends and the list stops. In mode 2 a long press restarts the
        // list from a, READY.
        player.endCurrentMedia();
        player.endCurrentMedia();
        assertEquals(4, player.getPlaybackState());
        longPress();
        assertEquals("a.mp4", playing(player));
        assertEquals(3, player.getPlaybackState());
    }

    @Test
    public void hidingPausesShowingResumesOrRestarts() throws Exception {
        SimpleExoPlayer player = start("a.mp4", "b.mp4");
        // After a ends, b is current. Hiding pauses and showing resumes b in place; with
        // PLAY_FROM_BEGINNING set, showing restarts at a.
        player.endCurrentMedia();
        engine.onVisibilityChanged(false);
        assertFalse(player.getPlayWhenReady());
        engine.onVisibilityChanged(true);
        assertTrue(player.getPlayWhenReady());
        assertEquals("b.mp4", playing(player));
        set("PLAY_FROM_BEGINNING", true);
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        assertTrue(player.getPlayWhenReady());
        assertEquals("a.mp4", playing(player));
    }

    @Test
    public void broadcastActionsRelistSetVolumeAndScalingAndResume() throws Exception {
        SimpleExoPlayer player = start("a.mp4", "b.mp4");
        assertEquals(0.0F, player.getVolume(), 0);
        assertEquals(2, player.getVideoScalingMode());
        set("ENABLE_VIDEO_AUDIO", true);
        broadcast(2);
        assertEquals(1.0F, player.getVolume(), 0);
        set("ENABLE_CROP_TO_FILL", false);
        broadcast(3);
        assertEquals(1, player.getVideoScalingMode());

        player.endCurrentMedia();
        new File(AdUtils.getVideoFolderPath(app), "0.mp4").createNewFile();
        // After the relist the list is 0, a, b, and 0.mp4 is prepared rather than b.
        broadcast(1);
        assertEquals("0.mp4", playing(player));

        set("ENABLE_REPEAT_VIDEO", false);
        for (int i = 0; i < 3; i++) {
            // Three ends run 0→a→b and then stop. Broadcast 4 leaves an ended list alone with
            // repeat off; with repeat on it restarts at 0.mp4.
            player.endCurrentMedia();
        }
        broadcast(4);
        assertEquals(4, player.getPlaybackState());
        set("ENABLE_REPEAT_VIDEO", true);
        broadcast(4);
        assertEquals(3, player.getPlaybackState());
        assertEquals("0.mp4", playing(player));
    }
}
