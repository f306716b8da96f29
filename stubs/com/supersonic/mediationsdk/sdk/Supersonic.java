// Plain stand-in for the Supersonic SDK: just what the ads library calls.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.supersonic.mediationsdk.logger.LogListener;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;

/**
 * Each init succeeds at once. An interstitial load arrives at once and a loaded one opens when
 * shown (showing with nothing loaded fails); the rewarded video plays to its reward and the
 * offer wall opens; the user closes each right away.
 */
public class Supersonic {
    private InterstitialListener interstitialListener;
    private RewardedVideoListener rewardedVideoListener;
    private OfferwallListener offerwallListener;
    private boolean interstitialReady = false;

    Supersonic() {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The listener is ignored, so no SDK log lines ever reach it, unlike the real SDK, which
     * forwards its log output there.
     */
    public void setLogListener(LogListener logListener) {
    }

    public void setInterstitialListener(InterstitialListener interstitialListener) {
        this.interstitialListener = interstitialListener;
    }

    public void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
        this.rewardedVideoListener = rewardedVideoListener;
    }

    public void setOfferwallListener(OfferwallListener offerwallListener) {
        this.offerwallListener = offerwallListener;
    }

    public void initInterstitial(Activity activity, String appKey, String userId) {
        post(new Runnable() {
            @Override
            public void run() {
                interstitialListener.onInterstitialInitSuccess();
            }
        });
    }

    public void initRewardedVideo(Activity activity, String appKey, String userId) {
        post(new Runnable() {
            @Override
            public void run() {
                rewardedVideoListener.onRewardedVideoInitSuccess();
            }
        });
    }

    public void initOfferwall(Activity activity, String appKey, String userId) {
        post(new Runnable() {
            @Override
            public void run() {
                offerwallListener.onOfferwallInitSuccess();
            }
        });
    }

    public void loadInterstitial() {
        post(new Runnable() {
            @Override
            public void run() {
                interstitialReady = true;
                interstitialListener.onInterstitialReady();
            }
        });
    }

    public void showInterstitial() {
        final boolean shown = interstitialReady;
        interstitialReady = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (shown) {
                    interstitialListener.onInterstitialOpen();
                    interstitialListener.onInterstitialShowSuccess();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            interstitialListener.onInterstitialClose();
                        }
                    });
                } else {
                    interstitialListener.onInterstitialShowFailed(new SupersonicError());
                }
            }
        });
    }

    public void showRewardedVideo() {
        post(new Runnable() {
            @Override
            public void run() {
                rewardedVideoListener.onRewardedVideoAdOpened();
                rewardedVideoListener.onVideoStart();
                rewardedVideoListener.onVideoEnd();
                rewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
                post(new Runnable() {
                    @Override
                    public void run() {
                        rewardedVideoListener.onRewardedVideoAdClosed();
                    }
                });
            }
        });
    }

    /**
     * No offer is ever credited, since onOfferwallAdCredited is never called.
     */
    public void showOfferwall() {
        post(new Runnable() {
            @Override
            public void run() {
                offerwallListener.onOfferwallOpened();
                post(new Runnable() {
                    @Override
                    public void run() {
                        offerwallListener.onOfferwallClosed();
                    }
                });
            }
        });
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }
}
