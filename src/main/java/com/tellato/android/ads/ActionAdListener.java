package com.tellato.android.ads;

/**
 * The caller's next step, run once the interstitial is closed or when none could be shown.
 */
public interface ActionAdListener {
    /**
     * Takes no arguments, so it cannot tell whether an ad was shown.
     */
    void startAction();
}
