package com.tellato.android.ads;

/**
 * Runs when the end-of-session ad is done with, or at once when none is shown.
 */
public interface EndAdListener {
    /**
     * Gets no arguments, so it cannot tell whether an ad was shown.
     */
    void onClick();
}
