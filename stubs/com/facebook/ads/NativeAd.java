// Plain stand-in for the Facebook Audience Network SDK: just what the ads library calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

/**
 * A native ad whose texts come from its placement id; its images are platform drawables.
 */
public class NativeAd implements Ad {
    private final String placementId;
    private AdListener adListener;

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
                adListener.onAdLoaded(NativeAd.this);
            }
        });
    }

    public String getAdTitle() {
        return placementId;
    }

    public String getAdBody() {
        return "Ad from placement " + placementId;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public Image getAdIcon() {
        return new Image(android.R.drawable.sym_def_app_icon);
    }

    public Image getAdCoverImage() {
        return new Image(android.R.drawable.ic_menu_gallery);
    }

    /** A click on the view is reported to the ad's listener. */
    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adListener.onAdClicked(NativeAd.this);
            }
        });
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
