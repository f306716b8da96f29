/*
 * Runs a single Google Mobile Ads interstitial with the same load, reload-on-close and
 * pending-action handling as AdMobInterstitial, but without native ads. The difference is in
 * showWithAction: when no ad is loaded, the caller's action runs at once. It reports true either
 * way, so the caller always continues through its listener.
 */
package com.tellato.android.ads.interstitials;

import android.app.Activity;

import com.tellato.android.ads.ActionAdListener;
import com.tellato.android.ads.CCLog;
import com.tellato.android.ads.TestDevices;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialIAP implements ShowInterstital {

    /**
     * Holds the pending action for the ad on screen. The listener runs it once, on close or on a
     * load failure, and then sets it back to null.
     */
    private ActionAdListener actionAdListener = null;

    private InterstitialAd interstitialAd;

    public AdMobInterstitialIAP(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                CCLog.i("Admob intersitial closed");
                // Reloading before the action runs keeps an ad on the way for the next show.
                loadAdMob();
                if (actionAdListener != null) {
                    actionAdListener.startAction();
                    actionAdListener = null;
                }
            }

            @Override
            public void onAdLoaded() {
                CCLog.i("Admob intersitial loaded");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                CCLog.i("Admob intersitial opened");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                String errorDescription = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
                CCLog.i("Failed to load: " + errorDescription);
                if (actionAdListener != null) {
                    actionAdListener.startAction();
                    actionAdListener = null;
                }
            }

        });
        // The listener was set above, before this first request, so none of its callbacks are
        // missed.
        loadAdMob();
    }

    /**
     * Uses the same mapping as AdMobInterstitial: the four known codes get text and any other code
     * gives an empty reason.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }

    private void loadAdMob() {
        CCLog.i("Start loadin interstital...");
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        for (String testDevice : TestDevices.TEST_DEVICES) {
            requestBuilder.addTestDevice(testDevice);
        }
        AdRequest adRequest = requestBuilder.build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean isAvailable() {
        // A not-loaded result also starts a new request, so a later check may succeed.
        boolean loaded = interstitialAd.isLoaded();
        CCLog.i("AdMobInterstitial isAvailable: " + loaded);
        if (!loaded)
            loadAdMob();
        return loaded;
    }

    @Override
    public boolean show(Activity activity) {
        // No load check and no pending action here, so only the reload in onAdClosed follows a
        // close.
        interstitialAd.show();
        return true;
    }

    @Override
    public boolean showWithAction(Activity activity, final ActionAdListener actionAdListener) {
        CCLog.i("Admob intersitial showWithAction");
        // isAvailable may start a load. When it returns false, the action runs immediately instead
        // of waiting for an ad.
        if (isAvailable()) {
            this.actionAdListener = actionAdListener;
            interstitialAd.show();
        } else {
            actionAdListener.startAction();

        }
        // True on both paths. The listener, not the return value, tells the caller when to
        // continue.
        return true;

    }

}
