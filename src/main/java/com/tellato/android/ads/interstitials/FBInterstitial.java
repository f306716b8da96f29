/*
 * Wraps a Facebook interstitial and one Facebook native ad behind the interstitial and native-ad
 * interfaces. The constructor registers this object as the interstitial listener and starts both
 * loads. Load callbacks set the `available` and `availableNative` flags, which the show paths and
 * getNativeAds read. Each show variant clears `available`, installs a listener for that one
 * showing that reacts to dismissal, error or click, and then calls show. getNativeAds and render
 * share the single `nativeAd`: a finished load makes it listable, render draws it and clears the
 * flag, and a miss in getNativeAds starts a new load.
 */
package com.tellato.android.ads.interstitials;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.tellato.android.ads.ActionAdListener;
import com.tellato.android.ads.CCLog;
import com.tellato.android.ads.EndAdListener;
import com.tellato.android.ads.nativeads.NativeAdContainer;
import com.tellato.android.ads.nativeads.NativeHeight;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

import java.util.Collections;
import java.util.List;

public class FBInterstitial implements ShowInterstital, ShowInterstitalEnd, InterstitialAdListener, NativeAds {
    /**
     * Set to true only by this object's own onAdLoaded, so a load that finishes while a
     * one-showing listener is installed is not recorded here. Each show variant clears it before
     * showing.
     */
    boolean available = false;
    /**
     * Becomes true when the native ad loads, and false again on a native load error or after
     * render has drawn the ad.
     */
    boolean availableNative = false;
    private Activity activity;
    private InterstitialAd interstitialAd;
    private String nativeAdId;
    private NativeAd nativeAd;

    public FBInterstitial(final Activity activity, InterstitialAd interstitialAd, String nativeAdId) {
        this.activity = activity;
        this.interstitialAd = interstitialAd;
        // Registering before the first load means its outcome reaches onAdLoaded or onError below.
        this.interstitialAd.setAdListener(this);
        this.nativeAdId = nativeAdId;
        refreshAd();

        initNativeAds(activity, nativeAdId);
        CCLog.i("FBInterstitial init");
    }

