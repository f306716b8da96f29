/*
 * The four fixed heights a native ad template can be rendered at.
 */
package com.tellato.android.ads.nativeads;

public enum NativeHeight {
    HEIGHT_100,
    HEIGHT_120,
    HEIGHT_300,
    HEIGHT_400
}
