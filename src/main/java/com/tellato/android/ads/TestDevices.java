package com.tellato.android.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices that get test ads: the hashed ids AdMob's AdRequest.Builder takes, and the ones
 * Facebook's AdSettings takes. Add a device's id here to see test ads on it.
 */
public class TestDevices {
    /**
     * The array is empty and cannot grow, so ids must be listed in this initializer.
     */
    public static final String[] TEST_DEVICES = {};
    public static final List<String> TEST_DEVICES_FB = new ArrayList<String>();
}
