// Plain stand-in for the Google Mobile Ads SDK: just what the ads library calls.
package com.google.android.gms.ads;

public final class AdSize {
    /** As wide as the parent, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    final int width;
    final int height;

    /** Width and height in dp; a width of -1 fills the parent. */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
