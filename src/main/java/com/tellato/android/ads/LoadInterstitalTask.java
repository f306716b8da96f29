/*
 * Shows a loading dialog, waits in the background for interstitial ad networks to report ready,
 * then asks AdsWrapper to load an interstitial. onPreExecute shows the dialog, doInBackground
 * polls the networks in AdsWrapper.nets, and whether the wait ends normally or the task is
 * cancelled, fireTheAd posts the load call to the UI thread and dismisses the dialog. Each poll
 * hops to the UI thread to read network readiness, while the background thread blocks until that
 * read ends.
 */
package com.tellato.android.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.tellato.android.ads.interstitials.ShowInterstital;

import java.util.concurrent.CountDownLatch;

public class LoadInterstitalTask extends AsyncTask<Void, Integer, Void> {

    private Activity activity;
    private ProgressDialog progressDialog;
    /**
     * May be null; fireTheAd then calls loadInterstitial instead of loadInterstitialWithAction.
     */
    private ActionAdListener actionAdListener;

    public LoadInterstitalTask(Activity activity, ActionAdListener actionAdListener) {
        this.activity = activity;
        this.actionAdListener = actionAdListener;
    }

    @Override
    protected void onPreExecute() {
        try {
            // The dialog is skipped for a null or finishing activity, so progressDialog can stay
            // null; any exception while building or showing it is only logged.
            if (activity != null && !activity.isFinishing()) {
                progressDialog = new ProgressDialog(activity, R.style.LoadingProgressDialog);
                progressDialog.setTitle(R.string.dialog_loading_title);
                progressDialog.setMessage(activity.getText(R.string.dialog_loading_message));
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            CCLog.e("Failed to show dialog.");
        }

    }

    @Override
    protected void onCancelled(Void aVoid) {
        super.onCancelled(aVoid);
        fireTheAd();
    }

    private void fireTheAd() {
        try {
            // Posting the load and dismissing the dialog share one try, so an exception from
            // either is only logged and the steps after it in the try are skipped.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (actionAdListener != null) {
                        AdsWrapper.loadInterstitialWithAction(activity, actionAdListener);
                    } else {
                        AdsWrapper.loadInterstitial(activity);
                    }
                }
            });
            progressDialog.dismiss();
        } catch (Exception e) {
            CCLog.e("Failed to dismiss or show dialog.");
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        int i = 0;
        // Example: with 8 networks the limit is 6, so the loop runs at most 7 times (about 1.4 s)
        // and stops early once 7 or more networks report ready; with fewer than 2 networks the
        // limit is negative and the loop never runs.
        int timeout = AdsWrapper.nets.size() - 2;
        try {
            CCLog.i("LoadInterstitalTask total: " + timeout);
            // polls every 200 ms until enough networks report an available interstitial
            while (i <= timeout) {
                Thread.sleep(200);
                i++;
                // Once more networks than the limit report ready, i is set past the limit, which
                // ends the loop.
                if (checkInterstitialAvailability() > timeout) {
                    i = timeout + 1;
                }
                CCLog.i("LoadInterstitalTask " + i);
            }
        } catch (InterruptedException e) {
            CCLog.e("LoadInterstitalTask " + e.getMessage());
        }
        return null;

    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Void result) {
        fireTheAd();
    }

    /**
     * Counts the networks in AdsWrapper.nets that are available, but only those whose runtime
     * class is one of the eight names listed; any other class adds nothing. It must run off the UI
     * thread, since the await would otherwise block the thread the runnable needs.
     */
    private int checkInterstitialAvailability() throws InterruptedException {
        // A one-element array lets the anonymous runnable update the count, since it cannot assign
        // a captured local; the latch of one is released after the whole list is scanned.
        final int[] total = {0};
        final CountDownLatch checked = new CountDownLatch(1);
        // The check runs on the UI thread; this thread waits for it before reading the count.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (ShowInterstital net : AdsWrapper.nets) {
                    switch (net.getClass().getName()) {
                        case "com.tellato.android.ads.interstitials.AdMobInterstitial":
                            if (net.isAvailable()) {
                                total[0] += 1;
                            }
                            break;
                        case "com.tellato.android.ads.interstitials.FBInterstitial":
                            if (net.isAvailable()) {
                                total[0] += 1;
                            }
                            break;
                        case "com.tellato.android.ads.interstitials.ChartBoostInterstitial":
                            if (net.isAvailable()) {
                                total[0] += 1;
                            }
                            break;
                        case "com.tellato.android.ads.interstitials.AdColonyInterstitial":
                            if (net.isAvailable()) {
                                total[0] += 1;
                            }
                            break;
                        case "com.tellato.android.ads.interstitials.VungleInterstitial":
                            if (net.isAvailable()) {
                                total[0] += 1;
                            }
                            break;
                        case "com.tellato.android.ads.interstitials.AppNextInterstitial":
                            if (net.isAvailable()) {
                                total[0] += 1;
                            }
                            break;
                        case "com.tellato.android.ads.interstitials.StartAppInterstitial":
                            if (net.isAvailable()) {
                                total[0] += 1;
                            }
                            break;
                        case "com.tellato.android.ads.interstitials.SuperSonicInterstitial":
                            if (net.isAvailable()) {
                                total[0] += 1;
                            }
                            break;
                    }
                }
                checked.countDown();
            }
        });
        // Blocks until the UI thread finishes counting; an interrupt here propagates to
        // doInBackground, which logs it and ends the wait.
        checked.await();
        return total[0];
    }
}
