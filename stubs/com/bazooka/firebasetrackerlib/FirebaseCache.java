/* Stand-in for the outside Firebase tracker library (no registry serves it): launch counts kept in SharedPreferences. */
package com.bazooka.firebasetrackerlib;

import mylibsutil.util.SharePrefUtils;

public class FirebaseCache {
    private static final String KEY_OPEN_APP = "FIREBASE_OPEN_APP";
    private static final String KEY_FIRST_TIME_OPEN = "FIREBASE_FIRST_TIME_OPEN";
    private static FirebaseCache instance;

    public static FirebaseCache getInstance() {
        if (instance == null) instance = new FirebaseCache();
        return instance;
    }

    /** Counts this launch: the first launch leaves 0, each later one adds 1. */
    public void setOpenApp() {
        SharePrefUtils.putInt(KEY_OPEN_APP, SharePrefUtils.getInt(KEY_OPEN_APP, -1) + 1);
    }

    public int getOpenApp() {
        return SharePrefUtils.getInt(KEY_OPEN_APP, 0);
    }

    public void setFirstTimeOpen() {
        SharePrefUtils.putLong(KEY_FIRST_TIME_OPEN, System.currentTimeMillis());
    }

    public long getOpenFirstTime() {
        return SharePrefUtils.getLong(KEY_FIRST_TIME_OPEN, 0);
    }
}
