/*
 * Connects Unity game scripts to an Android ads layer through static methods that Unity calls
 * directly. initAds starts a tag manager container download, briefly waits for it, and then
 * initializes AdsWrapper with that container. The show methods post their work to the UI thread,
 * and results come back later as UnitySendMessage calls to one named game object. loadCrossPromo
 * is the only method that returns a value: it reads locally stored cross-promo ads for a placement
 * and returns them as JSON.
 */
package com.tellato.unity;

import android.app.Activity;
import android.util.Log;

import com.tellato.android.ads.ActionAdListener;
import com.tellato.android.ads.ActionAdRewardListener;
import com.tellato.android.ads.AdsWrapper;
import com.tellato.android.ads.CCLog;
import com.tellato.android.ads.InitListener;
import com.tellato.android.ads.interstitials.AdColonyInterstitial;
import com.tellato.android.ads.interstitials.AdMobInterstitial;
import com.tellato.android.ads.interstitials.AppNextInterstitial;
import com.tellato.android.ads.interstitials.ApplovinInterstitial;
import com.tellato.android.ads.interstitials.JalbeZaInterstitial;
import com.tellato.android.ads.interstitials.FBInterstitial;
import com.tellato.android.ads.interstitials.StartAppInterstitial;
import com.tellato.android.ads.interstitials.SuperSonicInterstitial;
import com.tellato.android.ads.interstitials.VungleInterstitial;
import com.tellato.android.common.gtm.DownloadTagManagerFast;
import com.tellato.android.common.gtm.TagManagerWrapper;
import com.tellato.android.crosspromo.AdLocations;
import com.tellato.android.crosspromo.DownloadAdsTask;
import com.tellato.android.crosspromo.domain.LinkedAd;
import com.google.android.gms.tagmanager.Container;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import java.util.List;

public class AdsManager {
    /**
     * UnitySendMessage finds its receiver by this name, so a game object with exactly this name
     * must exist in the Unity scene, or every callback below is lost.
     */
    private static String UNITY_GAME_OBJECT_NAME = "cc_ads_manager";

    public static final int TIMEOUT = 2;
    public static final String TAG_CONTAINER_ID = "GTM-TWRSZ2";
    /**
     * Placement keys that Unity passes as pos to loadCrossPromo, each mapped there to an
     * AdLocations value.
     */
    public static final String CROSS_LAUNCHER = "launcher";
    public static final String CROSS_SETTINGS = "wallapaper_settings";
    public static final String CROSS_NATIVE_ADS = "native_ads";
    public static final String CROSS_OFFERWALL = "offerwall";

    /**
     * Network keys that Unity passes as adNetwork to the two-argument showInterstial, each mapped
     * there to one interstitial class.
     */
    public static final String AD_ADMOB = "AD_ADMOB";
    public static final String AD_FB = "AD_FB";
    public static final String AD_APPNEXT = "AD_APPNEXT";
    public static final String AD_ADCOLONY = "AD_ADCOLONY";
    public static final String AD_VUNGLE = "AD_VUNGLE";
    public static final String AD_APPLOVIN = "AD_APPLOVIN";
    public static final String AD_SUPERSONIC = "AD_SUPERSONIC";
    public static final String AD_STARTAPP = "AD_STARTAPP";

