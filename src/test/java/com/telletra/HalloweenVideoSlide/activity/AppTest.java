/*
 * A base class for Robolectric tests. It deletes the mnt folder before and after each test and
 * offers helpers for running the main looper, for waiting on background work, for tapping, for
 * starting MenuActivity with the permission request dropped, and for writing test photos.
 */
package com.telletra.HalloweenVideoSlide.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.telletra.HalloweenVideoSlide.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** What the app's tests share: the app's mnt/ folder cleared, the main looper, taps and photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * Running both before and after each test keeps files written by one test from reaching the
     * next.
     */
    @Before
    @After
    public void clearAppFolder() {
        AppUtils.deleteFolder(new File("mnt"));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work and the main looper run until done holds, for at most 20 s. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        boolean isDone = done.getAsBoolean();
        // At most 400 rounds of 50 ms, which is the 20 s limit. The test fails through assertTrue
        // if done still does not hold.
        for (int i = 0; i < 400 && !isDone; i++) {
            Thread.sleep(50);
            idle();
            isDone = done.getAsBoolean();
        }
        assertTrue(isDone);
    }

    static void tap(View view) {
        // The event goes straight to the view at (1,1), its top-left corner, so the view must be
        // at least 2 px in each direction. The parent's hit testing is not used.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static MenuActivity startMenu(boolean showFullDialog) {
        // The extra is read by MenuActivity under this exact key.
        Intent intent = new Intent().putExtra("IS_SHOW_FULL_DIALOG_MY_ADS", showFullDialog);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
        idle();
        dropStartedActivities(menu); // the permission request of onCreate
        return menu;
    }

    static void dropStartedActivities(Activity activity) {
        // getNextStartedActivity removes each intent as it returns it, so the loop ends when the
        // queue is empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** A JPEG, green with a red and a blue band at the two ends of its longer side. */
    static File photo(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.GREEN);
        Paint paint = new Paint();
        boolean wide = width >= height;
        // The band is one sixth of the longer side. A 600x400 photo gets a red strip over x 0..100
        // and a blue strip over x 500..600, both at full height. A 400x600 photo gets strips over
        // y 0..100 and y 500..600.
        float band = (wide ? width : height) / 6f;
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, wide ? band : width, wide ? height : band, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(wide ? width - band : 0, wide ? 0 : height - band, width, height, paint);
        // The parent folders are created first, since FileOutputStream will not create them.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
