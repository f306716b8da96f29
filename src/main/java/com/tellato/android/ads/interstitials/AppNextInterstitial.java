/*
 * Wraps one AppNext placement as both a full-screen interstitial source and a native-ad source for
 * the shared show interfaces. The constructor starts two loads at once: an Interstitial whose load
 * callback (adLoaded) sets available, and an AppnextAPI request whose listener stores the returned
 * native ads. The show methods read the available flag and reload the interstitial afterwards.
 * getNativeAds and render read the stored native list, which stays null until the first non-empty
 * load. Rewarded ads are not served here: no method in this class sets their flag, and the reward
 * call reports nothing shown.
 */
package com.tellato.android.ads.interstitials;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.tellato.android.ads.ActionAdListener;
import com.tellato.android.ads.ActionAdRewardListener;
import com.tellato.android.ads.CCLog;
import com.tellato.android.ads.EndAdListener;
import com.tellato.android.ads.R;
import com.tellato.android.ads.nativeads.NativeAdContainer;
import com.tellato.android.ads.nativeads.NativeHeight;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements OnAdLoaded itself so the interstitial can report a finished load straight to
 * adLoaded.
 */
public class AppNextInterstitial implements ShowInterstital, ShowInterstitalEnd, ShowAdReward, OnAdLoaded, NativeAds {

    /**
     * Interstitial readiness; it starts false, so nothing is shown before the first load callback.
     */
    boolean available = false;
    /**
     * Starts false and no method in this class sets it, so isAvailableAdrewards reports false.
     */
    boolean availableAdrewards = false;
    Interstitial interstitialAd = null;
    private String appNextPlacementId;
    private AppnextAPI appnextAPI;
    /**
     * Native ads from the latest non-empty load; null until then, and an empty or null result
     * leaves the previous list in place.
     */
    private ArrayList<AppnextAd> nativeAds;

    public AppNextInterstitial(Context context, String appNextPlacementId) {
        this.appNextPlacementId = appNextPlacementId;
        CCLog.i("AppNextInterstitial: " + appNextPlacementId);
        InterstitialConfig config = new InterstitialConfig();
        config.setBackButtonCanClose(false);
        config.setAutoPlay(true);
        config.setMute(false);
        config.setCreativeType("managed");
        config.setBackButtonCanClose(true);
        CCLog.i("AppNextInterstitial config: " + config.toString());
        interstitialAd = new Interstitial(context, appNextPlacementId, config);
        CCLog.i("AppNextInterstitial created");
        // The callback is registered before loadAd so that even a fast load reaches adLoaded.
        interstitialAd.setOnAdLoadedCallback(this);
        CCLog.i("AppNextInterstitial callback");
        interstitialAd.loadAd();
        CCLog.i("AppNextInterstitial loaded");

        CCLog.i("AppNextInterstitial init");
        // A second SDK client on the same placement fetches native ads separately from the
        // interstitial.
        appnextAPI = new AppnextAPI(context, appNextPlacementId);
        appnextAPI.setAdListener(new AppnextAPI.AppnextAdListener() {
            @Override
            public void onAdsLoaded(final ArrayList<AppnextAd> list) {
                // Null or empty results are ignored, so render and getNativeAds keep using any
                // earlier list.
                if (list != null && list.size() > 0) {
                    nativeAds = list;
                    CCLog.i("AppNext natives loaded: " + nativeAds.size());
                }
            }

            @Override
            public void onError(String error) {

            }

        });
        // Starts the native request with a default AppnextAdRequest; results arrive in onAdsLoaded
        // above.
        appnextAPI.loadAds(new AppnextAdRequest());
    }

    @Override
    public boolean isAvailable() {
        CCLog.i("AppNextInterstitial available:" + available);
        return available;
    }

    @Override
    public boolean isAvailableAdrewards() {
        return availableAdrewards;
    }

    /**
     * The only place available becomes true; it is cleared by show() and showEnd(), not by
     * showWithAction().
     */
    @Override
    public void adLoaded() {
        available = true;
        CCLog.i("AppNextInterstitial adLoaded:" + available);
    }

    /**
     * Shows only when adLoaded has fired since the last show or showEnd, then calls loadAd again
     * at once. Returns true whether or not an ad was shown.
     */
    @Override
    public boolean show(Activity activity) {
        CCLog.i("AppNextInterstitial show interstitial");
        if (available == true) {
            available = false;
            interstitialAd.showAd();
            interstitialAd.loadAd();
        }
        return true;
    }

