/*
 * Unity player activity that forwards its start, resume, pause, stop and destroy callbacks to
 * AdsWrapper, passing itself.
 */
package com.tellato.unity;

import android.os.Bundle;

import com.tellato.android.ads.AdsWrapper;
import com.unity3d.player.UnityPlayerActivity;

public class UnityHelperActivity extends UnityPlayerActivity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
    
    @Override
    protected void onPause() {
    	super.onPause();
    	AdsWrapper.onPause(this);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	AdsWrapper.onResume(this);
    }
    
    @Override
	protected void onStart() {
		super.onStart();
		AdsWrapper.onStart(this);
	}
	
	@Override
	protected void onStop() {
		
		// On stop and destroy, AdsWrapper is notified before the superclass call, the reverse of
		// the start, resume and pause order.
		AdsWrapper.onStop(this);
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		AdsWrapper.onDestroy(this);
		super.onDestroy();
	}
}
