// Plain stand-in for the Appnext SDK: just what the ads library calls.
package com.appnext.core.callbacks;

public interface OnAdLoaded {
    void adLoaded();
}
