// Plain stand-in for the Chartboost SDK: just what the ads library calls.
package com.chartboost.sdk.Libraries;

public class CBLogging {
    private CBLogging() {
    }

    public enum Level {
        ALL
    }
}
