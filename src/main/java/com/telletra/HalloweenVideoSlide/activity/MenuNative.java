/*
 * Builds the native part of the main menu on top of MenuActivity's window, which must already be
 * inflated. It binds the views, sizes the banner, icons and ad area from the screen size, and
 * routes nine buttons to this object's click handler. It then loads a native express ad into the
 * ad area and attaches a horizontal more-apps fragment. All of this runs in the private
 * constructor, reached only through handlerMenuNative. Clicks return through OnCustomClick, which
 * acts on the view id, and the ad area stays invisible until the ad listener reports a load.
 */
package com.telletra.HalloweenVideoSlide.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telletra.HalloweenVideoSlide.AppConst;
import com.telletra.HalloweenVideoSlide.R;
import com.google.android.gms.ads.AdSize;
import com.raltavan.fragment.MoreAppHorizontalFragment;

import dg.admob.CustomNativeExpressAdView;

import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.IHandlerExtra;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.UtilLib;

public class MenuNative implements OnCustomClickListener {

	private static final String TAG = "MenuNative";
	/**
	 * Owning activity, used for screen metrics, as the ad and fragment host, and as the target of
	 * click actions.
	 */
	private MenuActivity mActivity;
	@Bind(R.id.layout_top_photo)
	FrameLayout layoutPhoto;
	@Bind(R.id.image_top)
	ImageView imageTop;
	@Bind(R.id.layout_menu_ads)
	LinearLayout layoutAds;
	/**
	 * Assigned from the newInstance result; its doWork callback reads this field back, so that
	 * callback relies on the assignment having happened.
	 */
	private MoreAppHorizontalFragment layoutListMore;

	@Bind(R.id.linear_video_slide)
	LinearLayout btnVideoSlide;
	@Bind(R.id.linear_my_video)
	LinearLayout btnMyVideo;
	@Bind(R.id.linear_photo_editor)
	LinearLayout btnPhotoEditor;
	@Bind(R.id.linear_more_app)
	LinearLayout btnMoreApp;
	@Bind(R.id.linear_rate_us)
	LinearLayout btnRateUs;
	@Bind(R.id.linear_left_menu)
	LinearLayout btnLeftMenu;
	@Bind(R.id.linear_crop_photo)
	LinearLayout btnCropPhoto;
	@Bind(R.id.linear_flower_crown)
	LinearLayout btnFlowerCrown;
	@Bind(R.id.linear_extra_video_slide)
	LinearLayout btnVideoSlideExtra;

	@Bind(R.id.image_video_slide)
	ImageView iconVideoSlide;
	@Bind(R.id.image_my_video)
	ImageView iconMyVideo;
	@Bind(R.id.image_photo_editor)
	ImageView iconPhotoEditor;
	@Bind(R.id.image_more_app)
	ImageView iconMoreApp;
	@Bind(R.id.image_rate_us)
	ImageView iconRateUs;
	@Bind(R.id.image_left_menu)
	ImageView iconLeftMenu;
	@Bind(R.id.image_crop_photo)
	ImageView iconCropPhoto;
	@Bind(R.id.image_flower_crown)
	ImageView iconFlower;
	@Bind(R.id.image_extra_video_slide)
	ImageView iconExtraVideoSlide;

	/**
	 * The only way to create an instance, because the constructor is private; creating one also
	 * sizes the views, starts the ad load and adds the fragment.
	 */
	public static MenuNative handlerMenuNative(MenuActivity activity) {
		return new MenuNative(activity);
	}

	/**
	 * Writes into the view's existing LayoutParams in place, so the view must already have params,
	 * as inflated views do.
	 */
	private void setSquareView(View view, int length) {
		view.getLayoutParams().width = length;
		view.getLayoutParams().height = length;
	}

