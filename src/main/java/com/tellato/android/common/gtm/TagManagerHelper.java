/*
 * Gets the shared TagManager, loads a GTM container by id with a bundled default resource, waits a
 * bounded time, and hands the result to TagManagerWrapper, where the rest of the package reads it.
 * The two entry points differ only in how they load and how long they wait: prefer-fresh with up
 * to one second, or default-only with up to 400 milliseconds. Both block the calling thread, and
 * the AsyncTask classes call them from doInBackground.
 */
package com.tellato.android.common.gtm;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

import java.util.concurrent.TimeUnit;

public class TagManagerHelper {

    private static final String TAG = TagManagerHelper.class.getCanonicalName();

    private TagManagerHelper() {

    }

    /**
     * Loads the container preferring a fresh version from the network.
     */
    //maximum timeout 1 sec
    public static void initTagManagerAsync(Context context, String containerId,
            int defaultContainerResourceId) {

        TagManager tagManager;
        ContainerHolder containerHolder;
        // Reuses the TagManager already stored in TagManagerWrapper, so repeated calls share one
        // instance and only the first call builds it from the context.
        if (TagManagerWrapper.getTagManager() == null)
            tagManager = TagManager.getInstance(context);
        else
            tagManager = TagManagerWrapper.getTagManager();
        tagManager.setVerboseLoggingEnabled(false);
        // Stored before the container loads, so getDataLayer finds a TagManager once any holder is
        // set.
        TagManagerWrapper.setTagManager(tagManager);

        PendingResult<ContainerHolder> pending = tagManager.loadContainerPreferFresh(
                containerId, defaultContainerResourceId);

        // Blocks this thread for at most one second; a null result leaves the wrapper unchanged.
        containerHolder = pending.await(1, TimeUnit.SECONDS);
        if (containerHolder != null) {
            // The holder is published even when its status is a failure, so after any non-null
            // result chkProperInit reports true.
            TagManagerWrapper.setContainerHolder(containerHolder);
            if (!containerHolder.getStatus().isSuccess()) {
                Log.e(TAG, "failure loading GTM container");
            } else {
                TagManagerWrapper.setContainerHolder(containerHolder);
            }
            Log.i(TAG, "GTM status: " + containerHolder.getStatus().isSuccess());
        }
    }

    /**
     * Loads only the default container, the caller waits for the result.
     */
    //maximum timeout 400 ms
    public static void initTagManagerFast(Context context, String containerId,
            int defaultContainerResourceId) {

        TagManager tagManager;
        ContainerHolder containerHolder;
        if (TagManagerWrapper.getTagManager() == null)
            tagManager = TagManager.getInstance(context);
        else
            tagManager = TagManagerWrapper.getTagManager();
        tagManager.setVerboseLoggingEnabled(false);
        TagManagerWrapper.setTagManager(tagManager);

        PendingResult<ContainerHolder> pending = tagManager.loadContainerDefaultOnly(
                containerId, defaultContainerResourceId);

        // Blocks this thread for at most 400 milliseconds; a null result leaves the wrapper
        // unchanged.
        containerHolder = pending.await(400, TimeUnit.MILLISECONDS);
        if (containerHolder != null) {
            TagManagerWrapper.setContainerHolder(containerHolder);
            if (!containerHolder.getStatus().isSuccess()) {
                Log.e(TAG, "failure loading GTM container");
            } else {
                TagManagerWrapper.setContainerHolder(containerHolder);
            }
            Log.i(TAG, "GTM status: " + containerHolder.getStatus().isSuccess());
        }
    }
}
