// Plain stand-in for the Appnext SDK: just what the ads library calls.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

/**
 * A load arrives at once; a loaded ad shows and the user closes it right away. Showing with
 * nothing loaded is reported as an error.
 */
public class Interstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAdLoaded onAdLoaded;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;
    private boolean loaded = false;

    public Interstitial(Context context, String placementId, InterstitialConfig config) {
    }

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
        this.onAdLoaded = onAdLoaded;
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }

    public void setOnAdClickedCallback(OnAdClicked onAdClicked) {
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Loading always succeeds here; the real SDK can report load errors.
                loaded = true;
                onAdLoaded.adLoaded();
            }
        });
    }

    public void showAd() {
        final boolean shown = loaded;
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (shown && onAdClosed != null) {
                    onAdClosed.onAdClosed();
                } else if (!shown && onAdError != null) {
                    onAdError.adError("No ad loaded");
                }
            }
        });
    }
}
