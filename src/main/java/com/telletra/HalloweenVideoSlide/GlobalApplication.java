/*
 * Sets up process-wide services once, when the process starts: the analytics tracker, T,
 * preference storage, the network endpoint, L, AdMob with ads shown, and Firebase with crash
 * logging on. attachBaseContext installs MultiDex before onCreate runs, so classes in secondary
 * dex files can be loaded by the time onCreate initializes these libraries.
 */
package com.telletra.HalloweenVideoSlide;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.bazooka.firebasetrackerlib.FirebaseUtils;
import com.bazooka.networklibs.NetworkConfig;
import com.telletra.HalloweenVideoSlide.utils.AppUtils;

import dg.admob.AdmobAds;
import dg.admob.AdmobAdsConfig;

import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;

public class GlobalApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.getDefaultTracker(this);
        T.init(getApplicationContext());
        SharePrefUtils.init(getApplicationContext());
        /**
         * false--> release
         * true-->debug
         */
        NetworkConfig.init(AppConst.SERVER_ENDPOINT, false);
        L.setDEBUG(AppConst.DEV_MODE);
        AdmobAdsConfig.initAdmob(getApplicationContext(), AppConst.ADMOB_ADS_APP_ID);
        AdmobAds.getInstance().setIsShow(true);
        FirebaseUtils.getInstance(getApplicationContext());
        FirebaseUtils.setLogCrashEnable(true);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
