// Plain stand-in for the Supersonic SDK: just what the ads library calls.
package com.supersonic.mediationsdk.logger;

public interface LogListener {
    void onLog(SupersonicLogger.SupersonicTag tag, String message, int logLevel);
}
