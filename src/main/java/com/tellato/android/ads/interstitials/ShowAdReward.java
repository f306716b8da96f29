package com.tellato.android.ads.interstitials;

import android.app.Activity;

import com.tellato.android.ads.ActionAdRewardListener;

/**
 * A network with rewarded videos; it is listed among the interstitial networks as well.
 */
public interface ShowAdReward extends ShowInterstital {
    /**
     * Separate from isAvailable, so interstitials and rewarded videos are checked independently.
     */
    boolean isAvailableAdrewards();

    boolean showAdRewardWithAction(Activity activity, ActionAdRewardListener actionAdRewardListener);
}