    /**
     * Blocks the calling thread while it polls for the container, so the wait should not run where
     * a stall of roughly 600 ms matters. The outcome reaches Unity only as an AdsInitComplete or
     * AdsInitFailed message.
     */
    public static void initAds(final Activity context) {
        CCLog.i("Preparing to run");
        AdsWrapper.setDebugLogLevel(AdsWrapper.RELEASE);
        //Google Tag Manager
        new DownloadTagManagerFast().execute(context, TAG_CONTAINER_ID, R.raw.gtm_default_container);

        if(TagManagerWrapper.getContainerHolder() == null) {
            // tries grows only when a sleep completes, so six full sleeps give about 600 ms at
            // most; an interrupted sleep is logged and polling goes on.
            int tries = 0;
            do {
                try {
                    Thread.sleep(100);
                    tries++;
                } catch (InterruptedException e) {
                    Log.e("AdsManager", "Failed to wait for container");
                }
            } while(TagManagerWrapper.getContainerHolder() == null && tries < 6); // Poll every 100 ms, up to 6 tries
        }

        // If no holder appeared in time, Unity gets AdsInitFailed and may call initAds again.
        if(TagManagerWrapper.getContainerHolder() != null) {
            Container container = TagManagerWrapper.getContainerHolder().getContainer();

            // A repeat call after a successful init skips initialise and reports AdsInitComplete
            // at once, so Unity can safely retry initAds.
            if(!AdsWrapper.isInitilized()) {
                AdsWrapper.initialise(context, container, new InitListener() {
                    @Override
                    public void initComplete() {
                        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "AdsInitComplete", "");
                    }

                    @Override
                    public void initFailed(String errorMessage) {
                        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "AdsInitFailed", errorMessage);
                    }
                }, true);
            } else {
                UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "AdsInitComplete", "");
            }
        } else {
            UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "AdsInitFailed", "Container not loaded");
        }
    }

    /**
     * Rewarded-video request that must run on the UI thread; on success Unity receives the reward
     * key as the message argument, while the amount is dropped.
     */
    public static void showVideoAd(final Activity context) {
        CCLog.i("showVideoAd invoked");
        context.runOnUiThread(new Runnable() {
            public void run() {
                //Request a rewarded video to be displayed
                try {
                    AdsWrapper.loadAdrewardWithAction(context, new ActionAdRewardListener() {

                        @Override
                        public void startActionSuccess(String key, int amount) {
                            UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "VideoAdSucceeded", key);
                        }

                        @Override
                        public void startActionFailed() {
                            UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "VideoAdFailed", "");
                        }
                    });
                } catch(Exception e) {
                    UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "VideoAdFailed", "");
                }
            }
        });
    }

    /**
     * Unlike the show methods, this runs on the caller's thread and returns synchronously.
     */
    public static boolean isVideoAdAvailable() {
        CCLog.i("checkAvailableAdRewarded invoked");
        return AdsWrapper.checkAvailableAdRewarded();
    }

    /**
     * Unity receives IntersitialEnded both when the ad action fires and when loading throws, so it
     * cannot tell a shown ad from a failure; the Unity side must listen for this exact spelling.
     */
    public static void showInterstial(final Activity context) {
        CCLog.i("showInterstial invoked");
        context.runOnUiThread(new Runnable() {
            public void run() {
                //Request an Interstitial to be displayed
                try {
                    AdsWrapper.loadInterstitialWithAction(context, new ActionAdListener() {

                        @Override
                        public void startAction() {
                            UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "IntersitialEnded", "");
                        }
                    });
                } catch (Exception e) {
                    UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "IntersitialEnded", "");
                }
            }
        });
    }

    /**
     * Unknown keys fall to the default branch: interstitialAd stays null, nothing is posted, and
     * no message is sent, so Unity gets no IntersitialEnded for them. For example, "AD_VUNGLE"
     * selects VungleInterstitial.class, but "admob" in lowercase matches no case.
     */
    public static void showInterstial(final Activity context, String adNetwork) {
        CCLog.i("showInterstial invoked: " + adNetwork);
        Class interstitialAd = null;
        // A switch on a String throws NullPointerException when adNetwork is null, before any
        // message to Unity.
        switch(adNetwork) {
            case AD_ADMOB:
                interstitialAd = AdMobInterstitial.class;
                break;
            case AD_FB:
                interstitialAd = FBInterstitial.class;
                break;
            case AD_APPNEXT:
                interstitialAd = AppNextInterstitial.class;
                break;
            case AD_ADCOLONY:
                interstitialAd = AdColonyInterstitial.class;
                break;
            case AD_APPLOVIN:
                interstitialAd = ApplovinInterstitial.class;
                break;
            case AD_SUPERSONIC:
                interstitialAd = SuperSonicInterstitial.class;
                break;
            case AD_STARTAPP:
                interstitialAd = StartAppInterstitial.class;
                break;
            case AD_VUNGLE:
                interstitialAd = VungleInterstitial.class;
                break;
            default:
                interstitialAd = null;
                break;
        }

        if(interstitialAd != null) {
            // The anonymous Runnable can only capture an effectively final variable, and
            // interstitialAd is reassigned in the switch, hence this copy.
            final Class interstitialClass = interstitialAd;
            context.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        AdsWrapper.loadInterstitialWithAction(context, new ActionAdListener() {

                            @Override
                            public void startAction() {
                                UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "IntersitialEnded", "");
                            }
                        }, interstitialClass);
                    } catch (Exception e) {
                        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "IntersitialEnded", "");
                    }
                }
            });
        }
    }

    /**
     * Same flow as showInterstial, but forced to JalbeZaInterstitial and reported through
     * CrossPromoEnded.
     */
    public static void showCrossPromo(final Activity activity) {
        CCLog.i("showCrossPromo invoked");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                //Request an Interstitial to be displayed
                try {
                    boolean status = AdsWrapper.loadInterstitialWithAction(activity, new ActionAdListener() {

                        @Override
                        public void startAction() {
                            UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "CrossPromoEnded", "");
                        }
                    }, JalbeZaInterstitial.class);
                    // The boolean from loadInterstitialWithAction is only logged; Unity is told
                    // nothing when it is false.
                    CCLog.i("showCrossPromo status:" + status);
                } catch (Exception e) {
                    UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, "CrossPromoEnded", "");
                }
            }

        });
    }

    /**
     * Runs synchronously on the caller's thread and reads only locally stored ads, with no
     * download. Unity receives the ads as a JSON array string, for example "[]" when the list is
     * empty.
     */
    public static String loadCrossPromo(Activity activity, String pos) {
        CCLog.i("loadCrossPromo invoked: " + pos);
        // This initial value is also the fallback, since the switch has no default: a pos such as
        // "home" leaves the location at launcher.
        AdLocations location = AdLocations.launcher;

        // Like the network switch, this throws NullPointerException if pos is null.
        switch(pos) {
            case CROSS_LAUNCHER:
                location = AdLocations.launcher;
                break;
            case CROSS_SETTINGS:
                location = AdLocations.wallapaper_settings;
                break;
            case CROSS_NATIVE_ADS:
                location = AdLocations.native_ads;
                break;
            case CROSS_OFFERWALL:
                location = AdLocations.offerwall;
                break;
        }

        List<LinkedAd> list = new DownloadAdsTask(activity, location).loadLocalAds();
        CCLog.i("loadCrossPromo Cross AD: " + list.size());
        String json = new Gson().toJson(list);
        CCLog.i("loadCrossPromo json: " + json);
        return json;
    }
}
