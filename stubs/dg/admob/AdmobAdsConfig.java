/* Stand-in for the outside AdMob helper library (an ad service, not here): nothing to set up. */
package dg.admob;

import android.content.Context;

public class AdmobAdsConfig {
    public static void initAdmob(Context context, String appId) {
    }
}
