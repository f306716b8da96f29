package com.tellato.android.ads.interstitials;

import android.content.Context;
import android.widget.LinearLayout;

import com.tellato.android.ads.nativeads.NativeAdContainer;
import com.tellato.android.ads.nativeads.NativeHeight;

import java.util.List;

/**
 * A network that supplies native ads and renders them into a template container.
 */
public interface NativeAds {
    List<NativeAdContainer> getNativeAds();

    /**
     * nativeHeight selects one of the four NativeHeight sizes for the rendered ad.
     */
    void render(Context context, LinearLayout templateContainer, NativeHeight nativeHeight);
}
