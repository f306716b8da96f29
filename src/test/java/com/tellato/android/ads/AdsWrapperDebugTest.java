/*
 * Runs initialiseDebug on the default Tag Manager container and checks the nets it sets up and the
 * weights it fixes: 10 for both FB probabilities, 100 for AppNext's end weight, and 0 for the
 * StartApp and AdColony end weights. The rule supplies the cross-promotion server. finishTasks
 * lets background setup work end before the nets list and the config are read.
 */
package com.tellato.android.ads;

import android.app.Activity;

import com.google.android.gms.tagmanager.TagManager;
import com.tellato.android.ads.interstitials.AdColonyInterstitial;
import com.tellato.android.ads.interstitials.AdMobInterstitial;
import com.tellato.android.ads.interstitials.AppNextInterstitial;
import com.tellato.android.ads.interstitials.ChartBoostInterstitial;
import com.tellato.android.ads.interstitials.FBInterstitial;
import com.tellato.android.ads.interstitials.JalbeZaInterstitial;
import com.tellato.android.ads.interstitials.ShowInterstital;
import com.tellato.android.ads.interstitials.StartAppInterstitial;
import com.tellato.android.ads.interstitials.VungleInterstitial;
import com.tellato.android.crosspromo.CrossPromoServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * initialiseDebug from the default container: fixed weights, no AppLovin or Supersonic, and the
 * cross-promotion network.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsWrapperDebugTest {

    @Rule
    public CrossPromoServerRule rule = new CrossPromoServerRule();

    @Test
    public void theDebugSetupUsesItsFixedWeights() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The container is loaded inline and passed straight to initialiseDebug, with no listener
        // or flag argument.
        AdsWrapper.initialiseDebug(activity, TagManager.getInstance(activity)
                .loadContainerDefaultOnly("GTM-TEST", R.raw.gtm_default_container).await(2, TimeUnit.SECONDS)
                .getContainer());
        CrossPromoServerRule.finishTasks();

        List<Class<?>> classes = new ArrayList<Class<?>>();
        for (ShowInterstital net : AdsWrapper.nets) {
            classes.add(net.getClass());
        }
        // This list has eight nets; unlike container initialise it has no ApplovinInterstitial or
        // SuperSonicInterstitial, but it keeps JalbeZaInterstitial.
        assertEquals(Arrays.<Class<?>>asList(AdMobInterstitial.class, FBInterstitial.class,
                ChartBoostInterstitial.class, AdColonyInterstitial.class, VungleInterstitial.class,
                AppNextInterstitial.class, StartAppInterstitial.class, JalbeZaInterstitial.class), classes);
        AdsConfig config = AdsWrapper.getCurrentConfig();
        assertEquals(10, config.fbProbability);
        assertEquals(10, config.fbEndProbability);
        assertEquals(100, config.appNextEndProbability);
        assertEquals(0, config.startAppEndProbability);
        assertEquals(0, config.adColonyEndProbability);
    }
}
