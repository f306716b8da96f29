/*
 * Told which cross-promotion ad was tapped; CrossPromoInterstitial calls it first.
 */
package com.tellato.android.ads;

import com.tellato.android.ads.domain.CrossPromoAd;

public interface CrossPromoClickListener {
    void onClick(CrossPromoAd crossPromoAd);
}
