// Plain stand-in for the Appnext SDK: just what the ads library calls.
package com.appnext.appnextsdk.API;

public class AppnextAd {
    /** The platform's default app icon stands for the advertised app's images. */
    private static final String IMAGE_URL = "android.resource://android/drawable/sym_def_app_icon";

    private final String adTitle;

    AppnextAd(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getImageURL() {
        return IMAGE_URL;
    }

    public String getImageURLWide() {
        return IMAGE_URL;
    }
}
