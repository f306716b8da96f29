/*
 * Initialises AdsWrapper with an empty FB banner unit and an AdMob banner unit, then loads a top
 * banner. It expects one onAdLoaded call and a layout holding a single AdMob AdView.
 */
package com.tellato.android.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.tellato.android.ads.banner.BannerPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.tellato.android.ads.AdsWrapperBeforeInitTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** loadBanner: AdMob's banner takes the place of a Facebook banner that fails to load. */
@RunWith(RobolectricTestRunner.class)
public class AdsWrapperBannerTest {

    @Test
    public void admobTakesOverWhenTheFacebookBannerFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsWrapper.initialise(activity, new AdsConfig().fbBannerAdUnit("").admobBannerAdUnit("admob-banner"), false);
        RelativeLayout layout = new RelativeLayout(activity);
        // A one-element array lets the anonymous listener raise a count that the test method can
        // then read.
        final int[] loaded = {0};
        AdsWrapper.loadBanner(activity, layout, BannerPosition.BANNER_TOP, new BannerAdListener() {
            @Override
            public void onAdLoaded() {
                loaded[0]++;
            }
        });
        // idle(0) runs the main looper's due tasks without advancing time, so the callbacks queued
        // by loadBanner finish before the asserts.
        idle(0);
        assertEquals(1, loaded[0]);
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }
}
