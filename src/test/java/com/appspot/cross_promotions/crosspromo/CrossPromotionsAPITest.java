/*
 * Runs the CrossPromotionsAPI client against a local CrossPromoServer that is started before each
 * test and stopped after it, so each test sees a fresh server. One test goes through the metadata,
 * promotion, default, app lookup, app list and click calls and checks the parsed model values. The
 * other checks that names the server does not hold come back as HTTP 404 errors.
 */
package com.appspot.cross_promotions.crosspromo;

import com.appspot.cross_promotions.crosspromo.model.AppClickRequest;
import com.appspot.cross_promotions.crosspromo.model.AppPromotion;
import com.appspot.cross_promotions.crosspromo.model.CrossPromo;
import com.appspot.cross_promotions.server.CrossPromoServer;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class CrossPromotionsAPITest {

    private CrossPromoServer server;
    private CrossPromotionsAPI api;

    @Before
    public void setUp() throws Exception {
        server = CrossPromoServer.start();
        // A null request initializer leaves requests as they are built, and the root URL points
        // the client at the local server instead of its default.
        api = new CrossPromotionsAPI.Builder(new NetHttpTransport(), new GsonFactory(), null)
                .setRootUrl(server.getRootUrl()).setApplicationName("test").build();
    }

    @After
    public void tearDown() {
        // Stopping the server after each test frees it before the next setUp starts a new one.
        server.stop();
    }

    @Test
    public void eachCallReachesTheServerAndReturnsWhatItHolds() throws Exception {
        CrossPromo metadata = api.takeCrossPromoMetadataForApp("com.jalbeza.game.fluffybubbles", "offerwall").execute();
        assertEquals("cp-host-offerwall", metadata.getKeyString());
        assertEquals("cp-host-offerwall", metadata.getKey().getName());
        assertEquals("2024-04-03T10:00:00.000Z", metadata.getLastModificationDate().toStringRfc3339());
        // The metadata call carries the key and date but no promotion list.
        assertNull(metadata.getAppPromotions());

        CrossPromo crossPromo = api.takeCrossPromoForApp("com.jalbeza.game.fluffybubbles", "offerwall").execute();
        assertEquals(3, crossPromo.getAppPromotions().size());
        // The second of the three promotions is checked, and its preview image URL must point back
        // at the local server.
        AppPromotion promotion = crossPromo.getAppPromotions().get(1);
        assertEquals(2, (int) promotion.getSequenceNo());
        assertEquals("offerwall_one_click", promotion.getAdClickEventId());
        assertEquals("Sample Game One", promotion.getApp().getTitle());
        assertTrue(promotion.getApp().getPreviewImageURL().startsWith("http://127.0.0.1:"));

        CrossPromo fallback = api.takeCrossPromoDefault().execute();
        assertTrue(fallback.getDefaultCrossPromo());
        assertEquals("com.jalbeza.game.fluffybubbles", fallback.getAppPromotions().get(0).getApp().getName());

        assertEquals("Sample Game Two", api.takeAppByName("com.example.crosspromo.two").execute().getTitle());
        // The same lookup made through the CrossPromoAPIV1 resource must return the same app.
        assertEquals("Sample Game Two", api.new CrossPromoAPIV1().takeAppByName("com.example.crosspromo.two").execute().getTitle());
        assertEquals(4, api.takeAppsAll().execute().getItems().size());

        api.saveClickEvent(new AppClickRequest().setAppName("com.jalbeza.game.fluffybubbles")
                .setClickedAppName("com.example.crosspromo.one").setCrossPromoKeyString("cp-host-launcher")).execute();
        // Exactly one click is expected because this test's server is new and has recorded nothing
        // before.
        assertEquals(1, server.getClicks().size());
        assertEquals("com.example.crosspromo.one", server.getClicks().get(0).get("clickedAppName"));
    }

    @Test
    public void whatTheServerDoesNotHoldIsNotFound() throws Exception {
        // fail() throws an AssertionError, which the GoogleJsonResponseException catch does not
        // swallow, so the test fails if the call succeeds.
        try {
            api.takeCrossPromoForApp("com.example.unknown", "launcher").execute();
            fail();
        } catch (GoogleJsonResponseException e) {
            assertEquals(404, e.getStatusCode());
        }
        try {
            api.takeAppByName("com.example.unknown").execute();
            fail();
        } catch (GoogleJsonResponseException e) {
            assertEquals(404, e.getStatusCode());
        }
    }
}
