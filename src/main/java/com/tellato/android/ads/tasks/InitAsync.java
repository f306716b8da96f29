/*
 * Runs the callback's onInitExecute on a background thread. The activities passed to execute are
 * ignored, and no result or completion callback follows.
 */
package com.tellato.android.ads.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.tellato.android.ads.CCLog;

public class InitAsync extends AsyncTask<Activity, Integer, Void> {

    InitAsyncCallback initAsyncCallback;

    public InitAsync(InitAsyncCallback initAsyncCallback) {
        this.initAsyncCallback = initAsyncCallback;
    }
    @Override
    protected void onPreExecute() {
        CCLog.i("On pre Exceute......");
    }

    @Override
    protected Void doInBackground(final Activity... activities) {
        CCLog.i("On doInBackground...");
        // Runs on the worker thread, so the callback must not touch views directly.
        initAsyncCallback.onInitExecute();
        return null;
    }
}
