/*
 * Full-screen activity that fills its list with cross-promotion ads for the native_ads location
 * and closes when its button is tapped. On creation it inflates the layout, hands the ListView and
 * this activity to a DownloadAdsTask, attaches click and view listeners, and starts the task. The
 * close button simply finishes the activity.
 */
package com.tellato.android.crosspromo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.tellato.android.ads.R;
import com.tellato.android.crosspromo.domain.LinkedAd;

/**
 * This activity shows the cross promo ads as an interstitial.
 */
public class AdJalbeZaInterstitial extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_crosspromo_ad);

        getIntent();
        ListView listViewFreeApps = (ListView) findViewById(R.id.listViewFreeApps);
        Button buttonCloseAds = (Button) findViewById(R.id.buttonCloseAds);

        //Downloads the ads from the source
        DownloadAdsTask downloadAdsTask = new DownloadAdsTask(listViewFreeApps, this, AdLocations.native_ads);
        downloadAdsTask.setOnCrossClickListener(new OnCrossClickListener() {
            @Override
            public void onItemClick(LinkedAd linkedAd) {
            }
        });
        downloadAdsTask.setOnCrossViewListener(new OnCrossViewListener() {
            @Override
            public void onItemView(LinkedAd linkedAd) {
            }
        });
        // The listeners are set before execute, so they are already in place when the task starts
        // running.
        downloadAdsTask.execute();

        //Interaction with the close button
        buttonCloseAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdJalbeZaInterstitial.this.finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
