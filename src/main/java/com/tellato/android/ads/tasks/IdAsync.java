/*
 * Resolves the advertising ID off the UI thread. An ID already stored through AdTools is reused;
 * otherwise one is requested from Google Play services and stored. The result is handed to the
 * callback on the UI thread, and it is null when neither source works.
 */
package com.tellato.android.ads.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.tellato.android.ads.AdTools;
import com.tellato.android.ads.CCLog;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class IdAsync extends AsyncTask<Activity, Integer, String> {
    OnFinishCallback onFinishCallback;

    public IdAsync(OnFinishCallback onFinishCallback) {
        this.onFinishCallback = onFinishCallback;
    }
    @Override protected void onPreExecute() {
        CCLog.i("On pre Exceute......");
    }

    // automatically done on worker thread (separate from UI thread)
    @Override
    protected String doInBackground(final Activity... activities) {
        CCLog.i("On doInBackground...");

        // Only the first activity passed to execute is used; calling execute with no arguments
        // throws ArrayIndexOutOfBoundsException.
        String userId=AdTools.getGID(activities[0]);
        if (userId == null) {
            try {
                // This call blocks, which is why it runs here and not on the UI thread. Any
                // exception leaves userId null, and that null reaches the callback.
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(activities[0]);
                userId = info.getId();
                AdTools.storeGID(activities[0], userId);
            } catch (Exception e) {
                CCLog.e("Failed to get id", e);
            }
        }
        return userId;
    }

    @Override protected void onProgressUpdate(Integer... values) {
        CCLog.i("You are in progress update ... " + values[0]);
    }

    // can use UI thread here
    @Override protected void onPostExecute(String result) {
        CCLog.i("Advertising id: " + result);
        onFinishCallback.onPostExecute(result);
    }
}
