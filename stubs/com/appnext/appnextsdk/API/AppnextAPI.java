// Plain stand-in for the Appnext SDK: just what the ads library calls.
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Native ads: a request delivers a few ads titled after the placement; impressions and clicks
 * are accepted.
 */
public class AppnextAPI {
    private static final int ADS_PER_REQUEST = 3;

    private final String placementId;
    private AppnextAdListener adListener;

    public AppnextAPI(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AppnextAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This always delivers three ads; the real SDK fetches them and may call onError instead.
     */
    public void loadAds(AppnextAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ArrayList<AppnextAd> ads = new ArrayList<AppnextAd>();
                for (int i = 1; i <= ADS_PER_REQUEST; i++) {
                    ads.add(new AppnextAd(placementId + " " + i));
                }
                adListener.onAdsLoaded(ads);
            }
        });
    }

    public void adImpression(AppnextAd ad) {
    }

    public void adClicked(AppnextAd ad) {
    }

    public interface AppnextAdListener {
        void onAdsLoaded(ArrayList<AppnextAd> ads);

        void onError(String error);
    }
}
