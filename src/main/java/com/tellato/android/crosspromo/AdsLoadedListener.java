package com.tellato.android.crosspromo;

public interface AdsLoadedListener {
    /**
     * Count is the number of ads that have finished loading.
     */
    void onAdLoaded(int count);
}
