// Plain stand-in for the StartApp SDK: just what the ads library calls.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
    private StartAppSDK() {
    }

    public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
    }
}
