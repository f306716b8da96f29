/*
 * Adapts AppLovin ads to the shared interstitial and rewarded-ad interfaces through two SDK
 * objects: an interstitial dialog and an incentivized interstitial. Readiness for each is kept in
 * a flag set by load listeners, and the flag is refreshed from the SDK whenever isAvailable or
 * isAvailableAdrewards runs. Each show method installs its own display listener, so the caller's
 * callback runs when the ad is hidden. The class is itself the load listener for the rewarded ad,
 * which is preloaded in the constructor and again after each rewarded ad is hidden.
 */
package com.tellato.android.ads.interstitials;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.tellato.android.ads.ActionAdListener;
import com.tellato.android.ads.ActionAdRewardListener;
import com.tellato.android.ads.CCLog;
import com.tellato.android.ads.EndAdListener;

import java.util.Map;

public class ApplovinInterstitial implements ShowInterstital, ShowInterstitalEnd, ShowAdReward, AppLovinAdLoadListener {

    boolean available = false;
    boolean availableAdrewards = false;
    /**
     * Reward outcome of the current rewarded show: both fields are reset when
     * showAdRewardWithAction starts and read when the ad is hidden.
     */
    boolean isRewardVerified = false;
    boolean isRewardSuccess;
    private final AppLovinInterstitialAdDialog adDialog;
    private final AppLovinIncentivizedInterstitial incentivizedInterstitial;

    public ApplovinInterstitial(Activity activity) {
        CCLog.i("ApplovinInterstitial init");
        // Interstitial dialog bound to the activity's SDK instance.
        adDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);
        incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(activity);
        // The rewarded load result comes back to this class through adReceived or
        // failedToReceiveAd.
        incentivizedInterstitial.preload(this);

