/*
 * Fills a drawer ListView with promoted apps fetched from a REST service, keeping the response
 * JSON and a reload counter in shared preferences. loadDataFromAPI goes to the network only when
 * nothing is cached and the device is online. Otherwise checkFirebase compares a remote config
 * number with the stored counter. It requests again when they differ, and reads the cache when
 * they match, when the fetch fails or when the timeout runnable wins. Every loaded list flows
 * through updateApp, which may offer an update dialog, and then setMenuListMoreApp, which drops
 * installed apps and sets the adapter. setFirebaseKeys must run before a cached launch, since
 * checkFirebase reads both keys.
 */
package com.raltavan.menuleft;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bazooka.firebasetrackerlib.FirebaseUtils;
import com.bazooka.firebasetrackerlib.RemoteConfigUtils;
import com.bazooka.firebasetrackerlib.TimeoutUtils;
import com.bazooka.networklibs.core.model.AppInfo;
import com.bazooka.networklibs.core.model.ListMoreApp;
import com.bazooka.networklibs.core.model.MoreApp;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.bazooka.networklibs.core.network.RestClient;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.raltavan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mylibsutil.dialog.CommonDialog;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.UtilLib;

public class MenuLeft {
    private static final String TAG = "MenuLeftActivity";
    private Activity activity;
    private ListView listView;
    /**
     * Passed unchanged, with indexAdsCategory, adSize and layoutItem, to each new
     * ListAppMenuLeftAdapter.
     */
    private String keyNativeMenuLeft;
    private int indexAdsCategory;
    private int layoutItem;
    /**
     * Remote config key whose number is compared with the stored reload counter.
     */
    private String KEY_RELOAD;
    private int DEFAULT_ID;
    /**
     * Preference key holding the Gson JSON of the last ListMoreApp received.
     */
    private static final String SHARE_PREFS_MORE_APP = "SHARE_PREFS_MORE_APP";
    private TimeoutUtils timeoutUtils;
    private FirebaseUtils firebaseUtils;
    /**
     * Shared by the fetch listener and the timeout runnable and reset at the start of each
     * checkFirebase, so only the first of the two loads data.
     */
    private boolean timeout = false;
    private boolean isCompleted = false;
    private AdSize adSize;
    /**
     * Optional; every use is null-checked, so leaving it unset only skips the callbacks.
     */
    private OnListAppMenuLeft onListAppMenuLeft;
    private ListAppMenuLeftAdapter listAppMenuLeftAdapter;

    /**
     * Only stores its arguments; nothing loads until loadDataFromAPI is called.
     */
    public MenuLeft(Activity activity, ListView listView, String keyNativeMenuLeft, int indexAdsCategory, AdSize adSize, int layoutItem) {
        this.activity = activity;
        this.listView = listView;
        this.keyNativeMenuLeft = keyNativeMenuLeft;
        this.indexAdsCategory = indexAdsCategory;
        this.adSize = adSize;
        this.layoutItem = layoutItem;
        this.timeoutUtils = TimeoutUtils.newInstance();
        this.firebaseUtils = FirebaseUtils.getInstance(activity);
    }

    public void setFirebaseKeys(String KEY_RELOAD, int DEFAULT_ID) {
        this.KEY_RELOAD = KEY_RELOAD;
        this.DEFAULT_ID = DEFAULT_ID;
    }

    /**
     * With no cache and no network this does nothing, and the list view keeps whatever adapter it
     * had.
     */
    public void loadDataFromAPI(){
        String mJsonCached = getListAppFromCached();
        if (TextUtils.isEmpty(mJsonCached)) {
            if (UtilLib.getInstance().haveNetworkConnection(activity)){
                // Stores 1 with the first list, which matches the default in getLastCached. A
                // later remote value of 1 therefore counts as unchanged.
                requestMenuListApp(1);
            }
        } else {
            checkFirebase();
        }
    }

