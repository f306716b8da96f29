/*
 * Static helpers load bitmaps from assets or files, either full size or downsampled to a target
 * size, and turn them back into JPEG or PNG files. Full-size asset loads can share a lazily built
 * LRU cache keyed by asset path and sized in kilobytes. External images are rotated to match their
 * EXIF orientation. encodeBitmap and decodeBitmap wrap the compressed bytes in EncryptionTool with
 * a SecretKey. Raw file reads go through getFileTyByteArray and writes through bytesToFile. Most
 * I/O errors are logged or printed rather than thrown, so callers see null bitmaps or no file
 * written.
 */
package com.tellato.android.common.tools;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.tellato.android.common.security.EncryptionTool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.SecretKey;

/*
 * Static helpers for loading, saving and encrypting bitmaps.
 */

public class BitmapTools {

	/**
	 * Log tag used by every helper here.
	 */
	public static String TAG = "cc-common";

	private BitmapTools() {
	};

	// caching
	final static int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
	/**
	 * Null until the first cached getBitmapFromAsset call; no other method reads it.
	 */
	static LruCache<String, Bitmap> mMemoryCache = null;

	/**
	 * While a path stays cached, repeated calls return the same Bitmap object.
	 */
	public static Bitmap getBitmapFromAsset(Context activity, String filepath) {

		if (mMemoryCache == null) {
			initializeCache();
		}

		AssetManager assetManager = activity.getAssets();
		InputStream istr;
		Bitmap bitmap = null;

		if (mMemoryCache != null) {
			bitmap = mMemoryCache.get(filepath);
			if (bitmap != null) {
				return bitmap;
			}
		}
		try {
			istr = assetManager.open(filepath);

			BitmapFactory.Options setDimension = new BitmapFactory.Options();
			setDimension.inPurgeable = true;
			setDimension.inInputShareable = true;
			// A sample size of 1 decodes at full resolution.
			setDimension.inSampleSize = 1;
			setDimension.inJustDecodeBounds = false;

			istr.reset();
			// The Rect is BitmapFactory's outPadding out-parameter, which the decoder fills in; it
			// does not crop the image.
			bitmap = BitmapFactory.decodeStream(istr, new Rect(0, 0,
					setDimension.outWidth, setDimension.outHeight),
					setDimension);
			istr.close();

			// Failed decodes are not cached, so the next call tries again.
			if (mMemoryCache != null && bitmap != null) {
				mMemoryCache.put(filepath, bitmap);
			}

		} catch (IOException ex) {
			Log.e(TAG, "Error reading asset" + filepath, ex);
		}

		return bitmap;

	}

	/**
	 * Same full-size decode as the cached version, without reading or filling the cache.
	 */
	public static Bitmap getBitmapFromAssetNoCache(Context activity,
			String filepath) {

		AssetManager assetManager = activity.getAssets();
		InputStream istr;
		Bitmap bitmap = null;

		try {
			istr = assetManager.open(filepath);

			BitmapFactory.Options setDimension = new BitmapFactory.Options();
			setDimension.inPurgeable = true;
			setDimension.inInputShareable = true;
			setDimension.inSampleSize = 1;
			setDimension.inJustDecodeBounds = false;

			istr.reset();
			bitmap = BitmapFactory.decodeStream(istr, new Rect(0, 0,
					setDimension.outWidth, setDimension.outHeight),
					setDimension);
			istr.close();

		} catch (IOException ex) {
			Log.e(TAG, "Error reading asset" + filepath, ex);
		}

		return bitmap;

	}

