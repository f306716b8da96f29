/*
 * Starts a local cross-promotion server and points the generated API client at it. It then checks
 * that each client call reaches the server and returns what the server holds: an app looked up
 * through both API versions, the full app list, the default flag, one app's promo metadata and
 * promotions, and a saved click. The server is stopped in finally, so a failing assertion does not
 * leave it running.
 */
package com.appspot.cross_promotions_tst.crosspromo;

import com.appspot.cross_promotions.server.CrossPromoServer;
import com.appspot.cross_promotions_tst.crosspromo.model.AppClickRequest;
import com.appspot.cross_promotions_tst.crosspromo.model.CrossPromo;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CrossPromotionsAPITest {

    @Test
    public void eachCallReachesTheServerAndReturnsWhatItHolds() throws Exception {
        CrossPromoServer server = CrossPromoServer.start();
        try {
            // No request initializer is passed (null), and setRootUrl sends every request to the
            // local server instead of the client's built-in root URL.
            CrossPromotionsAPI api = new CrossPromotionsAPI.Builder(new NetHttpTransport(), new GsonFactory(), null)
                    .setRootUrl(server.getRootUrl()).setApplicationName("test").build();

            assertEquals("Sample Game One", api.crossPromoAPIV2().takeAppByName("com.example.crosspromo.one").execute().getTitle());
            assertEquals("Sample Game One", api.new CrossPromoAPIV1().takeAppByName("com.example.crosspromo.one").execute().getTitle());
            assertEquals(4, api.takeAppsAll().execute().getItems().size());
            assertTrue(api.takeCrossPromoDefault().execute().getDefaultCrossPromo());
            CrossPromo metadata = api.takeCrossPromoMetadataForApp("com.jalbeza.game.fluffybubbles", "launcher").execute();
            assertEquals("cp-host-launcher", metadata.getKeyString());
            CrossPromo crossPromo = api.takeCrossPromoForApp("com.jalbeza.game.fluffybubbles", "launcher").execute();
            assertEquals("Sample Game Two", crossPromo.getAppPromotions().get(1).getApp().getTitle());

            // The result of saveClickEvent is not checked; the test reads the click back from the
            // server's own record instead.
            api.saveClickEvent(new AppClickRequest().setAppName("com.jalbeza.game.fluffybubbles")
                    .setClickedAppName("com.example.crosspromo.two")).execute();
            assertEquals("com.example.crosspromo.two", server.getClicks().get(0).get("clickedAppName"));
        } finally {
            server.stop();
        }
    }
}
