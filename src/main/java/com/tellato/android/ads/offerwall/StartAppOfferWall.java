/*
 * Turns a caller's view into an offer-wall button. The view is made visible, and each click asks
 * StartApp for an offer-wall ad and shows it as soon as it arrives. The same StartAppAd instance
 * does both the load and the show.
 */
package com.tellato.android.ads.offerwall;

import android.app.Activity;
import android.view.View;

import com.tellato.android.ads.CCLog;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;

/**
 * StartApp's offer wall behind a view of the caller's: a click on the view loads the offer wall
 * and shows it once it arrives.
 */
public class StartAppOfferWall implements OfferWall {

    private StartAppAd startAppAd;

    public StartAppOfferWall(StartAppAd startAppAd) {
        this.startAppAd = startAppAd;
    }

    @Override
    public void prepareOfferWall(Activity activity, View currentView) {
        currentView.setVisibility(View.VISIBLE);
        currentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CCLog.i("StartApp offerwall requested");
                // Each click starts a new load, and nothing is shown until onReceiveAd fires.
                startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL, new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {
                        startAppAd.showAd();
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                        // A failed load is only logged; the view stays visible, so a later click
                        // tries again.
                        CCLog.i("StartApp offerwall not received");
                    }
                });
            }
        });
    }
}
