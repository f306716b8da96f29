// Plain stand-in for the AdColony SDK: just what the ads library calls.
package com.jirbo.adcolony;

import android.os.Handler;
import android.os.Looper;

/**
 * An ad of one zone. Playing it (with AdColony configured) starts it and the user watches it to
 * the end; the attempt then finishes and the zone gets its next ad. A listener is optional.
 */
public class AdColonyAd {
    private final String zoneId;
    AdColonyAdListener listener;
    private boolean shown = false;

    AdColonyAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public boolean shown() {
        return shown;
    }

    void play() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shown = AdColony.isConfigured();
                if (listener != null) {
                    if (shown) {
                        listener.onAdColonyAdStarted(AdColonyAd.this);
                    }
                    listener.onAdColonyAdAttemptFinished(AdColonyAd.this);
                }
                if (shown) {
                    AdColony.notifyAvailable(zoneId);
                }
            }
        });
    }
}
