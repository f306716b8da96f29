/*
 * A network's interstitial: a readiness check, and a show done plainly or with a follow-up action.
 */
package com.tellato.android.ads.interstitials;

import android.app.Activity;

import com.tellato.android.ads.ActionAdListener;

public interface ShowInterstital {
    boolean isAvailable();

    boolean show(Activity activity);

    boolean showWithAction(Activity activity, ActionAdListener actionAdListener);
}
