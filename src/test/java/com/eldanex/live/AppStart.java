package com.eldanex.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldanex.live.ui.home.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandIns;

/**
 * The host's part of the start command (README): boots the app the way a phone does, with
 * Robolectric as the host and the server stand-ins on loopback. The Application named in the
 * manifest is created first, then the MAIN/LAUNCHER activity; the app's own routing runs with the
 * main looper idled past the splash delay. Prints each activity that shows and its texts, and
 * writes a PNG of the last screen to target/app-start.png. Left out of the test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void startServers() throws Exception {
        // Before the Application is created, so its HTTP setting points at the stand-in.
        System.out.println("server stand-in: " + StandIns.start());
    }

    @AfterClass
    public static void stopServers() {
        StandIns.stop();
    }

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity shown = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        report(shown);
        for (int step = 0; step < 6; step++) {
            Intent next = null;
            for (int i = 0; i < 40 && next == null; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() == null) {
                    // A system screen, such as the permission request: the app stays where it is.
                    System.out.println("== asked the system: " + next.getAction());
                    next = null;
                }
            }
            if (next == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            shown = Robolectric.buildActivity(type, next).setup().get();
            report(shown);
        }
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        System.out.println("== showing: " + shown.getClass().getName());
        printTexts(shown.getWindow().getDecorView(), "  ");
        View root = shown.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    private static void report(Activity activity) {
        System.out.println("== activity: " + activity.getClass().getName());
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
