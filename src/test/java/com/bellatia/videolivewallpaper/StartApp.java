/*
 * Starts the app's main screen and its live-wallpaper engine under Robolectric with native
 * graphics, and prints what each shows instead of asserting anything. The main screen comes first:
 * its visible texts are printed and a PNG of its window is written. Then the wallpaper service's
 * engine is created, handed a surface and made visible, and its player's state is printed before
 * and after endCurrentMedia. Both steps put two empty videos in the app folder; the second step
 * finds them already there, and createNewFile leaves them as they are.
 */
package com.bellatia.videolivewallpaper;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.util.AdUtils;

import com.bellatia.videolivewallpaper.service.VideoLiveWallpaperService;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test: starts the app with Robolectric as its host. Its name matches none of Surefire's
 * test patterns, so only `mvn test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        startMain();
        startWallpaper();
    }

    /** The main screen (after MyApplication) with two videos in the app folder: its texts and a screenshot. */
    private void startMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(AdUtils.getVideoFolderPath(app));
        folder.mkdirs();
        new File(folder, "first.mp4").createNewFile();
        new File(folder, "second.mp4").createNewFile();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("=== " + app.getClass().getSimpleName() + ", then MainActivity ===");
        // Texts are printed from the decor view down, skipping hidden branches.
        printTexts(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out window's size, and the whole tree is drawn onto it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path comes from the screenshot system property, else target/start.png; parent
        // folders come from the absolute path, so a bare file name also works.
        File png = new File(System.getProperty("screenshot", "target/start.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /** The texts a person sees, in the order of the view tree. */
    private static void printTexts(View view) {
        // A view not shown, itself or through an ancestor, is skipped along with all its children.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The wallpaper with two small videos in the app folder: prints what its player was handed. */
    private void startWallpaper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(AdUtils.getVideoFolderPath(app));
        folder.mkdirs();
        new File(folder, "first.mp4").createNewFile();
        new File(folder, "second.mp4").createNewFile();
        // A SurfaceTexture backs a real Surface that the engine can hand to its player.
        Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> method.getName().equals("getSurface") ? surface : null);
        WallpaperService.Engine engine = Robolectric.setupService(VideoLiveWallpaperService.class).onCreateEngine();
        // Engine callbacks come in this order: create, surface created, then visible.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onVisibilityChanged(true);
        // The engine's private player field is read by reflection after being made accessible.
        Field field = engine.getClass().getDeclaredField("player");
        field.setAccessible(true);
        SimpleExoPlayer player = (SimpleExoPlayer) field.get(engine);
        System.out.println("=== wallpaper: VideoLiveWallpaperService, folder " + folder
                + ", target SDK " + app.getApplicationInfo().targetSdkVersion + " ===");
        printPlayer(player, surface);
        player.endCurrentMedia();
        System.out.println("--- after the first video ends ---");
        printPlayer(player, surface);
    }

    private static void printPlayer(SimpleExoPlayer player, Surface surface) {
        // The media source is cast to ExtractorMediaSource to print its Uri, so a source of
        // another type would fail the cast.
        System.out.println("prepared: " + ((ExtractorMediaSource) player.getMediaSource()).getUri());
        // A surface identical to the engine's prints as the wallpaper's; anything else prints
        // itself.
        System.out.println("surface: " + (player.getVideoSurface() == surface ? "the wallpaper's" : player.getVideoSurface()));
        System.out.println("volume: " + player.getVolume() + ", scaling mode: " + player.getVideoScalingMode()
                + ", play when ready: " + player.getPlayWhenReady() + ", state: " + player.getPlaybackState());
    }
}
