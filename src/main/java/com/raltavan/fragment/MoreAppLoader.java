package com.raltavan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bazooka.networklibs.core.model.AppInfo;
import com.bazooka.networklibs.core.model.MoreApp;
import com.raltavan.menuleft.MenuLeft;
import com.welvavik.AppConstWelvaVik;

import java.util.ArrayList;
import java.util.List;

/**
 * MenuLeft's loading (its cache, reload counter and request) for the more-app fragments: the apps
 * that are not installed go to onLoaded instead of the drawer's list, and only the drawer prompts
 * for updates. An empty list means nothing could be loaded.
 */
class MoreAppLoader extends MenuLeft {
    interface OnLoaded {
        void onLoaded(List<MoreApp> apps);
    }

    private final OnLoaded onLoaded;
    private final boolean hasKeys;

    /**
     * The bundle's KEY_RELOAD and DEFAULT_ID name the remote-config counter and defaults; without
     * them the cache is shown when there is one.
     */
    MoreAppLoader(Activity activity, Bundle bundle, OnLoaded onLoaded) {
        super(activity, null, null, -1, null, 0);
        this.onLoaded = onLoaded;
        hasKeys = bundle != null && bundle.containsKey(AppConstWelvaVik.KEY_RELOAD);
        if (hasKeys) {
            setFirebaseKeys(bundle.getString(AppConstWelvaVik.KEY_RELOAD), bundle.getInt(AppConstWelvaVik.DEFAULT_ID));
        }
    }

    void load() {
        if (!hasKeys && !TextUtils.isEmpty(getListAppFromCached())) {
            loadDataFromCache();
        } else {
            loadDataFromAPI();
        }
    }

    @Override
    public void updateApp(Activity activity, AppInfo appInfo) {
    }

    @Override
    protected void setMenuListMoreApp(List<MoreApp> data) {
        onLoaded.onLoaded(data == null ? new ArrayList<MoreApp>() : getAppNotInstalled(data));
    }
}
