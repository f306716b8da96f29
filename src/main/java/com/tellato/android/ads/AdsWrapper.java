/*
 * Wraps several ad network SDKs behind one static facade. An initialise overload reads string keys
 * from a tag-manager Container into an AdsConfig, then initialise(Activity, AdsConfig, boolean)
 * starts each configured network once. Each started network is registered in shared static lists
 * and in two weighted tables of consecutive integer slots. Show methods draw a random slot, so a
 * network with more slots is picked more often; when that network has no ad ready they scan the
 * lists for one that does, and finally run the caller's action if nothing shows. Banners and
 * native ads go into layouts the caller supplies, and banner views are cached by the activity's
 * identity hash. Host activities must forward onStart, onResume, onPause, onStop and onDestroy so
 * each network's lifecycle hooks run.
 */
package com.tellato.android.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdk;
import com.tellato.android.ads.banner.BannerPosition;
import com.tellato.android.ads.crosspromo.CrossPromoInterstitial;
import com.tellato.android.ads.domain.CrossPromoAd;
import com.tellato.android.ads.interstitials.AdColonyInterstitial;
import com.tellato.android.ads.interstitials.AdMobInterstitial;
import com.tellato.android.ads.interstitials.AppNextInterstitial;
import com.tellato.android.ads.interstitials.ApplovinInterstitial;
import com.tellato.android.ads.interstitials.ChartBoostInterstitial;
import com.tellato.android.ads.interstitials.JalbeZaInterstitial;
import com.tellato.android.ads.interstitials.FBInterstitial;
import com.tellato.android.ads.interstitials.NativeAds;
import com.tellato.android.ads.interstitials.ShowAdReward;
import com.tellato.android.ads.interstitials.ShowInterstital;
import com.tellato.android.ads.interstitials.ShowInterstitalEnd;
import com.tellato.android.ads.interstitials.StartAppInterstitial;
import com.tellato.android.ads.interstitials.SuperSonicInterstitial;
import com.tellato.android.ads.interstitials.VungleInterstitial;
import com.tellato.android.ads.nativeads.NativeAdContainer;
import com.tellato.android.ads.nativeads.NativeAdsListener;
import com.tellato.android.ads.nativeads.NativeHeight;
import com.tellato.android.ads.offerwall.OfferWall;
import com.tellato.android.ads.offerwall.StartAppOfferWall;
import com.tellato.android.ads.tasks.IdAsync;
import com.tellato.android.ads.tasks.OnFinishCallback;
import com.tellato.android.crosspromo.AdLocations;
import com.tellato.android.crosspromo.ClickAdsTask;
import com.tellato.android.crosspromo.DownloadAdsTask;
import com.tellato.android.crosspromo.OnCrossClickListener;
import com.tellato.android.crosspromo.OnCrossViewListener;
import com.tellato.android.crosspromo.domain.LinkedAd;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.tagmanager.Container;
import com.jirbo.adcolony.AdColony;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.nativead.StartAppNativeAd;
import com.supersonic.adapters.supersonicads.SupersonicConfig;
import com.supersonic.mediationsdk.logger.LogListener;
import com.supersonic.mediationsdk.logger.SupersonicLogger;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.supersonicads.sdk.agent.SupersonicAdsAdvertiserAgent;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * All members are static. The private constructor is called once, in initialise, only to build the
 * inner CurrentIndexes object.
 */
public class AdsWrapper {
    /**
     * The two levels accepted by setDebugLogLevel; any other value is rejected with a warning.
     */
    public static final int VERBOSE = 0;
    public static final int RELEASE = 1;
    /**
     * Set only by the InitListener overload of initialise and never cleared. It gets initComplete
     * or initFailed once, at the end of the first initialise.
     */
    private static InitListener initListener = null;
    /**
     * Set only when a Supersonic app key is configured; onResume and onPause forward to it when it
     * is non-null.
     */
    public static Supersonic mMediationAgent;
    /**
     * The activity passed to the first initialise. Every init* method hands it to its SDK, and
     * later calls never replace it.
     */
    private static Activity CONTEXT;
    /**
     * Starts at RELEASE and changes only through setDebugLogLevel.
     */
    protected static int LOGGING = RELEASE;
    /**
     * Becomes true at the end of the first initialise, whether it succeeded or threw, so later
     * initialise calls only log a warning.
     */
    private static boolean INITIALISED = false;
    /**
     * The config of the first initialise; read by the lifecycle hooks and the banner unit id
     * getters.
     */
    private static AdsConfig ADSCONFIG;
    /**
     * Weighted table for interstitials: keys 0..n-1, where each network owns as many consecutive
     * keys as its probability. With AdMob 30 and FB 20, keys 0-29 map to AdMob and 30-49 to FB, so
     * nextInt(50) picks FB two times in five.
     */
    private static Map<Integer, ShowInterstital> ads = new HashMap<Integer, ShowInterstital>();
    /**
     * Same slot scheme as ads, for the networks shown by loadInterstitialEnd, filled from each
     * network's end probability.
     */
    private static Map<Integer, ShowInterstitalEnd> adEnds = new HashMap<Integer, ShowInterstitalEnd>();
    /**
     * Networks that can show rewarded ads, in the order they were initialised;
     * loadAdrewardWithAction picks the first one ready.
     */
    private static final List<ShowAdReward> adrewards = new ArrayList<ShowAdReward>();
    /**
     * Every registered interstitial network, in the order it was added. The show methods use it
     * for exact-class lookups and for fallback scans, and fall back to its first entry when a
     * drawn key has no entry.
     */
    public static final List<ShowInterstital> nets = new ArrayList<ShowInterstital>();
    /**
     * Filled only by initStartApp; prepareOfferWall uses the first entry.
     */
    private static final List<OfferWall> offerwalls = new ArrayList<OfferWall>();
    /**
     * Networks that supply native ads, in init order; used by both renderNativeAds variants of the
     * native flow and by loadNativeAds.
     */
    private static final List<NativeAds> nativeAdses = new ArrayList<NativeAds>();
    /**
     * Created by initFB; onDestroy destroys it for any activity that forwards the call.
     */
    private static com.facebook.ads.InterstitialAd interstitialAd = null;
    /**
     * FB banner views, keyed by System.identityHashCode of the activity that asked for the banner.
     */
    private static Map<Integer, AdView> adViewFbMap = new HashMap<Integer, AdView>();
    /**
     * AdMob banner views, keyed the same way as the FB map.
     */
    private static Map<Integer, com.google.android.gms.ads.AdView> adViewMap =
            new HashMap<Integer, com.google.android.gms.ads.AdView>();
    /**
     * The AdMob interstitial and the rewarded instance are built once in initAdmob and shared with
     * the AdMob network object.
     */
    private static InterstitialAd admobInterstitial;
    /**
     * onResume, onPause and onDestroy forward to this when it is set.
     */
    private static RewardedVideoAd admobAdReward;
    /**
     * These three are package-visible; onResume and onPause forward to startAppAd when it is set.
     */
    static StartAppAd startAppAd = null;
    static StartAppNativeAd startAppNativeAd = null;
    static VunglePub vunglePub = null;
    /**
     * A single generator shared by every weighted draw.
     */
    private static Random random = new Random();

    private AdsWrapper() {

    }

