/*
 * An adapter that merges a list of MoreApp rows with at most one native-ad row. Positions after
 * the ad are shifted down by one when mapped back to the apps list. The ad row is a FrameLayout
 * created once, with its ad loading into it. The frame is shown when the ad loads and hidden when
 * the ad fails.
 */
package com.raltavan.menuleft;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bazooka.networklibs.core.model.MoreApp;
import com.google.android.gms.ads.AdSize;
import com.raltavan.R;

import java.util.List;

import dg.admob.CustomNativeExpressAdView;

/**
 * The drawer's apps, each a layoutItem row, with one native-ad row at indexAds. The ad row's item
 * is null, so a click on it does nothing.
 */
public class ListAppMenuLeftAdapter extends BaseAdapter {
    private static final int TYPE_APP = 0;
    private static final int TYPE_ADS = 1;
    private Activity activity;
    private List<MoreApp> apps;
    private String nativeUnitId;
    /**
     * An ad is shown only for 0..apps.size() inclusive, so the value apps.size() puts the ad after
     * the last app. A negative value, or a larger one, means no ad row.
     */
    private int indexAds;
    private AdSize adSize;
    private int layoutItem;

    public ListAppMenuLeftAdapter(Activity activity, List<MoreApp> apps, String nativeUnitId, int indexAds, AdSize adSize, int layoutItem) {
        this.activity = activity;
        this.apps = apps;
        this.nativeUnitId = nativeUnitId;
        this.indexAds = indexAds;
        this.adSize = adSize;
        this.layoutItem = layoutItem;
    }

    private boolean hasAds() {
        // Example: with 3 apps, index 1 and index 3 both show an ad, while index -1 and index 4 do
        // not.
        return indexAds >= 0 && indexAds <= apps.size();
    }

    @Override
    public int getCount() {
        // With 3 apps and an ad at index 1, this gives 4 rows: app0, ad, app1, app2.
        return hasAds() ? apps.size() + 1 : apps.size();
    }

    @Override
    public MoreApp getItem(int position) {
        if (getItemViewType(position) == TYPE_ADS) {
            return null;
        }
        // In that example, position 2 maps to apps.get(1) and position 3 maps to apps.get(2).
        // Positions before the ad are not shifted.
        return apps.get(hasAds() && position > indexAds ? position - 1 : position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let ListView hand a recycled ad frame only to the ad row, and a recycled app
        // row only to app rows.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return hasAds() && position == indexAds ? TYPE_ADS : TYPE_APP;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_ADS) {
            // A recycled ad frame is returned as it is, so its ad is not requested again.
            if (convertView == null) {
                final FrameLayout layoutAds = new FrameLayout(activity);
                CustomNativeExpressAdView adView = new CustomNativeExpressAdView(activity, nativeUnitId, adSize, layoutAds);
                adView.setMyNativeAdListener(new CustomNativeExpressAdView.MyNativeAdListener() {
                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLoaded() {
                        layoutAds.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdFailedToLoad() {
                        layoutAds.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                adView.loadAds();
                convertView = layoutAds;
            }
            return convertView;
        }
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(layoutItem, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text_name_app)).setText(getItem(position).getName());
        return convertView;
    }
}
