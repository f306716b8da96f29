/*
 * Drives AdsManager as the Unity scene does and checks the answers the scene receives, read from
 * Robolectric's log under UnityPlayer.TAG. Before each test, launch starts UnityHelperActivity,
 * runs initAds, lets the cross-promotion tasks finish and clears the log, so every test starts
 * with the ads initialized and no messages. messages() runs the main looper first, because the
 * network callbacks arrive as posted runnables, then clears the log so each call returns only the
 * answers since the last one. CrossPromoServerRule serves the cross-promotion data during each
 * test.
 */
package com.tellato.unity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;

import com.tellato.android.ads.AdsWrapper;
import com.tellato.android.ads.interstitials.AdMobInterstitial;
import com.tellato.android.ads.interstitials.ChartBoostInterstitial;
import com.tellato.android.ads.interstitials.ShowInterstital;
import com.tellato.android.common.gtm.TagManagerWrapper;
import com.tellato.android.crosspromo.AdLocations;
import com.tellato.android.crosspromo.CrossPromoServerRule;
import com.tellato.android.crosspromo.DownloadAdsTask;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Unity scene's calls to AdsManager, on the launched UnityHelperActivity. */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    @Rule
    public CrossPromoServerRule crossPromoServer = new CrossPromoServerRule();

    private ActivityController<UnityHelperActivity> controller;
    private UnityHelperActivity activity;

    @Before
    public void launch() throws Exception {
        controller = Robolectric.buildActivity(UnityHelperActivity.class).setup();
        activity = controller.get();
        AdsManager.initAds(activity);
        CrossPromoServerRule.finishTasks();
        ShadowLog.clear();
    }

    private List<String> messages() {
        // Without idling, answers posted to the main handler would not yet be logged.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            messages.add(item.msg);
        }
        ShadowLog.clear();
        return messages;
    }

    @Test
    public void initAdsAnswersCompleteAndSetsUpTheNetworksOnce() {
        // Counted after launch's initAds, so the second call below must leave the count unchanged.
        int nets = AdsWrapper.nets.size();
        assertTrue(AdsWrapper.isInitilized());
        assertTrue(nets >= 9);
        AdsManager.initAds(activity);
        assertEquals(nets, AdsWrapper.nets.size());
        // The log was cleared in launch, so this single message is the answer to the second
        // initAds. A repeated call still reports completion.
        assertEquals(List.of("cc_ads_manager AdsInitComplete "), messages());
    }

    @Test
    public void initAdsAnswersFailedWhenTheContainerDoesNotLoadInTime() throws Exception {
        // With no container holder, initAds has to wait for the container to load.
        TagManagerWrapper.setContainerHolder(null);
        final CountDownLatch slowNetwork = new CountDownLatch(1);
        // Occupies AsyncTask's serial executor, so no task queued after it can run until
        // countDown. initAds returns while the block lasts and answers the failure.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    slowNetwork.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        AdsManager.initAds(activity);
        slowNetwork.countDown();
        assertEquals(List.of("cc_ads_manager AdsInitFailed Container not loaded"), messages());
        // Lets the tasks that were held back finish, so they do not run during a later test.
        CrossPromoServerRule.finishTasks();
    }

    @Test
    public void lifecycleReachesTheNetworks() {
        controller.pause().stop();
        // Uses up Chartboost's cached interstitial, if any: only onStart caches the next one.
        AdsWrapper.loadInterstitial(activity, ChartBoostInterstitial.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdsWrapper.checkAvailableInterstitial(ChartBoostInterstitial.class));
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdsWrapper.checkAvailableInterstitial(ChartBoostInterstitial.class));
        // Ends with destroy so the networks also get the last lifecycle calls.
        controller.pause().stop().destroy();
    }

    @Test
    public void interstitialsAnswerEndedOnceClosed() throws Exception {
        // The call without a network name also answers IntersitialEnded once the ad closes.
        AdsManager.showInterstial(activity);
        assertEquals(List.of("cc_ads_manager IntersitialEnded "), messages());
        AdsManager.showInterstial(activity, AdsManager.AD_ADMOB);
        assertEquals(List.of("cc_ads_manager IntersitialEnded "), messages());
        // The second call comes before the next ad has loaded.
        AdsManager.showInterstial(activity, AdsManager.AD_ADMOB);
        AdsManager.showInterstial(activity, AdsManager.AD_ADMOB);
        // Each of the two calls gets its own answer, even though the second one had no ad loaded
        // yet.
        assertEquals(List.of("cc_ads_manager IntersitialEnded ", "cc_ads_manager IntersitialEnded "), messages());
        AdsManager.showInterstial(activity, "AD_UNKNOWN");
        // An unknown network name gets no answer at all.
        assertEquals(List.of(), messages());

        // A network whose SDK is not ready throws.
        Field sdk = AdMobInterstitial.class.getDeclaredField("interstitialAd");
        sdk.setAccessible(true);
        for (ShowInterstital net : AdsWrapper.nets) {
            if (net instanceof AdMobInterstitial) {
                Object ready = sdk.get(net);
                // With AdMob's ad object set to null, showing throws inside the network, as the
                // comment above describes.
                sdk.set(net, null);
                AdsManager.showInterstial(activity, AdsManager.AD_ADMOB);
                // Restores the ad object so the network works again for the rest of the test.
                sdk.set(net, ready);
            }
        }
        // The call that threw still gets exactly one IntersitialEnded answer.
        assertEquals(List.of("cc_ads_manager IntersitialEnded "), messages());
    }

    @Test
    public void videoAdAnswersTheNetworksRewardKey() {
        // Init preloads the rewarded video, so a video is ready by the time launch returns.
        assertTrue(AdsManager.isVideoAdAvailable());
        AdsManager.showVideoAd(activity);
        List<String> messages = messages();
        assertEquals(1, messages.size());
        // Only the prefix is checked, because the reward key that follows depends on which network
        // showed the video.
        assertTrue(messages.get(0), messages.get(0).startsWith("cc_ads_manager VideoAdSucceeded "));
    }

    @Test
    public void crossPromoDialogAnswersEndedWhenClosed() throws Exception {
        AdsManager.showCrossPromo(activity);
        // The dialog shows only after its download tasks finish.
        CrossPromoServerRule.finishTasks();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is open the scene gets no answer.
        assertEquals(List.of(), messages());
        dialog.findViewById(R.id.buttonCloseAds).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("cc_ads_manager CrossPromoEnded "), messages());
    }

    @Test
    public void loadCrossPromoGivesTheStoredAdsOfThatLocation() throws Exception {
        // initAds downloads and stores them once per process; each test starts with empty storage.
        new DownloadAdsTask(activity, AdLocations.launcher).execute();
        CrossPromoServerRule.finishTasks();
        JSONArray launcher = new JSONArray(AdsManager.loadCrossPromo(activity, AdsManager.CROSS_LAUNCHER));
        // The stored list for the launcher location is a JSON array with two ads, the first titled
        // "Sample Game One".
        assertEquals(2, launcher.length());
        assertEquals("Sample Game One", launcher.getJSONObject(0).getString("title"));
        // A location with nothing stored gives an empty JSON array, not null or an empty string.
        assertEquals("[]", AdsManager.loadCrossPromo(activity, AdsManager.CROSS_SETTINGS));
    }
}
