/*
 * Drives each interstitial network class directly, without AdsWrapper's initialisation. It checks
 * that showing an ad runs the right listener exactly once and leaves another ad loaded afterwards.
 * Each test builds a fresh activity and network object, calls idle to deliver the callbacks posted
 * to the main looper, and then reads the calls counters. For SuperSonic, register wires the
 * mediation agent by hand first, and the FB test steps the looper one task at a time to order two
 * native-ad reloads.
 */
package com.tellato.android.ads.interstitials;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.core.callbacks.OnAdError;
import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.nativead.StartAppNativeAd;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.tellato.android.ads.ActionAdListener;
import com.tellato.android.ads.AdsWrapper;
import com.tellato.android.ads.EndAdListener;
import com.tellato.android.ads.nativeads.NativeHeight;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network wrappers on their own, each over its SDK stand-in, without AdsWrapper's
 * initialisation.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialNetworksTest {

    private Activity activity;
    /**
     * Index 0 counts action starts and index 1 end-listener clicks; JUnit makes a new test
     * instance per test, so counts never carry over.
     */
    private final int[] calls = new int[2];

    private final ActionAdListener action = new ActionAdListener() {
        @Override
        public void startAction() {
            calls[0]++;
        }
    };

    private final EndAdListener end = new EndAdListener() {
        @Override
        public void onClick() {
            calls[1]++;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        // Duration.ZERO runs only the tasks already due, without moving the looper's clock
        // forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ZERO);
    }

    private static SuperSonicInterstitial register(SuperSonicInterstitial superSonic) {
        // Sets the shared AdsWrapper.mMediationAgent and registers the object as interstitial,
        // rewarded-video and offerwall listener, so callbacks of any of the three kinds reach it.
        AdsWrapper.mMediationAgent = SupersonicFactory.getInstance();
        AdsWrapper.mMediationAgent.setInterstitialListener(superSonic);
        AdsWrapper.mMediationAgent.setRewardedVideoListener(superSonic);
        AdsWrapper.mMediationAgent.setOfferwallListener(superSonic);
        return superSonic;
    }

    @Test
    public void appNextEndListenerRunsOnceAndTheAdLoadsAgain() {
        AppNextInterstitial appNext = new AppNextInterstitial(activity, "appnext");
        // The first idle delivers the load result, so showEnd finds an ad to show.
        idle();
        assertTrue(appNext.showEnd(activity, end));
        idle();
        assertEquals(1, calls[1]);
        // Another ad must be available after the end listener ran, showing the ad was reloaded.
        assertTrue(appNext.isAvailable());

        appNext.show(activity);
        idle();
        assertEquals("a later plain show does not run the end listener again", 1, calls[1]);
    }

    @Test
    public void appNextPlainShowLoadsTheNextAd() {
        AppNextInterstitial appNext = new AppNextInterstitial(activity, "appnext");
        idle();
        appNext.show(activity);
        idle();
        final int[] errors = {0};
        // Set only after the first show, so it counts errors from the second show alone.
        appNext.interstitialAd.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                errors[0]++;
            }
        });
        appNext.show(activity);
        idle();
        assertEquals("the second show finds a loaded ad", 0, errors[0]);
    }

    @Test
    public void startAppRenderWithoutNativeAdsDrawsNothing() {
        StartAppInterstitial startApp = new StartAppInterstitial(activity, new StartAppAd(activity),
                new StartAppNativeAd(activity));
        LinearLayout container = new LinearLayout(activity);
        // No idle has run, so no native ad has arrived and render must add nothing.
        startApp.render(activity, container, NativeHeight.HEIGHT_120);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void startAppLoadsTheNextAdAfterShowEndAndShowWithAction() {
        StartAppAd startAppAd = new StartAppAd(activity);
        StartAppInterstitial startApp = new StartAppInterstitial(activity, startAppAd, new StartAppNativeAd(activity));
        idle();
        assertTrue(startApp.showEnd(activity, end));
        idle();
        assertEquals(1, calls[1]);
        assertTrue(startApp.isAvailable());
        // isReady on the very StartAppAd passed in confirms that isAvailable is backed by a loaded
        // ad.
        assertTrue("the ad reported available is a loaded one", startAppAd.isReady());

        assertTrue(startApp.showWithAction(activity, action));
        idle();
        assertEquals(1, calls[0]);
        assertTrue(startApp.isAvailable());
        assertTrue("the ad reported available is a loaded one", startAppAd.isReady());
    }

    @Test
    public void superSonicShowWithOnlyTheOfferwallReadyOpensIt() {
        final int[] opened = {0};
        // The anonymous subclass counts offerwall openings; only the offerwall is initialised, so
        // show has to reach it.
        SuperSonicInterstitial superSonic = register(new SuperSonicInterstitial(activity, "user", "key") {
            @Override
            public void onOfferwallOpened() {
                opened[0]++;
            }
        });
        AdsWrapper.mMediationAgent.initOfferwall(activity, "key", "user");
        idle();
        assertTrue(superSonic.show(activity));
        idle();
        assertEquals(1, opened[0]);
    }

    @Test
    public void superSonicShowEndWithOnlyTheVideoReadyRunsTheEndListener() {
        SuperSonicInterstitial superSonic = register(new SuperSonicInterstitial(activity, "user", "key"));
        // Only rewarded video is initialised, so showEnd has to use it and still run the end
        // listener.
        AdsWrapper.mMediationAgent.initRewardedVideo(activity, "key", "user");
        idle();
        assertTrue(superSonic.showEnd(activity, end));
        idle();
        assertEquals(1, calls[1]);
    }

    @Test
    public void superSonicInterstitialThatFailsToDisplayRunsThePendingAction() {
        SuperSonicInterstitial superSonic = register(new SuperSonicInterstitial(activity, "user", "key"));
        // The SDK reports an interstitial ready that it then cannot display.
        superSonic.onInterstitialReady();
        // showWithAction answers true on the ready report, and after idling the action must have
        // run once even though nothing is displayed.
        assertTrue(superSonic.showWithAction(activity, action));
        idle();
        assertEquals(1, calls[0]);
    }

    @Test
    public void adColonyAvailabilityReportedDuringShowEndIsKept() {
        AdColonyInterstitial adColony = new AdColonyInterstitial("zone", "reward-zone");
        // Marks the zone available so showEnd has an ad to show.
        adColony.onAdColonyAdAvailabilityChange(true, "zone");
        assertTrue(adColony.showEnd(activity, end));
        // The next ad is reported before the shown one's attempt finishes.
        adColony.onAdColonyAdAvailabilityChange(true, "zone");
        idle();
        assertEquals(1, calls[1]);
        // The availability reported during the show must survive the show's completion.
        assertTrue(adColony.isAvailable());
    }

    @Test
    public void fbRendersTheNativeAdThatLoaded() {
        FBInterstitial fb = new FBInterstitial(activity, new InterstitialAd(activity, "fb"), "fb-native");
        idle();
        LinearLayout container = new LinearLayout(activity);
        // The first render runs before either of the two reloads below is requested.
        fb.render(activity, container, NativeHeight.HEIGHT_120);
        fb.getNativeAds();
        fb.getNativeAds();
        // Only the first of the two reloads has arrived.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // 20 native ads are listed once the first reload has been delivered.
        assertEquals(20, fb.getNativeAds().size());

        container.removeAllViews();
        // Renders again into the cleared container; the title is the first child of the first view
        // added and shows the native placement id.
        fb.render(activity, container, NativeHeight.HEIGHT_120);
        TextView title = (TextView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        assertEquals("fb-native", title.getText().toString());
    }
}
