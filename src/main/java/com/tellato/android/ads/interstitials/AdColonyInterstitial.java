/*
 * Wraps two AdColony zones, a plain video interstitial and a V4VC rewarded video, behind the app's
 * interstitial and reward interfaces. The availability flags are set only by the AdColony
 * availability callback, which matches on zone id. Each show path attaches a listener to the
 * current ad object and shows it, then replaces it with a fresh object whose flag starts false, so
 * the next show waits for a new availability callback. While a flag is false, the matching show
 * method shows nothing. The caller learns when the ad is finished through the listener it passed
 * in.
 */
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

public class AdColonyInterstitial implements ShowInterstital, ShowInterstitalEnd, AdColonyAdAvailabilityListener, AdColonyV4VCListener, ShowAdReward {

    /**
     * The zone ids are kept so that each show can build a replacement ad object for the same zone,
     * and so that availability callbacks can be routed by zone.
     */
    private final String adColonyZoneId;
    private final String adColonyAdrewardsZoneId;
    private AdColonyVideoAd adColonyVideoAd;
    private AdColonyV4VCAd adColonyRewardedVideoAd;

    /**
     * These flags are package-private. In this class they become true only through
     * onAdColonyAdAvailabilityChange, and they drop back to false whenever an ad object is
     * rebuilt.
     */
    boolean available = false;
    boolean availableAdrewards = false;

    public AdColonyInterstitial(String interstitialZone, String interstitialRewardedZone) {
        // The refresh helpers take the zone as a parameter because the final zone fields are still
        // null when they run here.
        refreshInterstitial(interstitialZone);
        refreshAdrewards(interstitialRewardedZone);
        this.adColonyZoneId = interstitialZone;
        this.adColonyAdrewardsZoneId = interstitialRewardedZone;
        CCLog.i("AdColonyInterstitial init");
    }

    private void refreshAdrewards(String interstitialRewardedZone) {
        // Replacing the rewarded ad object and clearing its flag means another rewarded show must
        // wait for a fresh availability callback for this zone.
        adColonyRewardedVideoAd = new AdColonyV4VCAd(interstitialRewardedZone);
        availableAdrewards = false;
    }

    private void refreshInterstitial(String interstitialZone) {
        adColonyVideoAd = new AdColonyVideoAd(interstitialZone);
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
        if (available) {
            // The shown object is replaced right after show(), so the next call works with a new
            // ad object for the same zone.
            adColonyVideoAd.show();
            refreshInterstitial(adColonyZoneId);
        }
        return true;
    }


    @Override
    public boolean showEnd(Activity activity, final EndAdListener endAdListener) {
        CCLog.i("AdColonyInterstitial showEnd: " + available);
        boolean shown = false;
        if (available) {
            shown = true;
            // The listener below is attached to the current object before refreshInterstitial
            // swaps it out, so the callbacks belong to the ad that was actually shown.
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
        return shown;
    }

    @Override
    public boolean showWithAction(Activity activity, final ActionAdListener actionAdListener) {
        boolean shown = false;
        CCLog.i("AdColonyInterstitial showWithAction: " + available);
        if (available) {
            shown = true;
            adColonyVideoAd.withListener(new AdColonyAdListener() {
                public void onAdColonyAdStarted(AdColonyAd adColonyAd) {
                }

                public void onAdColonyAdAttemptFinished(AdColonyAd adColonyAd) {
                    // The caller's action runs from the attempt-finished callback without checking
                    // shown(), unlike the rewarded path.
                    actionAdListener.startAction();
                }

            }).show();
            refreshInterstitial(adColonyZoneId);
        }
        return shown;
    }

    @Override
    public void onAdColonyAdAvailabilityChange(boolean zoneAvailable, String zoneId) {

        CCLog.i("AdColonyInterstitial onAdColonyAdAvailabilityChange: " + zoneAvailable + "(" + zoneId + ")");

        // Callbacks for any other zone id are ignored; a null zoneId would throw here.
        if (zoneId.equals(adColonyZoneId))
            available = zoneAvailable;
        else if (zoneId.equals(adColonyAdrewardsZoneId))
            availableAdrewards = zoneAvailable;
    }

    @Override
    public void onAdColonyV4VCReward(AdColonyV4VCReward adColonyV4VCReward) {
        // This callback only logs a successful reward. The caller gets its result from the
        // listener in showAdRewardWithAction, not from here.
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
            // The confirmation and results dialogs are turned off on this call chain, so the
            // listener alone reports the outcome.
            adColonyRewardedVideoAd.withListener(new AdColonyAdListener() {
                @Override
                public void onAdColonyAdStarted(AdColonyAd adColonyAd) {

                }

                @Override
                public void onAdColonyAdAttemptFinished(AdColonyAd adColonyAd) {
                    // shown() decides the outcome. On success the listener reports the fixed label
                    // "adcolony" with a count of 1, not the amount carried by the V4VC reward.
                    if (adColonyAd.shown())
                        actionAdRewardListener.startActionSuccess("adcolony", 1);
                    else
                        actionAdRewardListener.startActionFailed();
                }
            }).withConfirmationDialog(false).withResultsDialog(false).show();
            refreshAdrewards(adColonyAdrewardsZoneId);
        } else {
            // When no rewarded ad is available, the failure callback runs at once, so the caller
            // hears back through the listener on both paths.
            actionAdRewardListener.startActionFailed();
        }
        // This method returns false on every path, so results come only through the listener.
        return false;
    }

}
