// Working replacement for Google Tag Manager's TagManager: loads the default container from a raw resource.
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Scanner;

public class TagManager {

    private static final String TAG = "TagManager";

    private static TagManager instance;

    private final Context context;
    private final DataLayer dataLayer = new DataLayer();
    private boolean verboseLogging;

    private TagManager(Context context) {
        this.context = context;
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setVerboseLoggingEnabled(boolean enabled) {
        verboseLogging = enabled;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    // There is no server to reach, so every form loads the default container.

    public PendingResult<ContainerHolder> loadContainerPreferFresh(String containerId, int defaultContainerResourceId) {
        return loadDefaultContainer(containerId, defaultContainerResourceId);
    }

    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId,
            int defaultContainerResourceId) {
        return loadDefaultContainer(containerId, defaultContainerResourceId);
    }

    public PendingResult<ContainerHolder> loadContainerDefaultOnly(String containerId, int defaultContainerResourceId) {
        return loadDefaultContainer(containerId, defaultContainerResourceId);
    }

    /**
     * Reads the JSON object of the raw resource. When that fails, the holder's status tells so and its
     * container holds no values.
     */
    private PendingResult<ContainerHolder> loadDefaultContainer(String containerId, int resourceId) {
        JSONObject values = new JSONObject();
        boolean loaded = false;
        try {
            Scanner scanner = new Scanner(context.getResources().openRawResource(resourceId), "UTF-8")
                    .useDelimiter("\\A");
            String json = scanner.hasNext() ? scanner.next() : "";
            scanner.close();
            values = new JSONObject(json);
            loaded = true;
        } catch (Resources.NotFoundException | JSONException e) {
            Log.e(TAG, "Default container " + containerId + " not loaded", e);
        }
        if (verboseLogging) {
            Log.v(TAG, "Container " + containerId + ": " + values.length() + " values");
        }
        Container container = new Container(containerId, values, System.currentTimeMillis());
        // The holder is complete before this returns, so the PendingResult gives it at once, while
        // the real TagManager finishes a container load in the background.
        return new PendingResult<ContainerHolder>(new ContainerHolder(container, new Status(loaded)));
    }
}
