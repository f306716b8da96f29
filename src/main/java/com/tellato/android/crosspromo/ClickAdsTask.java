/*
 * Sends a single click event for one LinkedAd to the cross-promotion endpoint off the main thread.
 * The constructor builds the API client right away, so the Context and ad must be supplied before
 * execute is called. doInBackground then posts the ad's click request once, provided it has one
 * and a Wi-Fi or mobile network reports connected. Failures are logged and not retried, and
 * onPostExecute only logs that the task finished.
 */
package com.tellato.android.crosspromo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.appspot.cross_promotions.crosspromo.CrossPromotionsAPI;
import com.tellato.android.ads.CCLog;
import com.tellato.android.crosspromo.domain.LinkedAd;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.json.gson.GsonFactory;

import java.io.IOException;

public class ClickAdsTask extends AsyncTask<Void, LinkedAd, Void> implements CrossPromoConst {

    CrossPromotionsAPI crossPromotionsAPI;
    Context context;
    LinkedAd linkedAd;


    public ClickAdsTask(Context context, LinkedAd linkedAd) {
        this.context = context;
        this.linkedAd = linkedAd;
        init();
    }

    private void init() {
        // Instantiate an API service object to handle access to endpoints.
        CrossPromotionsAPI.Builder builder = new CrossPromotionsAPI.Builder(AndroidHttp.newCompatibleTransport(),
                new GsonFactory(), null);
        // The root URL can be overridden by a JVM system property named by ROOT_URL_PROPERTY; if
        // that property is unset, the client library's default root is used.
        builder.setRootUrl(System.getProperty(ROOT_URL_PROPERTY, CrossPromotionsAPI.DEFAULT_ROOT_URL));

        // Set the request timeouts.
        builder.setHttpRequestInitializer(new HttpRequestInitializer() {
            @Override
            public void initialize(HttpRequest httpRequest) throws IOException {
                //Set the timeout to 5 seconds.
                httpRequest.setConnectTimeout(5 * 1000);
                // Both the connect and read timeouts are 5 * 1000 = 5000 ms, which bounds how long
                // the background thread can block on one request.
                httpRequest.setReadTimeout(5 * 1000);
            }
        });
        this.crossPromotionsAPI = builder.setApplicationName("crosspromo").build();
    }

    @Override
    protected Void doInBackground(Void... params) {

        // With no click request there is nothing to send, and with no connection the call is
        // skipped rather than attempted; in either case the event is dropped.
        if (linkedAd.getAppClickRequest() != null && isNetAvailable(context)) {
            try {
                // execute blocks until the response arrives, which is why it is called only from
                // doInBackground and never on the main thread.
                crossPromotionsAPI.saveClickEvent(linkedAd.getAppClickRequest()).execute();
            } catch (IOException e) {
                CCLog.e("Failed to send click.");
            }
        }

        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        CCLog.i("Cross click Finished !");
    }

    /**
     * Check if there's network connection...
     *
     * @return boolean Returns true if the Internet connection is available.
     */
    private boolean isNetAvailable(Context context) {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfoWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo networkInfoMobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Wi-Fi is checked before mobile and either one being connected is enough; a null
            // NetworkInfo for a type counts as not connected.
            if (networkInfoWifi != null && networkInfoWifi.isConnected()) {
                return true;
            } else if (networkInfoMobile != null && networkInfoMobile.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            // Any exception here, for example a SecurityException, is treated the same as having
            // no network.
            CCLog.e("Error checking connection", e);
            return false;
        }
        return false;
    }


}
