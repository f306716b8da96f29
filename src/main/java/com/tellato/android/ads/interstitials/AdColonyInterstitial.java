package com.tellato.android.ads.interstitials;

import android.app.Activity;

import com.tellato.android.ads.ActionAdListener;
import com.tellato.android.ads.ActionAdRewardListener;
import com.tellato.android.ads.CCLog;
import com.tellato.android.ads.EndAdListener;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.jirbo.adcolony.AdColonyVideoAd;

/**
 * Ad wrapper for two zones, one plain video and one rewarded; each zone's readiness is tracked
 * separately through availability callbacks.
 */
public class AdColonyInterstitial implements ShowInterstital, ShowInterstitalEnd, AdColonyAdAvailabilityListener, AdColonyV4VCListener, ShowAdReward {

    private final String adColonyZoneId;
    private final String adColonyAdrewardsZoneId;
    private AdColonyVideoAd adColonyVideoAd;
    private AdColonyV4VCAd adColonyRewardesVideoAd;

    boolean available = false;
    boolean availableAdrewards = false;

    /**
     * Both ads are built before the zone ids are assigned, so both flags start false until the SDK
     * reports availability.
     */
    public AdColonyInterstitial(String interstitial_zone, String interstitial_rewarded_zone) {
        refreshInterstitial(interstitial_zone);
        refreshAdrewards(interstitial_rewarded_zone);
        this.adColonyZoneId = interstitial_zone;
        this.adColonyAdrewardsZoneId = interstitial_rewarded_zone;
        CCLog.i("AdColonyInterstitial init");
    }

    private void refreshAdrewards(String interstitialRewardedZone) {
        adColonyRewardesVideoAd = new AdColonyV4VCAd(interstitialRewardedZone);
        availableAdrewards = false;
    }

    private void refreshInterstitial(String interstitial_zone) {
        adColonyVideoAd = new AdColonyVideoAd(interstitial_zone);
        available = false;
    }


    @Override
    public boolean isAvailable() {
        CCLog.i("AdColonyInterstitial available:" + available);
        return available;
    }

    @Override
    public boolean isAvailableAdrewards() {
        return availableAdrewards;
    }

    @Override
    public boolean show(Activity activity) {
        CCLog.i("AdColonyInterstitial show interstitial");
        // When nothing is ready, the call does nothing yet still reports true.
        if (available) {
            adColonyVideoAd.show();
            // A fresh ad object is made right after show and the flag is cleared, so a second show
            // waits for a new availability callback.
            refreshInterstitial(adColonyZoneId);
        }
        return true;
    }


    @Override
    public boolean showEnd(Activity activity, final EndAdListener endAdListener) {
        CCLog.i("AdColonyInterstitial showEnd: " + available);
        boolean show_interstitial = false;
        if (available) {
            show_interstitial = true;
            // The flag is cleared before showing so that a repeat call during playback returns
            // false.
            available = false;
            adColonyVideoAd.withListener(new AdColonyAdListener() {
                public void onAdColonyAdStarted(AdColonyAd adColonyAd) {

                }

                public void onAdColonyAdAttemptFinished(AdColonyAd adColonyAd) {
                    // Back-press is forwarded before the listener runs.
                    AdColony.onBackPressed();
                    endAdListener.onClick();
                }
            }).show();
            refreshInterstitial(adColonyZoneId);
        }
        return show_interstitial;
    }

    @Override
    public boolean showWithAction(Activity activity, final ActionAdListener actionAdListener) {
        boolean show_interstitial = false;
        CCLog.i("AdColonyInterstitial showWithAction: " + available);
        if (available) {
            show_interstitial = true;
            adColonyVideoAd.withListener(new AdColonyAdListener() {
                public void onAdColonyAdStarted(AdColonyAd adColonyAd) {
                }

                public void onAdColonyAdAttemptFinished(AdColonyAd adColonyAd) {
                    actionAdListener.startAction();
                }

            }).show();
            // The ad is replaced right after show() returns, while the listener stays on the old
            // object and fires startAction when that playback ends.
            refreshInterstitial(adColonyZoneId);
        }
        return show_interstitial;
    }

    @Override
    public void onAdColonyAdAvailabilityChange(boolean b, String zone_id) {

        CCLog.i("AdColonyInterstitial onAdColonyAdAvailabilityChange: " + b + "(" + zone_id + ")");

        // Callbacks for any other zone id are ignored; a null zone_id would throw here.
        if (zone_id.equals(adColonyZoneId))
            available = b;
        else if (zone_id.equals(adColonyAdrewardsZoneId))
            availableAdrewards = b;
    }

    @Override
    public void onAdColonyV4VCReward(AdColonyV4VCReward adColonyV4VCReward) {
        if (adColonyV4VCReward.success()) {
            int amount = adColonyV4VCReward.amount();
            String name = adColonyV4VCReward.name();
            CCLog.i("AdColonyInterstitial onAdColonyV4VCReward: " + amount + "(" + name + ")");
        }
    }

    @Override
    public boolean showAdRewardWithAction(Activity activity, final ActionAdRewardListener actionAdRewardListener) {
        CCLog.i("AdColonyInterstitial showAdRewardWithAction: " + availableAdrewards);
        if (availableAdrewards) {
            adColonyRewardesVideoAd.withListener(new AdColonyAdListener() {
                @Override
                public void onAdColonyAdStarted(AdColonyAd adColonyAd) {

                }

                @Override
                public void onAdColonyAdAttemptFinished(AdColonyAd adColonyAd) {
                    // An attempt that ended without the ad being shown counts as a failure.
                    if (adColonyAd.shown())
                        actionAdRewardListener.startActionSuccess("adcolony", 1);
                    else
                        actionAdRewardListener.startActionFailed();
                }
            }).withConfirmationDialog(false).withResultsDialog(false).show();
            refreshAdrewards(adColonyAdrewardsZoneId);
        } else {
            actionAdRewardListener.startActionFailed();
        }
        // The return is always false; results reach the caller only through the listener.
        return false;
    }

}
