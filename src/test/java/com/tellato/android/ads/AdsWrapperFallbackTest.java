/*
 * Exercises AdsWrapper's fallback paths when the drawn network has no ad, throws on its
 * availability check, or reports an ad but fails to show it. setUp initialises AdsWrapper once
 * through initialiseIIM with only an AppLovin frequency key. Each fallback test then uses
 * emptyKeys to clear a weighted key map and the nets list, and fills them with Net instances. The
 * calls list records which listener fired, so a test can check both that its callback ran and that
 * it ran once.
 */
package com.tellato.android.ads;

import android.app.Activity;

import com.google.android.gms.tagmanager.Container;
import com.tellato.android.ads.interstitials.ShowInterstital;
import com.tellato.android.ads.interstitials.ShowInterstitalEnd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * AdsWrapper initialised through initialiseIIM with AppLovin alone; the fallback cases then put
 * networks of their own in the place of AppLovin.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsWrapperFallbackTest {

    private Activity activity;
    /**
     * Both listeners append here in order, so a callback that runs twice shows up as a repeated
     * entry rather than hiding in a count.
     */
    private final List<String> calls = new ArrayList<String>();

    private final ActionAdListener action = new ActionAdListener() {
        @Override
        public void startAction() {
            calls.add("action");
        }
    };

    /** A network with an ad or none (null: its check throws) that never manages to show one. */
    private static class Net implements ShowInterstital, ShowInterstitalEnd {
        /**
         * Boxed so that null can mean "the check throws" rather than answering.
         */
        private final Boolean available;

        Net(Boolean available) {
            this.available = available;
        }

        @Override
        public boolean isAvailable() {
            if (available == null) {
                throw new IllegalStateException("not ready");
            }
            return available;
        }

        @Override
        public boolean show(Activity activity) {
            return false;
        }

        @Override
        public boolean showWithAction(Activity activity, ActionAdListener actionAdListener) {
            return false;
        }

        @Override
        public boolean showEnd(Activity activity, EndAdListener endAdListener) {
            return false;
        }
    }

    /**
     * The container holds one frequency key with the value "2", so every other key AdsWrapper
     * looks up is absent from it.
     */
    private static Container container(String frequencyKey) throws Exception {
        return new Container("GTM-TEST", new JSONObject().put(frequencyKey, "2"), 0L);
    }

    /** Empties the weighted keys and the network list of AdsWrapper, and answers the keys. */
    @SuppressWarnings("unchecked")
    private static <T> Map<Integer, T> emptyKeys(String name) throws Exception {
        Field field = AdsWrapper.class.getDeclaredField(name);
        field.setAccessible(true);
        // The field is static, so get(null) reads it; clearing it together with AdsWrapper.nets
        // leaves the caller's entries as the only networks the draw and the fallback can reach.
        Map<Integer, T> keys = (Map<Integer, T>) field.get(null);
        keys.clear();
        AdsWrapper.nets.clear();
        return keys;
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AdsWrapper keeps its state in statics, so only the first test to find it uninitialised
        // runs initialiseIIM; later tests reuse that configuration and overwrite the maps they
        // need.
        if (!AdsWrapper.isInitilized()) {
            AdsWrapper.initialiseIIM(activity, container("iim-ads-fr-applovin"));
        }
    }

    @Test
    public void anEmptyApplovinEndFrequencyTakesTheDefault() throws Exception {
        // 30 is the end probability used when the container gives AppLovin no end frequency.
        assertEquals(30, AdsWrapper.getCurrentConfig().applovinEndProbability);
        // the cc keys are read before the (finished) initialise is reached
        AdsWrapper.initialise(activity, container("cc-ads-fr-applovin"), false);
    }

    @Test
    public void aNetworkThatThrowsOnTheCheckStartsTheActionOnce() throws Exception {
        Net drawn = new Net(false);
        AdsWrapperFallbackTest.<ShowInterstital>emptyKeys("ads").put(0, drawn);
        // The drawn network has no ad and the next one throws, yet the action must still start
        // exactly once, which the one-entry list checks.
        AdsWrapper.nets.addAll(Arrays.<ShowInterstital>asList(drawn, new Net(null), new Net(false)));
        AdsWrapper.loadInterstitialWithAction(activity, action);
        assertEquals(Arrays.asList("action"), calls);
    }

    @Test
    public void aFallbackNetworkThatShowsNothingCountsAsNothingShown() throws Exception {
        Map<Integer, ShowInterstitalEnd> ends = emptyKeys("adEnds");
        ends.put(0, new Net(false));
        // outside the draw, so it is reached only as the fallback
        ends.put(5, new Net(true));
        AdsWrapper.loadInterstitialEnd(activity, new EndAdListener() {
            @Override
            public void onClick() {
                calls.add("end");
            }
        });
        assertEquals(Arrays.asList("end"), calls);

        // emptyKeys clears nets again, so the interstitial fallback sees only these two; the
        // second reports an ad but its show answers false, so loadInterstitial must answer false.
        Net drawn = new Net(false);
        AdsWrapperFallbackTest.<ShowInterstital>emptyKeys("ads").put(0, drawn);
        AdsWrapper.nets.addAll(Arrays.<ShowInterstital>asList(drawn, new Net(true)));
        assertFalse(AdsWrapper.loadInterstitial(activity));
    }
}
