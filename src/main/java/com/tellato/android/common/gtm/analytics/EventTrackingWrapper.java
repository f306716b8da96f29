/*
 * Turns named UI and ad events into analytics records. Each public method fixes a category and an
 * action, then forwards to one of two sendEvent overloads. The three-argument overload first
 * reports to GameAnalytics, as a design event for functionality or as a business event for the
 * three ad categories, and then pushes a sendEvent map to the Tag Manager data layer. The
 * four-argument overload, reached only through the valued external ad view, pushes to the data
 * layer alone. Data-layer pushes are skipped when TagManagerWrapper has no container holder.
 */
package com.tellato.android.common.gtm.analytics;

import com.tellato.android.common.gtm.TagManagerWrapper;
import com.gameanalytics.android.GameAnalytics;
import com.google.android.gms.tagmanager.DataLayer;

/**
 * Wrapper for tracking events via the Tag Manager data layer and GameAnalytics
 * 
 */
public class EventTrackingWrapper {
    private static final String TAG = "EventTrackingWrapper";

    /**
     * Category values; the switch in sendEvent chooses the GameAnalytics event type from these
     * exact constants.
     */
    private static final String CATEGORY_FUNCTIONALITY = "Functionality";

    private static final String ACTION_FUNC_BUTTON_CLICK = "ButtonClicked";
    private static final String ACTION_ADS_VIEW = "View";
    private static final String ACTION_ADS_CLICK = "Click";
    private static final String ACTION_ADS_INSTALL = "Install";

    private static final String CATEGORY_ADS_EXTERNAL = "AdsExternal";
    private static final String CATEGORY_ADS_OUR_CROSS = "AdsOurCross";
    private static final String CATEGORY_ADS_OUR_BUTTON = "AdsOurButton";

    /**
     * Public labels that callers pass as the adNetworkLabel argument of the external ad methods.
     */
    public static final String LABEL_ADS_CHARTBOOST = "Chartboost";
    public static final String LABEL_ADS_MOBILECORE = "MobileCore";
    public static final String LABEL_ADS_ADMOB = "AdMob";
    public static final String LABEL_ADS_VUNGLE = "Vungle";
    public static final String LABEL_ADS_STARTAPP = "StartApp";

    /**
     * Keys of the map pushed with each sendEvent event; category, action, label and, where given,
     * value are stored under them.
     */
    private static final String LABEL_NAME_CATEGORY = "eventCategory";
    private static final String LABEL_NAME_ACTION = "eventAction";
    private static final String LABEL_NAME_LABEL = "eventLabel";
    private static final String LABEL_NAME_VALUE = "eventValue";

    /**
     * Pushing an openScreen event with the screen name to the data layer
     */
    public static void sendScreen(String screenName) {
        // Without a holder, getDataLayer logs an error and returns null, so the screen event is
        // dropped.
        if (TagManagerWrapper.getDataLayer() != null) {
            DataLayer dataLayer = TagManagerWrapper.getDataLayer();
            dataLayer.pushEvent("openScreen", DataLayer.mapOf("screenName", screenName));
        }
    }

    public static void sendEventFunctionalityButtonClick(String buttonName) {
        sendEvent(CATEGORY_FUNCTIONALITY, ACTION_FUNC_BUTTON_CLICK, buttonName);
    }

    /**
     * The functionality name becomes the action: ("Share", "Facebook") yields action Share, label
     * Facebook and the GameAnalytics design event "Share:Facebook".
     */
    public static void sendEventFunctionality(String functionalityName, String functionalityDetils) {
        sendEvent(CATEGORY_FUNCTIONALITY, functionalityName, functionalityDetils);
    }

    public static void sendEventAdExternalView(String adNetworkLabel) {
        sendEvent(CATEGORY_ADS_EXTERNAL, ACTION_ADS_VIEW, adNetworkLabel);
    }

    /**
     * The only public path to the four-argument overload, which adds eventValue and does not
     * report to GameAnalytics.
     */
    public static void sendEventAdExternalView(String adNetworkLabel, Integer value) {
        sendEvent(CATEGORY_ADS_EXTERNAL, ACTION_ADS_VIEW, adNetworkLabel, value);
    }

    public static void sendEventAdExternalClick(String adNetworkLabel) {
        sendEvent(CATEGORY_ADS_EXTERNAL, ACTION_ADS_CLICK, adNetworkLabel);
    }

    public static void sendEventAdExternalInstall(String adNetworkLabel) {
        sendEvent(CATEGORY_ADS_EXTERNAL, ACTION_ADS_INSTALL, adNetworkLabel);
    }

    public static void sendEventAdOurCrossView(String adLabel) {
        sendEvent(CATEGORY_ADS_OUR_CROSS, ACTION_ADS_VIEW, adLabel);
    }

    public static void sendEventAdOurCrossClick(String adLabel) {
        sendEvent(CATEGORY_ADS_OUR_CROSS, ACTION_ADS_CLICK, adLabel);
    }

    public static void sendEventAdOurButtonClick(String adLabel) {
        sendEvent(CATEGORY_ADS_OUR_BUTTON, ACTION_ADS_CLICK, adLabel);
    }

    public static void sendEventAdOurCrossInstall(String adLabel) {
        sendEvent(CATEGORY_ADS_OUR_CROSS, ACTION_ADS_INSTALL, adLabel);
    }

    /**
     * Pushing a sendEvent event with category, action, label and value to the
     * data layer
     */
    private static void sendEvent(String category, String action, String label, Integer value) {

        // Unlike the three-argument overload, nothing is sent to GameAnalytics before this push.
        if (TagManagerWrapper.getDataLayer() != null) {
            TagManagerWrapper.getDataLayer().pushEvent(
                    "sendEvent",
                    DataLayer.mapOf(LABEL_NAME_CATEGORY, category,
                            LABEL_NAME_ACTION, action, LABEL_NAME_LABEL, label, LABEL_NAME_VALUE,
                            value));
        }
    }

    /**
     * Sending the event to GameAnalytics and pushing a sendEvent event with
     * category, action and label to the data layer
     */
    private static void sendEvent(String category, String action, String label) {

        // A switch on a String throws NullPointerException for a null category; every caller in
        // this class passes one of the constants.
        switch (category) {
            case EventTrackingWrapper.CATEGORY_FUNCTIONALITY: {
                // For example, sendEventFunctionalityButtonClick("Play") produces the design event
                // "ButtonClicked:Play" with value 1.
                GameAnalytics.newDesignEvent(action + ":" + label, 1f);
            }
                break;
            case EventTrackingWrapper.CATEGORY_ADS_OUR_CROSS:
            case EventTrackingWrapper.CATEGORY_ADS_OUR_BUTTON:
            case EventTrackingWrapper.CATEGORY_ADS_EXTERNAL: {
                // All three ad categories share one business event built as "action:label", with
                // "USD" and 1 as the further arguments; for example, an external AdMob click gives
                // "Click:AdMob".
                GameAnalytics.newBusinessEvent(action + ":" + label, "USD", 1);
            }
                break;
            // Any other category skips GameAnalytics but still reaches the data layer.
            default:
                break;
        }

        // The GameAnalytics call above has already run, so it is recorded even when Tag Manager is
        // not ready and this push is skipped.
        if (TagManagerWrapper.getDataLayer() != null) {

            TagManagerWrapper.getDataLayer().pushEvent(
                    "sendEvent",
                    DataLayer.mapOf(
                            LABEL_NAME_CATEGORY, category,
                            LABEL_NAME_ACTION, action,
                            LABEL_NAME_LABEL, label));
        }
    }

}
