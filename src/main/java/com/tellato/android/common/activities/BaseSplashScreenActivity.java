/*
 * Shows a fading logo chosen by LogoType while a Google Tag Manager container loads, then hands
 * control to the subclass's startMainActivity. The four-argument onCreate is not a lifecycle
 * override, so a subclass must call it from its own onCreate. The TagManager and the loaded
 * container are published through TagManagerWrapper for the rest of the app.
 */
package com.tellato.android.common.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.tellato.android.common.LogoType;
import com.tellato.android.common.gtm.TagManagerWrapper;
import com.tellato.android.soundfx.R;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

import java.util.concurrent.TimeUnit;

public abstract class BaseSplashScreenActivity extends Activity  {
    /**
     * Seconds to wait for the container; after that the callback runs anyway with a non-success
     * status.
     */
    public static final int TIMEOUT = 2;
    private static final String TAG = TagManagerWrapper.class.getCanonicalName();

    protected AlphaAnimation fadeIn = new AlphaAnimation( 0.0f , 1.0f );

    public void onCreate( Bundle savedInstanceState, String containerId, int defaultContainerResourceId, LogoType logoType){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);

        ImageView imageView = (ImageView)findViewById(R.id.imageViewCMLogo);

        // Any other LogoType leaves whatever image the layout sets.
        switch (logoType) {
            case MAIN:
                imageView.setImageResource(R.drawable.cm);
                break;
            case ENTERTAINMENT:
                imageView.setImageResource(R.drawable.cm_entertainment);
                break;
            case GAMES:
                imageView.setImageResource(R.drawable.cm_games);
                break;
            case WALLPAPERS:
                imageView.setImageResource(R.drawable.cm_wallpapers);
                break;
        }

        imageView.startAnimation( fadeIn );
        fadeIn.setDuration(1000);

        // Google Tag Manager
        TagManager tagManager = TagManager.getInstance(this);
        tagManager.setVerboseLoggingEnabled(false);
        TagManagerWrapper.setTagManager(tagManager);

        // Prefers a saved or downloaded container and falls back to the bundled default resource.
        PendingResult<ContainerHolder> pending =
                tagManager.loadContainerPreferNonDefault(containerId,
                        defaultContainerResourceId);

        ResultCallback<ContainerHolder> callback = new ResultCallback<ContainerHolder>() {
            @Override
            public void onResult(ContainerHolder containerHolder) {
                TagManagerWrapper.setContainerHolder(containerHolder);
                // The holder is stored whether loading succeeded or not, so the app continues with
                // whatever container it has.
                if (!containerHolder.getStatus().isSuccess()) {
                    Log.e(TAG, "failure loading GTM container");
                } else {
                    TagManagerWrapper.setContainerHolder(containerHolder);
                }

                Log.d(TAG, "GTM status: " + containerHolder.getStatus().isSuccess());
                // Posting with zero delay defers startMainActivity until onResult has returned. It
                // runs after both success and failure, including a timeout.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startMainActivity();
                    }
                }, 0);
            }
        };

        pending.setResultCallback(callback, TIMEOUT, TimeUnit.SECONDS);


    }

    protected abstract void startMainActivity();
}
