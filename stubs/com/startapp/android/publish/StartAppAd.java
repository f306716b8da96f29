// Plain stand-in for the StartApp SDK: just what the ads library calls.
package com.startapp.android.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One ad at a time, an interstitial or the offer wall: a load arrives at once; a ready ad is
 * displayed when shown and the user hides it right away. Showing with nothing ready is reported
 * as not displayed.
 */
public class StartAppAd extends Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode adMode, AdEventListener listener) {
        loadAd(listener);
    }

    public void loadAd(final AdEventListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                // Loads never fail here.
                listener.onReceiveAd(StartAppAd.this);
            }
        });
    }

    /**
     * Displays nothing and only uses up the ready ad; the real call shows it.
     */
    public void showAd() {
        ready = false;
    }

    public void showAd(final AdDisplayListener listener) {
        final boolean shown = ready;
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (shown) {
                    listener.adDisplayed(StartAppAd.this);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.adHidden(StartAppAd.this);
                        }
                    });
                } else {
                    listener.adNotDisplayed(StartAppAd.this);
                }
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public enum AdMode {
        OFFERWALL
    }
}
