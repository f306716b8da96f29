/*
 * Adapts a StartApp interstitial to the interstitial interfaces and adds a native-ad rendering
 * path. Every loadAd call in the class passes the single shared `listener`, so every load outcome
 * lands in the one `available` flag. Each show path clears the flag, shows the ad, and immediately
 * requests the next one. showEnd and showWithAction attach a display listener that hands control
 * back when the ad is hidden or fails to display. render lays out the entries of nativeAds as
 * icon-and-title tiles, either in one row or alternating between two rows for the taller heights.
 */
package com.tellato.android.ads.interstitials;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellato.android.ads.ActionAdListener;
import com.tellato.android.ads.CCLog;
import com.tellato.android.ads.EndAdListener;
import com.tellato.android.ads.R;
import com.tellato.android.ads.nativeads.NativeAdContainer;
import com.tellato.android.ads.nativeads.NativeHeight;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.util.Collections;
import java.util.List;

public class StartAppInterstitial implements ShowInterstital, ShowInterstitalEnd, NativeAds {

    private static final int TOTAL_NATIVE_TO_LOAD = 15;
    boolean available = false;
    Activity activity;
    /**
     * Read only by render. Collections.emptyList() is immutable, so entries can only arrive by
     * replacing the list, not by adding to it.
     */
    List<NativeAdDetails> nativeAds = Collections.emptyList();
    /**
     * Shared by every load request in this class. A failed reload therefore turns `available` back
     * to false even after an earlier success.
     */
    AdEventListener listener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            available = true;
            CCLog.i("StartAppInterstitial receive ad: " + available + " ready: " + ad.isReady());
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            available = false;
            CCLog.i("StartAppInterstitial receive ad failed: " + available);

        }
    };

    /**
     * startAppNativeAd is never assigned here and no native ads are loaded, so nativeAds stays
     * empty and render draws nothing.
     */
    private StartAppNativeAd startAppNativeAd;
    private StartAppAd startAppAd;

    public StartAppInterstitial(Activity activity, StartAppAd startAppAd, StartAppNativeAd startAppNativeAd) {
        this.activity = activity;
        this.startAppAd = startAppAd;
        // Starts the first load; `available` stays false until onReceiveAd fires.
        this.startAppAd.loadAd(listener); // loading interstitial
        CCLog.i("StartAppInterstitial init");
    }

    /**
     * A plain read of the flag that starts no load; new loads are requested only by the
     * constructor and the show paths.
     */
    @Override
    public boolean isAvailable() {
        CCLog.i("StartAppInterstitial available:" + available);
        return available;
    }

    /**
     * Shows without checking `available` and always returns true. It requests the next ad right
     * after showAd, not after the ad closes.
     */
    @Override
    public boolean show(Activity activity) {
        CCLog.i("StartAppInterstitial show interstitial");
        // Cleared before the new load so that load's outcome alone decides the flag.
        available = false;
        startAppAd.showAd();
        startAppAd.loadAd(listener);

        return true;
    }

    /**
     * When nothing is loaded, returns false without calling endAdListener, so the caller must
     * continue on its own. When an ad is shown, endAdListener runs once it is hidden or not
     * displayed; a click alone does not call it.
     */
    @Override
    public boolean showEnd(Activity activity, final EndAdListener endAdListener) {
        CCLog.i("StartAppInterstitial show interstitial");
        boolean result = false;
        if (available) {
            available = false;
            startAppAd.showAd(new AdDisplayListener() {


                @Override
                public void adHidden(Ad ad) {
                    endAdListener.onClick();
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    endAdListener.onClick();
                }
            }); // show the ad
            // Requested right after showAd; the result updates `available` through the shared
            // listener.
            startAppAd.loadAd(listener);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Always returns an empty list; nativeAds is not exposed through this method.
     */
    @Override
    public List<NativeAdContainer> getNativeAds() {
        return Collections.emptyList();
    }

    /**
     * When nothing is loaded, returns false and requests a load without running the action,
     * leaving the caller to proceed.
     */
    @Override
    public boolean showWithAction(Activity activity, final ActionAdListener actionAdListener) {
        boolean result = false;
        if (isAvailable()) {
            available = false;
            // Whichever of hidden, clicked and not-displayed comes first starts the action, so a
            // click followed by hiding runs it once.
            startAppAd.showAd(new AdDisplayListener() {
                // Belongs to this single showing, so each call to showWithAction can start its own
                // action once.
                boolean started = false;

                @Override
                public void adHidden(Ad ad) {
                    startActionOnce();
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {
                    startActionOnce();
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    startActionOnce();
                }

                private void startActionOnce() {
                    if (!started) {
                        started = true;
                        actionAdListener.startAction();
                    }
                }
            });
            startAppAd.loadAd(listener);
            result = true;
        } else {
            // A miss still requests an ad, so a later call may find one ready.
            startAppAd.loadAd(listener);
            result = false;
        }
        return result;

    }

    /**
     * Does nothing while nativeAds is empty. HEIGHT_300 and HEIGHT_400 use the two-row layout, and
     * all other heights use a single row. Each tile reports an impression as it is built and a
     * click when its icon is tapped.
     */
    @Override
    public void render(final Context context, LinearLayout templateContainer, NativeHeight nativeHeight) {

        if (nativeAds.size() <= 0) {
            // then we have nothing to render
        } else {
            CCLog.i("StartAppInterstitial render native ads");

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            switch (nativeHeight) {
                case HEIGHT_300:
                    prepare2lines(context, templateContainer, inflater);
                    break;
                case HEIGHT_400:
                    prepare2lines(context, templateContainer, inflater);
                    break;
                default:
                    // With a non-null root, inflate attaches the layout and returns
                    // templateContainer itself, so the findViewById below searches the whole
                    // container.
                    View child = inflater.inflate(R.layout.natvie_ad_render,
                            templateContainer);
                    LinearLayout linearLayout = (LinearLayout) child.findViewById(R.id.layoutAds);
                    for (final NativeAdDetails nativeAdDetails : nativeAds) {
                        nativeAdDetails.sendImpression(context);
                        // Passing false keeps the tile unattached while giving it linearLayout's
                        // layout params; it is added explicitly after its views are filled in.
                        View childAd = inflater.inflate(R.layout.natvie_ad_part, linearLayout, false);
                        childAd.setX(0);
                        ImageView icon = (ImageView) childAd.findViewById(R.id.imgNativeAd);
                        icon.setImageBitmap(nativeAdDetails.getImageBitmap());
                        icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                nativeAdDetails.sendClick(context);
                            }
                        });
                        TextView textViewTitle = (TextView) childAd.findViewById(R.id.txtNativeAdTitle);
                        textViewTitle.setText(nativeAdDetails.getTitle());
                        linearLayout.addView(childAd);
                    }
                    break;
            }
        }
    }

    /**
     * Places tiles by index parity: even indexes go to layoutAds1 and odd ones to layoutAds2. For
     * example, five ads put 0, 2 and 4 in the first row and 1 and 3 in the second.
     */
    private void prepare2lines(final Context context, LinearLayout templateContainer, LayoutInflater inflater) {
        CCLog.i("StartAppInterstitial prepare2lines");
        View child = inflater.inflate(R.layout.natvie_ad_render_300dp, templateContainer);
        int number = 0;
        for (final NativeAdDetails nativeAdDetails : nativeAds) {
            CCLog.i("StartAppInterstitial number: " + (number % 2));

            // alternate ads between the two rows
            LinearLayout linearLayout = (LinearLayout) child.findViewById(number % 2 == 0 ? R.id.layoutAds1 : R.id.layoutAds2);
            nativeAdDetails.sendImpression(context);
            View childAd = inflater.inflate(R.layout.natvie_ad_part, linearLayout, false);
            ImageView icon = (ImageView) childAd.findViewById(R.id.imgNativeAd);
            icon.setImageBitmap(nativeAdDetails.getImageBitmap());
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nativeAdDetails.sendClick(context);
                }
            });
            TextView textViewTitle = (TextView) childAd.findViewById(R.id.txtNativeAdTitle);
            textViewTitle.setText(nativeAdDetails.getTitle());
            linearLayout.addView(childAd);
            number++;
        }
    }

}
