/*
 * Exercises AdsWrapper in a JVM where it never completes initialise. Each entry point must fall
 * back: actions run at once, failures are reported, and no views are added. Cross-promotion ads
 * stored from the rule's local server must still render, open a store page and report a click.
 * storeCrossPromoAds fills the store and drains background tasks before a test reads it, and idle
 * drives Robolectric's main looper so posted callbacks and fades finish. The class also checks dp
 * and pixel conversion, log filtering by level, and when the in-app-purchase interstitial runs its
 * action.
 */
package com.tellato.android.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tagmanager.Container;
import com.tellato.android.ads.banner.BannerPosition;
import com.tellato.android.ads.interstitials.AdMobInterstitial;
import com.tellato.android.ads.interstitials.AdMobInterstitialIAP;
import com.tellato.android.ads.nativeads.NativeAds;
import com.tellato.android.ads.nativeads.NativeHeight;
import com.tellato.android.crosspromo.AdLocations;
import com.tellato.android.crosspromo.CrossPromoServerRule;
import com.tellato.android.crosspromo.DownloadAdsTask;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * AdsWrapper as an activity finds it before initialise (each test class runs in its own JVM, so
 * nothing here initialises it): the fallbacks, and what works without networks.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsWrapperBeforeInitTest {

    @Rule
    public CrossPromoServerRule rule = new CrossPromoServerRule();

    private Activity activity;
    private RelativeLayout layout;
    /**
     * calls[0] counts action runs, calls[1] reward failures and calls[2] end-listener clicks;
     * JUnit makes a new instance per test, so each test starts at zero.
     */
    private final int[] calls = new int[3];

    private final ActionAdListener action = new ActionAdListener() {
        @Override
        public void startAction() {
            calls[0]++;
        }
    };

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, and the layout becomes its
        // content view so that views added to it are part of the activity's window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new RelativeLayout(activity);
        activity.setContentView(layout);
    }

    /**
     * Downloads the native_ads location from the rule's server; finishTasks then waits for that
     * background task, so the ads are stored before the caller renders them.
     */
    private void storeCrossPromoAds() throws Exception {
        new DownloadAdsTask(activity, AdLocations.native_ads).execute();
        CrossPromoServerRule.finishTasks();
    }

    /**
     * Advances the paused main looper by millis and runs each task due within that time; other
     * test classes import this helper statically.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void eachCallTakesItsFallbackBeforeInitialise() {
        // The only initialise call in this class throws before it finishes, so the calls below
        // take their uninitialised branch.
        assertFalse(AdsWrapper.isInitilized());
        AdsWrapper.loadInterstitialWithAction(activity, action);
        // With a class filter the call returns false, yet it still runs the action, which brings
        // the count to two.
        assertFalse(AdsWrapper.loadInterstitialWithAction(activity, action, AdMobInterstitial.class));
        assertEquals("the action runs at once, twice for two calls", 2, calls[0]);

        // No network can give a reward here, so only startActionFailed may run; a call to
        // startActionSuccess fails the test.
        AdsWrapper.loadAdrewardWithAction(activity, new ActionAdRewardListener() {
            @Override
            public void startActionSuccess(String key, int amount) {
                fail();
            }

            @Override
            public void startActionFailed() {
                calls[1]++;
            }
        });
        assertEquals(1, calls[1]);
        AdsWrapper.loadInterstitialEnd(activity, new EndAdListener() {
            @Override
            public void onClick() {
                calls[2]++;
            }
        });
        assertEquals(1, calls[2]);

        assertFalse(AdsWrapper.loadInterstitial(activity));
        assertFalse(AdsWrapper.checkAvailableInterstitial(AdMobInterstitial.class));
        assertFalse(AdsWrapper.checkAvailableAdRewarded());
        assertTrue(AdsWrapper.loadNativeAds().isEmpty());

        // A full second of looper time shows that no banner is added later either.
        AdsWrapper.loadBanner(activity, layout, BannerPosition.BANNER_BOTTOM);
        idle(1000);
        assertEquals("no banner unit before initialise", 0, layout.getChildCount());

        View offerWallButton = new View(activity);
        // With nothing to offer, prepareOfferWall returns null and hides the view it was given.
        assertNull(AdsWrapper.prepareOfferWall(activity, offerWallButton));
        assertEquals(View.GONE, offerWallButton.getVisibility());
    }

    @Test
    public void aContainerWithABadWeightStopsInitialise() throws Exception {
        // The cc-ads-fr-admob value is the word ten rather than a number; initialise throws
        // NumberFormatException on it and must leave the wrapper uninitialised.
        JSONObject values = new JSONObject().put("cc-ads-uid-admob", "admob-unit").put("cc-ads-fr-admob", "ten");
        try {
            AdsWrapper.initialise(activity, new Container("GTM-TEST", values, 0L), false);
            fail();
        } catch (NumberFormatException expected) {
        }
        assertFalse(AdsWrapper.isInitilized());
    }

    @Test
    public void withoutNetworksTheStoredCrossPromoAdsRenderAndAClickOpensAndReportsIt() throws Exception {
        LinearLayout container = new LinearLayout(activity);
        AdsWrapper.renderNativeAds(activity, container, NativeHeight.HEIGHT_120);
        assertEquals("nothing stored, nothing rendered", 0, container.getChildCount());

        storeCrossPromoAds();
        AdsWrapper.renderNativeAds(activity, container, NativeHeight.HEIGHT_120);

        // Stored ads render as rows inside R.id.layoutAds; the test expects two rows and reads the
        // second one.
        LinearLayout rows = (LinearLayout) container.findViewById(R.id.layoutAds);
        assertEquals(2, rows.getChildCount());
        View row = rows.getChildAt(1);
        assertEquals("Sample Wallpaper Three",
                ((TextView) row.findViewById(R.id.txtNativeAdTitle)).getText().toString());
        ImageView icon = (ImageView) row.findViewById(R.id.imgNativeAd);
        // The icon's tag holds its image URL; only the path ending is checked, so the local
        // server's host and port do not matter.
        assertTrue(((String) icon.getTag()).endsWith("/icons/com.example.crosspromo.three.png"));

        // finishTasks lets any background work started by the click finish before the started
        // intent and the server's click list are checked.
        icon.performClick();
        CrossPromoServerRule.finishTasks();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.crosspromo.three",
                opened.getDataString());
        List<Map<String, String>> clicks = rule.server.getClicks();
        assertEquals(1, clicks.size());
        assertEquals("com.example.crosspromo.three", clicks.get(0).get("clickedAppName"));
    }

    @Test
    public void withoutNetworkAdsTheGiftShowsOnceAndItsCloseImageFadesItOut() throws Exception {
        AdsWrapper.showNativeAd(activity, layout);
        assertFalse("no ads at all: nothing shows", NativeAds.isNativeAdShowing());

        storeCrossPromoAds();
        // Two calls must still leave one gift view in the layout.
        AdsWrapper.showNativeAd(activity, layout);
        AdsWrapper.showNativeAd(activity, layout);
        assertTrue(NativeAds.isNativeAdShowing());
        assertEquals(1, layout.getChildCount());
        // In the gift, child 0 is the clickable ad and child 1 is the close image.
        ViewGroup gift = (ViewGroup) layout.getChildAt(0);

        gift.getChildAt(0).performClick();
        CrossPromoServerRule.finishTasks();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(1, rule.server.getClicks().size());

        ImageView close = (ImageView) gift.getChildAt(1);
        // Robolectric records which resource a drawable was created from, so the close image is
        // identified by its resource id.
        assertEquals(R.drawable.ads_close, shadowOf(close.getDrawable()).getCreatedFromResId());
        close.performClick();
        // Two seconds of looper time let the fade-out run to its end, which removes the gift and
        // clears the showing flag.
        idle(2000);
        assertEquals(0, layout.getChildCount());
        assertFalse(NativeAds.isNativeAdShowing());
    }

    @Test
    public void theExitDialogsNoButtonKeepsTheActivityAndItsYesButtonFinishesIt() throws Exception {
        storeCrossPromoAds();
        AdsWrapper.showExitDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's template container holds the stored ads, laid out in the same
        // R.id.layoutAds rows that renderNativeAds uses.
        LinearLayout template = (LinearLayout) dialog.findViewById(R.id.template_container);
        assertEquals("the stored ads fill the template", 2,
                ((ViewGroup) template.findViewById(R.id.layoutAds)).getChildCount());

        dialog.findViewById(R.id.dialogButtonNO).performClick();
        // The NO button dismisses the dialog only; after the looper runs, the activity must not be
        // finishing.
        idle(2000);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        AdsWrapper.showExitDialog(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        idle(2000);
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpAndPixelsConvertByTheDensity() {
        // The xxhdpi qualifier gives a density of 3, so 16 dp becomes 48 px, and 48 px converts
        // back to 16 dp.
        assertEquals(48f, AdsWrapper.convertDpToPixel(16f, activity), 0f);
        assertEquals(16f, AdsWrapper.convertPixelsToDp(48f, activity), 0f);
    }

    @Test
    public void infoIsLoggedOnlyAtVerbose() {
        AdsWrapper.setDebugLogLevel(AdsWrapper.VERBOSE);
        CCLog.i("shown");
        // A raw level of 7 still lets info messages through, as the expected log shows.
        AdsWrapper.setDebugLogLevel(7);
        CCLog.i("still shown");
        AdsWrapper.setDebugLogLevel(AdsWrapper.RELEASE);
        CCLog.i("hidden");
        CCLog.w("warned");

        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdsWrapper")) {
            // Only info items and the one warning are kept, so other log lines under the tag
            // cannot change the comparison.
            if (item.type == Log.INFO || item.msg.equals("warned")) {
                logged.append(item.msg).append(';');
            }
        }
        assertEquals("shown;still shown;warned;", logged.toString());
    }

    @Test
    public void theIapInterstitialRunsTheActionAtOnceWithoutAnAdAndAfterTheAdWithOne() {
        // A fresh InterstitialAd has loaded nothing yet, so showWithAction runs the action at once
        // and still returns true.
        AdMobInterstitialIAP iap = new AdMobInterstitialIAP(new InterstitialAd(activity));
        assertTrue(iap.showWithAction(activity, action));
        assertEquals("no ad loaded yet: at once", 1, calls[0]);

        // idle(0) lets the ad load; the next showWithAction shows it and holds the action back,
        // and the following idle(0) closes the ad and runs the action once.
        idle(0);
        assertTrue(iap.isAvailable());
        assertTrue(iap.showWithAction(activity, action));
        assertEquals(1, calls[0]);
        idle(0);
        assertEquals("after the ad closes, once", 2, calls[0]);
    }
}
