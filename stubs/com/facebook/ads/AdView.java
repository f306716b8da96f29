// Plain stand-in for the Facebook Audience Network SDK: just what the ads library calls.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner: loading fills the view with a plain box naming the placement, then the listener
 * hears it loaded; without a placement id the load fails.
 */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Any non-empty placement id loads here; the real SDK may also report no fill through onError.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId.isEmpty()) {
                    adListener.onError(AdView.this, new AdError("Invalid placement id"));
                    return;
                }
                TextView ad = new TextView(getContext());
                ad.setText(placementId);
                ad.setGravity(Gravity.CENTER);
                ad.setBackgroundColor(Color.LTGRAY);
                ad.setTextColor(Color.BLACK);
                removeAllViews();
                addView(ad, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (adSize.height * getResources().getDisplayMetrics().density)));
                adListener.onAdLoaded(AdView.this);
            }
        });
    }

    public void destroy() {
    }
}
