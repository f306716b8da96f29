// Plain stand-in for the Appnext SDK: just what the ads library calls.
package com.appnext.ads.interstitial;

/** The stand-in's interstitial has no video or back button, so these settings change nothing. */
public class InterstitialConfig {
    public void setBackButtonCanClose(boolean backButtonCanClose) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setMute(boolean mute) {
    }

    public void setCreativeType(String creativeType) {
    }
}
