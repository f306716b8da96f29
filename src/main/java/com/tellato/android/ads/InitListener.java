/*
 * Reports whether ad setup completed, or failed with a message.
 */
package com.tellato.android.ads;

public interface InitListener {
    void initComplete();

    void initFailed(String errorMessage);
}
