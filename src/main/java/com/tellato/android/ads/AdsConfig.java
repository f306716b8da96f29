/*
 * Collects each ad network's ids and integer weights in package-private fields, which other
 * classes in this package read directly since there are no getters. Every field starts as null or
 * 0, so a network whose setter is never called keeps no ids and zero weights. Setters store what
 * they are given without any checks, and calling one again overwrites the earlier values.
 */
package com.tellato.android.ads;

/**
 * The ad networks to set up and their weights. Each setter fills one network's ids and weights
 * and returns the config, so calls chain. A probability is a network's weight among the
 * interstitials, an end probability its weight among the end-of-session ads.
 */
public class AdsConfig {
    /**
     * AdMob has four unit ids but only an interstitial weight and no end weight; the banner unit
     * is filled by its own setter.
     */
    String admobInterstitialAdUnit = null;
    String admobAdrewardAdUnit = null;
    String admobNativeAdUnit = null;
    String admobBannerAdUnit = null;
    int adMobProbability = 0;

    /**
     * The Facebook banner id is not touched by fb and is set through fbBannerAdUnit.
     */
    String fbInterstitialId = null;
    String fbNativeId = null;
    String fbBannerId = null;
    int fbProbability = 0;
    int fbEndProbability = 0;

    String chartboostAppId = null;
    String chartboostAppSignature = null;
    int chartboostProbability = 0;

    String adColonyAppId = null;
    String adColonyZoneId = null;
    String adColonyAdrewardsZoneId = null;
    int adColonyProbability = 0;
    int adColonyEndProbability = 0;

    String vungleAppId = null;
    int vungleProbability = 0;

    String appNextPlacementId = null;
    int appNextProbability = 0;
    int appNextEndProbability = 0;

    /**
     * AppLovin gets weights only; no id field exists for it here.
     */
    int applovinProbability = 0;
    int applovinEndProbability = 0;

    String startAppDeveloperId = null;
    String startAppId = null;
    int startAppProbability = 0;
    int startAppEndProbability = 0;

    String supersonicAppKey = null;
    int superSonicProbability = 0;
    int superSonicEndProbability = 0;

    /**
     * The argument order differs from the field order: interstitial unit, its weight, then the
     * reward and native units. For example, admobInterstitialAdUnit(a, 30, b, c) stores 30 as
     * AdMob's weight and b as the reward unit.
     */
    public AdsConfig admobInterstitialAdUnit(String admobInterstitialAdUnit, int adMobProbability,
                                             String admobAdrewardAdUnit, String admobNativeAdUnit) {
        this.admobInterstitialAdUnit = admobInterstitialAdUnit;
        this.adMobProbability = adMobProbability;
        this.admobAdrewardAdUnit = admobAdrewardAdUnit;
        this.admobNativeAdUnit = admobNativeAdUnit;
        return this;
    }

    /**
     * Only the banner field changes, so this can be called before or after admobInterstitialAdUnit
     * without either undoing the other.
     */
    public AdsConfig admobBannerAdUnit(String admobBannerAdUnit) {
        this.admobBannerAdUnit = admobBannerAdUnit;
        return this;
    }

    /**
     * Sets both weights at once: fb(i, n, 20, 10) gives Facebook 20 among the interstitials and 10
     * among the end ads, and leaves the banner id as it was.
     */
    public AdsConfig fb(String fbInterstitialId, String fbNativeId, int fbProbability, int fbEndProbability) {
        this.fbInterstitialId = fbInterstitialId;
        this.fbNativeId = fbNativeId;
        this.fbProbability = fbProbability;
        this.fbEndProbability = fbEndProbability;
        return this;
    }

    public AdsConfig fbBannerAdUnit(String fbBannerId) {
        this.fbBannerId = fbBannerId;
        return this;
    }

    /**
     * No Chartboost end weight field exists, so only its interstitial weight is set.
     */
    public AdsConfig chartboost(String chartboostAppId, String chartboostAppSignature, int chartboostProbability) {
        this.chartboostAppId = chartboostAppId;
        this.chartboostAppSignature = chartboostAppSignature;
        this.chartboostProbability = chartboostProbability;
        return this;
    }

    /**
     * Takes two zone ids, one for interstitials and one for rewarded videos, plus both weights.
     */
    public AdsConfig adColony(String adColonyAppId, String adColonyZoneId, String adColonyAdrewardsZoneId,
                              int adColonyProbability, int adColonyEndProbability) {
        this.adColonyAppId = adColonyAppId;
        this.adColonyZoneId = adColonyZoneId;
        this.adColonyAdrewardsZoneId = adColonyAdrewardsZoneId;
        this.adColonyProbability = adColonyProbability;
        this.adColonyEndProbability = adColonyEndProbability;
        return this;
    }

    /**
     * Vungle takes one id and an interstitial weight; there is no end weight field for it.
     */
    public AdsConfig vungle(String vungleAppId, int vungleProbability) {
        this.vungleAppId = vungleAppId;
        this.vungleProbability = vungleProbability;
        return this;
    }

    public AdsConfig appnext(String appNextPlacementId, int appNextProbability, int appNextEndProbability) {
        this.appNextPlacementId = appNextPlacementId;
        this.appNextProbability = appNextProbability;
        this.appNextEndProbability = appNextEndProbability;
        return this;
    }

    public AdsConfig applovin(int applovinProbability, int applovinEndProbability) {
        this.applovinProbability = applovinProbability;
        this.applovinEndProbability = applovinEndProbability;
        return this;
    }

    public AdsConfig startApp(String startAppDeveloperId, String startAppId, int startAppProbability,
                              int startAppEndProbability) {
        this.startAppDeveloperId = startAppDeveloperId;
        this.startAppId = startAppId;
        this.startAppProbability = startAppProbability;
        this.startAppEndProbability = startAppEndProbability;
        return this;
    }

    /**
     * Unlike most setters here, it takes a single key along with both weights.
     */
    public AdsConfig superSonic(String supersonicAppKey, int superSonicProbability, int superSonicEndProbability) {
        this.supersonicAppKey = supersonicAppKey;
        this.superSonicProbability = superSonicProbability;
        this.superSonicEndProbability = superSonicEndProbability;
        return this;
    }
}
