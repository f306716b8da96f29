/*
 * Holds the process-wide TagManager and ContainerHolder that TagManagerHelper installs, and offers
 * accessors for the data layer and container values that return null when not ready. Readiness is
 * judged only by whether a ContainerHolder has been set. Each accessor that depends on it checks
 * first and logs an error when it is missing. containerHolder is volatile, so a write from the
 * loader thread is visible to other threads; tagManager is a plain static.
 */
package com.tellato.android.common.gtm;

import android.util.Log;

import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

public class TagManagerWrapper {

    private static final String TAG = TagManagerWrapper.class.getCanonicalName();

    private static TagManager tagManager;
    private static volatile ContainerHolder containerHolder;

    private TagManagerWrapper() {
    }

    /**
     * 
     * @return bool : true when initialized proper
     */
    public static boolean chkProperInit() {
        // Only the holder is tested, so a stored TagManager on its own does not count as
        // initialised.
        boolean isInitProper = true;
        if (containerHolder == null) {
            isInitProper = false;
            Log.e(TAG, "TagManager hasn't been initialized!");
        }
        return isInitProper;
    }

    public static ContainerHolder getContainerHolder() {
        // Called only for its error log; the holder is returned as is, even when null.
        chkProperInit();
        return containerHolder;
    }

    public static void setTagManager(TagManager tagManager) {
        TagManagerWrapper.tagManager = tagManager;
    }

    public static TagManager getTagManager() {
        return tagManager;
    }

    public static void setContainerHolder(ContainerHolder containerHolder) {
        TagManagerWrapper.containerHolder = containerHolder;
    }

    /**
     * 
     * @return Container : null when not initialized proper
     */
    public static Container getContainer() {
        return chkProperInit() ? containerHolder.getContainer() : null;
    }

    /**
     * 
     * @return DataLayer : null when not initialized proper
     */
    public static DataLayer getDataLayer() {
        // Readiness is checked on the holder, but the data layer comes from tagManager, which the
        // helper stores before it sets any holder.
        return chkProperInit() ? tagManager.getDataLayer() : null;
    }

    public static void setVerboseLogging(Boolean verbose) {
        // When not initialised, the setting is dropped and only the error is logged.
        if (chkProperInit())
            tagManager.setVerboseLoggingEnabled(verbose);
    }

    /**
     * 
     * @return String : null when not initialized proper
     */
    public static String getMacroStringValue(String key) {
        return chkProperInit() ? containerHolder.getContainer().getString(key) : null;
    }

    /**
     * 
     * @return Boolean : null when not initialized proper
     */
    public static Boolean getMacroBooleanValue(String key) {
        // Boxes the container's primitive, so null here means only that no holder is set; a set
        // holder always yields a non-null Boolean.
        return chkProperInit() ? Boolean.valueOf(containerHolder.getContainer().getBoolean(key))
                : null;
    }

    /**
     * 
     * @return Double : null when not initialized proper
     */
    public static Double getMacroDoubleValue(String key) {
        // As with the Boolean getter, null signals only that no holder is set.
        return chkProperInit() ? Double.valueOf(containerHolder.getContainer().getDouble(key))
                : null;
    }

    /**
     * 
     * @return Long : null when not initialized proper
     */
    public static Long getMacroLongValue(String key) {
        return chkProperInit() ? Long.valueOf(containerHolder.getContainer().getLong(key)) : null;
    }

    public static Long getLastRefreshTime() {
        // The container's last refresh time as a Long, or null when no holder is set.
        return chkProperInit() ? Long.valueOf(containerHolder.getContainer().getLastRefreshTime())
                : null;
    }
}
