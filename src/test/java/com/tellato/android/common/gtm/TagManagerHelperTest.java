/*
 * Checks how TagManagerHelper's two init forms and the two download tasks put the container from a
 * raw resource into TagManagerWrapper. It also checks what the wrapper's getters answer before any
 * load, after a good one and after a failed one. Each test starts with the static container holder
 * cleared.
 */
package com.tellato.android.common.gtm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tellato.android.soundfx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TagManagerHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void forgetContainer() {
        TagManagerWrapper.setContainerHolder(null);
    }

    /**
     * The wrapper answers the values of res/raw/gtm_default_container.json.
     */
    private static void assertDefaultContainerLoaded() {
        assertTrue(TagManagerWrapper.getContainerHolder().getStatus().isSuccess());
        assertEquals("GTM-TEST", TagManagerWrapper.getContainer().getContainerId());
        assertEquals("admob-interstitial-unit-id", TagManagerWrapper.getMacroStringValue("cc-ads-uid-admob"));
        // The same key read as long and as double gives 10 both ways; below, a non-boolean string
        // read as a boolean gives FALSE and a missing key an empty string.
        assertEquals(Long.valueOf(10), TagManagerWrapper.getMacroLongValue("cc-ads-fr-admob"));
        assertEquals(Double.valueOf(10), TagManagerWrapper.getMacroDoubleValue("cc-ads-fr-admob"));
        assertEquals(Boolean.FALSE, TagManagerWrapper.getMacroBooleanValue("cc-ads-uid-admob"));
        assertEquals("", TagManagerWrapper.getMacroStringValue("no-such-key"));
        // A successful load records a refresh time.
        assertTrue(TagManagerWrapper.getLastRefreshTime() > 0);
    }

    @Test
    public void gettersAnswerNullBeforeAnyLoad() {
        // Before any load every getter answers null rather than a default value.
        assertNull(TagManagerWrapper.getContainer());
        assertNull(TagManagerWrapper.getDataLayer());
        assertNull(TagManagerWrapper.getMacroStringValue("cc-ads-uid-admob"));
        assertNull(TagManagerWrapper.getMacroBooleanValue("cc-ads-uid-admob"));
        assertNull(TagManagerWrapper.getMacroDoubleValue("cc-ads-fr-admob"));
        assertNull(TagManagerWrapper.getMacroLongValue("cc-ads-fr-admob"));
        assertNull(TagManagerWrapper.getLastRefreshTime());
    }

    @Test
    public void bothInitFormsLeaveTheDefaultContainerInTheWrapper() {
        TagManagerHelper.initTagManagerFast(context, "GTM-TEST", R.raw.gtm_default_container);
        assertDefaultContainerLoaded();

        // Clearing between the two forms keeps the second check from passing on the first form's
        // container.
        TagManagerWrapper.setContainerHolder(null);
        // The async form is checked as soon as it returns, so its container must already be in the
        // wrapper by then.
        TagManagerHelper.initTagManagerAsync(context, "GTM-TEST", R.raw.gtm_default_container);
        assertDefaultContainerLoaded();
    }

    @Test
    public void bothDownloadTasksLeaveTheDefaultContainerInTheWrapper() throws Exception {
        // get waits at most five seconds for the task's result and throws a TimeoutException if it
        // has not finished, failing the test.
        new DownloadTagManagerFast().execute(context, "GTM-TEST", R.raw.gtm_default_container).get(5, TimeUnit.SECONDS);
        assertDefaultContainerLoaded();

        TagManagerWrapper.setContainerHolder(null);
        new DownloadTagManager().execute(context, "GTM-TEST", R.raw.gtm_default_container).get(5, TimeUnit.SECONDS);
        assertDefaultContainerLoaded();
    }

    @Test
    public void aContainerThatFailsToLoadIsStoredAndHoldsNoValues() {
        // Resource 0 names no container; the failed holder is still stored, so its status can be
        // read.
        TagManagerHelper.initTagManagerFast(context, "GTM-TEST", 0);

        assertFalse(TagManagerWrapper.getContainerHolder().getStatus().isSuccess());
        assertEquals("", TagManagerWrapper.getMacroStringValue("cc-ads-uid-admob"));
    }
}
