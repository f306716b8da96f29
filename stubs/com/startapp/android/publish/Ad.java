// Plain stand-in for the StartApp SDK: just what the ads library calls.
package com.startapp.android.publish;

public abstract class Ad {
    boolean ready = false;

    public boolean isReady() {
        return ready;
    }
}
