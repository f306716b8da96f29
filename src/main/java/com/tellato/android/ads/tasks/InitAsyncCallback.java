/*
 * Callback with one no-argument hook, onInitExecute, for an initialization task.
 */
package com.tellato.android.ads.tasks;

public interface InitAsyncCallback {
    void onInitExecute();
}
