// Plain stand-in for the AdColony SDK: just what the ads library calls.
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Zones: once configured, each zone has an ad at once, and a new one after each ad is played;
 * the availability listeners hear it.
 */
public class AdColony {
    private static final List<AdColonyAdAvailabilityListener> availabilityListeners =
            new ArrayList<AdColonyAdAvailabilityListener>();
    private static boolean configured = false;

    private AdColony() {
    }

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        configured = true;
        for (String zoneId : zoneIds) {
            // Every zone is reported available right away, with none of the download wait of the
            // real SDK.
            notifyAvailable(zoneId);
        }
    }

    static void notifyAvailable(final String zoneId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AdColonyAdAvailabilityListener listener : availabilityListeners) {
                    listener.onAdColonyAdAvailabilityChange(true, zoneId);
                }
            }
        });
    }

    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
        availabilityListeners.add(listener);
    }

    public static boolean isConfigured() {
        return configured;
    }

    public static boolean onBackPressed() {
        return false;
    }

    public static void pause() {
    }

    public static void resume(Activity activity) {
    }
}
