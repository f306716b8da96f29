// Stand-in for the GameAnalytics service: logs each event instead of sending it.
package com.gameanalytics.android;

import android.util.Log;

public class GameAnalytics {

    private static final String TAG = "GameAnalytics";

    public static void newDesignEvent(String eventId, float value) {
        Log.i(TAG, "design " + eventId + " " + value);
    }

    public static void newBusinessEvent(String eventId, String currency, int amount) {
        Log.i(TAG, "business " + eventId + " " + amount + " " + currency);
    }
}
