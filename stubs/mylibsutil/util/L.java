/* Stand-in for the outside mylibsutil library (no registry serves it): logcat, with d() silent unless debug is on. */
package mylibsutil.util;

import android.util.Log;

public class L {
    private static final String TAG = "L";
    private static boolean DEBUG = false;

    public static void setDEBUG(boolean debug) {
        DEBUG = debug;
    }

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
