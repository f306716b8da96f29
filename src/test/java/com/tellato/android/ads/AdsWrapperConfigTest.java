/*
 * Checks AdsWrapper after it is initialised from an AdsConfig naming nine interstitial networks.
 * Tests cover the order of the nets list, weighted and filtered picks, action and end listeners
 * that wait for the ad to close, the offline path that runs them at once, rewarded videos by
 * network, native ads, banners, the offer wall and the progress dialog. Initialisation is static
 * and shared, so only the setUp that finds the wrapper uninitialised builds and passes a config.
 * Each setUp then finishes background tasks and idles the looper, so the networks hold their first
 * ads before a test body runs.
 */
package com.tellato.android.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.tellato.android.ads.banner.BannerPosition;
import com.tellato.android.ads.interstitials.AdColonyInterstitial;
import com.tellato.android.ads.interstitials.AdMobInterstitial;
import com.tellato.android.ads.interstitials.AppNextInterstitial;
import com.tellato.android.ads.interstitials.ApplovinInterstitial;
import com.tellato.android.ads.interstitials.ChartBoostInterstitial;
import com.tellato.android.ads.interstitials.FBInterstitial;
import com.tellato.android.ads.interstitials.JalbeZaInterstitial;
import com.tellato.android.ads.interstitials.ShowInterstital;
import com.tellato.android.ads.interstitials.StartAppInterstitial;
import com.tellato.android.ads.interstitials.SuperSonicInterstitial;
import com.tellato.android.ads.interstitials.VungleInterstitial;
import com.tellato.android.ads.nativeads.NativeHeight;
import com.tellato.android.ads.offerwall.StartAppOfferWall;
import com.tellato.android.crosspromo.CrossPromoServerRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.tellato.android.ads.AdsWrapperBeforeInitTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AdsWrapper initialised from an AdsConfig with every network (the stand-ins), FB weighing 90 of
 * the 98 interstitial keys. The first test to run initialises; the others find it done.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsWrapperConfigTest {

    /**
     * Static so that later tests can compare getCurrentConfig with the config built by the setUp
     * that initialised.
     */
    private static AdsConfig config;

    private Activity activity;
    private RelativeLayout layout;
    /**
     * Records listener events in order, so a test can assert both which callbacks ran and their
     * sequence.
     */
    private final List<String> calls = new ArrayList<String>();

    private final ActionAdListener action = new ActionAdListener() {
        @Override
        public void startAction() {
            calls.add("action");
        }
    };

    /**
     * A reward is recorded as its key and amount, for example adcolony 1, and a failure as failed.
     */
    private final ActionAdRewardListener reward = new ActionAdRewardListener() {
        @Override
        public void startActionSuccess(String key, int amount) {
            calls.add(key + " " + amount);
        }

        @Override
        public void startActionFailed() {
            calls.add("failed");
        }
    };

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new RelativeLayout(activity);
        activity.setContentView(layout);
        if (!AdsWrapper.isInitilized()) {
            // The first numeric argument of each network call sums to 98: 1 for AdMob, 90 for FB
            // and 1 for each of the seven others.
            config = new AdsConfig()
                    .admobInterstitialAdUnit("admob-unit", 1, "admob-reward-unit", "admob-native-unit")
                    .admobBannerAdUnit("admob-banner-unit")
                    .fb("fb-interstitial", "fb-native", 90, 90)
                    .fbBannerAdUnit("fb-banner")
                    .chartboost("chartboost-id", "chartboost-signature", 1)
                    .adColony("adcolony-app", "adcolony-zone", "adcolony-reward-zone", 1, 1)
                    .vungle("vungle-app", 1)
                    .appnext("appnext-placement", 1, 1)
                    .applovin(1, 1)
                    .startApp("startapp-developer", "startapp-app", 1, 1)
                    .superSonic("supersonic-key", 1, 1);
            AdsWrapper.initialise(activity, config, false);
        }
        // the Supersonic user id comes from a task; then every network's first ads arrive
        CrossPromoServerRule.finishTasks();
        idle(0);
    }

    /**
     * Turns the nets into their classes, so the set-up networks and their order can be compared as
     * one list.
     */
    private List<Class<?>> netClasses() {
        List<Class<?>> classes = new ArrayList<Class<?>>();
        for (ShowInterstital net : AdsWrapper.nets) {
            classes.add(net.getClass());
        }
        return classes;
    }

    @Test
    public void initialiseSetsUpEveryConfiguredNetworkOnceAndASecondCallChangesNothing() {
        // The expected order is the order of the network calls in setUp's AdsConfig.
        assertEquals(Arrays.<Class<?>>asList(AdMobInterstitial.class, FBInterstitial.class,
                ChartBoostInterstitial.class, AdColonyInterstitial.class, VungleInterstitial.class,
                AppNextInterstitial.class, ApplovinInterstitial.class, StartAppInterstitial.class,
                SuperSonicInterstitial.class), netClasses());
        assertEquals("fb-banner", AdsWrapper.getFBBannerUnitId());
        assertEquals("admob-banner-unit", AdsWrapper.getAdmobBannerUnitId());

        // A second initialise with another config and a true flag must keep nine nets and the
        // first config object.
        AdsWrapper.initialise(activity, new AdsConfig().vungle("other-app", 5), true);
        assertEquals(9, AdsWrapper.nets.size());
        assertSame(config, AdsWrapper.getCurrentConfig());
    }

    @Test
    public void theRandomPickFollowsTheWeights() {
        int fbShown = 0;
        // After each show, an unavailable FB ad is taken to mean FB was picked; idle(0) then lets
        // the networks reload before the next round.
        for (int i = 0; i < 40; i++) {
            assertTrue(AdsWrapper.loadInterstitial(activity));
            if (!AdsWrapper.checkAvailableInterstitial(FBInterstitial.class)) {
                fbShown++;
            }
            idle(0);
        }
        // At 90 of 98 keys, about 36.7 of 40 shows are expected to be FB; the bound of 25 leaves
        // room for random runs.
        assertTrue("FB holds 90 of 98 keys but showed " + fbShown + " of 40", fbShown >= 25);
    }

    @Test
    public void theActionRunsOnceAfterTheAdClosesAndANetworkNotSetUpShowsNothing() {
        // The action does not run during the show; idle(0) lets the ad close, and only then does
        // the action run once.
        AdsWrapper.loadInterstitialWithAction(activity, action);
        assertTrue(calls.isEmpty());
        idle(0);
        assertEquals(Arrays.asList("action"), calls);

        // The filter makes AdColony show, so its ad is unavailable right after the call.
        assertTrue(AdsWrapper.loadInterstitialWithAction(activity, action, AdColonyInterstitial.class));
        assertFalse(AdsWrapper.checkAvailableInterstitial(AdColonyInterstitial.class));
        idle(0);
        assertEquals(2, calls.size());

        // JalbeZaInterstitial is not among these nine nets, so the call returns false and the
        // action does not run, leaving the count at two.
        assertFalse(AdsWrapper.loadInterstitialWithAction(activity, action, JalbeZaInterstitial.class));
        idle(0);
        assertEquals(2, calls.size());
    }

    @Test
    public void offlineTheActionAndTheEndListenerRunAtOnce() {
        // Both Wi-Fi and mobile are marked disconnected in the shadow ConnectivityManager; with no
        // connection, the action and the end listener run inside the calls without any idle.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        AdsWrapper.loadInterstitialWithAction(activity, action);
        AdsWrapper.loadInterstitialEnd(activity, new EndAdListener() {
            @Override
            public void onClick() {
                calls.add("end");
            }
        });
        assertEquals("at once, not after an ad", Arrays.asList("action", "end"), calls);
    }

    @Test
    public void aFilterLimitsThePick() {
        assertTrue(AdsWrapper.loadInterstitial(activity, AdColonyInterstitial.class));
        assertFalse("AdColony, not the heavy FB, showed", AdsWrapper.checkAvailableInterstitial(AdColonyInterstitial.class));
        // A class with no set-up network makes the pick fail and return false.
        assertFalse(AdsWrapper.loadInterstitial(activity, JalbeZaInterstitial.class));
        idle(0);
    }

    @Test
    public void theEndListenerRunsOnceAfterTheEndAd() {
        EndAdListener end = new EndAdListener() {
            @Override
            public void onClick() {
                calls.add("end");
            }
        };
        AdsWrapper.loadInterstitialEnd(activity, end);
        assertTrue(calls.isEmpty());
        idle(0);
        assertEquals(Arrays.asList("end"), calls);
    }

    @Test
    public void rewardedVideosComeFromTheFirstNetworkThatHasOneOrTheNamedOne() {
        // With no class given the reward comes from adcolony; naming Vungle and Applovin gets
        // theirs, while AppNext reports failed during the call, without any idle.
        assertTrue(AdsWrapper.checkAvailableAdRewarded());
        AdsWrapper.loadAdrewardWithAction(activity, reward);
        idle(0);
        AdsWrapper.loadAdrewardWithAction(activity, reward, VungleInterstitial.class);
        idle(0);
        AdsWrapper.loadAdrewardWithAction(activity, reward, ApplovinInterstitial.class);
        idle(0);
        AdsWrapper.loadAdrewardWithAction(activity, reward, AppNextInterstitial.class);
        assertEquals(Arrays.asList("adcolony 1", "vungle 1", "applovin 1", "failed"), calls);
    }

    @Test
    public void nativeAdsRenderFromTheFirstNetworkThatHasThem() {
        // FB's native ad renders as one view; once it is used, the next render falls to AppNext.
        assertFalse(AdsWrapper.loadNativeAds().isEmpty());
        LinearLayout container = new LinearLayout(activity);
        AdsWrapper.renderNativeAds(activity, container, NativeHeight.HEIGHT_120);
        assertEquals("FB's rendered ad", 1, container.getChildCount());

        // FB's ad is used up: AppNext's rows come next
        LinearLayout second = new LinearLayout(activity);
        AdsWrapper.renderNativeAds(activity, second, NativeHeight.HEIGHT_120);
        LinearLayout rows = (LinearLayout) second.findViewById(R.id.layoutAds);
        // The first AppNext row is titled with the placement id followed by 1.
        assertEquals("appnext-placement 1",
                ((TextView) rows.getChildAt(0).findViewById(R.id.txtNativeAdTitle)).getText().toString());

        // The express view gets an explicit 320 by 150 size before AdsWrapper fills it, and
        // idle(0) lets the load add its single child.
        NativeExpressAdView express = new NativeExpressAdView(activity);
        express.setAdSize(new com.google.android.gms.ads.AdSize(320, 150));
        AdsWrapper.renderNativeAds(express);
        idle(0);
        assertEquals(1, express.getChildCount());
    }

    @Test
    public void theFacebookBannerViewIsAddedOnceAtTheChosenEdge() {
        final int[] loaded = {0};
        BannerAdListener listener = new BannerAdListener() {
            @Override
            public void onAdLoaded() {
                loaded[0]++;
            }
        };
        AdsWrapper.loadBanner(activity, layout, BannerPosition.BANNER_TOP, listener);
        idle(0);
        // A second load at the same edge keeps one child, but the listener hears both loads, so
        // loaded ends at 2.
        AdsWrapper.loadBanner(activity, layout, BannerPosition.BANNER_TOP, listener);
        idle(0);
        assertEquals(1, layout.getChildCount());
        View banner = layout.getChildAt(0);
        assertTrue(banner instanceof com.facebook.ads.AdView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // BANNER_TOP shows in the banner's RelativeLayout rule that aligns it to the parent's top.
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(2, loaded[0]);
    }

    @Test
    public void theOfferWallOpensFromTheGivenView() {
        View button = new View(activity);
        // The button starts hidden, so the test can see prepareOfferWall make it visible.
        button.setVisibility(View.GONE);
        assertTrue(AdsWrapper.prepareOfferWall(activity, button) instanceof StartAppOfferWall);
        assertEquals(View.VISIBLE, button.getVisibility());
        // performClick returns true only when a click listener ran, which shows that
        // prepareOfferWall attached one.
        assertTrue(button.performClick());
        idle(0);
    }

    @Test
    public void theProgressDialogShowsWhileNetworksGetReadyThenTheAdAndTheAction() throws Exception {
        // The dialog must show at once; after AdsWrapperDialogTest.awaitDismissed and idle(0) it
        // must be closed, with the action recorded once.
        AdsWrapper.loadInterstitialWithActionWithDialog(activity, action);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        AdsWrapperDialogTest.awaitDismissed(dialog);
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("action"), calls);
    }
}
