// Plain stand-in for the Google Mobile Ads SDK: just what the ads library calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A request loads at once; a loaded ad opens when shown and the user closes it right away.
 */
public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This always loads, ignoring the ad unit id, which the real SDK requires before loading.
     */
    public void loadAd(AdRequest adRequest) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    adListener.onAdOpened();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adListener.onAdClosed();
                        }
                    });
                }
            });
        }
    }
}
