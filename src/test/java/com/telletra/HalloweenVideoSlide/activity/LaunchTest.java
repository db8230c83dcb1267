/*
 * Checks the splash screen's timing: back is ignored while it shows, the first-launch time is
 * recorded, and after three seconds of main-looper time it starts the menu with the full-screen ad
 * flag off and finishes itself.
 */
package com.telletra.HalloweenVideoSlide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bazooka.firebasetrackerlib.FirebaseCache;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LaunchTest extends AppTest {
    @Test
    public void splashHandsOnToTheMenuAfterThreeSeconds() {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Back during the splash is expected to be ignored, so the activity keeps running.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertNotEquals(0, FirebaseCache.getInstance().getOpenFirstTime());

        // Idling 2500 ms and then 500 ms pins the delay: nothing is started before 2.5 s, and the
        // menu is started by 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("IS_SHOW_FULL_DIALOG_MY_ADS", true));
        assertTrue(splash.isFinishing());
    }
}
