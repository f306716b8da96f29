/*
 * Loads cross-promotion ads for one ad location on a background thread and shows them either in a
 * ListView or as preferences added to a PreferenceCategory. doInBackground tries sources in order:
 * a JSON cache in shared preferences that is under five minutes old, then the remote API, and
 * finally ads bundled as resource arrays. The API is first asked only for metadata, and the full
 * promotion list is fetched only when the server's modification date is newer than the cached one.
 * onPostExecute then binds the list on the UI thread and wires in the click and view listeners.
 * The listeners therefore must be set before the task finishes.
 */
package com.tellato.android.crosspromo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceCategory;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.appspot.cross_promotions.crosspromo.CrossPromotionsAPI;
import com.appspot.cross_promotions.crosspromo.model.AppPromotion;
import com.appspot.cross_promotions.crosspromo.model.CrossPromo;
import com.tellato.android.ads.CCLog;
import com.tellato.android.ads.R;
import com.tellato.android.crosspromo.components.CrossLinkPreference;
import com.tellato.android.crosspromo.domain.LinkedAd;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.json.gson.GsonFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DownloadAdsTask extends AsyncTask<Void, LinkedAd, List<LinkedAd>> implements CrossPromoConst {

	private static final long MILLISECS_PER_DAY = 24 * 60 * 60 * 1000;
	private static final long MILLISECS_PER_MINUTE = 60 * 1000;
	/**
	 * At most one render target is used: onPostExecute checks the list view first and then the
	 * preference category. With neither set, the ads are still loaded and cached but not shown.
	 */
	ListView listViewFreeApps = null;
	PreferenceCategory preferenceScreen = null;
	Context context;
	OnCrossClickListener onCrossClickListener = null;
	OnCrossViewListener onCrossViewListener = null;
	Typeface typeFace = null;
	/**
	 * Passed unchanged to the adapter or to each preference, and stays null unless a constructor
	 * that takes a layout was used.
	 */
	Integer adLayout = null;
	AdsLoadedListener adsLoadedListener = null;
	/**
	 * This value keys both the API requests and the shared-preferences entry, so each location
	 * keeps its own separate cache.
	 */
	AdLocations adLocations = AdLocations.launcher; // default location
	CrossPromotionsAPI crossPromotionsAPI;
	
	/**
	 * Every constructor stores its arguments and then calls init, so the API client exists before
	 * execute is called.
	 */
	public DownloadAdsTask(Context ctx, AdLocations loc) {
		
		context = ctx;
		adLocations = loc;
		init();
	}
	
	/**
	 * Only this constructor sets adsLoadedListener, which is later called with the ad count from
	 * the background thread, not the UI thread.
	 */
	public DownloadAdsTask(Context ctx, AdLocations loc, AdsLoadedListener adsLoadedListener) {

		context = ctx;
		adLocations = loc;
		this.adsLoadedListener = adsLoadedListener;
		init();
	}
	
	public DownloadAdsTask(PreferenceCategory screen,Context ctx, AdLocations loc) {
		context = ctx;
		preferenceScreen = screen;
		adLocations = loc;
		init();
	}

	
	public DownloadAdsTask(PreferenceCategory screen,Context ctx, AdLocations loc, Typeface font) {
		context = ctx;
		preferenceScreen = screen;
		adLocations = loc;
		typeFace = font;
		init();
	}

	public DownloadAdsTask(PreferenceCategory screen,Context ctx, AdLocations loc, Typeface font,
			Integer adLayout) {
		context = ctx;
		preferenceScreen = screen;
		adLocations = loc;
		typeFace = font;
		this.adLayout = adLayout;
		init();
	}

	public DownloadAdsTask(ListView listFreeApps,Context ctx, AdLocations loc) {
		listViewFreeApps = listFreeApps;
		context = ctx;
		adLocations = loc;
		init();
	}

	public DownloadAdsTask(ListView listFreeApps,Context ctx, AdLocations loc, Typeface font) {
		listViewFreeApps = listFreeApps;
		context = ctx;
		adLocations = loc;
		typeFace = font;
		init();
	}

	public DownloadAdsTask(ListView listFreeApps,Context ctx, AdLocations loc, Typeface font,
			Integer adLayout) {
		listViewFreeApps = listFreeApps;
		context = ctx;
		adLocations = loc;
		typeFace = font;
		this.adLayout = adLayout;
		init();
	}

	private void init() {
		CrossPromotionsAPI.Builder builder = new CrossPromotionsAPI.Builder(
				AndroidHttp.newCompatibleTransport(), new GsonFactory(), null);
		// The root URL comes from the system property named by ROOT_URL_PROPERTY when set,
		// otherwise from the client's built-in default.
		builder.setRootUrl(System.getProperty(ROOT_URL_PROPERTY, CrossPromotionsAPI.DEFAULT_ROOT_URL));
		crossPromotionsAPI = builder.setHttpRequestInitializer(new HttpRequestInitializer() {
			public void initialize(HttpRequest httpRequest)
					throws IOException {
				// With 5000 ms connect and read timeouts, a stalled server ends up in the download
				// catch block and then the bundled fallback.
				httpRequest.setConnectTimeout(5000);
				httpRequest.setReadTimeout(5000);
			}
		}).build();
	}
	
	/**
	 * Runs on a worker thread and never returns null: it returns the cached list, the downloaded
	 * list or the bundled list.
	 */
	protected List<LinkedAd> doInBackground(Void... params) {
		
		List<LinkedAd> ads = new ArrayList<LinkedAd>();
		String packageName = context.getPackageName();

		// reuse the saved ads if they were downloaded less than 5 minutes ago
		SavedState oldState = deserialiseAds();
		
		Date now = new Date();
		
		// A non-empty cache is reused when it is under 5 minutes old. The minute diff truncates
		// toward zero, so 4 min 59 s counts as 4. A saved download date in the future gives a
		// negative diff, which also passes.
		if (oldState!=null && oldState.getLastDownloadDate()!=null && oldState.getAds().size()>0 &&
				(getSignedDiffInMinutes(now, oldState.getLastDownloadDate()) < 5) ) {
			CCLog.i("Cross promotion from local cache");
		
			if(oldState.getAds().size()>0 && adsLoadedListener!=null) {
				adsLoadedListener.onAdLoaded(oldState.getAds().size());
			}
			
			ads = oldState.getAds();
		} else {
			// get the internet connection information if possible getting
			// data actual data from it
			if (isNetAvailable(context)) {
				try {
					
					//TakeCrossPromotionsMetaDataAPI
					CrossPromo crossPromoMetadata = crossPromotionsAPI.takeCrossPromoMetadataForApp(packageName, adLocations.getValue()).execute();
					
					//check if we can avoid downloading eveything (if previously saved files remain the same)
					if (oldState!=null && oldState.getLastDownloadDate()!=null && oldState.getAds().size()>0 &&
							!oldState.getLastModificationDate().before(new Date (crossPromoMetadata.getLastModificationDate().getValue())) ) {
						CCLog.i("Cross remains the same");
						
						if(oldState.getAds().size()>0 && adsLoadedListener!=null) {
							adsLoadedListener.onAdLoaded(oldState.getAds().size());
						}
						
						ads = oldState.getAds();
						return ads;
					}
					
					//TakeCrossPromotionsAPI
					CCLog.i("Update cross promotion from network: " + packageName);					
					CrossPromo crossPromo = crossPromotionsAPI.takeCrossPromoForApp(packageName, adLocations.getValue()).execute();
					
					for (AppPromotion appPromotion : crossPromo.getAppPromotions()) {

						// Inside the loop, this makes sure a crosspromo directory exists under
						// external storage, deleting every entry directly in it when it already
						// exists. Any failure is only logged, and the ad is still built.
						final String path = Environment.getExternalStorageDirectory().getPath();
						
						try {
					          File jpgDir = new File(path + "/crosspromo");
					          if(!jpgDir.exists()){
					              jpgDir.mkdirs();
					          }else{  
					              File fileArray[] = jpgDir.listFiles();//Return pathnames of files and directories
					              for(File tempF:fileArray){
					                  //Deletes all elements in the named directory
					                  tempF.delete(); 
					              }           
					          }
					      } catch(Exception e) {
					    	  Log.e("crosspromo", "Failed to list files");
					      }
						
						// Network ads carry a preview URL and a null resource id, the reverse of
						// the bundled ads below, and all of them share the response's key string.
						LinkedAd ad = new LinkedAd(appPromotion.getSequenceNo(), appPromotion
								.getApp().getPreviewImageURL(), appPromotion.getApp()
								.getAppDownloadURL(), appPromotion.getApp().getTitle(),
								null, appPromotion.getApp().getName(), appPromotion
										.getAdViewEventId(), appPromotion
										.getAdClickEventId(), crossPromo.getKeyString(), packageName );
						ads.add(ad);
					}
					
					// Saves the current time as the download date plus the server's modification
					// date, which the next run compares against fresh metadata.
					serialiseAds(ads, new Date(), new Date(crossPromo.getLastModificationDate().getValue()));
				} catch (Exception e1) {
					// Any failure, including one partway through the loop, is only logged. Ads
					// added before the failure are kept and returned, but nothing is saved to the
					// cache.
					Log.e("crosspromo", "Failed to download Cross Promo", e1);
				}
			}
			
			// Also reached when the server returned no promotions. The five arrays are read in
			// parallel by index, so each must have at least as many entries as adsImages.
			if (ads.size() == 0) {
				// use local list
				TypedArray imgs = context.getResources().obtainTypedArray(
						R.array.adsImages);
				TypedArray links = context.getResources()
						.obtainTypedArray(R.array.adsLinks);
				TypedArray titles = context.getResources().obtainTypedArray(
						R.array.adsTitles);
				TypedArray names = context.getResources().obtainTypedArray(
						R.array.adsNames);
				TypedArray ga = context.getResources().obtainTypedArray(
						R.array.adsGA);
	
				for (int i = 0; i < imgs.length(); i++) {
	
					// Yields -1 when the entry is not a resource reference.
					int resourceId = imgs.getResourceId(i, -1);
					String link = links.getString(i);
					String title = titles.getString(i);
					String name = names.getString(i);
					String gads = ga.getString(i);
					
					// The sequence number is the array index. The adsGA template gives two event
					// ids by replacing every action_to_make, so x_action_to_make becomes x_view
					// for views and x_click for clicks.
					LinkedAd ad = new LinkedAd(i, null, link, title, resourceId,
							name, gads.replaceAll("action_to_make",
									"view"), gads.replaceAll(
									"action_to_make", "click"), null,//cross promo key 
									packageName );
					ads.add(ad);
				}
				// Each TypedArray is released once all rows have been read and is not touched
				// afterwards.
				imgs.recycle();
				titles.recycle();
				links.recycle();
				names.recycle();
				ga.recycle();
				CCLog.i("Total ads from local cache: "
						+ ads.size());
			}
			
			// Reached on every non-cache path, but the listener fires only when at least one ad,
			// downloaded or bundled, was produced.
			if(ads.size()>0 && adsLoadedListener!=null) {
				adsLoadedListener.onAdLoaded(ads.size());
			}

		}

		return ads;
	}

	/**
	 * Runs on the UI thread with the list from doInBackground.
	 */
	@Override
	protected void onPostExecute(List<LinkedAd> result) {
		
		if(listViewFreeApps!=null) {
			AdAdapter adapter = new AdAdapter(context, result);
			adapter.setOnCrossClickListener(onCrossClickListener);
			adapter.setOnCrossViewListener(onCrossViewListener);
			adapter.setTypeFace(typeFace);
			adapter.setAdLayout(adLayout);
			listViewFreeApps.setAdapter(adapter);

			// enable clicking items
			listViewFreeApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(android.widget.AdapterView<?> parent, View view,
						int position, long id) {
					LinkedAd ad = (LinkedAd) listViewFreeApps.getItemAtPosition(position);
	
					if (ad != null) {
						CCLog.i("Linkedad: " + ad);
	
						// The app's click listener runs first, and an exception thrown from it
						// also skips the browser launch and click tracking. Any failure, such as
						// no activity handling the link, is only logged.
						try {
							if (onCrossClickListener != null)
								onCrossClickListener.onItemClick(ad);
	
							// here we try to open up the proper in the browser...
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
									.parse(ad.getLink()));
	
							context.startActivity(browserIntent);
							//fire analytics click here
							ClickAdsTask clickAdsTask = new ClickAdsTask(context,ad);
							clickAdsTask.execute();
						} catch (Exception e) {
							CCLog.e("Failed to launch cross promo");
						}
	
					}
				}
			});
	
			adapter.notifyDataSetChanged();
		} else if(preferenceScreen!=null) {
			
			// Each ad becomes one preference appended to the category, in list order.
			for (LinkedAd ad:result) {
				CrossLinkPreference pref = new CrossLinkPreference(context,ad);
				pref.setOnCrossClickListener(onCrossClickListener);
				pref.setOnCrossViewListener(onCrossViewListener);
				pref.setAdLayout(adLayout);

				preferenceScreen.addPreference(pref);
			}
		}
		
		CCLog.i("Cross promo Finished !");
	}

	/**
	 * Writes the list and both dates as one JSON string under the location's key in
	 * CROSSPROMO_STATE. serializeNulls keeps null fields in the JSON, and apply commits the write
	 * asynchronously.
	 */
	protected void serialiseAds(List<LinkedAd> ads, Date lastDownloadDate, Date lastModificationDate) {
		Gson gson = new GsonBuilder().serializeNulls().create();
		SavedState state = new SavedState(ads, lastDownloadDate);
		state.setLastModificationDate(lastModificationDate);
		CCLog.i("Last modificaiton date: " + lastDownloadDate);

		SharedPreferences settings = context.getSharedPreferences("CROSSPROMO_STATE", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = settings.edit();
		String jsonState = gson.toJson(state);
		ed.putString(adLocations.getValue(), jsonState);
		ed.apply();
	}
	
	/**
	 * Load ads locally from Shared preferences, using the same serialised
	 * state as this class
	 * @return List<LinkedAd> of locally saved ads, or an empty list if none are saved
	 */
	
	public List<LinkedAd> loadLocalAds() {
		SavedState oldState = deserialiseAds();
		List<LinkedAd> ads = new ArrayList<LinkedAd>();
		
		if (oldState==null) {
			// if no ads are saved locally return empty list
			ads = Collections.emptyList();
		} else {
			ads = oldState.getAds();
		}
		
		return ads;
	}

	/**
	 * A missing entry reads as the empty string, which Gson parses to null, so callers get null
	 * both when nothing is saved and when the JSON is corrupt. Corrupt JSON also removes the
	 * entry, so the next run starts fresh.
	 */
	protected SavedState deserialiseAds() {
		SavedState oldState = null;
		try {
			GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			SharedPreferences settings = context.getSharedPreferences("CROSSPROMO_STATE", Context.MODE_PRIVATE);
			String jsonState = settings.getString(adLocations.getValue(), "");

			oldState = gson.fromJson(jsonState, SavedState.class);
		} catch (Exception e) {
			// prefs state is corrupt clear it now !
			SharedPreferences settings = context.getSharedPreferences("CROSSPROMO_STATE", Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = settings.edit();
			ed.remove(adLocations.getValue());
			ed.apply();

			CCLog.e("Failed to deserialise ads.",e);
		}

		return oldState;
	}

	/**
	 * Takes the year, month and day as seen in the default time zone and returns that day's
	 * midnight in UTC milliseconds, dropping the time of day.
	 */
	private static long getDateToLong(Date date) {
		// midnight UTC of the given day
		return Date.UTC(date.getYear(), date.getMonth(), date.getDate(), 0, 0, 0);
	}

	/**
	 * Signed diff in days (if second is in the past => we will return a negative number)
	 */
	public static int getSignedDiffInDays(Date date1, Date date2) {
		long time1 = getDateToLong(date1);
		long time2 = getDateToLong(date2);
		// Both values are whole-day midnights, so the time of day is ignored. For example, 23:00
		// on one day and 01:00 on the next gives 1.
		long diff = (time2 - time1) / (MILLISECS_PER_DAY);
		return (int) diff;
	}

	/**
	 * Signed diff in minutes (if second is in the past => we will return a positive number)
	 */
	public static int getSignedDiffInMinutes(Date date1, Date date2) {
		long time1 = date1.getTime();
		long time2 = date2.getTime();
		// Example: date2 seven and a half minutes before date1 gives 450000 / 60000 = 7, and date2
		// after date1 gives a negative result.
		long diff = (time1 - time2) / (MILLISECS_PER_MINUTE);
		return (int) diff;
	}

	public static int getUnsignedDiffInDays(Date date1, Date date2) {
		// For example, -3 and 3 both give 3.
		return Math.abs(getSignedDiffInDays(date1, date2));
	}

	private boolean isNetAvailable(Context con) {
		try {
			ConnectivityManager manager = (ConnectivityManager) con
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// Wi-Fi is checked before mobile, and either one connected counts. Any exception, such
			// as a null NetworkInfo on a device lacking that network type, ends as false.
			if (wifi.isConnected()) {

				return true;
			} else if (mobile.isConnected()) {
				return true;
			}
		} catch (Exception e) {
			CCLog.e("Error checking connection", e);
		}
		return false;
	}

	/**
	 * Gson reads and writes these three fields by name, so renaming one makes existing saved JSON
	 * load with that field null and the cache go unused.
	 */
	protected static class SavedState {

		List<LinkedAd> ads;
		Date lastDownloadDate;
		Date lastModificationDate;

		/**
		 * Gives Gson a no-argument constructor to instantiate through.
		 */
		private SavedState() {
		}

		private SavedState(List<LinkedAd> ads, Date lastDownloadDate) {
			this.ads = ads;
			this.lastDownloadDate = lastDownloadDate;
		}

		public List<LinkedAd> getAds() {
			return ads;
		}

		public void setAds(List<LinkedAd> ads) {
			this.ads = ads;
		}

		public Date getLastDownloadDate() {
			return lastDownloadDate;
		}

		public void setLastDownloadDate(Date lastDownloadDate) {
			this.lastDownloadDate = lastDownloadDate;
		}

		public Date getLastModificationDate() {
			return lastModificationDate;
		}

		public void setLastModificationDate(Date lastModificationDate) {
			this.lastModificationDate = lastModificationDate;
		}

		
	}

	public OnCrossClickListener getOnCrossClickListener() {
		return onCrossClickListener;
	}

	/**
	 * Read in onPostExecute, so it must be set before the task finishes to reach the adapter or
	 * the preferences.
	 */
	public void setOnCrossClickListener(
			OnCrossClickListener onCrossClickListener) {
		this.onCrossClickListener = onCrossClickListener;
	}

	public OnCrossViewListener getOnCrossViewListener() {
		return onCrossViewListener;
	}

	public void setOnCrossViewListener(OnCrossViewListener onCrossViewListener) {
		this.onCrossViewListener = onCrossViewListener;
	}

}