    /**
     * Places one banner per activity. It tries the FB banner first and falls back to AdMob when FB
     * reports an error or when no FB unit id is configured. The work is posted to the UI thread.
     * Both unit ids are null before initialisation, so a call made earlier adds no view. Every
     * listener gets onAdLoaded after each successful load from either network.
     */
    public static void loadBanner(final Activity activity, final RelativeLayout relativeLayout, final BannerPosition
            bannerPosition, final BannerAdListener... bannerListeners) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cache key for both banner maps. Calling again with the same activity reuses that
                // activity's view and requests a new ad instead of adding a second view.
                final int identity = System.identityHashCode(activity);
                if (activity != null && relativeLayout != null && bannerPosition != null) {
                    // The banner spans the full width and takes its own height.
                    final RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The top or bottom rule below is added on top of centring.
                    adViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                    // One rule pins the banner to the top or bottom edge of the RelativeLayout.
                    switch (bannerPosition) {
                        case BANNER_BOTTOM:
                            CCLog.i("Load banner on bottom");
                            adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            break;
                        case BANNER_TOP:
                            CCLog.i("Load banner on top");
                            adViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            break;
                    }

                    if (AdsWrapper.getFBBannerUnitId() != null) {
                        // The FB view is created, given its listener and attached only the first
                        // time for this activity; later calls go straight to loadAd on the cached
                        // view.
                        if (AdsWrapper.adViewFbMap.get(identity) == null) {
                            AdsWrapper.adViewFbMap.put(identity, new AdView(activity, AdsWrapper.getFBBannerUnitId(),
                                    AdSize.BANNER_320_50));
                            AdsWrapper.adViewFbMap.get(identity).setAdListener(new AdListener() {
                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    CCLog.i("FB Banner not loaded");
                                    // Removal is guarded so that a failure to detach is logged and
                                    // does not stop the AdMob fallback.
                                    try {
                                        ViewGroup viewParent = (ViewGroup) AdsWrapper.adViewFbMap.get(identity)
                                                .getParent();
                                        if (viewParent != null) {
                                            viewParent.removeView(AdsWrapper.adViewFbMap.get(identity));
                                        }
                                    } catch (Exception e) {
                                        CCLog.e("FB Banner failed to remove view", e);
                                    }
                                    AdsWrapper.adViewFbMap.remove(identity);
                                    enableAdmob(activity, relativeLayout, adViewParams, bannerListeners);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    CCLog.i("FB Banner loaded");
                                    for (BannerAdListener listener : bannerListeners) {
                                        listener.onAdLoaded();
                                    }
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                }
                            });
                            // The view is attached before loadAd, so it is already in place when
                            // the ad arrives.
                            relativeLayout.addView(AdsWrapper.adViewFbMap.get(identity), adViewParams);
                        }
                        // Runs on every call, the first and each repeat, so each loadBanner
                        // triggers one new request.
                        AdsWrapper.adViewFbMap.get(identity).loadAd();
                    } else {
                        enableAdmob(activity, relativeLayout, adViewParams, bannerListeners);
                    }
                } else {
                    CCLog.w("Something was null");
                }
            }
        });
    }

    /**
     * Shows an AdMob SMART_BANNER in the same layout slot, cached by activity identity like the FB
     * map. It does nothing when no AdMob banner unit id is configured. A failed load is only
     * logged: there is no further fallback, and the empty view stays in the layout.
     */
    private static void enableAdmob(Activity activity, final RelativeLayout relativeLayout,
                                    RelativeLayout.LayoutParams adViewParams, final BannerAdListener... bannerListeners) {
        int identity = System.identityHashCode(activity);
        CCLog.i("Trying admob banner");
        if (getAdmobBannerUnitId() != null) {
            // Unit id, size and listener are set only when the view is first created for this
            // activity.
            if (adViewMap.get(identity) == null) {
                adViewMap.put(identity, new com.google.android.gms.ads.AdView(activity));
                adViewMap.get(identity).setAdUnitId(getAdmobBannerUnitId());
                adViewMap.get(identity).setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                adViewMap.get(identity).setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        CCLog.i("Admob Banner not loaded");
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        CCLog.i("Admob Banner loaded");
                        for (BannerAdListener listener : bannerListeners) {
                            listener.onAdLoaded();
                        }
                    }
                });
                relativeLayout.addView(adViewMap.get(identity), adViewParams);
            }

            // A fresh request is built for every call, and every id in TestDevices.TEST_DEVICES is
            // registered on it.
            AdRequest.Builder builder = new AdRequest.Builder();
            for (String testDevice : TestDevices.TEST_DEVICES) {
                builder.addTestDevice(testDevice);
            }
            AdRequest adRequest = builder.build();
            adViewMap.get(identity).loadAd(adRequest);
        }
    }

    /**
     * Fills templateContainer with a native ad from the first network that has one, or with
     * locally stored cross-promo ads when no network ad renders. The cross-promo list is read from
     * local storage on the calling thread before the UI work is posted. If neither source has
     * anything, the container is left as it was.
     */
    public static void renderNativeAds(final Activity activity, final LinearLayout templateContainer,
                                       final NativeHeight nativeHeight) {
        DownloadAdsTask downloadAdsTask = new DownloadAdsTask(activity, AdLocations.native_ads);
        final List<LinkedAd> cross = downloadAdsTask.loadLocalAds();
        // The renderer takes CrossPromoAd objects, so each LinkedAd is copied into one holding its
        // title, link and image resource.
        final List<CrossPromoAd> crossPromoAds = new ArrayList<CrossPromoAd>(cross.size());
        for (LinkedAd linkedAd : cross) {
            crossPromoAds.add(new CrossPromoAd(linkedAd.getTitle(), linkedAd.getLink(), linkedAd.getImgResource()));
        }

        final CrossPromoClickListener crossPromoClickListener = new CrossPromoClickListener() {
            @Override
            public void onClick(CrossPromoAd crossPromoAd) {
                // The renderer reports the clicked CrossPromoAd, so the matching LinkedAd is found
                // again by equal image resource. If two linked ads share an image, the first one
                // gets the click task.
                for (LinkedAd linkedAd : cross) {
                    if (linkedAd.getImgResource().equals(crossPromoAd.getImgResource())) {
                        ClickAdsTask clickAdsTask = new ClickAdsTask(activity, linkedAd);
                        clickAdsTask.execute();
                        break;
                    }
                }

            }
        };

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean rendered = false;
                CCLog.e("natives: " + nativeAdses.size());
                // Networks are tried in nativeAdses order, which follows init order (AdMob, FB,
                // AppNext when configured). The loop stops at the first network with a non-empty
                // list even when its render throws, so an exception leads straight to the
                // cross-promo fallback and not to the next network.
                for (NativeAds nativeAdsNet : nativeAdses) {
                    CCLog.i("nativeAdCM: " + nativeAdsNet.getClass().getName() + " -- " + nativeAdsNet.getNativeAds()
                            .size());
                    if (nativeAdsNet.getNativeAds().size() > 0) {
                        try {
                            nativeAdsNet.render(activity, templateContainer, nativeHeight);
                            rendered = true;
                        } catch (Exception e) {
                            rendered = false;
                            CCLog.e("nativeAdCM: failed to render AD", e);
                        }
                        break;
                    }
                }

                CCLog.e("nativeAdCM: render status: " + rendered);

                // Reached when no network had native ads or the chosen render threw.
                if (rendered == false) {
                    if (crossPromoAds != null && crossPromoAds.size() > 0) {
                        CCLog.i("nativeAdCM Rendering crosspromo ads: " + crossPromoAds);
                        CrossPromoInterstitial.render(activity, templateContainer, crossPromoAds, crossPromoClickListener);
                    }
                }
            }
        });
    }

    /**
     * Loads an AdMob native express ad into a view the caller owns, registering every test device
     * id. The view must already carry its ad unit and size, since this method sets neither.
     */
    public static void renderNativeAds(NativeExpressAdView nativeExpressAdView) {
        AdRequest.Builder builder = new AdRequest.Builder();
        for (String testDevice : TestDevices.TEST_DEVICES) {
            builder.addTestDevice(testDevice);
        }
        nativeExpressAdView.loadAd(builder.build());
    }

    /**
     * doInBackground is called directly, so the work runs synchronously on the calling thread, and
     * onPreExecute is not run.
     */
    public static void showNativeAd(Activity activity, ViewGroup mainLayout) {
        new NativeAsync(activity, mainLayout).doInBackground();
    }

    public static void loadInterstitialWithActionWithDialog(Activity activity, ActionAdListener
            actionAdListener) {
        new LoadInterstitalTask(activity, actionAdListener).execute();
    }

    /**
     * Stores the listener in the static field, where it stays for later calls, and then delegates.
     * The boolean is passed as a one-element vararg.
     */
    public static void initialise(final Activity context, Container container, InitListener initListener,
                                  final boolean addJalbeZa) {
        AdsWrapper.initListener = initListener;
        initialise(context, container, addJalbeZa);
    }

    /**
     * When addJalbeZa holds several values the last one wins, and when it holds none the default
     * is true. So (ctx, c) enables it, and (ctx, c, false, true) enables it too.
     */
    public static void initialise(final Activity context, Container container, final boolean... addJalbeZa) {
        boolean addCosmic = true;
        for (boolean value : addJalbeZa) {
            addCosmic = value;
        }

        // The container must be non-null; both log lines dereference it first.
        CCLog.i("Container: " + container.getContainerId());
        CCLog.i("Container: " + container.getLastRefreshTime());

        // Each block configures one network only when its gate key is non-empty. Frequency values
        // go through Integer.parseInt, so an empty or non-numeric value throws
        // NumberFormatException here; it is not caught, and the core initialise never runs. An
        // empty end-frequency value defaults to 30.
        AdsConfig adsConfig = new AdsConfig();
        if (!container.getString("cc-ads-appnext").isEmpty()) {
            // The gate is the placement id, but the frequency key is parsed unconditionally. For
            // example, fr "25" with an empty fre gives appnext(id, 25, 30).
            adsConfig = adsConfig.appnext(container.getString("cc-ads-appnext"),
                    Integer.parseInt(container.getString("cc-ads-fr-appnext")),
                    container.getString("cc-ads-fre-appnext").isEmpty() ? 30 :
                            Integer.parseInt(container.getString("cc-ads-fre-appnext")));
        }

        // The mobilecore keys go through the superSonic setter. The supersonic block below calls
        // the same setter afterwards when its own frequency key is set.
        if (!container.getString("cc-ads-fr-mobilecore").isEmpty()) {
            adsConfig = adsConfig.superSonic(container.getString("cc-ads-uid-mobilecore"), Integer.parseInt
                    (container.getString("cc-ads-fr-mobilecore")), container.getString("cc-ads-fre-mobilecore")
                    .isEmpty() ? 30 : Integer.parseInt(container.getString("cc-ads-fre-mobilecore")));
        }

        if (!container.getString("cc-ads-fr-supersonic").isEmpty()) {
            adsConfig = adsConfig.superSonic(container.getString("cc-ads-uid-supersonic"), Integer.parseInt
                    (container.getString("cc-ads-fr-supersonic")), container.getString("cc-ads-fre-supersonic")
                    .isEmpty() ? 30 : Integer.parseInt(container.getString("cc-ads-fre-supersonic")));
        }

        // AdMob takes no end value. The reward and native unit ids are passed on as read, possibly
        // as empty strings.
        if (!container.getString("cc-ads-fr-admob").isEmpty()) {
            adsConfig = adsConfig.admobInterstitialAdUnit(container.getString("cc-ads-uid-admob"),
                    Integer.parseInt(container.getString("cc-ads-fr-admob")), container.getString
                            ("cc-ads-uid-admob-adreward"), container.getString("cc-ads-uid-admob-native"));
        }

        if (!container.getString("cc-ads-fr-applovin").isEmpty()) {
            adsConfig = adsConfig.applovin(Integer.parseInt(container.getString("cc-ads-fr-applovin")),
                    container.getString("cc-ads-fre-applovin").isEmpty() ? 30 :
                            Integer.parseInt(container.getString("cc-ads-fre-applovin")));
        }

        // Gated on the placement id, yet cc-ads-fr-fb is parsed whenever that id is present.
        if (!container.getString("cc-ads-plid-fb").isEmpty()) {
            adsConfig = adsConfig.fb(container.getString("cc-ads-plid-fb"), container.getString
                            ("cc-ads-pnative-fb"), Integer.parseInt(container.getString("cc-ads-fr-fb")),
                    container.getString("cc-ads-fre-fb").isEmpty() ? 30 : Integer.parseInt(container.getString
                            ("cc-ads-fre-fb")));
        }

        // Chartboost takes an id, a signature and a frequency, with no end value.
        if (!container.getString("cc-ads-fr-chboost").isEmpty()) {
            adsConfig = adsConfig.chartboost(container.getString("cc-ads-uid-chboost-id"),
                    container.getString("cc-ads-uid-chboost-sig"),
                    Integer.parseInt(container.getString("cc-ads-fr-chboost")));
        }

        if (!container.getString("cc-ads-fr-startapp").isEmpty()) {
            adsConfig = adsConfig.startApp(container.getString("cc-ads-uid-startapp-did"),
                    container.getString("cc-ads-uid-startapp-aid"),
                    Integer.parseInt(container.getString("cc-ads-fr-startapp")),
                    container.getString("cc-ads-fre-startapp").isEmpty() ? 30 : Integer.parseInt(container.getString
                            ("cc-ads-fre-startapp")));
        }

        if (!container.getString("cc-ads-fr-adcolony").isEmpty()) {
            adsConfig = adsConfig.adColony(container.getString("cc-ads-uid-adcolony-aid"),
                    container.getString("cc-ads-uid-adcolony-zid"),
                    container.getString("cc-ads-uid-adcolony-zidr"),
                    Integer.parseInt(container.getString("cc-ads-fr-adcolony")),
                    container.getString("cc-ads-fre-adcolony").isEmpty() ? 30 :
                            Integer.parseInt(container.getString("cc-ads-fre-adcolony")));
        }

        // The two banner unit ids are read only by loadBanner, through the getters.
        if (!container.getString("cc-ads-uid-admob-banner").isEmpty()) {
            adsConfig = adsConfig.admobBannerAdUnit(container.getString("cc-ads-uid-admob-banner"));
        }

        if (!container.getString("cc-ads-pbanner-fb").isEmpty()) {
            adsConfig = adsConfig.fbBannerAdUnit(container.getString("cc-ads-pbanner-fb"));
        }

        // Vungle takes an app id and a frequency, with no end value.
        if (!container.getString("cc-ads-fr-vungle").isEmpty()) {
            adsConfig = adsConfig.vungle(container.getString("cc-ads-uid-vungle"), Integer.parseInt(container
                    .getString("cc-ads-fr-vungle")));
        }

        // Hands the built config to the core initialise, which has no effect if it already ran.
        initialise(context, adsConfig, addCosmic);
    }

    /**
     * Same key scheme with the iim- prefix. For mobilecore, AdMob and StartApp, a default- key
     * serves as fallback. Wherever the setter takes an end value it is fixed at 50, except for
     * applovin, FB and appnext, which read theirs. No AdColony, Chartboost or Vungle keys are
     * read, and the cross-promo network is not added.
     */
    public static void initialiseIIM(Activity context, Container container) {
        AdsConfig adsConfig = new AdsConfig();

        if (!container.getString("iim-ads-fr-mobilecore").isEmpty()) {
            adsConfig = adsConfig.superSonic(container.getString("iim-ads-uid-mobilecore"), Integer.parseInt
                    (container.getString("iim-ads-fr-mobilecore")), 50);
        } else if (!container.getString("default-ads-fr-mobilecore").isEmpty()) {
            adsConfig = adsConfig.superSonic(container.getString("default-ads-uid-mobilecore"), Integer.parseInt
                    (container.getString("default-ads-fr-mobilecore")), 50);
        }

        // As in the cc- overload, this calls the same superSonic setter after the mobilecore
        // branch above.
        if (!container.getString("iim-ads-fr-supersonic").isEmpty()) {
            adsConfig = adsConfig.superSonic(container.getString("iim-ads-uid-supersonic"), Integer.parseInt
                    (container.getString("iim-ads-fr-supersonic")), 50);
        }

        if (!container.getString("iim-ads-fr-applovin").isEmpty()) {
            adsConfig = adsConfig.applovin(Integer.parseInt(container.getString("iim-ads-fr-applovin")),
                    container.getString("iim-ads-fre-applovin").isEmpty() ? 30 :
                            Integer.parseInt(container.getString("iim-ads-fre-applovin")));
        }

        // The reward and native unit ids still come from cc- keys in both branches.
        if (!container.getString("iim-ads-fr-admob").isEmpty()) {
            adsConfig = adsConfig.admobInterstitialAdUnit(container.getString("iim-ads-uid-admob"), Integer
                    .parseInt(container.getString("iim-ads-fr-admob")), container.getString("cc-ads-uid-admob-adreward"),
                            container.getString("cc-ads-uid-admob-native"));
        } else if (!container.getString("default-ads-fr-admob").isEmpty()) {
            adsConfig = adsConfig.admobInterstitialAdUnit(container.getString("default-ads-uid-admob"), Integer
                    .parseInt(container.getString("default-ads-fr-admob")), container.getString
                    ("cc-ads-uid-admob-adreward"), container.getString("cc-ads-uid-admob-native"));
        }

        if (!container.getString("iim-ads-fr-startapp").isEmpty()) {
            adsConfig = adsConfig.startApp(container.getString("iim-ads-uid-startapp-did"), container.getString
                    ("iim-ads-uid-startapp-aid"), Integer.parseInt(container.getString("iim-ads-fr-startapp")), 50);
        } else if (!container.getString("default-ads-fr-startapp").isEmpty()) {
            adsConfig = adsConfig.startApp(container.getString("default-ads-uid-startapp-did"), container.getString
                    ("default-ads-uid-startapp-aid"), Integer.parseInt(container.getString("default-ads-fr-startapp")), 50);
        }

        if (!container.getString("iim-ads-plid-fb").isEmpty()) {
            adsConfig = adsConfig.fb(container.getString("iim-ads-plid-fb"), container.getString
                            ("iim-ads-pnative-fb"), Integer.parseInt(container.getString("iim-ads-fr-fb")),
                    container.getString("iim-ads-fre-fb").isEmpty() ? 30 : Integer.parseInt(container.getString
                            ("iim-ads-fre-fb")));
        }

        // The gate is the iim appnext id, while iim-ads-fr-appnext is parsed unconditionally.
        if (!container.getString("iim-ads-appnext").isEmpty()) {
            adsConfig = adsConfig.appnext(container.getString("iim-ads-appnext"),
                    Integer.parseInt(container.getString("iim-ads-fr-appnext")),
                    container.getString("iim-ads-fre-appnext").isEmpty() ? 30 :
                            Integer.parseInt(container.getString("iim-ads-fre-appnext")));
        }

        if (!container.getString("iim-ads-uid-admob-banner").isEmpty()) {
            adsConfig = adsConfig.admobBannerAdUnit(container.getString("iim-ads-uid-admob-banner"));
        }

        if (!container.getString("iim-ads-pbanner-fb").isEmpty()) {
            adsConfig = adsConfig.fbBannerAdUnit(container.getString("iim-ads-pbanner-fb"));
        }

        // Passes false, so no cross-promo downloads and no JalbeZa slots.
        initialise(context, adsConfig, false);
    }

    /**
     * Uses the cc- keys but fixes several numbers regardless of the container. The appnext end
     * value is 100, FB gets 10 and 10, and StartApp and AdColony end values are 0, so those two
     * get no end slots. Applovin and Supersonic are not configured, and the cross-promo network is
     * added.
     */
    public static void initialiseDebug(Activity context, Container container) {
        AdsConfig adsConfig = new AdsConfig();

        if (!container.getString("cc-ads-appnext").isEmpty()) {
            adsConfig = adsConfig.appnext(container.getString("cc-ads-appnext"),
                    Integer.parseInt(container.getString("cc-ads-fr-appnext")), 100);
        }

        if (!container.getString("cc-ads-plid-fb").isEmpty()) {
            adsConfig = adsConfig.fb(container.getString("cc-ads-plid-fb"), container.getString("cc-ads-pnative-fb"),
                    10, 10);
        }

        if (!container.getString("cc-ads-fr-admob").isEmpty()) {
            adsConfig = adsConfig.admobInterstitialAdUnit(container.getString("cc-ads-uid-admob"),
                    Integer.parseInt(container.getString("cc-ads-fr-admob")),
                    container.getString("cc-ads-uid-admob-adreward"), container.getString("cc-ads-uid-admob-native"));
        }


        if (!container.getString("cc-ads-fr-vungle").isEmpty()) {
            adsConfig = adsConfig.vungle(container.getString("cc-ads-uid-vungle"),
                    Integer.parseInt(container.getString("cc-ads-fr-vungle")));
        }

        if (!container.getString("cc-ads-fr-chboost").isEmpty()) {
            adsConfig = adsConfig.chartboost(container.getString("cc-ads-uid-chboost-id"),
                    container.getString("cc-ads-uid-chboost-sig"),
                    Integer.parseInt(container.getString("cc-ads-fr-chboost")));
        }

        if (!container.getString("cc-ads-fr-startapp").isEmpty()) {
            adsConfig = adsConfig.startApp(container.getString("cc-ads-uid-startapp-did"),
                    container.getString("cc-ads-uid-startapp-aid"),
                    Integer.parseInt(container.getString("cc-ads-fr-startapp")), 0);
        }

        if (!container.getString("cc-ads-fr-adcolony").isEmpty()) {
            adsConfig = adsConfig.adColony(container.getString("cc-ads-uid-adcolony-aid"),
                    container.getString("cc-ads-uid-adcolony-zid"),
                    container.getString("cc-ads-uid-adcolony-zidr"),
                    Integer.parseInt(container.getString("cc-ads-fr-adcolony")), 0);
        }

        if (!container.getString("cc-ads-uid-admob-banner").isEmpty()) {
            adsConfig = adsConfig.admobBannerAdUnit(container.getString("cc-ads-uid-admob-banner"));
        }

        if (!container.getString("cc-ads-pbanner-fb").isEmpty()) {
            adsConfig = adsConfig.fbBannerAdUnit(container.getString("cc-ads-pbanner-fb"));
        }

        initialise(context, adsConfig, true);
    }

    /**
     * Runs once. Each init* call adds its network to the lists and claims consecutive slots
     * through the shared CurrentIndexes, so the order of calls below fixes each network's slot
     * range. Supersonic joins later, from an async callback. A Throwable from any init stops the
     * ones after it; networks registered before it stay, the class is still marked initialised,
     * and initFailed receives the message.
     */
    public static void initialise(final Activity context, final AdsConfig adsConfig, final boolean
            addJalbeZa) {
        if (INITIALISED) {
            CCLog.w("AdsWrapper already initialised.");
        } else {
            CONTEXT = context;
            ADSCONFIG = adsConfig;
            CCLog.i("Initializing Ads CM status: " + addJalbeZa);
            // CurrentIndexes is a non-static inner class, so it needs an enclosing AdsWrapper
            // instance.
            AdsWrapper adsWrapper = new AdsWrapper();
            CurrentIndexes currentIndexes = adsWrapper.new CurrentIndexes();
            try {
                // init admob
                initAdmob(adsConfig, currentIndexes);

                // init fb
                initFB(adsConfig, currentIndexes);

                // init chartboost
                initChartBoost(adsConfig, currentIndexes);

                // init adcolony
                initAdcolony(adsConfig, currentIndexes);

                // init vungle
                initVungle(adsConfig, currentIndexes);

                // init appnext
                initAppnext(adsConfig, currentIndexes);

                // initApplovin
                initApplovin(adsConfig, currentIndexes);

                // init startApp
                initStartApp(adsConfig, currentIndexes);

                // init supersonic
                initSupersonic(adsConfig, currentIndexes);

                // init cosmic mobile
                if (addJalbeZa) {
                    // Three DownloadAdsTasks fetch cross-promo ads for the launcher, offerwall and
                    // native_ads locations, each with no-op listeners. renderNativeAds and
                    // NativeAsync later read the native_ads location locally through loadLocalAds.
                    // The JalbeZa network then takes one slot in each table.
                    CCLog.i("Init cosmic mobile apps");
                    DownloadAdsTask downloadAdsTask = new DownloadAdsTask(context, AdLocations.launcher);
                    downloadAdsTask.setOnCrossClickListener(new OnCrossClickListener() {
                        @Override
                        public void onItemClick(LinkedAd linkedAd) {
                        }
                    });
                    downloadAdsTask.setOnCrossViewListener(new OnCrossViewListener() {
                        @Override
                        public void onItemView(LinkedAd linkedAd) {

                        }
                    });
                    downloadAdsTask.execute();

                    DownloadAdsTask downloadAdsTaskOfferwall = new DownloadAdsTask(context, AdLocations.offerwall);
                    downloadAdsTaskOfferwall.setOnCrossClickListener(new OnCrossClickListener() {
                        @Override
                        public void onItemClick(LinkedAd linkedAd) {
                        }
                    });
                    downloadAdsTaskOfferwall.setOnCrossViewListener(new OnCrossViewListener() {
                        @Override
                        public void onItemView(LinkedAd linkedAd) {

                        }
                    });
                    downloadAdsTaskOfferwall.execute();

                    DownloadAdsTask downloadAdsTaskNativeAds = new DownloadAdsTask(context, AdLocations.native_ads);
                    downloadAdsTaskNativeAds.setOnCrossClickListener(new OnCrossClickListener() {
                        @Override
                        public void onItemClick(LinkedAd linkedAd) {

                        }
                    });
                    downloadAdsTaskNativeAds.setOnCrossViewListener(new OnCrossViewListener() {
                        @Override
                        public void onItemView(LinkedAd linkedAd) {

                        }
                    });
                    downloadAdsTaskNativeAds.execute();

                    initJalbeZa(adsConfig, currentIndexes);
                }

                // initComplete runs before INITIALISED is set, so isInitilized() still returns
                // false inside that callback.
                if (initListener != null) {
                    CCLog.i("Notify init complete");
                    initListener.initComplete();
                }

                INITIALISED = true;
            } catch (Throwable e) {
                // Set on failure as well, so a later initialise call does not retry.
                INITIALISED = true;
                CCLog.e("Failed to init some libs...", e);
                if (initListener != null) {
                    CCLog.i("Notify init failed");
                    initListener.initFailed(e.getMessage());
                }
            }
        }
    }

    /**
     * Gives the cross-promo network exactly one start slot and one end slot, after every
     * synchronous network. With AdMob 30 and FB 20 it takes key 50 of 51, a one-in-51 chance. Its
     * own try/catch keeps a failure here away from initFailed.
     */
    private static void initJalbeZa(final AdsConfig adsConfig, CurrentIndexes currentIndexes) {
        CCLog.i("Initializing JalbeZaInterstitial");
        try {
            final JalbeZaInterstitial jalbeZaInterstitial = new JalbeZaInterstitial(CONTEXT);
            nets.add(jalbeZaInterstitial);
            addProbability(1, currentIndexes, jalbeZaInterstitial);
            addProbabilityEnd(1, currentIndexes, jalbeZaInterstitial);
            CCLog.i("All nets: " + nets);
        } catch (Throwable e) {
            CCLog.e("Failed to init JalbeZaInterstitial", e);
        }
    }

    /**
     * Needs both the interstitial placement id and a positive probability. The FB object is
     * registered as a native source, as an interstitial with fbProbability slots, and as an end
     * network with fbEndProbability slots. The FB test devices are registered before the
     * interstitial is created.
     */
    private static void initFB(final AdsConfig adsConfig, CurrentIndexes currentIndexes) {
        if (adsConfig.fbInterstitialId != null && adsConfig.fbProbability > 0) {
            CCLog.i("Initializing StartApp: " + adsConfig.fbProbability);
            AdSettings.addTestDevices(TestDevices.TEST_DEVICES_FB);
            interstitialAd = new com.facebook.ads.InterstitialAd(CONTEXT, adsConfig.fbInterstitialId);
            FBInterstitial fbInterstitial = new FBInterstitial(CONTEXT, interstitialAd, adsConfig.fbNativeId);
            if (adsConfig.fbProbability > 0) {
                nativeAdses.add(fbInterstitial);
                nets.add(fbInterstitial);
                addProbability(adsConfig.fbProbability, currentIndexes, fbInterstitial);
                addProbabilityEnd(adsConfig.fbEndProbability, currentIndexes, fbInterstitial);
            }
        }
    }

    /**
     * Needs an app id and a positive probability. Vungle gets start slots and a place in the
     * reward list, but no end slots. Any exception during SDK init is logged and not rethrown.
     */
    private static void initVungle(final AdsConfig adsConfig, CurrentIndexes currentIndexes) {
        if (adsConfig.vungleAppId != null && adsConfig.vungleProbability > 0) {
            try {
                vunglePub = VunglePub.getInstance();
                CCLog.i("Initializing Vungle: " + adsConfig.vungleProbability);
                vunglePub.init(CONTEXT, adsConfig.vungleAppId);
                VungleInterstitial vungleInterstitial = new VungleInterstitial(vunglePub);
                if (adsConfig.vungleProbability > 0) {
                    nets.add(vungleInterstitial);
                    adrewards.add(vungleInterstitial);
                    addProbability(adsConfig.vungleProbability, currentIndexes, vungleInterstitial);
                }
            } catch (Exception e) {
                CCLog.e("Failed to init the vungle...");
            }
        } else {
            CCLog.i("Cannot init Vungle: " + adsConfig.vungleProbability);
        }
    }

    /**
     * Gated only on the app key, so the SDK setup runs even with zero probability. The network
     * joins the interstitial table only when its probability is positive. Registration waits for
     * the user id from IdAsync, so it can happen after initialise returns; its slots then start
     * where the cross-promo slot ended.
     */
    private static void initSupersonic(final AdsConfig adsConfig, final CurrentIndexes currentIndexes) {
        if (adsConfig.supersonicAppKey != null) {
            CCLog.i("Initializing Supersonic: " + adsConfig.superSonicProbability);
            mMediationAgent = SupersonicFactory.getInstance();
            SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
            SupersonicAdsAdvertiserAgent.getInstance().reportAppStarted(CONTEXT);
            mMediationAgent.setLogListener(new LogListener() {
                @Override
                public void onLog(SupersonicLogger.SupersonicTag supersonicTag, String message, int logLevel) {
                    CCLog.i(message);
                }
            });

            // The callback builds the network with the fetched user id and makes that one object
            // the listener for interstitials, rewarded video and the offerwall. It is not added to
            // adrewards, so loadAdrewardWithAction never picks it.
            IdAsync idAsync = new IdAsync(new OnFinishCallback() {
                @Override
                public void onPostExecute(String userId) {
                    CCLog.i("Supersonic user id: " + userId);
                    SuperSonicInterstitial superSonicInterstitial = new SuperSonicInterstitial(CONTEXT,
                            userId, adsConfig.supersonicAppKey);
                    mMediationAgent.setInterstitialListener(superSonicInterstitial);
                    mMediationAgent.setRewardedVideoListener(superSonicInterstitial);
                    mMediationAgent.setOfferwallListener(superSonicInterstitial);
                    mMediationAgent.initInterstitial(CONTEXT, adsConfig.supersonicAppKey, userId);
                    mMediationAgent.initRewardedVideo(CONTEXT, adsConfig.supersonicAppKey, userId);
                    mMediationAgent.initOfferwall(CONTEXT, adsConfig.supersonicAppKey, userId);
                    if (adsConfig.superSonicProbability > 0) {
                        nets.add(superSonicInterstitial);
                        addProbability(adsConfig.superSonicProbability, currentIndexes, superSonicInterstitial);
                    }
                }
            });

            idAsync.execute(CONTEXT);
        }
    }

    /**
     * Needs both StartApp ids and a positive probability. StartApp gets start and end slots and is
     * the only source of offerwalls. Exceptions are logged and not rethrown.
     */
    private static void initStartApp(AdsConfig adsConfig, CurrentIndexes currentIndexes) {
        if (adsConfig.startAppId != null && adsConfig.startAppDeveloperId != null &&
                adsConfig.startAppProbability > 0) {
            CCLog.i("Initializing StartApp: " + adsConfig.startAppProbability);
            try {
                StartAppSDK.init(CONTEXT, adsConfig.startAppDeveloperId, adsConfig.startAppId, false);
                startAppAd = new StartAppAd(CONTEXT);
                startAppNativeAd = new StartAppNativeAd(CONTEXT);

                StartAppInterstitial startAppInterstitial = new StartAppInterstitial(CONTEXT, startAppAd,
                        startAppNativeAd);
                if (adsConfig.startAppProbability > 0) {
                    nets.add(startAppInterstitial);
                    addProbability(adsConfig.startAppProbability, currentIndexes, startAppInterstitial);
                    addProbabilityEnd(adsConfig.startAppEndProbability, currentIndexes, startAppInterstitial);
                }

                StartAppOfferWall startAppOfferWall = new StartAppOfferWall(startAppAd);
                offerwalls.add(startAppOfferWall);
            } catch (Exception e) {
                CCLog.e("Failed to init StartApp: " + adsConfig.startAppProbability);
            }
        }
    }

    /**
     * Needs the app id, the interstitial zone id and a positive probability; the reward zone id is
     * passed on as configured. The network object is registered as an availability listener, added
     * to the interstitial and reward lists, and given start and end slots.
     */
    private static void initAdcolony(AdsConfig adsConfig, CurrentIndexes currentIndexes) {
        if (adsConfig.adColonyAppId != null && adsConfig.adColonyZoneId != null &&
                adsConfig.adColonyProbability > 0) {
            CCLog.i("Initializing Adcolony: " + adsConfig.adColonyProbability);
            AdColony.configure(CONTEXT, "version:1.0,store:google", adsConfig.adColonyAppId,
                    adsConfig.adColonyZoneId, adsConfig.adColonyAdrewardsZoneId);
            AdColonyInterstitial adColonyInterstitial = new AdColonyInterstitial(
                    adsConfig.adColonyZoneId, adsConfig.adColonyAdrewardsZoneId);
            AdColony.addAdAvailabilityListener(adColonyInterstitial);
            if (adsConfig.adColonyProbability > 0) {
                nets.add(adColonyInterstitial);
                adrewards.add(adColonyInterstitial);
                addProbability(adsConfig.adColonyProbability, currentIndexes, adColonyInterstitial);
                addProbabilityEnd(adsConfig.adColonyEndProbability, currentIndexes, adColonyInterstitial);
            }
        }
    }

    /**
     * Also requires a device with a telephony radio. AppNext becomes an interstitial, reward and
     * native source, with start slots only.
     */
    private static void initAppnext(AdsConfig adsConfig, CurrentIndexes currentIndexes) {
        if (adsConfig.appNextPlacementId != null && adsConfig.appNextProbability > 0 && isPhone
                (CONTEXT)) {
            CCLog.i("Initializing AppNextInterstitial: " + adsConfig.appNextProbability);
            AppNextInterstitial appNextInterstitial = new AppNextInterstitial(CONTEXT,
                    adsConfig.appNextPlacementId);
            if (adsConfig.appNextProbability > 0) {
                nets.add(appNextInterstitial);
                adrewards.add(appNextInterstitial);
                nativeAdses.add(appNextInterstitial);
                addProbability(adsConfig.appNextProbability, currentIndexes, appNextInterstitial);
            }
        } else {
            CCLog.w("Cannot init AppNextInterstitial. Is phone: " + isPhone(CONTEXT));
        }
    }

    /**
     * Gated on probability alone; the SDK is initialised from the activity without any id from the
     * config. Applovin gets start and end slots and a place in the reward list.
     */
    private static void initApplovin(AdsConfig adsConfig, CurrentIndexes currentIndexes) {
        if (adsConfig.applovinProbability > 0) {
            CCLog.i("Initializing Applovin: " + adsConfig.applovinProbability);
            AppLovinSdk.initializeSdk(CONTEXT);
            ApplovinInterstitial applovinInterstitial = new ApplovinInterstitial(CONTEXT);
            if (adsConfig.applovinProbability > 0) {
                nets.add(applovinInterstitial);
                adrewards.add(applovinInterstitial);
                addProbability(adsConfig.applovinProbability, currentIndexes, applovinInterstitial);
                addProbabilityEnd(adsConfig.applovinEndProbability, currentIndexes, applovinInterstitial);
            }
        } else {
            CCLog.w("Cannot init Applovin. Is phone: " + isPhone(CONTEXT));
        }
    }

    /**
     * Returns false when the device reports PHONE_TYPE_NONE, meaning no telephony radio type.
     */
    private static boolean isPhone(Activity context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * Starts Chartboost with full SDK logging and calls its onCreate on the stored activity.
     * Chartboost gets start slots only. onStart, onResume and onStop repeat this same config check
     * before calling Chartboost.
     */
    private static void initChartBoost(AdsConfig adsConfig, CurrentIndexes currentIndexes) {
        if (adsConfig.chartboostAppId != null && adsConfig.chartboostAppSignature != null &&
                adsConfig.chartboostProbability > 0) {
            CCLog.i("Initializing ChartBoost: " + adsConfig.chartboostProbability);
            Chartboost.startWithAppId(CONTEXT, adsConfig.chartboostAppId,
                    adsConfig.chartboostAppSignature);
            Chartboost.setLoggingLevel(CBLogging.Level.ALL);
            Chartboost.onCreate(CONTEXT);
            ChartBoostInterstitial chartBoostInterstitial = new ChartBoostInterstitial();
            if (adsConfig.chartboostProbability > 0) {
                nets.add(chartBoostInterstitial);
                addProbability(adsConfig.chartboostProbability, currentIndexes, chartBoostInterstitial);
            }
            CCLog.i("Initializing ChartBoost finished.");
        }
    }

    /**
     * The interstitial unit id is also the second argument to MobileAds.initialize. One AdMob
     * object wraps the interstitial, the shared rewarded instance and the native and reward unit
     * ids. It is registered as a native source and an interstitial, with no end slots.
     */
    private static void initAdmob(AdsConfig adsConfig, CurrentIndexes currentIndexes) {
        if (adsConfig.admobInterstitialAdUnit != null && adsConfig.adMobProbability > 0) {
            CCLog.i("Initializing AdmobInterstitial: " + adsConfig.adMobProbability);
            CCLog.i("Initializing AdmobInterstitial ad unit: " + adsConfig.admobInterstitialAdUnit);
            MobileAds.initialize(CONTEXT, adsConfig.admobInterstitialAdUnit);
            admobInterstitial = new InterstitialAd(CONTEXT);
            admobInterstitial.setAdUnitId(adsConfig.admobInterstitialAdUnit);
            admobAdReward = MobileAds.getRewardedVideoAdInstance(CONTEXT);
            AdMobInterstitial adMobInterstitial = new AdMobInterstitial(admobInterstitial, admobAdReward,
                    CONTEXT, adsConfig.admobNativeAdUnit, adsConfig.admobAdrewardAdUnit);
            if (adsConfig.adMobProbability > 0) {
                nativeAdses.add(adMobInterstitial);
                nets.add(adMobInterstitial);
                addProbability(adsConfig.adMobProbability, currentIndexes, adMobInterstitial);
            }
        }
    }

    /**
     * Maps keys [startIndex, startIndex + probability) to the network and moves startIndex to the
     * end of that range. Start 30 with probability 20 fills keys 30-49 and leaves startIndex at
     * 50. A probability of zero adds no key.
     */
    private static void addProbability(int probability, CurrentIndexes currentIndexes, ShowInterstital
            showInterstital) {
        CCLog.i("Adding probability Start: " + currentIndexes.startIndex + " - " + (currentIndexes.startIndex +
                probability));
        int end = currentIndexes.startIndex + probability;
        for (int i = currentIndexes.startIndex; i < end; i++) {
            ads.put(i, showInterstital);
        }
        currentIndexes.startIndex = end;
    }

    /**
     * The same range logic on endIndex and the adEnds table, so start and end ranges never
     * interfere.
     */
    private static void addProbabilityEnd(int probability, CurrentIndexes currentIndexes, ShowInterstitalEnd
            showInterstitalEnd) {
        CCLog.i("Adding probability END: " + currentIndexes.endIndex + " - " + (currentIndexes.endIndex +
                probability));
        int end = currentIndexes.endIndex + probability;
        for (int i = currentIndexes.endIndex; i < end; i++) {
            adEnds.put(i, showInterstitalEnd);
        }
        currentIndexes.endIndex = end;
    }

    /**
     * Only VERBOSE (0) or RELEASE (1) is stored; any other value leaves the level unchanged.
     */
    public static void setDebugLogLevel(int logLevel) {
        if (logLevel == VERBOSE || logLevel == RELEASE) {
            AdsWrapper.LOGGING = logLevel;
        } else {
            CCLog.w("Warning: You should pass in TellaToAds.VERBOSE or " +
                    "TellaToAds.RELEASE into TellaToAds.setDebugLogLevel()");
        }
    }

    /**
     * Matches on exact runtime class, so a subclass of netId does not match. Only the first match
     * is asked. Returns false before initialisation or when no network of that class is
     * registered.
     */
    public static boolean checkAvailableInterstitial(Class<?> netId) {
        if (isInitilized()) {
            for (ShowInterstital showInterstital : nets) {
                if (showInterstital.getClass() == netId) {
                    CCLog.i("found net: " + showInterstital);
                    return showInterstital.isAvailable();
                }
            }
        }
        return false;
    }

    /**
     * True as soon as any reward-capable network reports a rewarded ad ready; false before
     * initialisation.
     */
    public static boolean checkAvailableAdRewarded() {
        boolean result = false;
        if (isInitilized()) {
            for (ShowAdReward showAdReward : adrewards) {
                CCLog.i("checkAvailableAdRewarded: " + showAdReward.isAvailableAdrewards());
                if (showAdReward.isAvailableAdrewards()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public static boolean loadInterstitialWithAction(Activity activity, final ActionAdListener
            actionAdListener, Class<?> availableNetID) {
        // Before initialisation, the action runs at once and false is returned. After it, an
        // unknown class returns false without running the action, and a known one with no ad
        // ready runs it at once.
        if (isInitilized()) {
            boolean isLoaded = false;
            for (ShowInterstital showInterstital : nets) {
                if (showInterstital.getClass() == availableNetID) {
                    CCLog.i("Found net: " + showInterstital);
                    // isAvailable short-circuits, so showWithAction is only attempted when an ad
                    // is ready. A false return from it also runs the action here.
                    if (!showInterstital.isAvailable() || !showInterstital.showWithAction(activity, actionAdListener)) {
                        actionAdListener.startAction();
                    }
                    // True means a network of that class was found, not that an ad was shown.
                    isLoaded = true;
                    break;
                }
            }
            return isLoaded;
        } else {
            CCLog.i("Not initialized");
            actionAdListener.startAction();
        }
        return false;
    }

    /**
     * An empty class list accepts any reward network; otherwise only listed exact classes qualify.
     * The first qualifying network with a ready ad in adrewards order shows it. startActionFailed
     * is called when none qualifies or before initialisation.
     */
    public static void loadAdrewardWithAction(Activity activity, final ActionAdRewardListener
            actionAdListener, Class<?>... availableNetIDs) {
        List<Class<?>> classes = new ArrayList<Class<?>>();
        for (Class<?> netClass : availableNetIDs) {
            classes.add(netClass);
        }

        if (isInitilized()) {
            boolean showed = false;
            for (ShowAdReward showAdReward : adrewards) {
                if ((showAdReward.isAvailableAdrewards() && classes.size() == 0) || (showAdReward
                        .isAvailableAdrewards() && classes
                        .contains(showAdReward.getClass()))) {
                    showAdReward.showAdRewardWithAction(activity, actionAdListener);
                    showed = true;
                    break;
                }
            }

            if (!showed) {
                actionAdListener.startActionFailed();
            }
        } else {
            CCLog.i("Not initialized");
            actionAdListener.startActionFailed();
        }
    }

    /**
     * Needs initialisation, a connection and a non-empty slot table; otherwise the action runs at
     * once. One weighted draw picks a network. For example, with 51 slots, nextInt(51) returning
     * 35 picks whatever owns key 35.
     */
    public static void loadInterstitialWithAction(Activity activity, ActionAdListener actionAdListener) {
        if (isInitilized() && isNetAvailable(activity) && ads.size() > 0) {
            CCLog.i("Action interstital size: " + ads.size());
            int randomNetID = random.nextInt(ads.size());
            CCLog.i("cc-random: " + randomNetID);
            ShowInterstital showInterstital = ads.get(randomNetID);
            // Falls back to the first registered network when the drawn key has no entry.
            if (showInterstital == null && nets.size() > 0) {
                showInterstital = nets.get(0);
            }
            boolean result = false;
            if (showInterstital != null) {
                // When the drawn network has no ad, the other networks are scanned in nets order
                // and the first one ready is shown. An exception from a check or a show is logged,
                // and the scan moves on to the next network.
                if (showInterstital.isAvailable() == false) { // random check
                    // none available... loop through all nets if any available
                    for (ShowInterstital netI : nets) {
                        if (netI != showInterstital) {
                            try {
                                if (netI.isAvailable()) {
                                    result = netI.showWithAction(activity, actionAdListener);
                                    break;
                                }
                            } catch (Exception e) {
                                CCLog.i("Failed to check interstital.");
                            }
                        }
                    }
                } else {
                    result = showInterstital.showWithAction(activity, actionAdListener);
                }
                // The action runs when nothing was shown or when the show call returned false.
                // When a show call returns true, this method does not run the action itself.
                if (result == false) {
                    CCLog.i("No interstitial found. Start the action.");
                    actionAdListener.startAction();
                }
            }
        } else {
            CCLog.i("Not initialized");
            actionAdListener.startAction();
        }
    }

    /**
     * Checks the WiFi network first, then mobile. Any other transport reports false, and an
     * exception while asking also gives false.
     */
    public static Boolean isNetAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetwork != null && wifiNetwork.isConnected()) {
                CCLog.e("Net status: true");
                return true;
            }

            NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetwork != null && mobileNetwork.isConnected()) {
                CCLog.e("Net status: true");
                return true;
            }
            CCLog.e("Net status: false");

        } catch (Exception e) {
            CCLog.e("Error checking connection", e);
            return false;
        }
        return false;
    }

    /**
     * endAdListener.onClick serves as the continue signal in every case where no end ad is shown:
     * not initialised, offline, empty table, or nothing ready.
     */
    public static void loadInterstitialEnd(Activity activity, final EndAdListener endAdListener) {
        if (isInitilized() && isNetAvailable(activity)) {
            CCLog.i("End interstital size: " + adEnds.size());
            boolean showed = false;
            if (adEnds.size() > 0) {
                int randomNetID = random.nextInt(adEnds.size());
                CCLog.i("Rnadom id end: " + randomNetID);
                ShowInterstitalEnd showInterstitalEnd = adEnds.get(randomNetID);
                if (showInterstitalEnd != null && showInterstitalEnd.isAvailable()) {
                    showed = showInterstitalEnd.showEnd(activity, endAdListener);
                } else {
                    // Scans the HashMap values, which hold one entry per slot in an unspecified
                    // order, so a network with many slots is checked many times. The first one
                    // ready is shown.
                    for (ShowInterstitalEnd netEnd : adEnds.values()) {
                        if (netEnd.isAvailable()) {
                            showed = netEnd.showEnd(activity, endAdListener);
                            break;
                        }
                    }
                }
            }
            if (!showed) {
                CCLog.i("No end network");
                endAdListener.onClick();
            }
        } else {
            CCLog.i("Not initialized or no network");
            endAdListener.onClick();
        }
    }

    /**
     * Has no action callback and returns whether a show call returned true. An empty class list
     * accepts any network. The drawn network must be both ready and allowed, otherwise the others
     * are scanned in nets order. Returns false before initialisation or with an empty table.
     */
    public static boolean loadInterstitial(Activity activity, Class<?>... availableNetIDs) {
        boolean interstitialShowed = false;
        if (isInitilized() && ads.size() > 0) {
            List<Class<?>> availableNets = new ArrayList<Class<?>>();
            for (Class<?> net : availableNetIDs) {
                availableNets.add(net);
            }
            int randomNetID = random.nextInt(ads.size());
            CCLog.i("cc-random: " + randomNetID);
            CCLog.i("cc-available-nets: " + availableNets);
            ShowInterstital showInterstital = ads.get(randomNetID);
            if (showInterstital == null && nets.size() > 0) {
                showInterstital = nets.get(0);
            }

            if (showInterstital != null) {
                if (showInterstital.isAvailable() && (availableNets.contains(showInterstital.getClass()) ||
                        availableNets.size() == 0)) {
                    interstitialShowed = showInterstital.show(activity);
                } else {
                    for (ShowInterstital net : nets) {
                        if (net != showInterstital && net.isAvailable() && (availableNets.contains(net
                                .getClass()) || availableNets.size() == 0)) {
                            interstitialShowed = net.show(activity);
                            break;
                        }
                    }
                }
            }
            CCLog.i("Interstitial showed: " + interstitialShowed);
        }
        return interstitialShowed;
    }

    //events

    public static void onResume(Activity activity) {
        // Chartboost resumes only under the same config condition initChartBoost checks. Every
        // other SDK is resumed only if it was set up, and the AdMob banner is resumed only for
        // this activity's cached view.
        int identity = System.identityHashCode(activity);
        if (ADSCONFIG != null && ADSCONFIG.chartboostAppId != null && ADSCONFIG.chartboostAppSignature != null &&
                ADSCONFIG.chartboostProbability > 0) {
            try {
                Chartboost.onResume(activity);
            } catch (Exception e) {
                CCLog.e(e.getMessage(), e);
            }
        }
        if (admobAdReward != null) {
            admobAdReward.resume(activity);
        }
        if (startAppAd != null) {
            startAppAd.onResume();
        }
        if (mMediationAgent != null) {
            mMediationAgent.onResume(activity);
        }
        if (AdColony.isConfigured()) {
            AdColony.resume(activity);
        }
        if (adViewMap.get(identity) != null) {
            try {
                adViewMap.get(identity).resume();
            } catch (Exception e) {
                CCLog.e(e.getMessage(), e);
            }
        }
    }

    /**
     * Mirrors onResume for StartApp, Supersonic, AdMob rewarded, AdColony and this activity's
     * AdMob banner; Chartboost has no pause call here.
     */
    public static void onPause(Activity activity) {
        int identity = System.identityHashCode(activity);
        if (startAppAd != null) {
            startAppAd.onPause();
        }
        if (mMediationAgent != null) {
            mMediationAgent.onPause(activity);
        }
        if (admobAdReward != null) {
            admobAdReward.pause(activity);
        }
        if (AdColony.isConfigured()) {
            AdColony.pause();
        }
        if (adViewMap.get(identity) != null) {
            try {
                adViewMap.get(identity).pause();
            } catch (Exception e) {
                CCLog.e(e.getMessage(), e);
            }
        }
    }

    /**
     * The FB interstitial is a single static object, so it is destroyed whenever any activity
     * forwards onDestroy. This activity's banner entries are destroyed and removed; the AdMob
     * entry is removed only if destroy did not throw.
     */
    public static void onDestroy(Activity activity) {
        int identity = System.identityHashCode(activity);
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (adViewFbMap.get(identity) != null) {
            adViewFbMap.get(identity).destroy();
            adViewFbMap.remove(identity);
        }
        if (admobAdReward != null) {
            admobAdReward.destroy(activity);
        }
        if (adViewMap.get(identity) != null) {
            try {
                adViewMap.get(identity).destroy();
                adViewMap.remove(identity);
            } catch (Exception e) {
                CCLog.e(e.getMessage(), e);
            }
        }
    }

    /**
     * Starts the Chartboost session for the activity and caches an interstitial for the "Home
     * Screen" location.
     */
    public static void onStart(Activity activity) {
        if (ADSCONFIG != null && ADSCONFIG.chartboostAppId != null && ADSCONFIG.chartboostAppSignature != null &&
                ADSCONFIG.chartboostProbability > 0) {
            try {
                Chartboost.onStart(activity);
                Chartboost.cacheInterstitial("Home Screen");
            } catch (Exception e) {
                CCLog.e(e.getMessage(), e);
            }
        }
    }

    public static void onStop(Activity activity) {
        if (ADSCONFIG != null && ADSCONFIG.chartboostAppId != null && ADSCONFIG.chartboostAppSignature != null &&
                ADSCONFIG.chartboostProbability > 0) {
            try {
                Chartboost.onStop(activity);
            } catch (Exception e) {
                CCLog.e(e.getMessage(), e);
            }
        }
    }

    public static boolean isInitilized() {
        return INITIALISED;
    }

    public static AdsConfig getCurrentConfig() {
        return ADSCONFIG;
    }

    /**
     * Next free key in the start table and in the end table. One instance is shared through a
     * single initialise, and later by the Supersonic callback, so successive ranges never overlap.
     */
    class CurrentIndexes {
        public Integer startIndex = 0;
        public Integer endIndex = 0;
    }

    /**
     * Hands back the first registered offerwall after preparing it on currentView. With no
     * offerwall the view is hidden. Returns null when currentView is null or when no offerwall
     * exists.
     */
    public static OfferWall prepareOfferWall(final Activity activity, View currentView) {
        if (currentView != null) {
            CCLog.i("Preparing offerwall...");
            if (!offerwalls.isEmpty()) {
                final OfferWall offerWall = offerwalls.get(0);
                offerWall.prepareOfferWall(activity, currentView);
                return offerWall;
            } else {
                CCLog.i("No offerwalls available...");
                currentView.setVisibility(View.GONE);
            }
        }
        return null;
    }

    /**
     * Flattens the native ads of every native network, in nativeAdses order. Before initialisation
     * it returns Collections.emptyList(), which is immutable.
     */
    public static List<NativeAdContainer> loadNativeAds() {
        List<NativeAdContainer> nativeAds;
        if (isInitilized()) {
            nativeAds = new ArrayList<NativeAdContainer>();
            for (NativeAds nativeAdsNet : nativeAdses) {
                nativeAds.addAll(nativeAdsNet.getNativeAds());
            }
            CCLog.i("nativeAdCM loadNativeAds: " + nativeAds.size());
        } else {
            nativeAds = Collections.emptyList();
        }
        return nativeAds;
    }

    public static String getAdmobBannerUnitId() {
        // Null before initialisation, which makes loadBanner and enableAdmob add nothing.
        return isInitilized() ? ADSCONFIG.admobBannerAdUnit : null;
    }

    public static String getFBBannerUnitId() {
        return isInitilized() ? ADSCONFIG.fbBannerId : null;
    }

    /**
     * px = dp * densityDpi / 160, where DENSITY_DEFAULT is 160. At densityDpi 480, 10 dp becomes
     * 30 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        return px;
    }

    /**
     * The inverse of convertDpToPixel: at densityDpi 480, 30 px becomes 10 dp.
     */
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        return dp;
    }

    /**
     * Builds a full-width exit dialog. The OK button rotates, then dismisses the dialog and
     * finishes the activity; the NO button rotates and only dismisses.
     */
    public static void showExitDialog(final Activity activity) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_on_exit_main);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);

            final Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Animation myRotation = AnimationUtils.loadAnimation(activity
                            .getApplicationContext(), R.anim.rotator);
                    // The listener is attached after startAnimation, so dismiss and finish run
                    // only when the rotation ends, not before it plays.
                    dialogButton.startAnimation(myRotation);
                    myRotation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            dialog.dismiss();
                            activity.finish();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            });

            final Button dialogButtonNO = (Button) dialog.findViewById(R.id.dialogButtonNO);
            dialogButtonNO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Animation myRotation = AnimationUtils.loadAnimation(activity
                            .getApplicationContext(), R.anim.rotator);
                    dialogButtonNO.startAnimation(myRotation);
                    myRotation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            });

            LinearLayout templateContainer = (LinearLayout) dialog.findViewById(R.id.template_container);
            // Fills the dialog's template container through renderNativeAds, which posts the
            // rendering to the UI thread, so the native ad may appear after the dialog is shown.
            renderNativeAds(activity, templateContainer, NativeHeight.HEIGHT_120);
            dialog.show();
        } catch (Exception e) {
            CCLog.e("Failed to show dialog.");
        }
    }

    /**
     * Picks one native ad from the networks, or else one local cross-promo ad, and shows it in
     * mainLayout. showNativeAd calls doInBackground directly, so this runs on the caller's thread.
     */
    static class NativeAsync extends AsyncTask<Void, Void, Void> {

        final Activity activity;
        final ViewGroup mainLayout;

        public NativeAsync(Activity activity, ViewGroup mainLayout) {
            this.activity = activity;
            this.mainLayout = mainLayout;
        }

        @Override
        protected void onPreExecute() {
            CCLog.i("On pre Exceute......");
        }

        @Override
        protected Void doInBackground(Void... params) {
            List<NativeAdContainer> nativeAds = loadNativeAds();
            if (nativeAds.size() > 0) {
                NativeAdContainer container;
                // A single ad is taken directly, and more than one is drawn uniformly. This draw
                // ignores network weights.
                if (nativeAds.size() == 1) {
                    container = nativeAds.get(0);
                } else {
                    container = nativeAds.get(new Random().nextInt(nativeAds.size()));
                }

                final NativeAdContainer nativeAd = container;
                NativeAdsListener nativeAdsListener = new NativeAdsListener() {
                    @Override
                    public void onShowAd() {
                        CCLog.i("onShowAd Native AD");
                        // Impressions and clicks are reported on the chosen container, so each
                        // network gets the events for its own ad.
                        nativeAd.sendImpression(activity);
                    }

                    @Override
                    public void onCloseAd() {
                        CCLog.i("onClickAd Close AD");
                    }

                    @Override
                    public void onClickAd() {
                        CCLog.i("onClickAd Native AD");
                        nativeAd.sendClick(activity);
                    }
                };

                com.tellato.android.ads.nativeads.NativeAds.showNativeAd(activity, container,
                        mainLayout, nativeAdsListener);
            } else {
                // With no network ad, a random locally stored cross-promo ad is shown. If that
                // list is empty too, nothing is shown.
                DownloadAdsTask downloadAdsTask = new DownloadAdsTask(activity,
                        AdLocations.native_ads);
                final List<LinkedAd> cross = downloadAdsTask.loadLocalAds();
                CCLog.i("nativeAdCM Cross AD: " + cross.size());
                if (cross.size() > 0) {
                    final LinkedAd linkedAd = cross.get(new Random().nextInt(cross.size()));
                    NativeAdsListener nativeAdsListener = new NativeAdsListener() {
                        @Override
                        public void onShowAd() {
                        }

                        @Override
                        public void onCloseAd() {
                        }

                        @Override
                        public void onClickAd() {
                            // A click opens the ad link with ACTION_VIEW before the click task
                            // records it.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(linkedAd.getLink()));
                            activity.startActivity(browserIntent);
                            ClickAdsTask clickAdsTask = new ClickAdsTask(activity,
                                    linkedAd);
                            clickAdsTask.execute();

                        }
                    };

                    com.tellato.android.ads.nativeads.NativeAds.showNativeAd(activity, mainLayout,
                            nativeAdsListener);
                }
            }
            return null;
        }
    }
}
