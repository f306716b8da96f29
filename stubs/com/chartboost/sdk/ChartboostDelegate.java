// Plain stand-in for the Chartboost SDK: just what the ads library calls.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
    public void didCloseInterstitial(String location) {
    }

    public void didClickInterstitial(String location) {
    }
}
