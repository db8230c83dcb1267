/* Stand-in for the outside Firebase tracker library (no registry serves it): runs a task once after a short timeout on the main thread. */
package com.bazooka.firebasetrackerlib;

import android.os.Handler;
import android.os.Looper;

public class TimeoutUtils {
    private static final long TIMEOUT_MILLIS = 3000;

    public static TimeoutUtils newInstance() {
        return new TimeoutUtils();
    }

    public void run(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, TIMEOUT_MILLIS);
    }
}
