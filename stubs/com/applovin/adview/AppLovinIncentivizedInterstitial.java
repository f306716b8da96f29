// Plain stand-in for the AppLovin SDK: just what the ads library calls.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdType;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.Collections;

/**
 * A rewarded video: a preload arrives at once; a shown video is displayed, watched to the end,
 * its reward of 1 verified, and then hidden.
 */
public class AppLovinIncentivizedInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AppLovinAd ad = new AppLovinAd(AppLovinAdType.INCENTIVIZED);
    private boolean ready = false;

    private AppLovinIncentivizedInterstitial() {
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    /**
     * In this stub a preload always succeeds on the next main-looper turn and never calls
     * failedToReceiveAd, unlike the real SDK, which loads over the network and can fail.
     */
    public void preload(final AppLovinAdLoadListener adLoadListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                adLoadListener.adReceived(ad);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ready;
    }

    public void show(Activity activity, final AppLovinAdRewardListener rewardListener,
                     final AppLovinAdVideoPlaybackListener videoPlaybackListener,
                     final AppLovinAdDisplayListener adDisplayListener) {
        if (ready) {
            ready = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    adDisplayListener.adDisplayed(ad);
                    videoPlaybackListener.videoPlaybackBegan(ad);
                    // The reward here is a fixed map with an amount of 1, and playback always ends
                    // 100 percent and fully watched.
                    rewardListener.userRewardVerified(ad, Collections.singletonMap("amount", "1"));
                    videoPlaybackListener.videoPlaybackEnded(ad, 100, true);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adDisplayListener.adHidden(ad);
                        }
                    });
                }
            });
        }
    }
}
