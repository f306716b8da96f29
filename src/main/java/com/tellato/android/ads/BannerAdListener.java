/*
 * Callback with one hook, run once a banner ad has loaded.
 */
package com.tellato.android.ads;

public interface BannerAdListener {
    void onAdLoaded();
}
