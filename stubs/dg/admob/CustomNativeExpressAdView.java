/* Stand-in for the outside AdMob helper library (an ad service, not here): every load fails. */
package dg.admob;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

public class CustomNativeExpressAdView {
    private MyNativeAdListener listener;

    public interface MyNativeAdListener {
        void onAdOpened();

        void onAdLoaded();

        void onAdLeftApplication();

        void onAdFailedToLoad();

        void onAdClosed();
    }

    public CustomNativeExpressAdView(Activity activity, String unitId, AdSize adSize, ViewGroup container) {
    }

    public void setMyNativeAdListener(MyNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        if (listener != null) listener.onAdFailedToLoad();
    }
}
