/*
 * Runs TagManagerHelper.initTagManagerFast off the main thread and logs before and after it; the
 * caller must pass, in order, a Context, a container id String and an Integer resource id.
 */
package com.tellato.android.common.gtm;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

public class DownloadTagManagerFast extends AsyncTask<Object, Void, Void> {

    private static final String TAG = "DownloadTagManagerFast";

    @Override
    protected void onPreExecute() {
        Log.d(TAG, "Preapring....");
    }

    @Override
    protected Void doInBackground(Object... params) {

        // If an argument is missing or of the wrong type, this fails with an index or cast error,
        // and a null third argument fails when it is unboxed to int.
        TagManagerHelper.initTagManagerFast((Context) params[0], (String) params[1], (Integer) params[2]);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        Log.d(TAG, "Tag manager downloaded...");
    }
}
