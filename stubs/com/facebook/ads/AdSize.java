// Plain stand-in for the Facebook Audience Network SDK: just what the ads library calls.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_320_50 = new AdSize(50);

    /** Height in dp; banners fill the parent's width. */
    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
