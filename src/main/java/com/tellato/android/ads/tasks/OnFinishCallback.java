/*
 * Callback that hands a task's string result to onPostExecute.
 */
package com.tellato.android.ads.tasks;

public interface OnFinishCallback {
    void onPostExecute(String result);
}
