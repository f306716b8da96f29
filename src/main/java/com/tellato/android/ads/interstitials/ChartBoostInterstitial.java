/*
 * Shows Chartboost interstitials at a single fixed location through the SDK's static methods,
 * keeping no state of its own. Availability is asked of the SDK on every call. The SDK's one
 * global delegate is set to null for a plain show, or to a one-shot delegate that runs the
 * caller's action.
 */
package com.tellato.android.ads.interstitials;

import android.app.Activity;

import com.tellato.android.ads.ActionAdListener;
import com.tellato.android.ads.CCLog;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

public class ChartBoostInterstitial implements ShowInterstital {

    @Override
    public boolean isAvailable() {
        boolean available = Chartboost.hasInterstitial("Home Screen");
        CCLog.i("ChartBoostInterstitial isAvailable: " + available);
        return available;
    }

    /**
     * Returns true without checking for a cached ad. Clearing the delegate keeps a delegate left
     * by showWithAction from firing for this ad.
     */
    @Override
    public boolean show(Activity activity) {
        CCLog.i("ChartBoostInterstitial show");
        Chartboost.setDelegate(null);
        Chartboost.showInterstitial("Home Screen");
        return true;
    }

    /**
     * Returns true only when a cached interstitial existed and was shown.
     */
    @Override
    public boolean showWithAction(Activity activity, final ActionAdListener actionAdListener) {
        CCLog.i("ChartBoostInterstitial showWithAction");
        boolean shown = false;
        if (Chartboost.hasInterstitial("Home Screen")) {
            CCLog.i("ChartBoostInterstitial available");
            // Close and click both call startAction; the first removes the delegate, so one ad
            // starts the action once.
            Chartboost.setDelegate(new ChartboostDelegate() {
                @Override
                public void didCloseInterstitial(String location) {
                    super.didCloseInterstitial(location);
                    CCLog.i("ChartBoostInterstitial didCloseInterstitial");
                    Chartboost.setDelegate(null);
                    actionAdListener.startAction();
                }

                @Override
                public void didClickInterstitial(String location) {
                    super.didClickInterstitial(location);
                    CCLog.i("ChartBoostInterstitial didClickInterstitial");
                    Chartboost.setDelegate(null);
                    actionAdListener.startAction();
                }

            });
            Chartboost.showInterstitial("Home Screen");
            shown = true;
        } else {
            CCLog.i("ChartBoostInterstitial noCachedInterstitial");
            // When nothing is cached, this caches an interstitial for a later call and returns
            // false without calling the listener.
            Chartboost.cacheInterstitial("Home Screen");
        }
        return shown;
    }
}
