package com.tellato.android.crosspromo;

/**
 * Where the cross-promo ads are shown; the value names the location to the server and keys its
 * saved ads.
 */
public enum AdLocations {
    launcher, wallapaper_settings, native_ads, offerwall;

    public String getValue() {
        // The value is name(), so renaming a constant changes what the server sees and how saved
        // ads are keyed.
        return name();
    }
}
