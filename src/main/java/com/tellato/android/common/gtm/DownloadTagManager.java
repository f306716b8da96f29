package com.tellato.android.common.gtm;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

public class DownloadTagManager extends AsyncTask<Object, Void, Void> {

    private static final String TAG = "DownloadTagManagerFast";

    @Override
    protected void onPreExecute() {
        Log.d(TAG, "Preapring....");
    }

    @Override
    protected Void doInBackground(Object... context) {

        TagManagerHelper.initTagManagerAsync((Context) context[0], (String) context[1], (Integer) context[2]);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        Log.d(TAG, "Tag manager downloaded...");
    }
}
