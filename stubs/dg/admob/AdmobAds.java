/* Stand-in for the outside AdMob helper library (an ad service, not here): no interstitial ever loads. */
package dg.admob;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

public class AdmobAds {
    private static AdmobAds instance;
    /** Never loaded: stays null. */
    public InterstitialAd interstitialAd;
    private boolean isShow;

    public interface MyInterstitialAdListener {
        void onAdClosed();

        void onAdLeftApplication();

        void onAdOpened();

        void onAdFailedToLoad();

        void onAdLoaded();
    }

    public static AdmobAds getInstance() {
        if (instance == null) instance = new AdmobAds();
        return instance;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }

    public void iniInterstitialAd(Activity activity, String unitId) {
    }

    public boolean isInterstitialAdsLoaded() {
        return false;
    }

    /** There is no ad to show: the caller goes on as if it was closed. */
    public void showInterstitialAd(MyInterstitialAdListener listener) {
        listener.onAdClosed();
    }
}
