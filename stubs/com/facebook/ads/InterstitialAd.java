// Plain stand-in for the Facebook Audience Network SDK: just what the ads library calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A load arrives at once; a loaded ad is displayed when shown and the user dismisses it right
 * away. Each callback goes to the listener set at the time it fires.
 */
public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener adListener;
    private boolean loaded = false;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This always loads, whatever the placement id; the real SDK can fail and report it through
     * onError.
     */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                adListener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public void show() {
        if (loaded) {
            loaded = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    adListener.onInterstitialDisplayed(InterstitialAd.this);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adListener.onInterstitialDismissed(InterstitialAd.this);
                        }
                    });
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    adListener.onError(InterstitialAd.this, new AdError("Interstitial not loaded"));
                }
            });
        }
    }

    public void destroy() {
    }
}
