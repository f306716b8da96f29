// Plain stand-in for the Supersonic SDK: just what the ads library calls.
package com.supersonicads.sdk.agent;

import android.content.Context;

public class SupersonicAdsAdvertiserAgent {
    private static final SupersonicAdsAdvertiserAgent INSTANCE = new SupersonicAdsAdvertiserAgent();

    private SupersonicAdsAdvertiserAgent() {
    }

    public static SupersonicAdsAdvertiserAgent getInstance() {
        return INSTANCE;
    }

    public void reportAppStarted(Context context) {
    }
}
