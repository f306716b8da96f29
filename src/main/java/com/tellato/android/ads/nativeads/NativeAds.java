/*
 * Shows at most one ad overlay at a time inside a caller-supplied ViewGroup, tracked by the static
 * nativeAdReference, which is null whenever nothing is shown. The container variant renders a
 * Facebook native ad from a layout when the container holds one; otherwise it falls back to the
 * three-argument variant, which builds a small gift-image badge in code. Both build their views
 * inside runOnUiThread and fade them in. On close they fade the view out, remove it, clear the
 * reference and tell the listener. isNativeAdShowing and removeNativeAd read or clear the same
 * reference from outside.
 */
package com.tellato.android.ads.nativeads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellato.android.ads.CCLog;
import com.tellato.android.ads.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.Arrays;
import java.util.Random;

public class NativeAds {
    /**
     * Private constructor, since every member is static.
     */
    private NativeAds(){}

    /**
     * Gift images for the fallback badge; one is picked at random each time the badge is built.
     */
    static int[] images = {R.drawable.ads_prezent, R.drawable.ads_prezent2, R.drawable.ads_prezent3, R.drawable.ads_prezent4, R.drawable.ads_prezent5, R.drawable.ads_prezent6};
    /**
     * The one view currently shown, shared by all calls. While it is non-null, both show methods
     * return without doing anything, until the close animation or removeNativeAd clears it.
     */
    private static RelativeLayout nativeAdReference = null;


    /**
     * Returns without doing anything while an ad is already shown. nativeAdContainer must not be
     * null, because its nativeAd field is read before any check.
     */
    public static void showNativeAd(final Activity activity, final NativeAdContainer nativeAdContainer, final ViewGroup parent, final NativeAdsListener nativeAdsListener) {
        if(nativeAdReference==null) {
            if (nativeAdContainer.nativeAd != null) {
                //show CM native ad
                CCLog.i("nativeAdCM displaying FB");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final Animation animationFadeIn = AnimationUtils.loadAnimation(activity, R.anim.ads_fade_in);

                        final LayoutInflater inflater = LayoutInflater.from(activity);

                        // Inflated with attachToRoot false so the layout params come from parent,
                        // and the view is then added explicitly on the next line.
                        final RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.native_ad_fb, parent, false);
                        parent.addView(adView);

                        // Fade out and remove the ad when it is closed
                        final Animation animationFadeOut = AnimationUtils.loadAnimation(activity, R.anim.ads_fade_out);
                        // The ad only leaves the screen when this animation ends: the view is
                        // removed, the listener is told and the shared reference is cleared, so
                        // isNativeAdShowing stays true during the fade.
                        animationFadeOut.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                parent.removeView(adView);
                                nativeAdsListener.onCloseAd();
                                nativeAdReference = null;
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });



                        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
                        ImageView imageViewClose = (ImageView) adView.findViewById(R.id.native_ad_close);

                        // Setting the Text
                        nativeAdCallToAction.setText(nativeAdContainer.nativeAd.getAdCallToAction());
                        nativeAdTitle.setText(nativeAdContainer.nativeAd.getAdTitle());
                        nativeAdBody.setText(nativeAdContainer.nativeAd.getAdBody());

                        // Downloading and setting the ad icon.
                        NativeAd.Image adIcon = nativeAdContainer.nativeAd.getAdIcon();
                        // The SDK fetches the icon and sets it on the ImageView when it arrives,
                        // so it can appear after the rest of the ad is visible.
                        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                        // The cover image is fetched but not displayed.
                        nativeAdContainer.nativeAd.getAdCoverImage();

                        // Show the ad in the media view
                        nativeAdMedia.setNativeAd(nativeAdContainer.nativeAd);

