/*
 * Runs the scene's calls to AdsManager in order and prints what it sees, so it checks nothing and
 * only fails if a call throws. After each AdsManager call, print idles the main looper and writes
 * out the UnitySendMessage log entries that arrived since the previous print. The log is never
 * cleared, so printed acts as a cursor into it and keeps the output for each call apart.
 */
package com.tellato.unity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tellato.android.crosspromo.CrossPromoServerRule;
import com.unity3d.player.UnityPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (see the README): launches the manifest's launcher activity as Android's launcher does, then plays the
 * Unity scene's part: it calls AdsManager as the scene's scripts would and prints each message UnitySendMessage gets.
 * The cross-promotion server replacement runs on loopback meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityScene {
    @Rule
    public CrossPromoServerRule crossPromoServer = new CrossPromoServerRule();

    /**
     * The number of log entries already printed. It only grows, because the log keeps every
     * message for the whole run.
     */
    private int printed = 0;

    @Test
    public void play() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launch intent, then loads its component class by name,
        // so the run starts whichever activity the manifest marks as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity activity = controller.get();
        System.out.println("Launched " + activity.getClass().getName());

        AdsManager.initAds(activity);
        // Lets the downloads started by initAds finish before their answers are printed.
        CrossPromoServerRule.finishTasks();
        print("initAds");
        AdsManager.initAds(activity);
        print("initAds again");
        System.out.println("isVideoAdAvailable: " + AdsManager.isVideoAdAvailable());
        AdsManager.showVideoAd(activity);
        print("showVideoAd");
        AdsManager.showInterstial(activity);
        print("showInterstial");
        AdsManager.showInterstial(activity, AdsManager.AD_ADMOB);
        print("showInterstial AD_ADMOB");
        AdsManager.showInterstial(activity, "AD_UNKNOWN");
        print("showInterstial AD_UNKNOWN");
        AdsManager.showCrossPromo(activity);
        // The dialog appears only after its download tasks have finished.
        CrossPromoServerRule.finishTasks();
        Dialog crossPromo = ShadowDialog.getLatestDialog();
        System.out.println("Cross-promotion dialog showing: " + crossPromo.isShowing());
        // Clicking the close button is what sends CrossPromoEnded to the scene.
        crossPromo.findViewById(R.id.buttonCloseAds).performClick();
        print("showCrossPromo, then its close button");
        // Prints the stored cross-promotion JSON for each of the three locations, whether or not
        // anything is stored there.
        for (String pos : new String[]{AdsManager.CROSS_LAUNCHER, AdsManager.CROSS_OFFERWALL, AdsManager.CROSS_SETTINGS}) {
            System.out.println("loadCrossPromo " + pos + ": " + AdsManager.loadCrossPromo(activity, pos));
        }
        // Runs the activity through the rest of its lifecycle so the networks' teardown happens
        // within the run.
        controller.pause().stop().destroy();
        System.out.println("Activity destroyed");
    }

    /** Lets the main looper run, then prints the messages the scene received since the last call. */
    private void print(String call) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(call + ":");
        java.util.List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag(UnityPlayer.TAG);
        // Starts at the first entry not yet printed. For example, after three messages printed and
        // two new ones, it prints entries 3 and 4 and leaves printed at 5.
        for (; printed < messages.size(); printed++) {
            System.out.println("  UnitySendMessage " + messages.get(printed).msg);
        }
    }
}
