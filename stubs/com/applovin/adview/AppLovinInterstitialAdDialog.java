// Plain stand-in for the AppLovin SDK: just what the ads library calls.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdType;

/**
 * Loads an ad as soon as it is made and again after each one is hidden; a ready ad is displayed
 * when shown and the user hides it right away.
 */
public class AppLovinInterstitialAdDialog {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AppLovinAd ad = new AppLovinAd(AppLovinAdType.REGULAR);
    private AppLovinAdLoadListener adLoadListener;
    private AppLovinAdDisplayListener adDisplayListener;
    private boolean ready = false;

    AppLovinInterstitialAdDialog() {
        load();
    }

    private void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (adLoadListener != null) {
                    adLoadListener.adReceived(ad);
                }
            }
        });
    }

    public void setAdLoadListener(AppLovinAdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener adDisplayListener) {
        this.adDisplayListener = adDisplayListener;
    }

    public boolean isAdReadyToDisplay() {
        return ready;
    }

    public void show() {
        if (ready) {
            ready = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adDisplayListener != null) {
                        adDisplayListener.adDisplayed(ad);
                    }
                    // The ad is hidden at once here, without waiting for the user to close it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adDisplayListener != null) {
                                adDisplayListener.adHidden(ad);
                            }
                            load();
                        }
                    });
                }
            });
        }
    }
}
