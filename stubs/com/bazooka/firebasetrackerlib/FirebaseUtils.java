/* Stand-in for the outside Firebase tracker library (no registry serves it; there is no Firebase here): events go to the log. */
package com.bazooka.firebasetrackerlib;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class FirebaseUtils {
    private static final String TAG = "FirebaseUtils";
    private static FirebaseUtils instance;
    private final Context context;

    private FirebaseUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FirebaseUtils getInstance(Context context) {
        if (instance == null) instance = new FirebaseUtils(context);
        return instance;
    }

    public static void setLogCrashEnable(boolean enable) {
    }

    public void setAction(String event, Bundle bundle) {
        Log.i(TAG, event + (bundle == null ? "" : " " + bundle));
    }

    public Bundle setupBundleForDownloadApp(String appName, String packageName) {
        Bundle bundle = new Bundle();
        bundle.putString("app_name", appName);
        bundle.putString("package_name", packageName);
        return bundle;
    }

    public FirebaseRemoteConfig getRemoteConfig(boolean debug, int defaultsXmlId) {
        return new FirebaseRemoteConfig(context, defaultsXmlId);
    }
}