    private void checkFirebase() {
        timeout = false;
        isCompleted = false;
        // Read before the fetch starts, so the comparison uses the counter as it was when the
        // check began.
        final int lastCached = getLastCached();
        L.d(TAG, "LAST CHANGED: " + lastCached);
        final FirebaseRemoteConfig frc = firebaseUtils.getRemoteConfig(false, DEFAULT_ID);
        // The activity-scoped listener is removed when the activity stops, so a late result then
        // never reaches the list.
        frc.fetch(RemoteConfigUtils.DEFAULT_CACHING_EXPIRED).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // A result arriving after the timeout runnable has already loaded the cache is
                // dropped, so the list is not set twice.
                if (!timeout) {
                    isCompleted = true;
                    // Activated before reading, so getLong sees the values just fetched rather
                    // than the previously active ones.
                    frc.activateFetched();
                    if (task.isSuccessful()) {
                        // The long is narrowed to int to match the stored counter.
                        int timesChanged = (int) frc.getLong(KEY_RELOAD);
                        L.d(TAG, "TIMES CHANGED: " + timesChanged);
                        // Any difference from the stored counter triggers a refetch, not just an
                        // increase. For example, with 3 stored and 4 remote, the list is requested
                        // and 4 saved with it, so the next launch with remote 4 reads the cache.
                        if (timesChanged != lastCached) {
                            L.d(TAG, ">> REQUEST NEW...");
                            requestMenuListApp(timesChanged);
                        } else {
                            loadDataFromCache();
                        }
                    } else {
                        L.d(TAG, "Task UNSUCCESSFUL: ");
                        loadDataFromCache();
                    }
                }
            }
        });
        timeoutUtils.run(new Runnable() {
            @Override
            public void run() {
                // If the fetch listener already ran, the runnable only clears the flag and loads
                // nothing.
                if (!isCompleted) {
                    timeout = true;
                    L.d(TAG, "TIMES OUT");
                    loadDataFromCache();
                } else {
                    timeout = false;
                }
            }
        });
    }
    /**
     * Reached after a matching counter, a failed fetch or a timeout. If the cache is empty, it
     * requests with the stored counter, so a successful answer saves the same counter back
     * unchanged.
     */
    protected void loadDataFromCache() {
        String jsonMoreApp = getListAppFromCached();
        if (TextUtils.isEmpty(jsonMoreApp))
            requestMenuListApp(getLastCached());
        else {
            // The cached JSON is parsed into a ListMoreApp.
            ListMoreApp moreApp = new Gson().fromJson(jsonMoreApp, ListMoreApp.class);
            updateApp(activity, moreApp.getAppInfo());
            setMenuListMoreApp(moreApp.getListMoreApp());
            L.d(TAG, "loadDataFromCache");
        }
    }

    /**
     * Kept under its own key, apart from the list JSON, so the counter can be saved and read on
     * its own.
     */
    private void cachedReloadMenuLeft(int times) {
        SharePrefUtils.putInt("RELOAD_MENU_LEFT", times);
    }

    /**
     * Defaults to 1 when nothing has been saved.
     */
    private int getLastCached() {
        return SharePrefUtils.getInt("RELOAD_MENU_LEFT", 1);
    }

    private void cacheListApp(String listApp) {
        SharePrefUtils.putString(SHARE_PREFS_MORE_APP, listApp);
    }

    /**
     * Static, so the cache can be checked without an instance. An absent entry comes back empty,
     * which callers treat as no cache.
     */
    public static String getListAppFromCached() {
        return SharePrefUtils.getString(SHARE_PREFS_MORE_APP, "");
    }

    /**
     * The request sends the package name and the device language. reloadTimes is saved only on
     * success, so after a failure the old counter stays and the next check compares again.
     */
    private void requestMenuListApp(final int reloadTimes) {
        L.d(TAG, "requestMenuListApp...");
        RestClient.getInstance().getService().getListMoreApp(activity.getPackageName(), Locale.getDefault().getLanguage()).enqueue(new NetworkCallback<NetResponse<ListMoreApp>>() {
            @Override
            public void onSuccess(NetResponse<ListMoreApp> data) {
                ListMoreApp moreApp = data.getData();
                // The response and its counter are cached before the UI is updated, so later
                // launches can skip the network when the counter is unchanged.
                cacheListApp(new Gson().toJson(moreApp));
                cachedReloadMenuLeft(reloadTimes);
                updateApp(activity, moreApp.getAppInfo());
                setMenuListMoreApp(moreApp.getListMoreApp());
            }

            @Override
            public void onFailed(NetworkError error) {
                L.e("requestMenuListApp error = " + error);
                // On failure the cached list, if any, is shown instead.
                String mJsonCached = getListAppFromCached();
                if (!TextUtils.isEmpty(mJsonCached)) {
                    L.d(TAG, "LOAD PHOTO FRAMES FROM CACHED");
                    ListMoreApp moreApp = new Gson().fromJson(mJsonCached, ListMoreApp.class);
                    updateApp(activity, moreApp.getAppInfo());
                    setMenuListMoreApp(moreApp.getListMoreApp());
                } else {
                    // Nothing to show: the drawer keeps its adapter, a subclass hears of it.
                    setMenuListMoreApp(null);
                }
            }
        });
    }

    /**
     * Reports the store account name to the listener, then compares version codes. If the
     * installed code cannot be read it stays 1. For example, remote 5 against installed 4 shows
     * the dialog, while remote 4 does not.
     */
    public void updateApp(Activity activity, AppInfo appInfo) {
        if (appInfo != null) {
            if (onListAppMenuLeft != null) {
                onListAppMenuLeft.OnNameStoreChange(appInfo.getAcc());
            }
            int newVersionCode = appInfo.getVersionCode();
            int currentVersionCode = 1;
            try {
                currentVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                L.d("currentVersionCode : " + currentVersionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (newVersionCode > currentVersionCode) {
                // Force mode is chosen when the flag equals "yes" in any letter case.
                boolean isForce = appInfo.getForceUpdate().equalsIgnoreCase("yes");
                showUpdateDialog(activity, appInfo.getUrlSwitch(), isForce);
            }
        }
    }

    /**
     * The Update action dismisses the dialog, then opens the market page for this app when
     * urlSwitch is blank, or the browser at urlSwitch otherwise.
     */
    public void showUpdateDialog(final Activity activity, final String urlSwitch, boolean isForceUpdate) {
        DialogInterface.OnClickListener onUpdate = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (ExtraUtils.isBlank(urlSwitch)) {
                    ExtraUtils.openMarket(activity, activity.getPackageName());
                } else {
                    ExtraUtils.openBrowser(activity, urlSwitch);
                }
            }
        };
        // Forced updates get the single-button info dialog; others get a confirm dialog with no
        // Cancel action.
        if (isForceUpdate) {
            showForceUpdateDialog(activity, onUpdate);
        } else {
            showUpdateDialog(activity, onUpdate, null);
        }
    }

    ///////////////////////////// LIST VIEW MENU LEFT //////////////////////////////
    protected void setMenuListMoreApp(List<MoreApp> data) {
        // A null list leaves the current adapter and click listener in place.
        if (data != null) {
            // A new adapter is built each time from a filtered copy of the data.
            listAppMenuLeftAdapter = new ListAppMenuLeftAdapter(activity, getAppNotInstalled(data), keyNativeMenuLeft, indexAdsCategory, adSize, layoutItem);
            listView.setOnItemClickListener(new OnItemClickListener());
            listView.setAdapter(listAppMenuLeftAdapter);
        }
    }

    /**
     * Returns a new list of the items whose package is not installed, in their original order; the
     * input is not changed.
     */
    protected List<MoreApp> getAppNotInstalled(List<MoreApp> inData) {
        List<MoreApp> newData = new ArrayList<>();
        for (int i = 0; i < inData.size(); i++) {
            MoreApp item = inData.get(i);
            if (!UtilLib.getInstance().appInstalledOrNot(item.getPackageName(), activity)) {
                newData.add(item);
            }
        }
        return newData;
    }

    private class OnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row is taken from the adapter at the clicked position; a null item makes the
            // click do nothing.
            MoreApp item = (MoreApp) parent.getAdapter().getItem(position);
            if (item != null) {
                // The listener hears of the click before the target is opened.
                if (onListAppMenuLeft != null) {
                    onListAppMenuLeft.onClickDownload(item);
                }
                String targetUrl = item.getUrlTarget();
                // With no target URL the app's market page is opened by package name.
                if (ExtraUtils.isBlank(targetUrl)) {
                    ExtraUtils.openMarket(activity, item.getPackageName());
                } else {
                    ExtraUtils.openBrowser(activity, targetUrl);
                }
            }
        }
    }

    ///////////////////////// DIALOG /////////////////////////////
    public void showUpdateDialog(Activity activity, DialogInterface.OnClickListener onUpdate, DialogInterface.OnClickListener onCancel) {
        // Both buttons dismiss through the given listeners; a null onCancel leaves Cancel with no
        // extra action.
        CommonDialog.showDialogConfirm(activity,
                R.string.message_update_new_version_app,
                "Update",
                "Cancel",
                onUpdate,
                onCancel);
    }

    /**
     * Offers only the Update button, whose listener opens the update target.
     */
    public void showForceUpdateDialog(Activity activity, DialogInterface.OnClickListener onUpdate) {
        CommonDialog.showInfoDialog(activity,
                R.string.message_update_new_version_app,
                "Update",
                onUpdate);
    }

    public OnListAppMenuLeft getOnListAppMenuLeft() {
        return onListAppMenuLeft;
    }

    public void setOnListAppMenuLeft(OnListAppMenuLeft onListAppMenuLeft) {
        this.onListAppMenuLeft = onListAppMenuLeft;
    }
}
