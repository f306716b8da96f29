package com.tellato.android.common.tools;

import android.graphics.BitmapFactory;

public class Tools {

	private Tools() {
	}

	public static class Dimension {
		public int width;
		public int height;

		public Dimension(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}

	/**
	 * Largest power of two that keeps both sides of the decoded bitmap at or above the requested
	 * size; 1 when the image is not larger than requested.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			// Testing the halves keeps both sides at or above the request. For example, 4000x3000
			// requested as 1000x750 gives 4, decoding to 1000x750.
			while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
}
