/*
 * Base activity on top of BaseGame. It makes the window fullscreen and sends analytics on each
 * resume. It also offers helpers: update prompts driven by a server AppInfo, EXIF-based rotation
 * and square center-cropping of bitmaps, and fragment navigation. All fragment helpers go through
 * operatorTransaction, which tags each fragment with its class's simple name. popFragment and
 * getFragment therefore match only by that tag, and two instances of one class share it.
 */
package com.telletra.HalloweenVideoSlide.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import base.libs.andengine.BaseGame;

import com.bazooka.networklibs.core.ApiService;
import com.bazooka.networklibs.core.model.AppInfo;
import com.bazooka.networklibs.core.network.RestClient;
import com.telletra.HalloweenVideoSlide.AppConst;
import com.telletra.HalloweenVideoSlide.R;
import com.telletra.HalloweenVideoSlide.utils.AppUtils;

import java.io.IOException;
import java.util.Locale;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.UtilLib;
import mylibsutil.util.ViewUtils;

public class BaseActivityAndengine extends BaseGame {

    public enum BackStack {
        NONE, ADD_TO_BACK_STACK, POP_BACK_STACK
    }

    public enum Transaction {
        NONE, ADD, REPLACE, REMOVE
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        // These calls come before super.onCreate because requestWindowFeature must run before any
        // content is set, which the superclass may do.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(pSavedInstanceState);
        if (ExtraUtils.getCurrentSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.color_navigation)); // Navigation bar the soft bottom of some phones like nexus and some Samsung note series
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.sendTracker(getApplication());
    }

    @Override
    protected void onDestroy() {
        ViewUtils.clearActivity(this);
        super.onDestroy();
    }

    public void saveOpenApp() {
        SharePrefUtils.putLong(AppConst.SHARE_PREFS_LAST_OPEN_APP, System.currentTimeMillis());
        // 24 hours gives 86,400,000 ms. The product is computed in int before widening to long, so
        // it fits only for intervals up to 596 hours.
        long delay = AppConst.HOUR_EVERY_CHECK_OPEN_APP_INTERVAL * 60 * 60 * 1000;  //ms
        AppUtils.startTaskService(this, delay);
    }

    public void openDownloadApp(String url) {
        ExtraUtils.openMarket(this, url);
    }

    public void cacheData(String morePromoteApp) {
        SharePrefUtils.putString(AppConst.SHARE_PREFS_MORE_APP, morePromoteApp);
    }

    /**
     * Prompts only when the server's version code is strictly greater than the installed one; a
     * null appInfo, or an equal or older version, does nothing. ForceUpdate is compared with "yes"
     * ignoring case, so "Yes" or "YES" forces the update and any other value shows the optional
     * dialog.
     */
    public void updateApp(final Activity activity, AppInfo appInfo) {
        if (appInfo != null) {
            int version = appInfo.getVersionCode();
            if (version > AppUtils.getVersionCode()) {
                boolean isForceUpdate = appInfo.getForceUpdate().equalsIgnoreCase("yes");
                this.showUpdateDialog(activity, appInfo.getUrlSwitch(), isForceUpdate);
            }
        }
    }

    /**
     * Both dialogs share one click handler. It dismisses the dialog, then opens the store page for
     * this package when urlSwitch is blank, or opens urlSwitch in a browser otherwise. The
     * optional dialog's second listener is passed as null.
     */
    public void showUpdateDialog(final Activity activity, final String urlSwitch, boolean isForceUpdate) {
        DialogInterface.OnClickListener update = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (ExtraUtils.isBlank(urlSwitch))
                    ExtraUtils.openMarket(activity, getPackageName());
                else ExtraUtils.openBrowser(activity, urlSwitch);
            }
        };
        if (isForceUpdate)
            AppUtils.showForceUpdateDialog(this, update);
        else
            AppUtils.showUpdateDialog(this, update, null);
    }

    /**
     * Reads the EXIF orientation of the file at pathFile, defaulting to normal when unset. It
     * rotates only for the 90, 180 and 270 values. Normal or mirrored orientations, and an
     * IOException while reading, return the input bitmap unchanged.
     */
    public Bitmap autoRotateBitmap(Bitmap mBitmap, String pathFile) {
        try {
            ExifInterface ei = new ExifInterface(pathFile);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                mBitmap = UtilLib.getInstance().rotateBitmap(mBitmap, 90);
            } else {
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                    mBitmap = UtilLib.getInstance().rotateBitmap(mBitmap, 180);
                else {
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        mBitmap = UtilLib.getInstance().rotateBitmap(mBitmap, 270);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    /**
     * Cuts the largest centered square. For 1000×600, x = (1000 − 600) / 2 = 200, giving a 600×600
     * region starting at x 200; a portrait image is offset on y instead. Integer division floors
     * odd differences, so 601 wide gives x = 0. A square input comes back as the same object, and
     * null gives null.
     */
    public Bitmap cropCenterBitmap(Bitmap bitmap) {
        Bitmap finalBitmap = null;
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            if (bitmap.getWidth() > bitmap.getHeight()) {
                int x = (bitmap.getWidth() - bitmap.getHeight()) / 2;
                finalBitmap = Bitmap.createBitmap(bitmap, x, 0, bitmap.getHeight(), bitmap.getHeight(), matrix, true);
            } else if (bitmap.getWidth() < bitmap.getHeight()) {
                int y = (bitmap.getHeight() - bitmap.getWidth()) / 2;
                finalBitmap = Bitmap.createBitmap(bitmap, 0, y, bitmap.getWidth(), bitmap.getWidth(), matrix, true);
            } else {
                finalBitmap = bitmap;
            }
        }
        return finalBitmap;
    }

    public String getLocale() {
        return Locale.getDefault().getLanguage();
    }

    public ApiService getWebService() {
        return RestClient.getInstance().getService();
    }


    /**
     * Pops entries above the one named by the fragment's class tag, keeping that entry (flag 0),
     * and runs pending transactions at once. If no entry has that name, nothing is popped, so the
     * fragment must have been added with ADD_TO_BACK_STACK.
     */
    public void popFragment(Fragment pFragment) {
        this.operatorTransaction(0, pFragment, Transaction.NONE, BackStack.POP_BACK_STACK);
    }

    /**
     * Removes the fragment without a back-stack entry, so Back cannot restore it.
     */
    public void removeFragment(Fragment pFragment) {
        this.operatorTransaction(0, pFragment, Transaction.REMOVE, BackStack.NONE);
    }

    public void addFragmentToRootContent(Fragment pFragment, BackStack pStack) {
        this.addFragment(android.R.id.content, pFragment, pStack);
    }

    /**
     * Uses REPLACE, not ADD, so any fragments already in the container are removed first.
     */
    public void addFragment(int pContainerId, Fragment pFragment, BackStack pStack) {
        this.operatorTransaction(pContainerId, pFragment, Transaction.REPLACE, pStack);
    }

    /**
     * Tags the dialog with its canonical name, not generateTag's simple name.
     * getFragment(generateTag(...)) therefore does not find dialogs shown here.
     */
    public void showDialog(DialogFragment pDialog) {
        if (pDialog != null) {
            pDialog.show(getSupportFragmentManager(), pDialog.getClass().getCanonicalName());
        }
    }

    public Fragment getFragment(String pTag) {
        return getSupportFragmentManager().findFragmentByTag(pTag);
    }


    public String generateTag(Class<? extends Fragment> pClass) {
        return pClass.getSimpleName();
    }


    /**
     * On POP_BACK_STACK, pContainerId and pTransaction are ignored. Otherwise the chosen operation
     * runs in one transaction, committed with commitAllowingStateLoss. That commit proceeds even
     * after state is saved, but the change can be lost if the activity is later restored.
     */
    public void operatorTransaction(int pContainerId, Fragment pFragment, Transaction pTransaction, BackStack pBack) {
        FragmentManager manager = this.getSupportFragmentManager();
        String tag = generateTag(pFragment.getClass());
        if (pBack == BackStack.POP_BACK_STACK) {
            manager.popBackStack(tag, 0);
            manager.executePendingTransactions();
        } else {
            FragmentTransaction transaction = manager.beginTransaction();
            switch (pTransaction) {
                case ADD:
                    transaction.add(pContainerId, pFragment, tag);
                    break;
                case REPLACE:
                    transaction.replace(pContainerId, pFragment, tag);
                    break;
                case REMOVE:
                    transaction.remove(pFragment);
                    break;
                case NONE:
                    break;
                default:
                    break;
            }
            // The back-stack entry is named with the same tag that popFragment later pops to.
            if (pBack == BackStack.ADD_TO_BACK_STACK)
                transaction.addToBackStack(tag);

            transaction.commitAllowingStateLoss();
        }
    }


}
