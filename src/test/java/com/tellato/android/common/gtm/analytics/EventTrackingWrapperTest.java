/*
 * Checks where EventTrackingWrapper sends screens and events: to the Tag Manager data layer once a
 * container is loaded, and to GameAnalytics, whose log lines are read back in order. The second
 * test shows events still reach GameAnalytics when no container was loaded.
 */
package com.tellato.android.common.gtm.analytics;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.tagmanager.DataLayer;
import com.tellato.android.common.gtm.TagManagerHelper;
import com.tellato.android.common.gtm.TagManagerWrapper;
import com.tellato.android.soundfx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventTrackingWrapperTest {

    @Before
    public void forgetContainer() {
        TagManagerWrapper.setContainerHolder(null);
    }

    /** What the GameAnalytics stand-in was handed, in order. */
    private static List<String> gameAnalyticsEvents() {
        List<String> events = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameAnalytics")) {
            events.add(item.msg);
        }
        return events;
    }

    /**
     * Each send pushes an event named sendEvent, and the data layer then answers the latest
     * category, action and label.
     */
    private static void assertEvent(DataLayer dataLayer, String category, String action, String label) {
        assertEquals("sendEvent", dataLayer.get("event"));
        assertEquals(category, dataLayer.get("eventCategory"));
        assertEquals(action, dataLayer.get("eventAction"));
        assertEquals(label, dataLayer.get("eventLabel"));
    }

    @Test
    public void screensAndEventsGoToTheDataLayerAndGameAnalytics() {
        TagManagerHelper.initTagManagerFast(RuntimeEnvironment.getApplication(), "GTM-TEST",
                R.raw.gtm_default_container);
        // Fetched once, since each send changes what this same data layer answers.
        DataLayer dataLayer = TagManagerWrapper.getDataLayer();

        EventTrackingWrapper.sendScreen("Menu");
        // A screen is pushed as an openScreen event with screenName set.
        assertEquals("openScreen", dataLayer.get("event"));
        assertEquals("Menu", dataLayer.get("screenName"));

        EventTrackingWrapper.sendEventFunctionalityButtonClick("Play");
        assertEvent(dataLayer, "Functionality", "ButtonClicked", "Play");
        EventTrackingWrapper.sendEventAdExternalClick(EventTrackingWrapper.LABEL_ADS_ADMOB);
        assertEvent(dataLayer, "AdsExternal", "Click", "AdMob");
        EventTrackingWrapper.sendEventAdOurCrossInstall("Bubbles");
        assertEvent(dataLayer, "AdsOurCross", "Install", "Bubbles");
        EventTrackingWrapper.sendEventAdOurButtonClick("Gift");
        assertEvent(dataLayer, "AdsOurButton", "Click", "Gift");
        // The form with a value goes to the data layer only.
        EventTrackingWrapper.sendEventAdExternalView(EventTrackingWrapper.LABEL_ADS_VUNGLE, 5);
        assertEvent(dataLayer, "AdsExternal", "View", "Vungle");
        assertEquals(5, dataLayer.get("eventValue"));

        // The screen and the valued view event are absent; the functionality click goes as a
        // design event of 1.0, and each ad event as a business event of 1 USD, with action and
        // label joined by a colon.
        assertEquals(Arrays.asList("design ButtonClicked:Play 1.0", "business Click:AdMob 1 USD",
                "business Install:Bubbles 1 USD", "business Click:Gift 1 USD"), gameAnalyticsEvents());
    }

    @Test
    public void withoutTagManagerEventsStillReachGameAnalytics() {
        // No container is loaded here; the screen adds nothing to GameAnalytics while the
        // functionality event still does.
        EventTrackingWrapper.sendScreen("Menu");
        EventTrackingWrapper.sendEventFunctionality("Share", "Facebook");

        assertEquals(Arrays.asList("design Share:Facebook 1.0"), gameAnalyticsEvents());
    }
}
