/*
 * Standalone entry point that builds a CrossPromotionsAPI client on Apache HTTP transport with
 * Gson, outside Android, using CROSS_TIMEOUT milliseconds as both the connect and read timeouts.
 */
package com.tellato.android.crosspromo;

import com.appspot.cross_promotions.crosspromo.CrossPromotionsAPI;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.apache.ApacheHttpTransport;
import com.google.api.client.json.gson.GsonFactory;

import java.io.IOException;

public class Tester {

	/**
	 * Read each time a request is initialized, so changing it affects requests made afterwards.
	 */
	public static int CROSS_TIMEOUT = 5000;

	public Tester() {
	}

	public static void main (String[] args) {
		CrossPromotionsAPI.Builder builder = new CrossPromotionsAPI.Builder(
				new ApacheHttpTransport.Builder().build(), new GsonFactory(), null);
		builder.setHttpRequestInitializer(new HttpRequestInitializer() {
			public void initialize(HttpRequest httpRequest)
					throws IOException {
				httpRequest.setConnectTimeout(CROSS_TIMEOUT);
				httpRequest.setReadTimeout(CROSS_TIMEOUT);
			}
		}).build();
	
	}
}
