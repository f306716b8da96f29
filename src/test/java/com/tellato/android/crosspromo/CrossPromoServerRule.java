package com.tellato.android.crosspromo;

import android.os.AsyncTask;
import android.os.Looper;

import com.appspot.cross_promotions.server.CrossPromoServer;

import org.junit.rules.ExternalResource;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the cross-promotion server replacement on loopback and points the clients at it through
 * the crosspromo.rootUrl setting.
 */
public class CrossPromoServerRule extends ExternalResource {

    public CrossPromoServer server;

    @Override
    protected void before() throws Throwable {
        server = CrossPromoServer.start();
        // Set before each test, so clients made during it read the loopback URL.
        System.setProperty(CrossPromoConst.ROOT_URL_PROPERTY, server.getRootUrl());
    }

    @Override
    protected void after() {
        // Cleared first, so no later client uses a stopped server.
        System.clearProperty(CrossPromoConst.ROOT_URL_PROPERTY);
        server.stop();
    }

    /**
     * AsyncTasks run doInBackground on a real thread, one after another; waits until those started
     * so far are done, then runs their onPostExecute on the main looper.
     */
    public static void finishTasks() throws Exception {
        FutureTask<Void> done = new FutureTask<Void>(new Runnable() {
            @Override
            public void run() {
            }
        }, null);
        // The serial executor runs this no-op only after every task queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        done.get(20, TimeUnit.SECONDS);
        // onPostExecute is posted to the main looper. Tasks it starts need another call.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
