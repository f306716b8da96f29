/*
 * The two banner placements a caller can pick: top or bottom.
 */
package com.tellato.android.ads.banner;

public enum BannerPosition {
    BANNER_TOP,
    BANNER_BOTTOM
}
