/*
 * Wraps a VunglePub instance for plain, action and rewarded plays. Availability is read from
 * isAdPlayable on each call, so no local flag is kept. The action and rewarded paths install event
 * listeners for one play and clear them once the outcome is known. Plain and action plays use the
 * global config adjusted in the constructor, while rewarded plays build their own incentivized
 * config.
 */
package com.tellato.android.ads.interstitials;

import android.app.Activity;

import com.tellato.android.ads.ActionAdListener;
import com.tellato.android.ads.ActionAdRewardListener;
import com.tellato.android.ads.CCLog;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

public class VungleInterstitial implements ShowAdReward {

    final VunglePub vunglePub;
    final AdConfig globalAdConfig;

    public VungleInterstitial(final VunglePub vunglePub) {
        this.vunglePub = vunglePub;
        // These settings are applied to the config object that show and showWithAction pass to
        // playAd.
        globalAdConfig = vunglePub.getGlobalAdConfig();

        globalAdConfig.setSoundEnabled(true);
        globalAdConfig.setBackButtonImmediatelyEnabled(true);
    }

    /**
     * Rewarded availability is the same check as plain availability.
     */
    @Override
    public boolean isAvailableAdrewards() {
        return isAvailable();
    }

    @Override
    public boolean isAvailable() {
        boolean result;
        result = this.vunglePub.isAdPlayable();
        CCLog.i("VungleInterstitial isAvailable: " + result);
        return result;
    }

    /**
     * Clears the listeners left by an earlier action or rewarded play, so none of their callbacks
     * run for this play. Plays without checking availability and always returns true.
     */
    @Override
    public boolean show(Activity activity) {
        vunglePub.clearEventListeners();
        vunglePub.playAd(globalAdConfig);
        return true;
    }

    /**
     * Reports the outcome only through the listener and always returns false. A completed view
     * calls startActionSuccess with "vungle" and 1. An incomplete view, an unavailable ad, or
     * nothing playable at the time of the call each call startActionFailed. The listener is
     * cleared after a view or unavailability report, so one play reports once through those
     * callbacks.
     */
    @Override
    public boolean showAdRewardWithAction(final Activity activity, final ActionAdRewardListener actionAdRewardListener) {
        if (isAvailable()) {
            vunglePub.setEventListeners(new EventListener() {
                @Override
                public void onAdEnd(boolean wasSuccessfulView) {

                }

                @Override
                public void onAdStart() {

                }

                @Override
                public void onAdUnavailable(String reason) {
                    actionAdRewardListener.startActionFailed();
                    vunglePub.clearEventListeners();
                }

                @Override
                public void onAdPlayableChanged(boolean isAdPlayable) {

                }

                @Override
                public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
                    CCLog.i("showAdRewardWithAction isCompletedView: " + isCompletedView);
                    if (isCompletedView) {
                        actionAdRewardListener.startActionSuccess("vungle", 1);
                    } else {
                        actionAdRewardListener.startActionFailed();
                    }
                    vunglePub.clearEventListeners();
                }
            });

            // A fresh config for each call turns on incentivized mode; the dialog texts are what
            // the user sees when trying to close the video early.
            final AdConfig overrideConfig = new AdConfig();
            overrideConfig.setIncentivized(true);
            overrideConfig.setIncentivizedCancelDialogTitle("Careful!");
            overrideConfig.setIncentivizedCancelDialogBodyText("If the video isn't completed you won't get your reward! "
                    + "Are you sure you want to close early?");
            overrideConfig.setIncentivizedCancelDialogCloseButtonText("Close");
            overrideConfig.setIncentivizedCancelDialogKeepWatchingButtonText("Keep Watching");

            vunglePub.playAd(overrideConfig);
        } else {
            actionAdRewardListener.startActionFailed();
        }
        return false;
    }

    /**
     * The action runs when the ad ends, whatever wasSuccessfulView is, or when it is unavailable,
     * and it runs immediately if nothing is playable. Always returns true, even when no ad played.
     */
    @Override
    public boolean showWithAction(final Activity activity, final ActionAdListener actionAdListener) {
        if (isAvailable()) {

            vunglePub.setEventListeners(new EventListener() {
                @Override
                public void onAdEnd(boolean wasSuccessfulView) {
                    actionAdListener.startAction();
                    vunglePub.clearEventListeners();
                }

                @Override
                public void onAdStart() {

                }

                @Override
                public void onAdUnavailable(String reason) {
                    actionAdListener.startAction();
                    vunglePub.clearEventListeners();
                }

                @Override
                public void onAdPlayableChanged(boolean isAdPlayable) {

                }

                @Override
                public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {

                }
            });
            vunglePub.playAd(globalAdConfig);
        } else {
            actionAdListener.startAction();
        }
        return true;
    }

}
