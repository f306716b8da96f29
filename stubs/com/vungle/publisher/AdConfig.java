// Plain stand-in for the Vungle SDK: just what the ads library calls.
package com.vungle.publisher;

/** The stand-in plays no real video, so these settings change nothing. */
public class AdConfig {
    public void setSoundEnabled(boolean soundEnabled) {
    }

    public void setBackButtonImmediatelyEnabled(boolean backButtonImmediatelyEnabled) {
    }

    public void setIncentivized(boolean incentivized) {
    }

    public void setIncentivizedCancelDialogTitle(String title) {
    }

    public void setIncentivizedCancelDialogBodyText(String bodyText) {
    }

    public void setIncentivizedCancelDialogCloseButtonText(String closeButtonText) {
    }

    public void setIncentivizedCancelDialogKeepWatchingButtonText(String keepWatchingButtonText) {
    }
}