    @Override
    public boolean showEnd(Activity activity, final EndAdListener endAdListener) {
        CCLog.i("AppNextInterstitial showEnd: " + available);
        boolean shown = false;
        if (available == true) {
            // Cleared before showing so a second showEnd() cannot show the same ad twice; the
            // reload follows once the ad is done with.
            available = false;
            // Close, click and error each end the flow; the first of them clears the callbacks, so
            // the listener fires once for one ad.
            interstitialAd.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    endWithClearListeners(endAdListener);
                }
            });
            interstitialAd.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                    endWithClearListeners(endAdListener);
                }
            });
            interstitialAd.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                    endWithClearListeners(endAdListener);
                }
            });
            // Returns true once showAd is called; the listener fires later, from whichever of the
            // three callbacks comes first.
            interstitialAd.showAd();
            shown = true;
        }
        return shown;
    }

    /**
     * Unlike showEnd, available stays true here. A click is only logged, while close or error
     * start the action. When no ad is ready, this calls loadAd and returns false without calling
     * the listener.
     */
    @Override
    public boolean showWithAction(Activity activity, final ActionAdListener actionAdListener) {
        CCLog.i("AppNextInterstitial showWithAction: " + available);
        boolean shown = false;
        if (available == true) {
            interstitialAd.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    CCLog.i("AppNextInterstitial onAdClosed");
                    startActionWithClearListeners(actionAdListener);
                }
            });
            interstitialAd.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                    CCLog.i("AppNextInterstitial adClicked");
                }
            });
            interstitialAd.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                    CCLog.i("AppNextInterstitial adError");
                    startActionWithClearListeners(actionAdListener);
                }
            });
            interstitialAd.showAd();
            shown = true;
        } else {
            interstitialAd.loadAd();
        }
        return shown;
    }

    /**
     * The callbacks are cleared before the listener runs, so a later close, click or error from
     * the same ad cannot call it again; the interstitial reload starts after the listener returns.
     */
    private void startActionWithClearListeners(ActionAdListener actionAdListener) {
        interstitialAd.setOnAdErrorCallback(null);
        interstitialAd.setOnAdClosedCallback(null);
        interstitialAd.setOnAdClickedCallback(null);
        actionAdListener.startAction();
        interstitialAd.loadAd();
    }

    /**
     * Adapts an EndAdListener to the shared clear-and-reload path by mapping startAction to
     * onClick.
     */
    private void endWithClearListeners(final EndAdListener endAdListener) {
        startActionWithClearListeners(new ActionAdListener() {
            @Override
            public void startAction() {
                endAdListener.onClick();
            }
        });
    }

    /**
     * Returns false without showing anything.
     */
    @Override
    public boolean showAdRewardWithAction(Activity activity, final ActionAdRewardListener actionAdRewardListener) {
        CCLog.i("AppNextInterstitial showAdRewardWithAction: " + availableAdrewards);
        return false;
    }

    /**
     * Wraps each stored native ad in a new NativeAdContainer; returns an empty list, not null,
     * before any native ads have loaded.
     */
    @Override
    public List<NativeAdContainer> getNativeAds() {
        List<NativeAdContainer> nativeAdContainers = new ArrayList<>();
        if (nativeAds != null) {
            for (AppnextAd app : nativeAds) {
                nativeAdContainers.add(new NativeAdContainer(app));
            }
        }
        CCLog.i("AppNext natives count: " + nativeAdContainers.size());
        return nativeAdContainers;
    }

    /**
     * Adds nothing when no native ads are loaded. HEIGHT_300 shows one randomly chosen ad as a
     * wide image; HEIGHT_120 and every other height use the icon-list layout with all loaded ads.
     */
    @Override
    public void render(Context context, LinearLayout templateContainer, NativeHeight nativeHeight) {
        if (nativeAds != null && nativeAds.size() > 0) {
            CCLog.i("AppNextInterstitial render native ads");
            switch (nativeHeight) {
                case HEIGHT_120:
                    createView(context, templateContainer, R.layout.natvie_ad_render, R.layout.native_ad_part_appnext);
                    break;
                case HEIGHT_300:
                    if (nativeAds!=null && nativeAds.size()>0) {
                        // nextInt(size) picks an index from 0 to size-1; with three ads the index
                        // is 0, 1 or 2.
                        int id = new Random().nextInt(nativeAds.size());
                        final AppnextAd appnextAd = nativeAds.get(id);
                        ImageView ad = new ImageView(context);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ad.setLayoutParams(layoutParams);
                        ad.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Picasso loads the image asynchronously, so the impression below is
                        // reported when the view is added, not when the image arrives.
                        Picasso.with(context).load(appnextAd.getImageURLWide()).into(ad);
                        ad.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A click reports that specific ad to the SDK; the view itself has
                                // no other click behaviour.
                                appnextAPI.adClicked(appnextAd);
                                CCLog.i("AppNextClick: " + appnextAd.getAdTitle());
                            }
                        });
                        templateContainer.setGravity(Gravity.CENTER);
                        templateContainer.addView(ad);
                        appnextAPI.adImpression(appnextAd);
                    }
                    break;
                default:
                    createView(context, templateContainer, R.layout.natvie_ad_render, R.layout.native_ad_part_appnext);
                    break;
            }
        }
    }

    /**
     * Inflates the container layout into templateContainer, then adds one icon-and-title row per
     * stored ad to its layoutAds child, reporting an impression for each row. Relies on render
     * having checked that nativeAds is non-null.
     */
    private void createView(Context context, LinearLayout templateContainer, int childViewResourceId, int adViewResourceId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout and returns that root
        // (templateContainer), so the lookup below searches the whole container.
        View child = inflater.inflate(childViewResourceId, templateContainer);

        LinearLayout linearLayout = (LinearLayout) child.findViewById(R.id.layoutAds);
        for (final AppnextAd appnextAd : nativeAds) {
            appnextAPI.adImpression(appnextAd);
            // attachToRoot is false, so the row takes layout params from linearLayout but is only
            // attached by the addView call at the end of the loop.
            View childAd = inflater.inflate(adViewResourceId, linearLayout, false);
            childAd.setX(0);
            ImageView icon = (ImageView) childAd.findViewById(R.id.imgNativeAd);
            Picasso.with(context).load(appnextAd.getImageURL()).into(icon);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appnextAPI.adClicked(appnextAd);
                    CCLog.i("AppNextClick: " + appnextAd.getAdTitle());
                }
            });
            TextView textViewTitle = (TextView) childAd.findViewById(R.id.txtNativeAdTitle);
            textViewTitle.setText(appnextAd.getAdTitle());
            linearLayout.addView(childAd);
        }
    }
}
