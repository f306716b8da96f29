// Plain stand-in for the AppLovin SDK: just what the ads library calls.
package com.applovin.sdk;

public enum AppLovinAdType {
    REGULAR,
    INCENTIVIZED;

    public String getLabel() {
        return name();
    }
}
