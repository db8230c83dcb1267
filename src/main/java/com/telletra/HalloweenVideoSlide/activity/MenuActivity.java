/*
 * Serves as the home screen on an AndEngine-based activity. It has a left drawer listing other
 * apps, an exit dialog that suggests apps, and an optional full-screen banner dialog shown on
 * entry when LoadingActivity asks for it. Picking photos follows a chain: pickImage starts the
 * picker, onActivityResult receives the paths, and startScaleBitmap rotates, center-crops and
 * resizes each photo in the background into a temp folder. It may then show an interstitial ad
 * before opening VideoEditorActivity. onCreateEngineOptions sets AppConst.WIDTH_IMAGE and
 * HEIGHT_IMAGE, which the scaling step later reads. Firebase events record menu, dialog and
 * download actions.
 */
package com.telletra.HalloweenVideoSlide.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import base.libs.andengine.ConfigScreen;

import com.bazooka.firebasetrackerlib.FirebaseUtils;
import com.bazooka.firebasetrackerlib.TrackActions;
import com.bazooka.networklibs.core.model.MoreApp;
import com.telletra.HalloweenVideoSlide.AppConst;
import com.telletra.HalloweenVideoSlide.R;
import com.telletra.HalloweenVideoSlide.RequestCode;
import com.telletra.HalloweenVideoSlide.utils.AppUtils;
import com.google.android.gms.ads.AdSize;
import com.raltavan.fragment.MoreAppFullBannerDialog;
import com.raltavan.fragment.MoreAppSuggestDialog;
import com.raltavan.menuleft.MenuLeft;
import com.raltavan.menuleft.OnListAppMenuLeft;
import com.piclistphotofromgallery.activity.PickImageExtendsActivity;
import com.welvavik.AppConstWelvaVik;

import dg.admob.AdmobAds;

import java.io.File;
import java.util.ArrayList;

