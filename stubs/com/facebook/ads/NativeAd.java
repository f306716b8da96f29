// Plain stand-in for the Facebook Audience Network SDK: just what the ads library calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;

/**
 * A native ad whose texts come from its placement id once it has loaded; its images are platform
 * drawables.
 */
public class NativeAd implements Ad {
    private final String placementId;
    private AdListener adListener;
    private boolean loaded = false;
    private List<View> clickViews = Collections.emptyList();

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                adListener.onAdLoaded(NativeAd.this);
            }
        });
    }

    public String getAdTitle() {
        return loaded ? placementId : null;
    }

    public String getAdBody() {
        return loaded ? "Ad from placement " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    /**
     * Unlike the text getters, the images come even before loading; the real SDK gives null until
     * the ad has loaded.
     */
    public Image getAdIcon() {
        return new Image(android.R.drawable.sym_def_app_icon);
    }

    public Image getAdCoverImage() {
        return new Image(android.R.drawable.ic_menu_gallery);
    }

    /** A click on the view is reported to the ad's listener; an earlier registration is dropped. */
    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, Collections.singletonList(view));
    }

    /** A click on any of the click views is reported to the ad's listener; an earlier registration is dropped. */
    public void registerViewForInteraction(View view, List<View> clickViews) {
        for (View registered : this.clickViews) {
            registered.setOnClickListener(null);
        }
        this.clickViews = clickViews;
        for (View clickView : clickViews) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adListener.onAdClicked(NativeAd.this);
                }
            });
        }
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageResource(image.resource);
    }

    public static class Image {
        final int resource;

        Image(int resource) {
            this.resource = resource;
        }
    }
}