                        imageViewClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CCLog.i("Ad closed");
                                adView.startAnimation(animationFadeOut);
                            }
                        });

                        // Register the CTA button and the icon to listen for clicks.
                        // Only the call-to-action button and the icon react as ad clicks; title,
                        // body and media do not.
                        nativeAdContainer.nativeAd.registerViewForInteraction(adView,
                                Arrays.<View>asList(nativeAdCallToAction, nativeAdIcon));


                        adView.startAnimation(animationFadeIn);

                        // Marks the ad as showing; the fade-out listener resets this to null.
                        nativeAdReference = adView;

                    }
                });
            } else {
                CCLog.i("nativeAdCM FB not available");
                // The container has no Facebook ad, so the gift badge is shown instead, using the
                // same parent and listener.
                showNativeAd(activity, parent, nativeAdsListener);
            }
        }

    }


    /**
     * Builds the fallback badge entirely in code and returns without action while another ad is
     * shown. The listener receives onShowAd once the badge is added, onClickAd on each tap of the
     * image, and onCloseAd after the close fade.
     */
    public static void showNativeAd(final Activity activity, final ViewGroup parent, final NativeAdsListener nativeAdsListener) {
        if(nativeAdReference ==null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final Animation animationFadeIn = AnimationUtils.loadAnimation(activity, R.anim.ads_fade_in);

                    DisplayMetrics dMetrics = activity.getResources().getDisplayMetrics();
                    float density = dMetrics.density;

                    final RelativeLayout relativeLayout = new RelativeLayout(activity);
                    // The size is given in dp and converted to pixels. On a screen with density
                    // 2.0 the badge is 160 by 220 pixels, pinned to the parent's bottom-right
                    // corner.
                    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams((int) (80*density), (int) (110*density));
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    relativeLayout.setLayoutParams(rlp);

                    //animation for the gift image
                    final Animation animationFadeOut = AnimationUtils.loadAnimation(activity, R.anim.ads_fade_out);
                    animationFadeOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            parent.removeView(relativeLayout);
                            nativeAdsListener.onCloseAd();
                            nativeAdReference = null;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    final ImageView imageViewPrezent = new ImageView(activity);
                    // Tapping the image only notifies the listener, which must handle the ad
                    // itself; the badge stays on screen.
                    imageViewPrezent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CCLog.i("Ad clicked");
                            nativeAdsListener.onClickAd();
                        }
                    });
                    Random rnd = new Random();
                    // nextInt(length) yields 0 to 5 for the six images, so every drawable can be
                    // picked and the index always stays in range.
                    imageViewPrezent.setImageResource(images[rnd.nextInt(images.length)]);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    imageViewPrezent.setLayoutParams(lp);
                    relativeLayout.addView(imageViewPrezent);

                    // Close button drawn over the image. Tapping it starts the fade-out, whose
                    // listener removes the badge.
                    final ImageView imageViewClose = new ImageView(activity);
                    imageViewClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CCLog.i("Ad closed");
                            relativeLayout.startAnimation(animationFadeOut);
                        }
                    });
                    imageViewClose.setImageResource(R.drawable.ads_close);
                    RelativeLayout.LayoutParams lpclose = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpclose.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lpclose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lpclose.addRule(RelativeLayout.CENTER_IN_PARENT);
                    imageViewClose.setLayoutParams(lpclose);
                    relativeLayout.addView(imageViewClose);


                    // The badge is added and recorded before the fade-in starts, so
                    // isNativeAdShowing is already true while it fades in.
                    parent.addView(relativeLayout);
                    nativeAdReference = relativeLayout;

                    // start animation
                    relativeLayout.startAnimation(animationFadeIn);
                    nativeAdsListener.onShowAd();
                }
            });
        }
    }

    /**
     * True from the moment a show runnable records its view until the fade-out ends or
     * removeNativeAd runs.
     */
    public static boolean isNativeAdShowing() {
        return nativeAdReference !=null;
    }



    /**
     * Removes the current ad at once, without animation, and the listener is not told. The ad
     * leaves the screen only if layoutMain is the view it was added to, but the reference is
     * cleared either way. Any exception is logged and swallowed, and the reference then keeps its
     * value.
     */
    public static void removeNativeAd(RelativeLayout layoutMain) {
        try {
            if(nativeAdReference !=null){
                layoutMain.removeView(nativeAdReference);
                nativeAdReference =null;
            }
        } catch(Exception e) {
            CCLog.e("Failed to remove ad");
        }
    }

}
