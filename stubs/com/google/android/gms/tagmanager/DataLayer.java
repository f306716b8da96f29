// Working replacement for Google Tag Manager's DataLayer: keeps the values of every event pushed.
package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class DataLayer {

    private final Map<String, Object> model = new HashMap<String, Object>();

    public static Map<String, Object> mapOf(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Merges the update into the data layer, with the event name under "event".
     */
    public synchronized void pushEvent(String eventName, Map<String, Object> update) {
        // Shallow merge here; the real data layer merges nested maps deeply.
        model.putAll(update);
        model.put("event", eventName);
    }

    /**
     * @return the latest value pushed under the key, null when none was
     */
    public synchronized Object get(String key) {
        return model.get(key);
    }
}
