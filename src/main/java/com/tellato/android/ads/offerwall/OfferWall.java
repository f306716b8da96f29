/*
 * Sets up an offer wall behind a caller's view in an activity.
 */
package com.tellato.android.ads.offerwall;

import android.app.Activity;
import android.view.View;

public interface OfferWall {
    void prepareOfferWall(Activity activity, View currentView);
}
