/*
 * Drives a Google Mobile Ads interstitial and a single native express view for the app's
 * interstitial and native-ad interfaces. The interstitial is requested at construction, again
 * after every close, and whenever isAvailable finds it not loaded. showWithAction parks the
 * caller's action in a field; the ad listener runs that action once, on close or on a load
 * failure, and then clears it. The native express view is built once at 320x150 and requested only
 * on wide screens. A flag that load callbacks set and render clears tracks it, so each loaded ad
 * goes to one container before a new request is made.
 */
package com.tellato.android.ads.interstitials;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tellato.android.ads.ActionAdListener;
import com.tellato.android.ads.CCLog;
import com.tellato.android.ads.TestDevices;
import com.tellato.android.ads.nativeads.NativeAdContainer;
import com.tellato.android.ads.nativeads.NativeHeight;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.ArrayList;
import java.util.List;

public class AdMobInterstitial implements ShowInterstital, NativeAds {

    /**
     * Holds the pending action for the interstitial on screen, or null when nothing is waiting.
     * showWithAction sets it and the interstitial listener consumes it.
     */
    private ActionAdListener actionAdListener = null;
    private String admobAdRewardAdUnit = null;
    private String admobNativeAdUnit = null;
    private RewardedVideoAd rewardedVideoAd = null;

    private NativeAppInstallAd nativeAppInstallAd = null;
    private NativeContentAd nativeContentAd = null;
    private NativeExpressAdView nativeExpressAdView;

    /**
     * True only between a successful native express load and the next render. A failed load also
     * clears it.
     */
    boolean isAvailableNativeAdExpress = false;

    private InterstitialAd interstitialAd;
    private Activity activity;

    public AdMobInterstitial(InterstitialAd interstitialAd, RewardedVideoAd rewardedVideoAd, Activity activity, String admobNativeAdUnit, String admobRewardAdUnit) {
        this.interstitialAd = interstitialAd;
        this.activity = activity;
        this.admobAdRewardAdUnit = admobRewardAdUnit;
        this.admobNativeAdUnit = admobNativeAdUnit;
        this.rewardedVideoAd = rewardedVideoAd;
        CCLog.i("Initializing AdmobInterstitial native uid: " + admobNativeAdUnit);
        CCLog.i("Initializing AdmobInterstitial adreward uid: " + admobRewardAdUnit);
        // The listener is attached before the first loadAdMob call below, so callbacks from the
        // first load are caught.
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                CCLog.i("Admob intersitial closed");
                // The next interstitial is requested before the action runs, so a new ad is
                // already loading when the app continues.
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
                // A load failure with an action still pending runs that action and nulls it, just
                // as a close does, so it never runs twice.
                if (actionAdListener != null) {
                    actionAdListener.startAction();
                    actionAdListener = null;
                }
            }
        });
        // Native setup reads the activity and native unit id assigned above, so it must stay after
        // those assignments.
        initNativeAdExpress();
        loadAdMob();
    }

    private void loadNativeAd() {
    }

    private void initNativeAdExpress() {
        nativeExpressAdView = new NativeExpressAdView(activity);
        nativeExpressAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nativeExpressAdView.setAdUnitId(admobNativeAdUnit);
        // The size is fixed at 320x150 density-independent pixels, whatever NativeHeight is later
        // passed to render.
        nativeExpressAdView.setAdSize(new AdSize(320, 150));
        nativeExpressAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                CCLog.i("Admob native express closed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                String errorDescription = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
                CCLog.i("Failed to load native express ad: " + errorDescription);
                isAvailableNativeAdExpress = false;
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                CCLog.i("Admob native express left app");
            }

            @Override
            public void onAdLoaded() {
                // Only this callback makes the view available to getNativeAds and render.
                isAvailableNativeAdExpress = true;
                CCLog.i("Admob native express loaded 320x150");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                CCLog.i("Admob native express opened");
            }
        });
        reloadNativeAdExpress();
    }

    private void reloadNativeAdExpress() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // widthPixels is the raw pixel width of the default display. A width of 1080 passes the
        // check and starts a request. A width of exactly 480 fails it, so no request is made and
        // the flag keeps its current value.
        int screenWidth = metrics.widthPixels;
        CCLog.i("Screen width: " + screenWidth + "; min. width for admob express natives set to more than 480");
        // express natives are only requested on screens wider than 480px
        if (screenWidth > 480) {
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            // Each id in TestDevices.TEST_DEVICES is registered as a test device. loadAdMob builds
            // its request the same way.
            for (String testDevice : TestDevices.TEST_DEVICES) {
                requestBuilder.addTestDevice(testDevice);
            }
            AdRequest adRequest = requestBuilder.build();
            nativeExpressAdView.loadAd(adRequest);
        }
    }

    /**
     * Maps the four listed AdRequest error codes to text for logging. Any other code gives an
     * empty reason.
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

    /**
     * A fresh request is built on each call. It runs at construction, after each close, and from
     * isAvailable.
     */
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
        // isAvailable also retries. When the ad is not loaded it starts a new request, so repeated
        // polling keeps a load going.
        boolean loaded = interstitialAd.isLoaded();
        CCLog.i("AdMobInterstitial isAvailable: " + loaded);
        if (!loaded)
            loadAdMob();
        return loaded;
    }

    @Override
    public boolean show(Activity activity) {
        // This path shows without checking isLoaded and without setting a pending action, so only
        // the reload in onAdClosed follows a close.
        interstitialAd.show();
        return true;
    }

    @Override
    public boolean showWithAction(Activity activity, final ActionAdListener actionAdListener) {
        CCLog.i("Admob intersitial showWithAction");
        boolean shown = false;
        if (isAvailable()) {
            shown = true;
            // The action is stored before show(), so onAdClosed finds it when the ad closes.
            this.actionAdListener = actionAdListener;
            interstitialAd.show();
        }
        return shown;
    }

    @Override
    public List<NativeAdContainer> getNativeAds() {
        List<NativeAdContainer> ads = new ArrayList<NativeAdContainer>();
        // At most one container is returned. With no loaded ad the list is empty, and a new
        // request starts for a later call.
        if (isAvailableNativeAdExpress)
            ads.add(new NativeAdContainer(nativeExpressAdView));
        else
            reloadNativeAdExpress();
        CCLog.i("Admob native express count: " + ads.size());
        return ads;
    }

    @Override
    public void render(Context context, LinearLayout nativeTemplateContainer, NativeHeight nativeHeight) {
        if (isAvailableNativeAdExpress) {
            // An Android View can have only one parent, and addView throws if the child already
            // has one, so the view is first detached from any earlier container.
            if (nativeExpressAdView.getParent() != null) {
                ((ViewGroup) nativeExpressAdView.getParent()).removeView(nativeExpressAdView);
            }
            // The two gravity constants use separate bits, so adding them gives the same value as
            // Gravity.CENTER.
            nativeTemplateContainer.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
            nativeTemplateContainer.addView(nativeExpressAdView);
            CCLog.i("Admob native express render 150");
            // Clearing the flag means the next getNativeAds call returns an empty list and
            // requests a fresh ad rather than reusing this one.
            isAvailableNativeAdExpress = false;
        }
    }

}
