/*
 * Runs DownloadAdsTask against the local server from CrossPromoServerRule, filling either a
 * ListView or a PreferenceCategory. It checks the rows, the link intent and the click report a row
 * sends, the five-minute cache in the CROSSPROMO_STATE preferences, and the bundled list it falls
 * back on. showInList is the usual path: execute the task, let finishTasks run it to the end, then
 * read what it stored through loadLocalAds on a second task. Cached state is edited directly
 * through SharedPreferences and Gson to age it or mark it as changed.
 */
package com.tellato.android.crosspromo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.tellato.android.ads.R;
import com.tellato.android.crosspromo.components.CrossLinkPreference;
import com.tellato.android.crosspromo.domain.LinkedAd;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadAdsTaskTest {

    @Rule
    public CrossPromoServerRule rule = new CrossPromoServerRule();

    private Activity activity;
    private ListView listView;

    /**
     * A concrete PreferenceActivity for Robolectric to build, which provides a preference manager
     * for the category test.
     */
    public static class SettingsActivity extends PreferenceActivity {
    }

    @Before
    public void setUp() {
        // A plain activity whose only content is the list the task fills; shadowOf(activity)
        // captures the intents that rows start.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new ListView(activity);
        activity.setContentView(listView);
    }

    private List<LinkedAd> showInList(AdLocations location) throws Exception {
        new DownloadAdsTask(listView, activity, location).execute();
        CrossPromoServerRule.finishTasks();
        // The second task gets no list and is used only to read what the first one saved for the
        // location.
        return new DownloadAdsTask(activity, location).loadLocalAds();
    }

    private String rowTitle(int position) {
        // Builds the row afresh from the adapter, so the title comes from the adapter's data
        // rather than from a laid-out view.
        View row = listView.getAdapter().getView(position, null, listView);
        return ((TextView) row.findViewById(R.id.textViewAdTitle)).getText().toString();
    }

    @Test
    public void serverAdsFillTheListAndAClickOpensTheLinkAndReportsIt() throws Exception {
        List<LinkedAd> stored = showInList(AdLocations.native_ads);

        assertEquals(2, listView.getAdapter().getCount());
        assertEquals("Sample Game Two", rowTitle(0));
        assertEquals("Sample Wallpaper Three", rowTitle(1));
        View row = listView.getAdapter().getView(1, null, listView);
        // The icon view's tag holds its image URL, which ends with the app's icon path on the
        // server.
        assertTrue(((String) row.findViewById(R.id.imageAdIcon).getTag()).endsWith("/icons/com.example.crosspromo.three.png"));
        assertEquals(2, stored.size());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.crosspromo.three", stored.get(1).getLink());

        // Clicking row 1 opens its link and sends a click report; the server has the report only
        // after finishTasks.
        listView.performItemClick(row, 1, listView.getAdapter().getItemId(1));
        CrossPromoServerRule.finishTasks();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(stored.get(1).getLink(), opened.getDataString());
        List<Map<String, String>> clicks = rule.server.getClicks();
        assertEquals(1, clicks.size());
        assertEquals("com.example.crosspromo.three", clicks.get(0).get("clickedAppName"));
        // The report carries the clicked app, the host app's package and a key that differs by
        // location (native here, offerwall in the next test).
        assertEquals(activity.getPackageName(), clicks.get(0).get("appName"));
        assertEquals("cp-host-native", clicks.get(0).get("crossPromoKeyString"));
    }

    @Test
    public void serverAdsFillAPreferenceCategoryWhoseRowsOpenAndReport() throws Exception {
        PreferenceActivity preferenceActivity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceScreen screen = preferenceActivity.getPreferenceManager().createPreferenceScreen(preferenceActivity);
        PreferenceCategory category = new PreferenceCategory(preferenceActivity);
        screen.addPreference(category);

        new DownloadAdsTask(category, preferenceActivity, AdLocations.offerwall).execute();
        CrossPromoServerRule.finishTasks();

        assertEquals(3, category.getPreferenceCount());
        // The preference's row view is inflated into a throwaway parent, so its title can be read
        // and the row clicked.
        View row = category.getPreference(0).getView(null, new LinearLayout(preferenceActivity));
        assertTrue(category.getPreference(0) instanceof CrossLinkPreference);
        assertEquals("Sample Wallpaper Three", ((TextView) row.findViewById(R.id.textViewAdTitle)).getText().toString());

        row.performClick();
        CrossPromoServerRule.finishTasks();

        assertEquals("https://play.google.com/store/apps/details?id=com.example.crosspromo.three",
                shadowOf(preferenceActivity).getNextStartedActivity().getDataString());
        assertEquals("cp-host-offerwall", rule.server.getClicks().get(0).get("crossPromoKeyString"));
    }

    @Test
    public void aSecondRunWithinFiveMinutesUsesTheCache() throws Exception {
        showInList(AdLocations.launcher);
        // Once the server is stopped, the second run can only be served from the cache saved by
        // the first.
        rule.server.stop();

        showInList(AdLocations.launcher);

        assertEquals(2, listView.getAdapter().getCount());
        assertEquals("Sample Game One", rowTitle(0));
    }

    @Test
    public void anOldCacheIsKeptWhileTheServerIsUnchangedAndReplacedWhenItChanged() throws Exception {
        showInList(AdLocations.launcher);
        SharedPreferences prefs = activity.getSharedPreferences("CROSSPROMO_STATE", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // The cached state is JSON stored under the location's name, holding the download date and
        // the ads.
        JsonObject state = JsonParser.parseString(prefs.getString("launcher", "")).getAsJsonObject();
        // Ten minutes back is past the five-minute window, so the next run asks the server again.
        // Gson writes the date in its own date form.
        state.add("lastDownloadDate", gson.toJsonTree(new Date(System.currentTimeMillis() - 10 * 60 * 1000)));
        // A title the server doesn't have tells the kept cache apart from a fresh download.
        state.getAsJsonArray("ads").get(0).getAsJsonObject().addProperty("title", "Saved Title");
        prefs.edit().putString("launcher", state.toString()).commit();

        showInList(AdLocations.launcher);
        // The server reports no change, so the old cache is kept and the edited title shows.
        assertEquals("Saved Title", rowTitle(0));

        // the server's cross-promotion was modified after the saved copy: it is downloaded again
        state.add("lastModificationDate", gson.toJsonTree(new Date(0)));
        prefs.edit().putString("launcher", state.toString()).commit();
        showInList(AdLocations.launcher);
        assertEquals("Sample Game One", rowTitle(0));
    }

    @Test
    public void theBundledListShowsWhenTheServerHasNoneOrIsDown() throws Exception {
        // This location has no server ads, so the three bundled ads show.
        List<LinkedAd> stored = showInList(AdLocations.wallapaper_settings);

        assertEquals(3, listView.getAdapter().getCount());
        assertEquals("Sample App One", rowTitle(0));
        LinkedAd first = (LinkedAd) listView.getAdapter().getItem(0);
        // Bundled ads carry a drawable resource instead of an image URL, plus their own view and
        // click event names.
        assertEquals(R.drawable.ic_draw, (int) first.getResource());
        assertNull(first.getImgResource());
        assertEquals("crosspromo_one_view", first.getAdEventView());
        assertEquals("crosspromo_one_click", first.getAdEventClicled());
        ImageView icon = (ImageView) listView.getAdapter().getView(2, null, listView).findViewById(R.id.imageAdIcon);
        // The row icon is set from the drawable resource itself.
        assertEquals(R.drawable.ic_night_vision, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue("the bundled list is not stored", stored.isEmpty());

        showInList(AdLocations.wallapaper_settings);
        assertEquals("a cached empty list still shows the bundled one", 3, listView.getAdapter().getCount());

        // With the server down, a location that does have server ads also falls back to the
        // bundled list.
        rule.server.stop();
        showInList(AdLocations.native_ads);
        assertEquals(3, listView.getAdapter().getCount());
        assertEquals("Sample App Three", rowTitle(2));
    }

    @Test
    public void aRowReusedForABundledAdKeepsItsIconWhenTheEarlierDownloadEnds() throws Exception {
        // Two stored server ads plus the first bundled ad, whose icon is the ic_draw drawable.
        List<LinkedAd> ads = new ArrayList<LinkedAd>(showInList(AdLocations.native_ads));
        showInList(AdLocations.wallapaper_settings);
        ads.add((LinkedAd) listView.getAdapter().getItem(0));
        AdAdapter adapter = new AdAdapter(activity, ads);
        Picasso picasso = new PicassoBigCache().getPicassoBigCache(activity);
        // Dropping the first ad's image from the cache makes the row's load a real download.
        picasso.invalidate(ads.get(0).getImgResource());

        // Row 0 starts that download, then the same row view is reused for position 2, the bundled
        // ad.
        View row = adapter.getView(0, null, listView);
        ImageView icon = (ImageView) adapter.getView(2, row, listView).findViewById(R.id.imageAdIcon);

        // The same image for another view ends with the row's own download.
        final AtomicBoolean loaded = new AtomicBoolean();
        ImageView other = new ImageView(activity);
        picasso.load(ads.get(0).getImgResource())
                .into(other, new Callback() {
                    public void onSuccess() {
                        loaded.set(true);
                    }

                    public void onError() {
                        loaded.set(true);
                    }
                });
        // Waits up to ten seconds; real sleeps let the download finish, and idling the main looper
        // delivers its result.
        for (int i = 0; i < 200 && !loaded.get(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The download has ended, yet the reused row still shows the bundled drawable.
        assertNotNull(other.getDrawable());
        assertEquals(R.drawable.ic_draw, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
