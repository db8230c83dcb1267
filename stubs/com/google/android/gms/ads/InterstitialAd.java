/* Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not here): never loaded. */
package com.google.android.gms.ads;

public class InterstitialAd {
    public boolean isLoaded() {
        return false;
    }
}
