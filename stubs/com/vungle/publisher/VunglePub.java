// Plain stand-in for the Vungle SDK: just what the ads library calls.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An ad is playable once initialised; playing it starts, the user watches the whole video, and it
 * ends. Each callback goes to the listeners set at the time it fires.
 */
public class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();
    private static final int VIDEO_MILLIS = 15000;

    private final AdConfig globalAdConfig = new AdConfig();
    private final List<EventListener> eventListeners = new ArrayList<EventListener>();
    /**
     * This is set once by init and never cleared. onAdPlayableChanged is never fired, while the
     * real SDK reports changes in playability to its listeners.
     */
    private boolean adPlayable = false;

    private VunglePub() {
    }

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adPlayable = true;
            }
        });
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }

    public boolean isAdPlayable() {
        return adPlayable;
    }

    public void setEventListeners(EventListener... listeners) {
        eventListeners.clear();
        eventListeners.addAll(Arrays.asList(listeners));
    }

    public void clearEventListeners() {
        eventListeners.clear();
    }

    /**
     * The adConfig argument is ignored.
     */
    public void playAd(AdConfig adConfig) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!adPlayable) {
                    for (EventListener listener : new ArrayList<EventListener>(eventListeners)) {
                        listener.onAdUnavailable("No ad playable");
                    }
                    return;
                }
                for (EventListener listener : new ArrayList<EventListener>(eventListeners)) {
                    listener.onAdStart();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (EventListener listener : new ArrayList<EventListener>(eventListeners)) {
                            // Every play reports a completed view whose watched time equals its
                            // fixed duration.
                            listener.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
                        }
                        for (EventListener listener : new ArrayList<EventListener>(eventListeners)) {
                            listener.onAdEnd(true);
                        }
                    }
                });
            }
        });
    }
}
