package com.tellato.android.crosspromo;

public interface AdsLoadedListener {
    /**
     * Position is the index of the ad that has finished loading.
     */
    void onAdLoaded(int position);
}
