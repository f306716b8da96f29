/*
 * End-of-session interstitial: a readiness check, and a show that reports back through an
 * EndAdListener.
 */
package com.tellato.android.ads.interstitials;

import android.app.Activity;

import com.tellato.android.ads.EndAdListener;

public interface ShowInterstitalEnd {
    boolean isAvailable();

    boolean showEnd(Activity activity, EndAdListener endAdListener);
}
