/*
 * A Robolectric run of the app's start. It sets up LoadingActivity, advances the main looper's
 * clock by 3 s so the splash can start the next screen, and builds MenuActivity from the intent it
 * captured. It then idles while the more-app request can answer, prints every visible TextView's
 * text, and draws the decor view into a PNG. NATIVE graphics mode is what makes the drawing real
 * pixels.
 */
package com.telletra.HalloweenVideoSlide;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telletra.HalloweenVideoSlide.activity.LoadingActivity;
import com.telletra.HalloweenVideoSlide.activity.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): runs the app in Robolectric as a launcher would, prints the texts on the menu
 * screen and writes target/menu-screen.png. The default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // idleFor runs the tasks posted with a delay of up to 3 s, moving the looper's clock
        // forward without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Built from the captured intent, so the menu gets any extras the splash put in it.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        // Real sleeps give background threads time, and idle then runs whatever they posted to the
        // main looper: about 3 s in all.
        for (int i = 0; i < 30; i++) { // lets the more-app server answer
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = menu.getWindow().getDecorView();
        printTexts(decor);
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // FileOutputStream does not create folders, so target/ must already exist.
        File png = new File("target/menu-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) return;
        if (view instanceof TextView) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
