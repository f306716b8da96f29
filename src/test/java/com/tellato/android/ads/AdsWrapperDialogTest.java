/*
 * Checks that loadInterstitialWithActionWithDialog closes its loading dialog after a single
 * availability poll when AdMob, FB and Chartboost are all configured. The test initialises
 * AdsWrapper on a fresh activity and starts the dialog load. It then pumps the main looper through
 * awaitDismissed so the polling thread's checks get answered, and finally counts the poll lines
 * AdsWrapper wrote to its log.
 */
package com.tellato.android.ads;

import android.app.Activity;
import android.app.Dialog;

import com.tellato.android.crosspromo.CrossPromoServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static com.tellato.android.ads.AdsWrapperBeforeInitTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * loadInterstitialWithActionWithDialog with three networks whose ads are ready: the task polls
 * from its thread while the main looper answers the availability checks.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsWrapperDialogTest {

    /** Runs the main looper until the loading dialog closes, for at most about ten seconds. */
    static void awaitDismissed(Dialog dialog) throws InterruptedException {
        // Each pass sleeps 10 ms so the polling thread can run, then idles the main looper; 1000
        // passes cap the wait, after which the assertion reports the dialog still open.
        for (int n = 0; n < 1000 && dialog.isShowing(); n++) {
            Thread.sleep(10);
            idle(0);
        }
    }

    @Test
    public void theDialogClosesAfterTheFirstPollOnceEnoughNetworksAreReady() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsWrapper.initialise(activity, new AdsConfig()
                .admobInterstitialAdUnit("admob-unit", 1, "admob-reward-unit", "admob-native-unit")
                .fb("fb-interstitial", "fb-native", 1, 1)
                .chartboost("chartboost-id", "chartboost-signature", 1), false);
        CrossPromoServerRule.finishTasks();
        idle(0);
        AdsWrapper.setDebugLogLevel(AdsWrapper.VERBOSE);

        AdsWrapper.loadInterstitialWithActionWithDialog(activity, new ActionAdListener() {
            @Override
            public void startAction() {
            }
        });
        // Read straight after the call and before any idling, so the dialog must already be
        // showing when the load returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        awaitDismissed(dialog);
        assertFalse(dialog.isShowing());
        int polls = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdsWrapper")) {
            // String.matches needs the whole message to fit, so a line such as
            // "LoadInterstitalTask 2" counts and other messages with that prefix do not.
            if (item.msg.matches("LoadInterstitalTask \\d+")) {
                polls++;
            }
        }
        assertEquals(1, polls);
    }
}