	private MenuNative(MenuActivity activity) {
		mActivity = activity;
		// Must come first: every sizing step below reads the bound fields.
		ButterKnife.bind(this, mActivity.getWindow().getDecorView());
		DisplayMetrics displayMetrics = ExtraUtils.getDisplayInfo(mActivity);
		int pW = displayMetrics.widthPixels;
		// Keeps the banner at a 720:467 ratio; a 1080 px wide screen gives 1080*467/720 = 700 px
		// (700.5 truncated by integer division).
		int pH = pW * 467 / 720;
		imageTop.getLayoutParams().width = pW;
		imageTop.getLayoutParams().height = pH;

		// Usable height is the full display height minus the navigation bar height from
		// getNavBarHeight.
		int heightScreen = displayMetrics.heightPixels - getNavBarHeight(mActivity);
		// Large icons are 159/1280 of that height; 1800 px usable gives 1800*159/1280 = 223 px
		// square.
		pW = heightScreen * 159 / 1280;
		setSquareView(iconVideoSlide, pW);
		setSquareView(iconMyVideo, pW);
		setSquareView(iconPhotoEditor, pW);
		setSquareView(iconMoreApp, pW);
		setSquareView(iconRateUs, pW);
		setSquareView(iconLeftMenu, pW);

		// Small icons are 70/1280 of the height; 1800 px gives 98 px square.
		pW = heightScreen * 70 / 1280;
		setSquareView(iconCropPhoto, pW);
		setSquareView(iconFlower, pW);
		setSquareView(iconExtraVideoSlide, pW);

		// The photo frame and the ad area both copy the banner's computed size.
		layoutPhoto.getLayoutParams().width = imageTop.getLayoutParams().width;
		layoutPhoto.getLayoutParams().height = imageTop.getLayoutParams().height;

		layoutAds.getLayoutParams().width = imageTop.getLayoutParams().width;
		layoutAds.getLayoutParams().height = imageTop.getLayoutParams().height;

		// Each button gets UtilLib's touch-scale handling, with this object as the listener, so
		// its taps reach OnCustomClick.
		UtilLib.getInstance().setOnCustomTouchViewScale(btnVideoSlide, this);
		UtilLib.getInstance().setOnCustomTouchViewScale(btnMyVideo, this);
		UtilLib.getInstance().setOnCustomTouchViewScale(btnPhotoEditor, this);
		UtilLib.getInstance().setOnCustomTouchViewScale(btnMoreApp, this);
		UtilLib.getInstance().setOnCustomTouchViewScale(btnRateUs, this);
		UtilLib.getInstance().setOnCustomTouchViewScale(btnLeftMenu, this);
		UtilLib.getInstance().setOnCustomTouchViewScale(btnCropPhoto, this);
		UtilLib.getInstance().setOnCustomTouchViewScale(btnFlowerCrown, this);
		UtilLib.getInstance().setOnCustomTouchViewScale(btnVideoSlideExtra, this);
		// Hides the ad area before any ad exists.
		showMenuNativeAds(false);
		// Runs the ad setup through UtilLib.handlerDoWork. The layoutPhoto height it reads was set
		// above and is converted to dp because AdSize takes dp values.
		UtilLib.getInstance().handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				int heightLayoutAdsDP = (int) ExtraUtils.convertPixelsToDp(layoutPhoto.getLayoutParams().height, mActivity);
				L.e(TAG, "heightLayoutAdsDP = " + heightLayoutAdsDP);
				CustomNativeExpressAdView customNativeExpressAdView = new CustomNativeExpressAdView(mActivity,
						"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
						new AdSize(AdSize.FULL_WIDTH, heightLayoutAdsDP),
						layoutAds);
				customNativeExpressAdView.setMyNativeAdListener(new CustomNativeExpressAdView.MyNativeAdListener() {

					@Override
					public void onAdOpened() {
					}

					@Override
					public void onAdLoaded() {
						// A loaded ad shows the area with a white background.
						showMenuNativeAds(true);
					}

					@Override
					public void onAdLeftApplication() {
					}

					@Override
					public void onAdFailedToLoad() {
						// A failed load leaves the area hidden and transparent.
						showMenuNativeAds(false);
					}

					@Override
					public void onAdClosed() {
					}
				});
				customNativeExpressAdView.loadAds();
			}
		});
		// The more-apps fragment's doWork callback hides the fragment's title text and clears its
		// background; load failures are ignored.
		layoutListMore = MoreAppHorizontalFragment.newInstance(new IHandlerExtra() {

			@Override
			public void onLoadFailed() {
			}

			@Override
			public void doWork() {
				layoutListMore.getmTextMoreFrame().setTextColor(Color.BLACK);
				layoutListMore.getmTextMoreFrame().setVisibility(View.GONE);
				layoutListMore.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		layoutListMore.setColor(Color.parseColor("#202020"));
		// Hosts the fragment in the R.id.layoutListMore container with BackStack.NONE.
		mActivity.addFragment(R.id.layoutListMore, layoutListMore, BaseActivityAndengine.BackStack.NONE);
	}

	/**
	 * Visible means white background; hidden uses INVISIBLE, not GONE, so the area keeps its
	 * layout space, with a transparent background.
	 */
	private void showMenuNativeAds(boolean isShow) {
		int visibility = View.INVISIBLE;
		if (isShow) {
			visibility = View.VISIBLE;
		}
		layoutAds.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			layoutAds.setBackgroundColor(Color.WHITE);
		} else {
			layoutAds.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * Returns 0 when the device reports a permanent menu key or a back key. Otherwise it reads the
	 * platform dimen for the current orientation, and returns 0 if that resource id is not found.
	 */
	private int getNavBarHeight(Context c) {
		int result = 0;
		boolean hasMenuKey = ViewConfiguration.get(c).hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

		if (!hasMenuKey && !hasBackKey) {
			// The device has a navigation bar
			Resources resources = c.getResources();

			int orientation = resources.getConfiguration().orientation;
			int resourceId;
			if (isTablet(c)) {
				resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape",
						"dimen", "android");
			} else {
				// On non-tablets the landscape case reads navigation_bar_width rather than a
				// landscape height.
				resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_width", "dimen",
						"android");
			}

			if (resourceId > 0) {
				result = resources.getDimensionPixelSize(resourceId);
			}
		}

		return result;
	}

	/**
	 * True for LARGE and XLARGE screen size classes.
	 */
	private boolean isTablet(Context c) {
		return (c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	@Override
	public void OnCustomClick(View v, MotionEvent m) {
		// Only the nine ids registered in the constructor should arrive here; most of them open a
		// store page for a package name from AppConst.
		switch (v.getId()) {
			case R.id.linear_video_slide:
				mActivity.pickImage();
				break;
			case R.id.linear_my_video:
				mActivity.myVideos();
				break;
			case R.id.linear_photo_editor:
				UtilLib.getInstance().showDetailApp(mActivity, AppConst.PACKAGE_NAME_CAT_FACE);
				break;
			case R.id.linear_more_app:
				// Passes a fixed search string to UtilLib's list of apps on Google Play.
				UtilLib.getInstance().nextMyListAppOnGooglePlay(mActivity, "BEST+FREE+APPS");
				break;
			case R.id.linear_rate_us:
				// Opens the store page for this app's own package.
				UtilLib.getInstance().showDetailApp(mActivity, mActivity.getPackageName());
				break;
			case R.id.linear_left_menu:
				mActivity.toggleSlideMenu();
				break;
			case R.id.linear_crop_photo:
				UtilLib.getInstance().showDetailApp(mActivity, AppConst.PACKAGE_NAME_CROP);
				break;
			case R.id.linear_flower_crown:
				UtilLib.getInstance().showDetailApp(mActivity, AppConst.PACKAGE_NAME_FLOWER_CROWN);
				break;
			case R.id.linear_extra_video_slide:
				UtilLib.getInstance().showDetailApp(mActivity, AppConst.PACKAGE_NAME_VIDEO_SLIDE);
				break;

			// Any other id is ignored.
			default:
				break;
		}
	}
}
