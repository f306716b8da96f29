/*
 * Shows a full-screen cross-promotion dialog that lists offer-wall apps, acting as an
 * interstitial. The constructor starts a download for the offer-wall location, and the class
 * becomes ready once onAdLoaded fires. After that, each show call builds a new dialog that
 * downloads the list again into its ListView. The close button and the back key run the caller's
 * action or end listener and then dismiss the dialog. No method in this class clears the ready
 * flag, so every later call can show the dialog again.
 */
package com.tellato.android.ads.interstitials;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.tellato.android.ads.ActionAdListener;
import com.tellato.android.ads.CCLog;
import com.tellato.android.ads.EndAdListener;
import com.tellato.android.ads.R;
import com.tellato.android.crosspromo.AdLocations;
import com.tellato.android.crosspromo.AdsLoadedListener;
import com.tellato.android.crosspromo.DownloadAdsTask;
import com.tellato.android.crosspromo.OnCrossClickListener;
import com.tellato.android.crosspromo.OnCrossViewListener;
import com.tellato.android.crosspromo.domain.LinkedAd;

public class JalbeZaInterstitial implements ShowInterstital, ShowInterstitalEnd, AdsLoadedListener {

    /**
     * Set by the first load callback whatever the count, so a load reporting 0 ads still makes
     * this true.
     */
    boolean available = false;


    public JalbeZaInterstitial(Context context) {
        DownloadAdsTask downloadAdsTask = new DownloadAdsTask(context, AdLocations.offerwall, this);
        downloadAdsTask.execute();
        CCLog.i("JalbeZaInterstitial");
    }

    @Override
    public void onAdLoaded(int count) {
        CCLog.i("JalbeZaInterstitial loaded ads: " + count);
        available = true;
    }

    @Override
    public boolean isAvailable() {
        CCLog.i("JalbeZaInterstitial available:" + available);
        return available;
    }

    /**
     * Returns true even when the dialog is not ready and nothing is shown.
     */
    @Override
    public boolean show(Activity activity) {
        CCLog.i("JalbeZaInterstitial show interstitial: " + available);
        if (available == true) {
            showJalbeZaAd(activity, null, null);
        }
        return true;
    }

    @Override
    public boolean showEnd(Activity activity, EndAdListener endAdListener) {
        CCLog.i("JalbeZaInterstitial showEnd: " + available);
        boolean shown = false;
        if (available == true) {
            showJalbeZaAd(activity, null, endAdListener);
            shown = true;
        }
        return shown;
    }

    @Override
    public boolean showWithAction(Activity activity, ActionAdListener actionAdListener) {
        CCLog.i("JalbeZaInterstitial showWithAction: " + available);
        boolean shown = false;
        if (available == true) {
            showJalbeZaAd(activity, actionAdListener, null);
            shown = true;
        }
        return shown;
    }

    /**
     * Does nothing when the activity is null or finishing, yet showEnd and showWithAction have
     * already decided to return true by then.
     */
    private void showJalbeZaAd(final Activity activity, final ActionAdListener actionAdListener, final EndAdListener endAdListener) {
        if (activity != null && !activity.isFinishing()) {
            // The full-screen light theme without a title bar makes the dialog cover the whole
            // screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.layout_crosspromo_ad, null);
            final ListView listView = (ListView) view.findViewById(R.id.listViewFreeApps);
            Button button = (Button) view.findViewById(R.id.buttonCloseAds);
            builder.setView(view);
            final AlertDialog alertDialog = builder.create();
            // A second download task fills the list view directly; results from the constructor's
            // download are not reused.
            DownloadAdsTask downloadAdsTask = new DownloadAdsTask(listView, activity, AdLocations.offerwall);
            downloadAdsTask.setOnCrossClickListener(new OnCrossClickListener() {
                @Override
                public void onItemClick(LinkedAd item) {

                }
            });
            downloadAdsTask.setOnCrossViewListener(new OnCrossViewListener() {
                @Override
                public void onItemView(LinkedAd item) {

                }
            });
            downloadAdsTask.execute();
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At most one of the two listeners is non-null, depending on which show method
                    // called; show passes neither.
                    if (actionAdListener != null) {
                        actionAdListener.startAction();
                    }
                    if (endAdListener != null) {
                        endAdListener.onClick();
                    }
                    alertDialog.dismiss();
                }
            });
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes every key event while the dialog is open, but only
                    // the back key runs the listener and dismisses the dialog.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (actionAdListener != null) {
                            actionAdListener.startAction();
                        }
                        if (endAdListener != null) {
                            endAdListener.onClick();
                        }
                        alertDialog.dismiss();
                    }
                    return true;
                }
            });
            alertDialog.show();
        }
    }

}
