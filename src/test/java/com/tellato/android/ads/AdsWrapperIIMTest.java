/*
 * Checks what AdsWrapper builds from a Tag Manager container when it is initialised through
 * initialiseIIM. It covers which interstitial networks land in nets and in what order, and which
 * config values come from iim-, default- or cc- keys. It also covers how the AdMob banner and the
 * Facebook native ad are placed into a layout. setUp gives each test a fresh activity whose
 * content is an empty RelativeLayout, so child counts and indexes refer only to what the ad calls
 * add.
 */
package com.tellato.android.ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.tagmanager.Container;
import com.tellato.android.ads.banner.BannerPosition;
import com.tellato.android.ads.interstitials.AdMobInterstitial;
import com.tellato.android.ads.interstitials.FBInterstitial;
import com.tellato.android.ads.interstitials.ShowInterstital;
import com.tellato.android.ads.interstitials.StartAppInterstitial;
import com.tellato.android.ads.interstitials.SuperSonicInterstitial;
import com.tellato.android.ads.nativeads.NativeAds;
import com.tellato.android.crosspromo.CrossPromoServerRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.tellato.android.ads.AdsWrapperBeforeInitTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * AdsWrapper initialised through initialiseIIM: iim- keys first, default- keys where they are
 * empty; no FB banner, no AppNext. The first test to run initialises.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsWrapperIIMTest {

    private Activity activity;
    private RelativeLayout layout;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new RelativeLayout(activity);
        activity.setContentView(layout);
        // Only the first test initialises; the values mix iim- and default- entries for some
        // settings, give some settings only a default- entry, add cc- reward and native units, and
        // include no FB banner or end-frequency keys.
        if (!AdsWrapper.isInitilized()) {
            JSONObject values = new JSONObject()
                    .put("default-ads-uid-mobilecore", "default-supersonic-key").put("default-ads-fr-mobilecore", "2")
                    .put("iim-ads-uid-supersonic", "iim-supersonic-key").put("iim-ads-fr-supersonic", "3")
                    .put("default-ads-uid-admob", "default-admob-unit").put("default-ads-fr-admob", "4")
                    .put("cc-ads-uid-admob-adreward", "cc-reward-unit").put("cc-ads-uid-admob-native", "cc-native-unit")
                    .put("iim-ads-uid-startapp-did", "iim-developer").put("iim-ads-uid-startapp-aid", "iim-app")
                    .put("iim-ads-fr-startapp", "5")
                    .put("iim-ads-plid-fb", "iim-fb").put("iim-ads-pnative-fb", "iim-fb-native").put("iim-ads-fr-fb", "6")
                    .put("iim-ads-uid-admob-banner", "iim-admob-banner");
            AdsWrapper.initialiseIIM(activity, new Container("GTM-TEST", values, 0L));
        }
        CrossPromoServerRule.finishTasks();
        idle(0);
    }

    @Test
    public void iimKeysComeFirstAndDefaultKeysFillTheGaps() {
        List<Class<?>> classes = new ArrayList<Class<?>>();
        for (ShowInterstital net : AdsWrapper.nets) {
            classes.add(net.getClass());
        }
        // The order of nets is part of the check, not only which classes are present.
        assertEquals(Arrays.<Class<?>>asList(AdMobInterstitial.class, FBInterstitial.class,
                StartAppInterstitial.class, SuperSonicInterstitial.class), classes);

        AdsConfig config = AdsWrapper.getCurrentConfig();
        assertEquals("iim-supersonic-key", config.supersonicAppKey);
        // 3 is the iim-ads-fr-supersonic value, so the default- frequency of 2 given above is not
        // what ends up here.
        assertEquals(3, config.superSonicProbability);
        assertEquals("default-admob-unit", config.admobInterstitialAdUnit);
        assertEquals(4, config.adMobProbability);
        assertEquals("cc-reward-unit", config.admobAdrewardAdUnit);
        assertEquals("cc-native-unit", config.admobNativeAdUnit);
        assertEquals("iim-developer", config.startAppDeveloperId);
        // The container sets no end frequencies, so 50 for StartApp and 30 for FB are the values
        // AdsWrapper falls back on.
        assertEquals(50, config.startAppEndProbability);
        assertEquals(30, config.fbEndProbability);
        // With no FB banner unit set, the banner test below has to be served by AdMob.
        assertNull(AdsWrapper.getFBBannerUnitId());
    }

    @Test
    public void withoutAFacebookBannerTheAdMobBannerLoads() {
        final int[] loaded = {0};
        AdsWrapper.loadBanner(activity, layout, BannerPosition.BANNER_BOTTOM, new BannerAdListener() {
            @Override
            public void onAdLoaded() {
                loaded[0]++;
            }
        });
        // The listener is not called inside loadBanner; it runs only once the main looper is
        // idled.
        assertEquals(0, loaded[0]);
        idle(0);
        assertEquals(1, loaded[0]);
        View banner = layout.getChildAt(0);
        assertTrue(banner instanceof com.google.android.gms.ads.AdView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // BANNER_BOTTOM must pin the AdView to the parent's bottom edge; RelativeLayout marks a
        // rule that is set with TRUE.
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void theFacebookNativeAdShowsOnceAndItsCloseImageFadesItOut() {
        AdsWrapper.showNativeAd(activity, layout);
        // Showing and removing first checks that removal empties the layout before the repeated
        // shows below.
        NativeAds.removeNativeAd(layout);
        assertEquals(0, layout.getChildCount());

        AdsWrapper.showNativeAd(activity, layout);
        // A second show while one ad is up adds nothing, so the child count stays at one.
        AdsWrapper.showNativeAd(activity, layout);
        assertEquals(1, layout.getChildCount());
        // The title carries the native placement id taken from iim-ads-pnative-fb.
        assertEquals("iim-fb-native", ((TextView) layout.findViewById(R.id.native_ad_title)).getText().toString());
        assertTrue(NativeAds.isNativeAdShowing());

        layout.findViewById(R.id.native_ad_close).performClick();
        // The close click starts a fade; idling 2000 ms lets it finish, after which the view must
        // be gone and the ad reported as not showing.
        idle(2000);
        assertEquals(0, layout.getChildCount());
        assertFalse(NativeAds.isNativeAdShowing());
    }

    @Test
    public void theFacebookNativeAdsButtonAndIconBothTakeTheClick() {
        AdsWrapper.showNativeAd(activity, layout);
        // performClick answers true only when a click listener ran, so both the button and the
        // icon must have one.
        assertTrue(layout.findViewById(R.id.native_ad_call_to_action).performClick());
        assertTrue(layout.findViewById(R.id.native_ad_icon).performClick());
        // Removes the ad so the layout and NativeAds' showing state do not carry a live ad past
        // this test.
        NativeAds.removeNativeAd(layout);
    }
}
