/*
 * Connects Supersonic mediation callbacks to the interstitial interfaces. SDK callbacks set
 * readiness flags for three formats: interstitial, offerwall and rewarded video. Shows go through
 * the static AdsWrapper.mMediationAgent. A show stores the caller's action or end listener in a
 * field, and the next close or show-failure callback calls fireTheAction, which runs the stored
 * listeners and clears them. The interstitial requests a new load after init success, after
 * closing and after a show failure.
 */
package com.tellato.android.ads.interstitials;

import android.app.Activity;

import com.tellato.android.ads.ActionAdListener;
import com.tellato.android.ads.AdsWrapper;
import com.tellato.android.ads.CCLog;
import com.tellato.android.ads.EndAdListener;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.InterstitialListener;
import com.supersonic.mediationsdk.sdk.OfferwallListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;

public class SuperSonicInterstitial implements ShowInterstital, ShowInterstitalEnd, InterstitialListener, RewardedVideoListener, OfferwallListener {

    /**
     * Covers only the interstitial. The offerwall and video flags become true on init success, and
     * nothing in this class sets them back to false.
     */
    boolean available = false;
    boolean availableVideo = false;
    boolean availableOfferwall = false;
    /**
     * The pending listeners that fireTheAction runs once and clears; a new show replaces the
     * previously stored one.
     */
    ActionAdListener actionAdListener = null;
    EndAdListener endAdListener = null;
    Activity activity = null;
    String userId;
    String supersonicAppKey;

    public SuperSonicInterstitial(Activity activity, String userId, String supersonicAppKey) {
        this.userId = userId;
        this.supersonicAppKey = supersonicAppKey;
        this.activity = activity;
        CCLog.i("SuperSonicInterstitial init interstitial");
    }

    @Override
    public boolean isAvailable() {
        // True if any of the three formats is ready; each show path then shows the one that is.
        return available || availableOfferwall || availableVideo;
    }

    @Override
    public boolean show(Activity activity) {
        boolean result = false;
        if (isAvailable()) {
            // Drops any pending action, so the close of this ad runs none.
            actionAdListener = null;
            showReadyFormat();
            // Must come after showReadyFormat, which reads it to choose the interstitial. When the
            // offerwall or video was shown instead, the flag was already false.
            available = false;
            result = true;
        }
        return result;
    }


    /**
     * Returns false without calling endAdListener when no format is ready, so the caller must
     * continue on its own.
     */
    @Override
    public boolean showEnd(Activity activity, final EndAdListener endAdListener) {
        boolean result = false;
        CCLog.i("SuperSonicInterstitial show end: " + isAvailable());
        if (isAvailable()) {
            this.endAdListener = endAdListener;
            showReadyFormat();
            available = false;
            result = true;
        }
        return result;
    }

    @Override
    public boolean showWithAction(Activity activity, final ActionAdListener actionAdListener) {
        boolean result = false;
        if (isAvailable()) {
            // Only one pending action is kept; it runs once when the interstitial, offerwall or
            // video closes or fails to show.
            this.actionAdListener = actionAdListener;
            showReadyFormat();

            available = false;
            result = true;
        } else {
            // With no format ready, the action runs immediately and false is returned.
            actionAdListener.startAction();
        }
        return result;
    }

    /**
     * Shows whichever format is ready. Priority is interstitial, then offerwall, then rewarded video.
     */
    private void showReadyFormat() {
        if (available) {
            AdsWrapper.mMediationAgent.showInterstitial();
        } else if (availableOfferwall) {
            AdsWrapper.mMediationAgent.showOfferwall();
        } else if (availableVideo) {
            AdsWrapper.mMediationAgent.showRewardedVideo();
        }
    }

    /**
     * Runs each pending listener at most once, the action before the end listener, and nulls it.
     * Repeated close or failure events then find nothing to run.
     */
    private void fireTheAction() {
        if (actionAdListener != null) {
            actionAdListener.startAction();
            actionAdListener = null;
        }
        if (endAdListener != null) {
            endAdListener.onClick();
            endAdListener = null;
        }
    }

    @Override
    public void onInterstitialInitSuccess() {
        // The interstitial load starts only after init succeeds; onInterstitialReady then marks it
        // available.
        AdsWrapper.mMediationAgent.loadInterstitial();
    }

    @Override
    public void onInterstitialInitFailed(SupersonicError supersonicError) {

    }

    @Override
    public void onInterstitialReady() {
        available = true;
    }

    @Override
    public void onInterstitialLoadFailed(SupersonicError supersonicError) {
        // A failed load leaves `available` false until a later load succeeds.
        available = false;
    }

    @Override
    public void onInterstitialOpen() {

    }

    @Override
    public void onInterstitialClose() {
        fireTheAction();
        // Requests the next interstitial after running the pending listeners; onInterstitialReady
        // sets the flag again.
        AdsWrapper.mMediationAgent.loadInterstitial();
    }

    @Override
    public void onInterstitialShowSuccess() {

    }

    @Override
    public void onInterstitialShowFailed(SupersonicError supersonicError) {
        fireTheAction();
        AdsWrapper.mMediationAgent.loadInterstitial();
    }

    @Override
    public void onInterstitialClick() {

    }

    @Override
    public void onRewardedVideoInitSuccess() {
        // Video readiness comes only from init success, because onVideoAvailabilityChanged is
        // empty.
        availableVideo = true;
    }

    @Override
    public void onRewardedVideoInitFail(SupersonicError supersonicError) {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Closing the video releases a pending action or end listener, the same as an interstitial
        // close.
        fireTheAction();
    }

    @Override
    public void onVideoAvailabilityChanged(boolean videoAvailable) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoEnd() {

    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {

    }

    @Override
    public void onRewardedVideoShowFail(SupersonicError supersonicError) {
        fireTheAction();
    }

    @Override
    public void onOfferwallInitSuccess() {
        availableOfferwall = true;
    }

    @Override
    public void onOfferwallInitFail(SupersonicError supersonicError) {

    }

    @Override
    public void onOfferwallOpened() {

    }

    @Override
    public void onOfferwallShowFail(SupersonicError supersonicError) {
        fireTheAction();
    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        return false;
    }

    @Override
    public void onGetOfferwallCreditsFail(SupersonicError supersonicError) {

    }

    @Override
    public void onOfferwallClosed() {
        // Closing the offerwall also releases the pending listeners.
        fireTheAction();
    }
}
