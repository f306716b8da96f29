/*
 * Checks that a BaseSplashScreenActivity subclass shows the logo of its LogoType, fades it in,
 * loads the Tag Manager container named by a raw resource, and starts the main activity once
 * whether or not that container loads. The nested activity takes its logo type and container
 * resource from intent extras, so one class covers every case. It counts startMainActivity calls
 * instead of starting anything.
 */
package com.tellato.android.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import com.tellato.android.common.LogoType;
import com.tellato.android.common.gtm.TagManagerWrapper;
import com.tellato.android.soundfx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseSplashScreenActivityTest {

    /**
     * A caller's splash screen; it takes its logo and container from the intent so that one class serves
     * every case here.
     */
    public static class SplashScreenActivity extends BaseSplashScreenActivity {
        int mainActivityStarts;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // A missing container extra falls back to the default container resource; the logo
            // extra must hold a LogoType name, or valueOf throws.
            onCreate(savedInstanceState, "GTM-TEST", getIntent().getIntExtra("container", R.raw.gtm_default_container),
                    LogoType.valueOf(getIntent().getStringExtra("logo")));
        }

        @Override
        protected void startMainActivity() {
            mainActivityStarts++;
        }
    }

    @Before
    public void forgetContainer() {
        // TagManagerWrapper holds the container holder statically, so each test starts with none.
        TagManagerWrapper.setContainerHolder(null);
    }

    private static SplashScreenActivity launch(LogoType logoType, int container) {
        Intent intent = new Intent().putExtra("logo", logoType.name()).putExtra("container", container);
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        // Drains the main looper so work posted during setup has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheLogoOfItsTypeLoadsTheContainerAndStartsTheMainActivityOnce() {
        LogoType[] logoTypes = {LogoType.MAIN, LogoType.ENTERTAINMENT, LogoType.GAMES, LogoType.WALLPAPERS};
        int[] logos = {R.drawable.cm, R.drawable.cm_entertainment, R.drawable.cm_games, R.drawable.cm_wallpapers};
        // logoTypes and logos are paired by index.
        for (int i = 0; i < logoTypes.length; i++) {
            // Cleared on every pass so each launch loads its own container instead of finding the
            // previous one.
            TagManagerWrapper.setContainerHolder(null);
            SplashScreenActivity activity = launch(logoTypes[i], R.raw.gtm_default_container);

            ImageView logo = (ImageView) activity.findViewById(R.id.imageViewCMLogo);
            assertEquals(logoTypes[i].name(), logos[i], shadowOf(logo.getDrawable()).getCreatedFromResId());
            assertTrue(activity.fadeIn.hasStarted());
            assertEquals(1000, activity.fadeIn.getDuration());

            assertTrue(TagManagerWrapper.getContainerHolder().getStatus().isSuccess());
            assertEquals("admob-interstitial-unit-id", TagManagerWrapper.getMacroStringValue("cc-ads-uid-admob"));
            assertEquals(1, activity.mainActivityStarts);
        }
    }

    @Test
    public void startsTheMainActivityOnceWhenTheContainerFailsToLoad() {
        // Resource id 0 names no container, so the load fails; the main activity must still be
        // started exactly once.
        SplashScreenActivity activity = launch(LogoType.MAIN, 0);

        assertFalse(TagManagerWrapper.getContainerHolder().getStatus().isSuccess());
        // After a failed load the wrapper answers an empty string for a key, not the null it gives
        // before any load.
        assertEquals("", TagManagerWrapper.getMacroStringValue("cc-ads-uid-admob"));
        assertEquals(1, activity.mainActivityStarts);
    }
}
