// Plain stand-in for the AdColony SDK: just what the ads library calls.
package com.jirbo.adcolony;

/** A rewarded video ad; the stand-in shows no dialogs before or after it. */
public class AdColonyV4VCAd extends AdColonyAd {
    public AdColonyV4VCAd(String zoneId) {
        super(zoneId);
    }

    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    public AdColonyV4VCAd withConfirmationDialog(boolean confirmationDialog) {
        return this;
    }

    public AdColonyV4VCAd withResultsDialog(boolean resultsDialog) {
        return this;
    }

    public void show() {
        play();
    }
}