        // Records the dialog's load results in available; isAvailable later overwrites the flag
        // from isAdReadyToDisplay.
        adDialog.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                available = true;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                CCLog.i("ApplovinInterstitial failedToReceiveAd: " + errorCode);
                available = false;
            }
        });

    }

    @Override
    public boolean isAvailable() {
        // Asks the SDK instead of trusting the listener flag, and stores the answer so showEnd and
        // showWithAction can read it after their log call.
        available = adDialog.isAdReadyToDisplay();
        CCLog.i("ApplovinInterstitial available:" + available);
        return available;
    }

    @Override
    public boolean isAvailableAdrewards() {
        availableAdrewards = incentivizedInterstitial.isAdReadyToDisplay();
        return availableAdrewards;
    }

    @Override
    public boolean show(Activity activity) {
        CCLog.i("ApplovinInterstitial show interstitial");
        boolean shown = false;
        // The display listener is cleared so that a listener left by showEnd or showWithAction
        // does not fire for this ad.
        if (isAvailable()) {
            adDialog.setAdDisplayListener(null);
            adDialog.show();
            shown = true;
        }
        return shown;
    }

    @Override
    public boolean showEnd(Activity activity, final EndAdListener endAdListener) {
        // The isAvailable call inside the log message refreshes available, and the check on the
        // next line depends on that refresh.
        CCLog.i("ApplovinInterstitial showEnd: " + isAvailable());
        boolean shown = false;
        if (available == true) {
            adDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override public void adDisplayed(final AppLovinAd appLovinAd) {
                    CCLog.i("ApplovinInterstitial adDisplayed: " + appLovinAd.getType().getLabel());
                }

                @Override public void adHidden(final AppLovinAd appLovinAd) {
                    CCLog.i("ApplovinInterstitial adHidden: " + appLovinAd.getType().getLabel());
                    // onClick runs whenever the ad is hidden, whether or not the user clicked it.
                    endAdListener.onClick();
                }
            });
            adDialog.show();
            available = false;
            shown = true;
        }
        return shown;
    }

    @Override
    public boolean showWithAction(Activity activity, final ActionAdListener actionAdListener) {
        // As in showEnd, the log call refreshes available; unlike showEnd, this method does not
        // clear the flag after showing.
        CCLog.i("ApplovinInterstitial showWithAction: " + isAvailable());
        boolean shown = false;
        if (available == true) {
            adDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override public void adDisplayed(final AppLovinAd appLovinAd) {
                    CCLog.i("ApplovinInterstitial adDisplayed: " + appLovinAd.getType().getLabel());
                }

                @Override public void adHidden(final AppLovinAd appLovinAd) {
                    CCLog.i("ApplovinInterstitial adHidden: " + appLovinAd.getType().getLabel());
                    actionAdListener.startAction();
                }
            });
            adDialog.show();
            shown = true;
        }
        return shown;
    }

    /**
     * Always returns false, even when an ad is shown; the outcome arrives later through the
     * listener. When the rewarded ad is not ready, nothing is shown and no listener is called.
     */
    @Override
    public boolean showAdRewardWithAction(Activity activity, final ActionAdRewardListener actionAdRewardListener) {
        CCLog.i("ApplovinInterstitial adReward show: " + availableAdrewards);
        // Reset so that a previous ad's result cannot carry over into this one.
        isRewardSuccess = false;
        isRewardVerified = false;
        if (incentivizedInterstitial.isAdReadyToDisplay()) {
            incentivizedInterstitial.show(activity, new AppLovinAdRewardListener() {
                @Override public void userRewardVerified(final AppLovinAd appLovinAd, final Map map) {
                    CCLog.i("ApplovinInterstitial adReward: userRewardVerified " + map.toString());
                    isRewardVerified = true;
                }

                @Override public void userOverQuota(final AppLovinAd appLovinAd, final Map map) {
                    CCLog.i("ApplovinInterstitial adReward: userOverQuota " + map.toString());
                }

                @Override public void userRewardRejected(final AppLovinAd appLovinAd, final Map map) {
                    CCLog.i("ApplovinInterstitial adReward: userRewardRejected " + map.toString());

                }

                @Override public void validationRequestFailed(final AppLovinAd appLovinAd, final int responseCode) {
                    CCLog.i("ApplovinInterstitial adReward: validationRequestFailed " + responseCode);
                }

                @Override public void userDeclinedToViewAd(final AppLovinAd appLovinAd) {
                    CCLog.i("ApplovinInterstitial adReward: userRewardRejected");
                }
            }, new AppLovinAdVideoPlaybackListener() {
                @Override public void videoPlaybackBegan(final AppLovinAd appLovinAd) {
                    CCLog.i("ApplovinInterstitial adReward: playback begin");
                }

                @Override
                public void videoPlaybackEnded(final AppLovinAd appLovinAd, final double percentViewed, final boolean fullyWatched) {
                    CCLog.i("ApplovinInterstitial adReward: playback end: " + percentViewed + " " + fullyWatched);
                    // Success needs both a verified reward and a fully watched video at playback end;
                    // verification arriving after playback end counts as failure.
                    isRewardSuccess = isRewardVerified && fullyWatched;
                }
            }, new AppLovinAdDisplayListener() {
                @Override public void adDisplayed(final AppLovinAd appLovinAd) {
                    CCLog.i("ApplovinInterstitial adReward: adDisplayed");
                }

                @Override public void adHidden(final AppLovinAd appLovinAd) {
                    CCLog.i("ApplovinInterstitial adReward: adHidden");
                    if (isRewardSuccess) {
                        // Reports a fixed reward amount of 1, tagged with the network name.
                        actionAdRewardListener.startActionSuccess("applovin", 1);
                    } else {
                        actionAdRewardListener.startActionFailed();
                    }
                    // Preloads the next rewarded ad with this class as listener, so
                    // availableAdrewards is updated again.
                    incentivizedInterstitial.preload(ApplovinInterstitial.this);
                }
            });
        }
        return false;
    }

    /**
     * Load listener for the rewarded ad only; the interstitial dialog uses the anonymous listener
     * set in the constructor.
     */
    @Override
    public void adReceived(final AppLovinAd appLovinAd) {
        CCLog.i("ApplovinInterstitial adReceived rewards: " + appLovinAd.getType().getLabel());
        availableAdrewards = true;
    }

    @Override
    public void failedToReceiveAd(final int errorCode) {
        availableAdrewards = false;
        CCLog.i("ApplovinInterstitial failedToReceiveAd rewards: " + errorCode);
    }


}