import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class MenuActivity extends BaseActivityAndengine implements OnListAppMenuLeft, MoreAppFullBannerDialog.OnClickDialog {
    private static final String TAG = "MenuActivity";
    /**
     * Request code for the storage permission check before opening saved videos. It is also passed
     * to showDenyDialog, so a retry comes back to the same case in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_NEXT_MY_VIDEO = 101;
    /**
     * Drawer state is read with Gravity.START by both toggleSlideMenu and onBackPressed, so the
     * menu must sit on the start edge.
     */
    private DrawerLayout mDrawerLayout;

    /**
     * Holds the paths from the latest picker result. Each successful pick overwrites it.
     */
    private ArrayList<String> pathList;

    /**
     * Set only when the entry flag is true and newInstance returns a dialog. onBackPressed reads
     * null here as "no banner was shown".
     */
    private MoreAppFullBannerDialog appFullBannerDialog;
    private FirebaseUtils firebaseUtils;

    /**
     * Kept in a field so the same listener can be attached both to a restored dialog in onCreate
     * and to each new one in showDialogBack.
     */
    private MoreAppSuggestDialog.OnClickDialog onBackClick = new MoreAppSuggestDialog.OnClickDialog() {
        @Override
        public void onExit() {
            // Exit in the suggest dialog closes the menu itself.
            finish();
        }

        @Override
        public void onCancel() {
            // Cancel only closes the suggest dialog and leaves the menu running.
            if (mDialogBack != null) {
                mDialogBack.dismiss();
            }

        }

        @Override
        public void onDownload(String appName, String pkgName) {
            // Download events are sent only when the Firebase helper exists, with the app name and
            // package packed into the event bundle.
            if (firebaseUtils != null) {
                Bundle bundle = firebaseUtils.setupBundleForDownloadApp(appName, pkgName);
                firebaseUtils.setAction(TrackActions.INSTALL_SUGGEST_APPS, bundle);
            }
        }
    };
    private MoreAppSuggestDialog mDialogBack;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        setContentView(R.layout.activity_menu);
        firebaseUtils = FirebaseUtils.getInstance(this);
        // A suggest dialog restored with the activity gets its listener back.
        mDialogBack = (MoreAppSuggestDialog) getFragment(MoreAppSuggestDialog.class.getCanonicalName());
        if (mDialogBack != null) mDialogBack.setListener(onBackClick);
        // admob
        MenuNative.handlerMenuNative(this);
        layoutAdomb = findViewById(R.id.layoutAdmob);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        saveOpenApp();
        // Asks for every permission in AppConst.LIST_PERMISSION_REQUEST up front. Results for
        // codes other than REQUEST_CODE_NEXT_MY_VIDEO fall through onRequestPermissionsResult
        // without action.
        UtilLib.getInstance().requestAllPermission(this, AppConst.LIST_PERMISSION_REQUEST);
        AdmobAds.getInstance().iniInterstitialAd(this, "YOUR_ADMOB_INTERSTITIAL_ID");

        // get extras set
        Bundle extras = getIntent().getExtras();
        // The flag set by LoadingActivity decides whether the full banner dialog opens on entry.
        // It is absent or false when started without extras. A re-created activity keeps the one it
        // had, open or closed, and shows no second one.
        if (extras != null && pSavedInstanceState == null) {
            boolean isShowFullDialogMyAds = extras.getBoolean("IS_SHOW_FULL_DIALOG_MY_ADS", false);
            if (isShowFullDialogMyAds) {
                Bundle bundle = new Bundle();
                // The bundle names the remote config key the dialog reloads from and the XML
                // defaults to use, here the full-banner key.
                bundle.putString(AppConstWelvaVik.KEY_RELOAD, AppConst.FBASE_MORE_APP_FULL);
                bundle.putInt(AppConstWelvaVik.DEFAULT_ID, R.xml.remote_config_default);
                appFullBannerDialog = MoreAppFullBannerDialog.newInstance(0, bundle);
                if (appFullBannerDialog != null) {
                    if (firebaseUtils != null) {
                        // The show event is recorded before the dialog is displayed, and only when
                        // a dialog was created.
                        firebaseUtils.setAction(TrackActions.SHOW_FULL_BANNER_ADS, null);
                    }
                    // The activity receives the dialog's callbacks, so onDownload and onClose
                    // below handle this banner.
                    appFullBannerDialog.setListener(this);
                    showDialog(appFullBannerDialog);
                }
            }
        }


        // more app
        ListView listViewListAppMenuLeft = findViewById(R.id.list_slider_menu);

		String ADAPTIVE_BANNER_MENU_LEFT = "YOUR_ADMOB_MENU_LEFT_BANNER_ID";
		// Fixed 280 × 80 banner size for the ad slot inside the drawer list.
		AdSize adSize = new AdSize(280, 80);
		// The drawer list gets the banner unit, the ad position from AppConst and the row layout.
		// Its clicks then come back through onClickDownload and OnNameStoreChange.
		MenuLeft menuLeft = new MenuLeft(this, listViewListAppMenuLeft, ADAPTIVE_BANNER_MENU_LEFT, AppConst.INDEX_ADS_LIST_APP_MENU_LEFT, adSize, R.layout.item_menu_list_app);
		menuLeft.setOnListAppMenuLeft(this);
		menuLeft.setFirebaseKeys(AppConst.FBASE_MENU_LEFT, R.xml.remote_config_default);
		// Reads the remote config keys set just above, so setFirebaseKeys must come before
		// loadDataFromAPI.
		menuLeft.loadDataFromAPI();
    }

    /**
     * This allows between 3 and 60 images. The request code must match the case in
     * onActivityResult, which receives the picked paths.
     */
    public void pickImage() {
        Intent mIntent = new Intent(this, PickImageExtendsActivity.class);
        mIntent.putExtra("KEY_LIMIT_MAX_IMAGE", AppConst.MAX_SIZE_SELECT_PHOTO);
        mIntent.putExtra("KEY_LIMIT_MIN_IMAGE", AppConst.MIN_SIZE_SELECT_PHOTO);
        mIntent.putExtra("KEY_ADMOB_BANNER", "YOUR_ADMOB_BANNER_ID");
        mIntent.putExtra("KEY_ADMOB_FULL_BANNER", "YOUR_ADMOB_INTERSTITIAL_ID");
        mIntent.putExtra("KEY_ADMOB_NATIVE_ALBUM", "YOUR_ADMOB_NATIVE_ALBUM_ID");
        mIntent.putExtra("KEY_ACTION", 2);
        startActivityForResult(mIntent, RequestCode.PICK_IMAGE);
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        // Must be set before the options are built, because isMultiTouch is read further down when
        // touch options are configured.
        setMultiTouch(true);
        mHud = new HUD();
        Display mDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        ConfigScreen.SCREENHEIGHT = mDisplay.getHeight();
        ConfigScreen.SCREENWIDTH = mDisplay.getWidth();
        AppConst.WIDTH_IMAGE = ConfigScreen.SCREENWIDTH;
        // Both sizes come from the screen width, so the photos for the video are square. On a 1080
        // × 1920 screen they become 1080 × 1080.
        AppConst.HEIGHT_IMAGE = ConfigScreen.SCREENWIDTH;
        L.e("TAG", "ConfigScreen.SCREENWIDTH = " + ConfigScreen.SCREENWIDTH + " ConfigScreen.SCREENHEIGHT = " + ConfigScreen.SCREENHEIGHT);
        // The camera covers the whole display in pixels, and the ratio policy keeps that aspect on
        // any surface size.
        mCamera = new Camera(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT);
        ConfigScreen.mRatioResolutionPolicy = new RatioResolutionPolicy(ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT);
        ConfigScreen.mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;

        // The first argument asks AndEngine for a fullscreen window. Orientation stays fixed to
        // portrait.
        mEngineOptions = new EngineOptions(true, ConfigScreen.mScreenOrientation, ConfigScreen.mRatioResolutionPolicy,
                mCamera);
        mEngineOptions.getAudioOptions().setNeedsSound(true);
        mEngineOptions.getAudioOptions().setNeedsMusic(true);
        mEngineOptions.getTouchOptions().setNeedsMultiTouch(isMultiTouch);
        mEngineOptions.getRenderOptions().setDithering(true);
        mEngineOptions.getRenderOptions().setMultiSampling(true); // improve quality
        return mEngineOptions;
    }

    @Override
    protected void onCreateResources() {
        super.onCreateResources();
    }

    /**
     * Only opening the drawer is tracked. Closing it sends no event.
     */
    public void toggleSlideMenu() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            mDrawerLayout.openDrawer(Gravity.START);
            if (firebaseUtils != null) {
                firebaseUtils.setAction(TrackActions.OPEN_MENU_LEFT, null);
            }
        }
    }

    @Override
    public void OnNameStoreChange(String nameStore) {

    }

    @Override
    public void onClickDownload(MoreApp item) {
        // A null item or missing Firebase helper skips tracking and nothing else happens.
        if (firebaseUtils != null && item != null) {
            Bundle bundle = firebaseUtils.setupBundleForDownloadApp(item.getName(), item.getPackageName());
            firebaseUtils.setAction(TrackActions.CLICK_DOWNLOAD_MENU_LEFT, bundle);
        }
    }

    @Override
    public void onDownload(String appName, String pkgName) {
        if (firebaseUtils != null) {
            Bundle bundle = firebaseUtils.setupBundleForDownloadApp(appName, pkgName);
            firebaseUtils.setAction(TrackActions.DOWNLOAD_INSTALL_FULL_BANNER, bundle);
        }
    }

    @Override
    public void onClose() {

    }


    private class SlideClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MoreApp item = (MoreApp) parent.getAdapter().getItem(position);
            if (item != null) {
                String targetUrl = item.getUrlTarget();
                if (ExtraUtils.isBlank(targetUrl)) {
                    openDownloadApp(item.getPackageName());
                } else {
                    ExtraUtils.openBrowser(MenuActivity.this, targetUrl);
                }
            }
        }
    }


    /**
     * Opens the saved-videos screen only when the output folder holds at least one entry.
     * Otherwise it shows a toast.
     */
    public void myVideos() {
        if (firebaseUtils != null) {
            firebaseUtils.setAction(TrackActions.CLICK_VIDEO_GALLERY, null);
        }
        File mFile = new File(AppConst.OUT_VIDEO_FOLDER);
        // The folder is listed only when it exists. listFiles can still return null, and that case
        // is treated like an empty folder.
        File[] videoFiles = mFile.exists() ? mFile.listFiles() : null;
        if (!mFile.exists()) {
            // A missing folder is created here, so later runs take the empty-folder branch
            // instead.
            mFile.mkdirs();
            T.show(getResources().getString(R.string.message_no_video_my_video));
        } else if (videoFiles == null || videoFiles.length == 0) {
            T.show(getResources().getString(R.string.message_no_video_my_video));
        } else if (AdmobAds.getInstance().interstitialAd != null && AdmobAds.getInstance().interstitialAd.isLoaded()) {
            AdmobAds.getInstance().showInterstitialAd(new AdmobAds.MyInterstitialAdListener() {
                @Override
                public void onAdClosed() {
                    MyVideoActivity.startActivity(MenuActivity.this);
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdFailedToLoad() {

                }

                @Override
                public void onAdLoaded() {

                }
            });
        } else {
            MyVideoActivity.startActivity(this);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and only the picker's request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCode.PICK_IMAGE:
                    // The picker returns its chosen paths under this key.
                    pathList = data.getExtras().getStringArrayList("KEY_DATA_RESULT");
                    L.d(TAG, "LIST IMG: " + ((pathList != null) ? pathList.toString() : "ARR NULL"));
                    // A null or empty list ends the flow silently, with no dialog and no
                    // navigation.
                    if (pathList != null && !pathList.isEmpty()) {
                        startScaleBitmap(pathList);
                    }
                    break;
            }
        }
    }

    private void gotoVideoEditor(ArrayList<String> pathList) {
        Intent i = new Intent(MenuActivity.this, VideoEditorActivity.class);
        i.putStringArrayListExtra(AppConst.BUNDLE_KEY_LIST_IMG_PICK, pathList);
        startActivity(i);
    }

    /**
     * Shows a progress dialog, writes the scaled copies off the main thread, then hides the dialog
     * in onCompleted and chooses whether an ad comes before the editor.
     */
    private void startScaleBitmap(final ArrayList<String> pathList) {
        UtilLib.getInstance().showLoadingProgress(this, getResources().getString(R.string.message_create_photo_for_video));
        UtilLib.getInstance().doBackGround(new IDoBackGround() {
            @Override
            public void onDoBackGround(boolean isCancelled) {
                try {
                    // Any exception is caught and logged, so a failed scale does not stop the
                    // editor from being opened.
                    scaleListBitmap(pathList, AppConst.WIDTH_IMAGE, AppConst.HEIGHT_IMAGE, AppConst.OUT_IMAGE_TEMP_FOLDER, AppConst.PREFIX_OUT_IMAGE);
                } catch (Exception e) {
                    L.e(TAG, "startScaleBitmap e = " + e.toString());
                }
            }

            @Override
            public void onCompleted() {
                UtilLib.getInstance().hideLoadingDownload();
                // This is the method parameter, not the field, so a later pick cannot change which
                // list is sent on.
                if (pathList != null && !pathList.isEmpty()) {
                    int randomShowAds = UtilLib.getInstance().getRandomIndex(0, 1);
                    // An ad is attempted only when the random pick is 0, AdmobAds allows showing,
                    // and an interstitial is loaded. Every other combination goes straight to the
                    // editor.
                    if (randomShowAds == 0 && AdmobAds.getInstance().isShow()) {
                        if (AdmobAds.getInstance().isInterstitialAdsLoaded()) {
                            AdmobAds.getInstance().showInterstitialAd(new AdmobAds.MyInterstitialAdListener() {
                                @Override
                                public void onAdClosed() {
                                    // The editor opens only after the ad is dismissed.
                                    gotoVideoEditor(pathList);
                                }

                                @Override
                                public void onAdLeftApplication() {

                                }

                                @Override
                                public void onAdOpened() {

                                }

                                @Override
                                public void onAdFailedToLoad() {

                                }

                                @Override
                                public void onAdLoaded() {

                                }
                            });
                        } else {
                            // start activity
                            gotoVideoEditor(pathList);
                        }
                    } else {
                        // start activity
                        gotoVideoEditor(pathList);
                    }
                } else {
                    L.e(TAG, "pathList is NULL");
                }
            }
        });
    }

    ////////////////////////////////////////////////////
    private void scaleListBitmap(final ArrayList<String> pathList, int pWScale, int pHScale, String pathFolder, String prefixName) throws Exception, OutOfMemoryError {

        // Throws on an empty list. startScaleBitmap catches and logs it.
        if (pathList.size() == 0) {
            throw new Exception("pathList size != 0");
        }
        File mFile = new File(pathFolder);
        // The output folder is passed to deleteFolder first, then created when it is not a
        // directory, so the saves below have a folder to write into.
        AppUtils.deleteFolder(mFile);
        if (!mFile.isDirectory()) {
            mFile.mkdirs();
        }
        // Held as a float so that i / TOTAL_PHOTO divides as a float. With an int, the percent
        // would stay 0.
        float TOTAL_PHOTO = pathList.size();
        for (int i = 0; i < TOTAL_PHOTO; i++) {
            String pathFile = pathList.get(i);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Turning off density scaling decodes the photo at the file's own pixel size.
            options.inScaled = false;
            Bitmap mBitmap = null;
            try {
                // An out-of-memory error in any of these steps drops only that photo and the loop
                // goes on.
                mBitmap = BitmapFactory.decodeFile(pathFile, options);
                mBitmap = autoRotateBitmap(mBitmap, pathFile);
                mBitmap = cropCenterBitmap(mBitmap);
                mBitmap = UtilLib.getInstance().getResizedBitmap(mBitmap, pHScale, pWScale);
            } catch (OutOfMemoryError e) {
                mBitmap = null;
            }
            if (mBitmap != null) {
                // Names use i + 1, so with a prefix P the third photo becomes P3 plus the format
                // extension. A dropped photo leaves a gap in the numbers.
                pathFile = pathFolder + "/" + prefixName + (i + 1) + AppConst.FORMAT_OUT_IMAGE;
                AppUtils.saveBitmap(mBitmap, pathFile);
            }
            // Progress is reported before the step counts as done. With 10 photos it goes 0, 10,
            // …, 90 and never reaches 100 inside the loop.
            int percent = (int) ((i / TOTAL_PHOTO) * 100);
            UtilLib.getInstance().updateDialogProgress(percent);
        }
    }


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // permission for storage
            case REQUEST_CODE_NEXT_MY_VIDEO:
                // The permission is checked again here instead of reading grantResults.
                boolean isAllowStorage = UtilLib.getInstance().isPermissionAllow(MenuActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (isAllowStorage) {
                    myVideos();
                } else {
                    // A false rationale right after a denial means further prompts will not
                    // appear, so the app settings screen is opened instead of asking again.
                    boolean isTurnOnDontAskAgainIsAllowAcceptStorage = !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (isTurnOnDontAskAgainIsAllowAcceptStorage) {
                        UtilLib.getInstance().openAppSettings(this, true);
                    } else {
                        UtilLib.getInstance().showDenyDialog(this, Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_CODE_NEXT_MY_VIDEO, false);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The drawer closes first. The suggest dialog appears when no banner was shown, or when
        // the banner's isBack() allows it. A banner that returns false for isBack() makes the
        // press do nothing.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            toggleSlideMenu();
        } else if (appFullBannerDialog != null && appFullBannerDialog.isBack()) {
            showDialogBack();
        } else if (appFullBannerDialog == null) {
            showDialogBack();
        }
    }

    /**
     * Builds a new suggest dialog on each call with the suggest-app config key. It cannot be
     * cancelled by back or outside taps, so only the listener's exit or cancel closes it.
     */
    private void showDialogBack() {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstWelvaVik.KEY_RELOAD, AppConst.FBASE_MORE_APP_SUGGEST);
        bundle.putInt(AppConstWelvaVik.DEFAULT_ID, R.xml.remote_config_default);
        mDialogBack = MoreAppSuggestDialog.newInstance(bundle);
        mDialogBack.setListener(onBackClick);
        mDialogBack.setCancelable(false);
        showDialog(mDialogBack);
        if (firebaseUtils != null) {
            firebaseUtils.setAction(TrackActions.SHOW_SUGGEST_APP, null);
        }
    }
}
