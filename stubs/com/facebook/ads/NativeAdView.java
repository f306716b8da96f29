// Plain stand-in for the Facebook Audience Network SDK: just what the ads library calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Renders a native ad as a plain box of the chosen height: title, body and call to action. */
public class NativeAdView {
    private NativeAdView() {
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (type.height * context.getResources().getDisplayMetrics().density)));
        TextView title = new TextView(context);
        title.setText(nativeAd.getAdTitle());
        view.addView(title);
        TextView body = new TextView(context);
        body.setText(nativeAd.getAdBody());
        view.addView(body);
        Button callToAction = new Button(context);
        callToAction.setText(nativeAd.getAdCallToAction());
        nativeAd.registerViewForInteraction(callToAction);
        view.addView(callToAction);
        return view;
    }

    public enum Type {
        HEIGHT_100(100),
        HEIGHT_120(120),
        HEIGHT_300(300),
        HEIGHT_400(400);

        /** Height in dp. */
        final int height;

        Type(int height) {
            this.height = height;
        }
    }
}
