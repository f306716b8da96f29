// Working replacement for Google Tag Manager's Container: answers the values of a default container.
package com.google.android.gms.tagmanager;

import org.json.JSONObject;

public class Container {

    private final String containerId;
    private final JSONObject values;
    private final long lastRefreshTime;

    public Container(String containerId, JSONObject values, long lastRefreshTime) {
        this.containerId = containerId;
        this.values = values;
        this.lastRefreshTime = lastRefreshTime;
    }

    public String getContainerId() {
        return containerId;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    /**
     * @return the value as text, "" for a key the container does not hold
     */
    public String getString(String key) {
        return values.optString(key);
    }

    public boolean getBoolean(String key) {
        return values.optBoolean(key);
    }

    public double getDouble(String key) {
        return values.optDouble(key, 0);
    }

    public long getLong(String key) {
        return values.optLong(key);
    }
}
