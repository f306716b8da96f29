/*
 * Initialises AdsWrapper from the default Tag Manager container in R.raw.gtm_default_container, as
 * a caller would, with a listener that records what it hears in a static list. Initialisation and
 * that list are static, so only the first setUp in the JVM initialises; later ones load the
 * container again and only finish tasks. The tests check ten nets including JalbeZaInterstitial, a
 * second initialise whose listener is not called, and the config values read from the container.
 * They also check that the advertising id task gives the same answer twice, matching
 * AdTools.getGID.
 */
package com.tellato.android.ads;

import android.app.Activity;

import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;
import com.tellato.android.ads.interstitials.AdColonyInterstitial;
import com.tellato.android.ads.interstitials.AdMobInterstitial;
import com.tellato.android.ads.interstitials.AppNextInterstitial;
import com.tellato.android.ads.interstitials.ApplovinInterstitial;
import com.tellato.android.ads.interstitials.ChartBoostInterstitial;
import com.tellato.android.ads.interstitials.FBInterstitial;
import com.tellato.android.ads.interstitials.JalbeZaInterstitial;
import com.tellato.android.ads.interstitials.ShowInterstital;
import com.tellato.android.ads.interstitials.StartAppInterstitial;
import com.tellato.android.ads.interstitials.SuperSonicInterstitial;
import com.tellato.android.ads.interstitials.VungleInterstitial;
import com.tellato.android.ads.tasks.IdAsync;
import com.tellato.android.ads.tasks.OnFinishCallback;
import com.tellato.android.crosspromo.CrossPromoServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.tellato.android.ads.AdsWrapperBeforeInitTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * AdsWrapper initialised from the default Tag Manager container (cc- keys) with the cross-promotion
 * network, as a caller does. The first test to run initialises and records what the listener heard.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsWrapperContainerTest {

    /**
     * Static so that what the first test's initialise heard is still there for later test
     * instances.
     */
    private static final List<String> heard = new ArrayList<String>();

    @Rule
    public CrossPromoServerRule rule = new CrossPromoServerRule();

    private Activity activity;
    private Container container;

    /**
     * Tags each record with the listener's name plus complete, or failed and the message, so a
     * test can tell which initialise call was heard.
     */
    private InitListener listener(final String name) {
        return new InitListener() {
            @Override
            public void initComplete() {
                heard.add(name + " complete");
            }

            @Override
            public void initFailed(String errorMessage) {
                heard.add(name + " failed " + errorMessage);
            }
        };
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // loadContainerDefaultOnly reads only the packaged default container, and await blocks for
        // up to two seconds.
        ContainerHolder holder = TagManager.getInstance(activity)
                .loadContainerDefaultOnly("GTM-TEST", R.raw.gtm_default_container).await(2, TimeUnit.SECONDS);
        container = holder.getContainer();
        if (!AdsWrapper.isInitilized()) {
            AdsWrapper.initialise(activity, container, listener("first"), true);
        }
        CrossPromoServerRule.finishTasks();
        idle(0);
    }

    @Test
    public void everyNetworkOfTheContainerIsSetUpAndTheListenerHearsOnce() throws Exception {
        // The wrapper is already initialised, so this call must not reach its second listener;
        // heard keeps only the first completion.
        AdsWrapper.initialise(activity, container, listener("second"), true);
        CrossPromoServerRule.finishTasks();

        List<Class<?>> classes = new ArrayList<Class<?>>();
        for (ShowInterstital net : AdsWrapper.nets) {
            classes.add(net.getClass());
        }
        assertEquals(Arrays.<Class<?>>asList(AdMobInterstitial.class, FBInterstitial.class,
                ChartBoostInterstitial.class, AdColonyInterstitial.class, VungleInterstitial.class,
                AppNextInterstitial.class, ApplovinInterstitial.class, StartAppInterstitial.class,
                JalbeZaInterstitial.class, SuperSonicInterstitial.class), classes);
        assertEquals(Arrays.asList("first complete"), heard);

        AdsConfig config = AdsWrapper.getCurrentConfig();
        assertEquals("startapp-developer-id", config.startAppDeveloperId);
        assertEquals("startapp-app-id", config.startAppId);
        assertEquals("adcolony-reward-zone-id", config.adColonyAdrewardsZoneId);
        assertEquals("chartboost-app-signature", config.chartboostAppSignature);
        assertEquals("fb-native-placement-id", config.fbNativeId);
        assertEquals("fb-banner-placement-id", AdsWrapper.getFBBannerUnitId());
        assertEquals("admob-banner-unit-id", AdsWrapper.getAdmobBannerUnitId());
    }

    @Test
    public void theAdvertisingIdIsAskedForOnceAndKept() throws Exception {
        final List<String> answered = new ArrayList<String>();
        // Each IdAsync run is drained by finishTasks before the next starts; both answers must be
        // non-null, equal to each other and equal to AdTools.getGID.
        for (int i = 0; i < 2; i++) {
            new IdAsync(new OnFinishCallback() {
                @Override
                public void onPostExecute(String result) {
                    answered.add(result);
                }
            }).execute(activity);
            CrossPromoServerRule.finishTasks();
        }
        assertNotNull(answered.get(0));
        assertEquals(answered.get(0), answered.get(1));
        assertEquals(answered.get(0), AdTools.getGID(activity));
    }
}
