// Working replacement for Google Play services' PendingResult: hands on a result that has been loaded.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /**
     * The result is loaded before this object is made, so the wait never runs out.
     */
    public R await(long time, TimeUnit unit) {
        return result;
    }

    public void setResultCallback(ResultCallback<R> callback, long time, TimeUnit unit) {
        // Calls back at once, before this returns, and ignores the time limit; the real result
        // calls back later, on the main thread.
        callback.onResult(result);
    }
}
