// Plain stand-in for the Google Mobile Ads SDK: just what the ads library calls.
package com.google.android.gms.ads.formats;

public abstract class NativeContentAd {
}