	private static void initializeCache() {
		// Use 1/6th of the available memory for this memory cache.
		final int cacheSize = maxMemory / 6;
		// The budget is in KB: 196608 KB of heap gives 32768 KB, and a 1024x1024 ARGB_8888 bitmap
		// counts as 4096.
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {

			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// The cache size will be measured in kilobytes rather than
				// number of items.
				return bitmap.getByteCount() / 1024;
			}
		};

	}

	/**
	 * Decodes only the header, so no pixels are allocated; if the stream cannot be decoded,
	 * BitmapFactory sets outWidth and outHeight to -1.
	 */
	public static Tools.Dimension getBitmapSizeFromAsset(Context activity,
			String filepath) {

		AssetManager assetManager = activity.getAssets();
		InputStream istr;
		Tools.Dimension size = null;

		try {
			istr = assetManager.open(filepath);

			BitmapFactory.Options setDimension = new BitmapFactory.Options();
			setDimension.inJustDecodeBounds = true;
			 setDimension.inPurgeable = true;
			 setDimension.inInputShareable = true;

			BitmapFactory.decodeStream(istr, null, setDimension);
			size = new Tools.Dimension(setDimension.outWidth, setDimension.outHeight);
			istr.close();

		} catch (IOException ex) {
			Log.e(TAG, "Error reading asset" + filepath, ex);
		}

		return size;

	}

	/**
	 * Two passes over one stream: a bounds-only decode, then a real decode with the computed
	 * sample size; reset rewinds the asset stream between them.
	 */
	public static Bitmap getBitmapFromAsset(Context activity, String filePath,
			int requiredWidth, int requiredHeight) {

		AssetManager assetManager = activity.getAssets();
		InputStream istr;
		Bitmap bitmap = null;

		try {
			istr = assetManager.open(filePath);

			BitmapFactory.Options setDimensionTemp = new BitmapFactory.Options();
			setDimensionTemp.inJustDecodeBounds = true;
			 setDimensionTemp.inPurgeable = true;
			 setDimensionTemp.inInputShareable = true;

			BitmapFactory.decodeStream(istr, null, setDimensionTemp);
			setDimensionTemp.inSampleSize = Tools.calculateInSampleSize(
					setDimensionTemp, requiredWidth, requiredHeight);
			setDimensionTemp.inScaled = true;
			setDimensionTemp.inJustDecodeBounds = false;
			istr.reset();
			bitmap = BitmapFactory.decodeStream(istr, new Rect(0, 0,
					requiredWidth, requiredHeight), setDimensionTemp);
			istr.close();

		} catch (IOException ex) {
			Log.e(TAG, "Error reading asset: " + filePath, ex);
		}
		return bitmap;

	}
	
	public static Bitmap getBitmapFromExternalFile(Context activity, String filename, int reqWidth, int reqHeight) {
				
		// check rotation 
		int rotation = 0;
		try {
			
			ExifInterface exif = new ExifInterface(filename);
			// Orientation codes other than 90, 180 or 270 give 0, so flipped orientations are not
			// applied.
			rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);			
			rotation = exifToDegrees(rotation);			
		} catch (IOException e) {
			Log.e(TAG, "Failed to check rotation", e);
		}  
		
		
		  // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    // Fills only outWidth and outHeight; no pixels are allocated yet.
	    BitmapFactory.decodeFile(filename, options);
	    
	    // RGB_565 uses 2 bytes per pixel and drops alpha.
	    options.inPreferredConfig = Bitmap.Config.RGB_565;
	    	    
	    // Example: a 4000x3000 image with target 800x600 gives heightRatio = round(3000/600) = 5;
	    // 4000/5 = 800 is not above 800, so 5 is kept as the sample size.
	    int heightRatio = 1;
	    if (options.outHeight > reqHeight) {
	        heightRatio = Math.round((float) options.outHeight / (float) reqHeight);
	    }
	    int widthRatio = heightRatio;
	    if ((options.outWidth / heightRatio) > reqWidth) {
	        widthRatio = Math.round((float) options.outWidth / (float) reqWidth);
	    }
	    // Only one ratio is applied; the width ratio replaces the height ratio only when the width
	    // is still too large.
	    options.inSampleSize = widthRatio;
	    options.inJustDecodeBounds = false;
	    
	    Log.d(TAG, "Reading: " + options.outHeight + "x" + options.outWidth
				+ " versus " + options.outHeight + "x" + options.outWidth
				+ " inSampleSize: " + options.inSampleSize + " rotation: " + rotation);
	    
	    // Decode bitmap with inSampleSize set
	    Bitmap bitmap = BitmapFactory.decodeFile(filename, options);

	    // put the rotation
	    if (rotation != 0) {
	      Matrix matrix = new Matrix();
	      matrix.postRotate(rotation);
	      // Filtered rotation into a new bitmap; the unrotated one is recycled right after.
	      Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	      bitmap.recycle();
	      bitmap = rotated;
	    }
	    
	    return bitmap;
	
	      
    }
	
	private static  int exifToDegrees(int rotation) {
	    if (rotation == ExifInterface.	ORIENTATION_ROTATE_90) { return 90; }
	    else if (rotation == ExifInterface.ORIENTATION_ROTATE_180) {  return 180; }
	    else if (rotation == ExifInterface.ORIENTATION_ROTATE_270) { return 270; }
	    return 0;
	}    
	     
	/*
	 * Use Bitmap in SD card
	 */

	public static Bitmap fileToBitmap(String fileName) {
		Log.i(TAG, "fileToBitmap: " + fileName);
		// Reads the whole file into memory; an empty or unreadable array makes decodeByteArray
		// return null.
		byte[] bytesData = getFileTyByteArray(fileName);
		
		return BitmapFactory.decodeByteArray(bytesData, 0, bytesData.length,
				getDefaultOptions());
	}
	
	
	public static void bitmapToFile(Bitmap bitmap, String fileName) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();   
		// JPEG at quality 70; bytesToFile replaces any existing file.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
		byte[] byteArray = stream.toByteArray();
		bytesToFile(byteArray, fileName);
	}

	
	public static void encodeBitmap(Bitmap bitmap, String fileName, SecretKey secretKey, String imgType) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();  
		// Only the exact, case-sensitive string "png" selects PNG, where the quality value is
		// ignored; any other type gives JPEG.
		if (imgType.compareTo("png") == 0){
			Log.i(TAG, "We have type PNG");
			bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);
		}
		else {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
		}
		 
		byte[] byteArray = stream.toByteArray();
		byte[] encodedByteArray = null;
		
		try {
			encodedByteArray = EncryptionTool.encodeFile(secretKey, byteArray, null);
		}
		catch (Exception ex) {
			Log.e(TAG, "Exception in file encoding", ex);
		}
		
		// If encryption throws, nothing is written and an existing file stays as it was.
		if (encodedByteArray != null) {
			bytesToFile(encodedByteArray, fileName);
		}
	}

	public static Bitmap decodeBitmap(String fileName, SecretKey secretKey) {
		Bitmap bitmap = null;
		// Reverses encodeBitmap; any exception in decryption or decoding is logged and null is
		// returned.
		byte[] bytesData = getFileTyByteArray(fileName);
		
		try {
			byte[] decodedByteArray = EncryptionTool.decodeFile(secretKey, bytesData, null);
		
		bitmap = BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.length, getDefaultOptions());
		}
		catch (Exception ex) {
			Log.e(TAG, "Exception in file decoding", ex);
		}
		
		return bitmap;
	}

	
	/**
	 * Shared by the file-based decodes.
	 */
	public static BitmapFactory.Options getDefaultOptions() {
		BitmapFactory.Options dimension = new BitmapFactory.Options();
		dimension.inPurgeable = true;
		dimension.inInputShareable = true;

		return dimension;
	}

	public static byte[] getFileTyByteArray(String pathToFile) {
		File file = new File(pathToFile);
		// Sized from File.length(); a missing file has length 0 and gives an empty array.
		// Exceptions are printed and the array is returned as it stands.
		byte[] bFile = new byte[(int) file.length()];

		try {
			// convert file into array of bytes
			FileInputStream fileInputStream = new FileInputStream(file);
			fileInputStream.read(bFile);
			fileInputStream.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bFile;
	}
	
	
	private static void bytesToFile(byte[] byteArray, String writePath) {
		File f = new File(writePath);
		FileOutputStream fos = null;
		try {
			// Opening truncates an existing file; the finally block closes the stream whether or
			// not the write succeeded.
			fos = new FileOutputStream(f);
			fos.write(byteArray);
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

}
