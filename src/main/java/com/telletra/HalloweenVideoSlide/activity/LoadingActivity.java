/*
 * Runs a three-second splash screen and then hands off to MenuActivity. While the spinner shows,
 * it loads an interstitial ad and sends Firebase events for app opens, the 5th and 10th open, and
 * a launch five whole days after the first open. When the delay ends, nextMenuActivity starts the
 * menu with a flag that tells it whether to show its full-screen banner dialog. That flag is false
 * on the first run. After that it is true only when a random pick returns 0.
 */
package com.telletra.HalloweenVideoSlide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.bazooka.firebasetrackerlib.FirebaseCache;
import com.bazooka.firebasetrackerlib.FirebaseUtils;
import com.bazooka.firebasetrackerlib.TrackActions;
import com.telletra.HalloweenVideoSlide.R;
import com.wang.avi.AVLoadingIndicatorView;

import dg.admob.AdmobAds;

import java.util.Date;

import mylibsutil.myinterface.IHandler;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.UtilActivity;
import mylibsutil.util.UtilLib;

public class LoadingActivity extends AppCompatActivity {
	private static final String[] INDICATORS = new String[] {
			"BallPulseIndicator",
			"BallGridPulseIndicator",
			"BallClipRotateIndicator",
			"BallClipRotatePulseIndicator",
			"SquareSpinIndicator",
			"BallClipRotateMultipleIndicator",
			"BallPulseRiseIndicator",
			"BallRotateIndicator",
			"CubeTransitionIndicator",
			"BallZigZagIndicator",
			"BallZigZagDeflectIndicator",
			"BallTrianglePathIndicator",
			"BallScaleIndicator",
			"LineScaleIndicator",
			"LineScalePartyIndicator",
			"BallScaleMultipleIndicator",
			"BallPulseSyncIndicator",
			"BallBeatIndicator",
			"LineScalePulseOutIndicator",
			"LineScalePulseOutRapidIndicator",
			"BallScaleRippleIndicator",
			"BallScaleRippleMultipleIndicator",
			"BallSpinFadeLoaderIndicator",
			"LineSpinFadeLoaderIndicator",
			"TriangleSkewSpinIndicator",
			"PacmanIndicator",
			"BallGridBeatIndicator",
			"SemiCircleSpinIndicator",
			"com.wang.avi.sample.MyCustomIndicator"
	};

	/**
	 * Shared by onCreate, which shows the spinner, and the delayed callback, which hides it.
	 */
	private AVLoadingIndicatorView avi;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UtilActivity.requestFullScreen(this);
		setContentView(R.layout.activity_loading);
		AdmobAds.getInstance().iniInterstitialAd(this, "YOUR_ADMOB_INTERSTITIAL_ID");

		////////////////// FIRE BASE ///////////////////
		FirebaseUtils firebaseUtils = FirebaseUtils.getInstance(this);
		// Sent on every launch. The milestone events below are extra, not replacements.
		firebaseUtils.setAction(TrackActions.APP_OPEN, null);
		FirebaseCache firebaseCache = FirebaseCache.getInstance();
		firebaseCache.setOpenApp();

		int timesOpen = firebaseCache.getOpenApp();
		// Each milestone matches only one exact stored count, so each event goes out on one launch
		// only and not on every later launch.
		if (timesOpen == 0) {
			firebaseCache.setFirstTimeOpen();
		} else if (timesOpen == 5) {
			firebaseUtils.setAction(TrackActions.OPEN_APP_5_TIMES, null);
		} else if (timesOpen == 10) {
			firebaseUtils.setAction(TrackActions.OPEN_APP_10_TIMES, null);
		}
		// -- KEEP APP 5 DAYS --------------
		long current = System.currentTimeMillis();
		long dateFirstOpen = firebaseCache.getOpenFirstTime();
		// Integer day difference; for example, 500,000,000 ms since first open gives 5, so the
		// event fires on any launch from 5 to just under 6 days after the first open.
		if (getTotalDay(new Date(dateFirstOpen), new Date(current)) == 5) {
			firebaseUtils.setAction(TrackActions.KEEP_APP_5_DAYS, null);
		}
		//////////////////////////////////////////////
		avi = findViewById(R.id.avi);
		avi.setIndicator("BallScaleMultipleIndicator");
		avi.smoothToShow();

		// The whole branch runs 3000 ms later, so the splash stays for at least that long whatever
		// the ad or tracking calls do.
		UtilLib.getInstance().handlerDelay(new IHandler() {
			@Override
			public void doWork() {
				avi.smoothToHide();
				boolean isFirstShowAds = SharePrefUtils.getBoolean("isFirstShowAds", false);
				// The preference is written before navigating, so only the very first completed
				// splash skips the random choice.
				if (!isFirstShowAds) {
					SharePrefUtils.putBoolean("isFirstShowAds", true);
					nextMenuActivity(false);
				} else {
					int randomShowAds = UtilLib.getInstance().getRandomIndex(0, 1);
					if (randomShowAds == 0) {
						nextMenuActivity(true);
					} else {
						nextMenuActivity(false);
					}
				}
			}
		}, 3000);
	}

	private int getTotalDay(Date dateTime, Date curDateTime) {
		long diff = curDateTime.getTime() - dateTime.getTime();
		// Truncating division drops partial days; a difference of 86,399,999 ms still counts as 0
		// days.
		int currentDays = (int) (diff / getDayMillis());
		L.d("APP", "NOTIFICATION DAYS: "+currentDays);
		return currentDays;
	}

	private long getDayMillis() {
		long second = 1000;
		long minute = 60 * second;
		long hour = 60 * minute;
		// 24 × 60 × 60 × 1000 = 86,400,000 ms.
		return 24 * hour;
	}

	/**
	 * Empty body: back presses are swallowed during the splash, so the user cannot leave before
	 * the delayed hand-off runs.
	 */
	@Override
	public void onBackPressed() {

	}

	private void nextMenuActivity(boolean isShowFullDialogMyAds) {
		Intent i = new Intent(this, MenuActivity.class);
		i.putExtra("IS_SHOW_FULL_DIALOG_MY_ADS", isShowFullDialogMyAds);
		startActivity(i);
		// Finishing removes the splash from the back stack, so back from the menu does not return
		// here.
		finish();
	}
}
