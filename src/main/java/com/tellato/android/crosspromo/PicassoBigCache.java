/*
 * Lazily builds one process-wide Picasso that downloads through UrlConnectionDownloader with
 * indicators off, and returns that same instance on later calls whatever context they pass. A null
 * context on the first call throws IllegalStateException.
 */
package com.tellato.android.crosspromo;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;

public class PicassoBigCache implements CrossPromoConst {

	final Object lock = new Object();
	private static Picasso picassoInstance;
	
	private void init(Context ctx) {
		if(ctx==null) {
			throw new IllegalStateException("Must provide context to init PicassoBigCache!");
		}
		
		Picasso.Builder builder = new Picasso.Builder(ctx);
		picassoInstance = builder.downloader(new UrlConnectionDownloader(ctx)).build();
		picassoInstance.setIndicatorsEnabled(false);
	}
	
	public Picasso getPicassoBigCache(Context ctx) {
		if(picassoInstance==null) {
			synchronized(lock) {
				if(picassoInstance==null) { 
						init(ctx);
				} 
			}
		}
		return picassoInstance;
	}
}
