// Plain stand-in for the StartApp SDK: just what the ads library calls.
package com.startapp.android.publish.nativead;

import android.content.Context;

public class StartAppNativeAd {
    public StartAppNativeAd(Context context) {
    }
}