    /**
     * Creates and loads a fresh NativeAd inside a Runnable passed to runOnUiThread, so the field
     * may be assigned only after this method returns. Until then, getNativeAds and render see the
     * previous value, which is null on first use.
     */
    private void initNativeAds(final Activity activity, final String nativeAdId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeAd = new NativeAd(activity, nativeAdId);
                nativeAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked(Ad ad) {
                        CCLog.i("FBNative native onAdClicked");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        CCLog.i("FBNative native onError" + adError.getErrorMessage());
                        // The failed instance stays in nativeAd, so only this flag keeps
                        // getNativeAds from handing it out.
                        availableNative = false;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        CCLog.i("FBNative native onAdLoaded");
                        // A later request may have replaced nativeAd meanwhile.
                        nativeAd = (NativeAd) ad;
                        availableNative = true;
                    }
                });
                nativeAd.loadAd();
            }
        });
    }

    /**
     * Has a side effect: when nothing is loaded, it puts this object back as the listener,
     * replacing any one-showing listener, and requests a load. Polling it therefore drives
     * reloading. The returned value still reflects the state before that load completes.
     */
    @Override
    public boolean isAvailable() {
        if (!available) {
            interstitialAd.setAdListener(this);
            refreshAd();
        }
        CCLog.i("FBInterstitial isAvailable: " + available);
        return available;
    }

    private void refreshAd() {
        // A load that throws is only logged; `available` stays false, so the next isAvailable call
        // tries again.
        try {
            interstitialAd.loadAd();
        } catch (Exception e) {
            CCLog.w("FBInterstitial loadAd failed");
        }
    }

    @Override
    public boolean show(Activity activity) {
        boolean result = false;
        if (isAvailable()) {
            // Cleared before showing so a second call cannot show the same loaded ad again.
            available = false;
            // This listener's only action is a reload on dismissal. It stays installed afterwards,
            // and its onAdLoaded is empty, so that reload sets no flag until isAvailable puts this
            // object back as the listener.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                                             @Override
                                             public void onInterstitialDisplayed(Ad ad) {

                                             }

                                             @Override
                                             public void onInterstitialDismissed(Ad ad) {
                                                 refreshAd();
                                             }

                                             @Override
                                             public void onError(Ad ad, AdError adError) {

                                             }

                                             @Override
                                             public void onAdLoaded(Ad ad) {

                                             }

                                             @Override
                                             public void onAdClicked(Ad ad) {

                                             }
                                         }
            );
            try {
                // If show throws, false is returned, but `available` is already cleared and the
                // one-showing listener remains installed.
                interstitialAd.show();
                result = true;
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Runs the caller's action after the ad: dismissal, error or click each put this object back
     * as the listener, run startAction and reload. Returns false without running the action when
     * nothing is loaded. If show throws, the action runs at once. Because this object is put back
     * before the action runs, later events from the same showing reach this object's handlers
     * rather than this listener.
     */
    @Override
    public boolean showWithAction(Activity activity, final ActionAdListener actionAdListener) {
        boolean result = false;
        if (isAvailable()) {
            available = false;
            interstitialAd.setAdListener(new InterstitialAdListener() {
                                             @Override
                                             public void onInterstitialDisplayed(Ad ad) {

                                             }

                                             @Override
                                             public void onInterstitialDismissed(Ad ad) {
                                                 startActionWithClearListeners(actionAdListener);
                                                 refreshAd();
                                             }

                                             @Override
                                             public void onError(Ad ad, AdError adError) {
                                                 startActionWithClearListeners(actionAdListener);
                                                 refreshAd();
                                             }

                                             @Override
                                             public void onAdLoaded(Ad ad) {

                                             }

                                             @Override
                                             public void onAdClicked(Ad ad) {
                                                 startActionWithClearListeners(actionAdListener);
                                                 refreshAd();
                                             }
                                         }
            );

            try {
                interstitialAd.show();
                result = true;
            } catch (Exception e) {
                result = false;
                startActionWithClearListeners(actionAdListener);
            }
        }
        return result;
    }

    /**
     * Puts this object back as the listener before running the action. The reload the callers
     * start next then sets `available` on completion, and later events do not reach the
     * one-showing listener again.
     */
    private void startActionWithClearListeners(ActionAdListener actionAdListener) {
        interstitialAd.setAdListener(this);
        actionAdListener.startAction();
    }

    /**
     * The end listener is called immediately when nothing is loaded. Otherwise it is called on
     * dismissal, error or click of the shown ad. Unlike showWithAction, this listener starts no
     * reload; it only puts this object back as the listener. If show throws, the failure is logged
     * and false is returned.
     */
    @Override
    public boolean showEnd(Activity activity, final EndAdListener endAdListener) {
        boolean result = false;
        if (isAvailable()) {
            available = false;
            interstitialAd.setAdListener(new InterstitialAdListener() {
                                             @Override
                                             public void onInterstitialDisplayed(Ad ad) {

                                             }

                                             @Override
                                             public void onInterstitialDismissed(Ad ad) {
                                                 interstitialAd.setAdListener(FBInterstitial.this);
                                                 endAdListener.onClick();
                                             }

                                             @Override
                                             public void onError(Ad ad, AdError adError) {
                                                 interstitialAd.setAdListener(FBInterstitial.this);
                                                 endAdListener.onClick();
                                             }

                                             @Override
                                             public void onAdLoaded(Ad ad) {

                                             }

                                             @Override
                                             public void onAdClicked(Ad ad) {
                                                 interstitialAd.setAdListener(FBInterstitial.this);
                                                 endAdListener.onClick();
                                             }
                                         }
            );
            available = false;
            try {
                interstitialAd.show();
                result = true;
            } catch (Exception e) {
                result = false;
                CCLog.e("FBInterstitial showEnd failed");
            }
        } else {
            // With no ad ready, the caller continues at once; the isAvailable call above has
            // already requested a load.
            endAdListener.onClick();
        }
        return result;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    /**
     * Only logs the error; `available` keeps its current value.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        CCLog.i("FBInterstitial onError: " + adError.getErrorMessage());
    }

    /**
     * The only place `available` becomes true, and it is reached only while this object is the
     * registered interstitial listener.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        available = true;
        CCLog.i("FBInterstitial onAdLoaded");
        CCLog.i("FBInterstitial onAdLoaded: " + ad.toString());
    }

    @Override
    public void onAdClicked(Ad ad) {
        CCLog.i("FBInterstitial onAdClicked");
    }

    /**
     * On success, returns 20 containers that all wrap the same nativeAd. Collections.nCopies holds
     * one shared element, so callers see a single ad repeated, and the list cannot be modified.
     * When no ad is loaded, it starts a new native load and returns an empty list, so a later call
     * may succeed.
     */
    @Override
    public List<NativeAdContainer> getNativeAds() {
        CCLog.i("FBNative getNativeAds is available: " + availableNative);
        if (availableNative) {
            int REQUESTED_ADS_COUNT = 20;
            return Collections.nCopies(REQUESTED_ADS_COUNT,
                    new NativeAdContainer(nativeAd));
        } else {
            initNativeAds(activity, nativeAdId);
            return Collections.emptyList();
        }
    }

    /**
     * Draws whatever nativeAd currently holds, whatever the state of availableNative, and appends
     * the view to templateContainer. Clearing the flag afterwards makes the next getNativeAds
     * start a fresh load instead of reusing the drawn ad.
     */
    @Override
    public void render(Context context, LinearLayout templateContainer, NativeHeight nativeHeight) {
        CCLog.i("FBNative render");

        // NativeHeight values without a matching case keep this 120 default.
        NativeAdView.Type type = NativeAdView.Type.HEIGHT_120;
        switch (nativeHeight) {
            case HEIGHT_100:
                type = NativeAdView.Type.HEIGHT_100;
                break;
            case HEIGHT_120:
                type = NativeAdView.Type.HEIGHT_120;
                break;
            case HEIGHT_300:
                type = NativeAdView.Type.HEIGHT_300;
                break;
            case HEIGHT_400:
                type = NativeAdView.Type.HEIGHT_400;
                break;
            default:
                break;

        }
        View adView = NativeAdView.render(context, nativeAd, type);
        templateContainer.addView(adView);

        availableNative = false;
    }
}
