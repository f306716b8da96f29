/*
 * Holds one native ad from whichever ad SDK supplied it. Each constructor fills only its own field
 * and leaves the rest null, so callers such as NativeAds choose a rendering path by testing which
 * field is set. Impression and click reports are forwarded only for the NativeAdDetails kind.
 */
package com.tellato.android.ads.nativeads;

import android.content.Context;

import com.appnext.appnextsdk.API.AppnextAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.startapp.android.publish.nativead.NativeAdDetails;

public class NativeAdContainer {
    /**
     * Package-private so NativeAds, in the same package, can read the ad objects directly.
     */
    NativeAdDetails nativeAdDetails = null;
    NativeAd nativeAd = null;
    AppnextAd appnextAd = null;
    NativeAppInstallAd nativeAppInstallAd = null;
    NativeContentAd nativeContentAd = null;
    NativeExpressAdView nativeExpressAdView = null;

    public NativeAdContainer(AppnextAd appnextAd) {
        this.appnextAd = appnextAd;
    }

    public NativeAdContainer(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public NativeAdContainer(NativeExpressAdView nativeExpressAdView) {
        this.nativeExpressAdView = nativeExpressAdView;
    }

    /**
     * The only constructor that stores two ads; neither argument is checked for null.
     */
    public NativeAdContainer(NativeAppInstallAd nativeAppInstallAd, NativeContentAd nativeContentAd) {
        this.nativeAppInstallAd = nativeAppInstallAd;
        this.nativeContentAd = nativeContentAd;
    }

    public NativeAdContainer(NativeAdDetails nativeAdDetails) {
        this.nativeAdDetails = nativeAdDetails;
    }

    /**
     * Does nothing unless this container was built from a NativeAdDetails, because the other ad
     * fields are never consulted here.
     */
    public void sendImpression(Context context) {
        if (nativeAdDetails != null) {
            nativeAdDetails.sendImpression(context);
        }
    }

    public void sendClick(Context context) {
        if (nativeAdDetails != null) {
            nativeAdDetails.sendClick(context);
        }
    }
}
