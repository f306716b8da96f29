/*
 * Opens the interstitial activity against the local cross-promotion server and lets its download
 * finish. It then checks the list of two server ads and that the close button finishes the
 * activity.
 */
package com.tellato.android.crosspromo;

import android.widget.ListView;

import com.tellato.android.ads.R;
import com.tellato.android.crosspromo.domain.LinkedAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdJalbeZaInterstitialTest {

    @Rule
    public CrossPromoServerRule rule = new CrossPromoServerRule();

    @Test
    public void showsTheNativeAdsListAndTheCloseButtonFinishesIt() throws Exception {
        AdJalbeZaInterstitial activity = Robolectric.buildActivity(AdJalbeZaInterstitial.class).setup().get();
        // The list is checked only after finishTasks has run the activity's background work and
        // its results on the main looper.
        CrossPromoServerRule.finishTasks();

        ListView list = (ListView) activity.findViewById(R.id.listViewFreeApps);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Sample Game Two", ((LinkedAd) list.getAdapter().getItem(0)).getTitle());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.buttonCloseAds).performClick();
        assertTrue(activity.isFinishing());
    }
}
