package com.tellato.android.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the advertising id on the device, so it is asked for only once.
 */
public class AdTools {
    private static final String PREFS_NAME = "ADS_TOOLS";
    private static final String GID = "gid";

    private AdTools() {
    }

    /**
     * The stored advertising id, or null when none was stored yet.
     */
    public static String getGID(Context context) {
        // MODE_PRIVATE means only this app can read the stored id.
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(GID, null);
    }

    public static void storeGID(Context context, String gid) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply updates memory at once and writes to disk in the background, so an immediate
        // getGID already sees the new id.
        settings.edit().putString(GID, gid).apply();
    }
}
