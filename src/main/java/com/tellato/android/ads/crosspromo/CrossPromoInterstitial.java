/*
 * Builds a list of cross-promotion ads inside a caller's container. The render layout is inflated
 * into the container, then one row per ad is added to its inner layoutAds layout, each with an
 * icon loaded from the ad's image URL and the ad's title. Tapping an icon reports the ad to the
 * caller's listener and then tries to open the ad's link in a viewer activity.
 */
package com.tellato.android.ads.crosspromo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tellato.android.ads.CCLog;
import com.tellato.android.ads.CrossPromoClickListener;
import com.tellato.android.ads.R;
import com.tellato.android.ads.domain.CrossPromoAd;
import com.tellato.android.crosspromo.PicassoBigCache;

import java.util.List;

/**
 * Renders the stored cross-promotion ads into a native template container, one icon and title row
 * per ad, the way the networks' native renderers do.
 */
public class CrossPromoInterstitial {

    private CrossPromoInterstitial() {
    }

    public static void render(final Activity activity, LinearLayout templateContainer, List<CrossPromoAd> ads,
                              final CrossPromoClickListener crossPromoClickListener) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the container as root attaches the layout to it and returns the container, so
        // layoutAds is looked up inside it.
        View child = inflater.inflate(R.layout.natvie_ad_render, templateContainer);
        LinearLayout linearLayout = (LinearLayout) child.findViewById(R.id.layoutAds);
        Picasso picasso = new PicassoBigCache().getPicassoBigCache(activity);
        for (final CrossPromoAd crossPromoAd : ads) {
            // With attachToRoot false, the row takes layoutAds' layout params but is only attached
            // by the addView below; an empty list leaves layoutAds with no rows.
            View childAd = inflater.inflate(R.layout.natvie_ad_part, linearLayout, false);
            ImageView icon = (ImageView) childAd.findViewById(R.id.imgNativeAd);
            // The image URL is also stored as the icon's tag.
            icon.setTag(crossPromoAd.getImgResource());
            picasso.load(crossPromoAd.getImgResource()).into(icon);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CCLog.i("CrossPromoClick: " + crossPromoAd.getTitle());
                    // The listener is called before the link opens, so it hears of the click even
                    // when opening fails.
                    crossPromoClickListener.onClick(crossPromoAd);
                    // Any exception from parsing the link or starting the activity is only logged,
                    // and the screen stays as it was.
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(crossPromoAd.getLink()));
                        activity.startActivity(browserIntent);
                    } catch (Exception e) {
                        CCLog.e("Failed to launch cross promo");
                    }
                }
            });
            TextView textViewTitle = (TextView) childAd.findViewById(R.id.txtNativeAdTitle);
            textViewTitle.setText(crossPromoAd.getTitle());
            linearLayout.addView(childAd);
        }
    }
}
