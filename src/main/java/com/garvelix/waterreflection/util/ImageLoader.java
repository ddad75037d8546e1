/*
 * Loads a photo into a Bitmap in two passes, from either the content URI an intent carries or a
 * file path. A bounds-only decode reads the dimensions, sampleSize turns them and the target size
 * into a power-of-two subsample, and a second decode on a freshly opened stream builds the pixels.
 * Both loaders share decode, which closes its stream in a finally block. Both turn any exception
 * into a printed stack trace and a null result. getRotation separately maps the file's EXIF
 * orientation tag to degrees, so the caller can turn the bitmap.
 */
package com.garvelix.waterreflection.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Decodes photos subsampled to about the requested size. A photo that can't be read gives null.
 */
public class ImageLoader {

	public static Bitmap decodeFromIntent(Context context, Intent data, int width, int height) {
		// A null intent and an intent without data both end here with null, before any stream is
		// opened.
		Uri uri = data != null ? data.getData() : null;
		if (uri == null) {
			return null;
		}
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// With inJustDecodeBounds set, this pass only fills outWidth and outHeight and
			// allocates no pixels.
			options.inJustDecodeBounds = true;
			decode(context.getContentResolver().openInputStream(uri), options);
			options.inSampleSize = sampleSize(options, width, height);
			options.inJustDecodeBounds = false;
			// A second stream is opened because decode has already consumed and closed the first.
			return decode(context.getContentResolver().openInputStream(uri), options);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Bitmap decodeFromPath(Context context, String path, int width, int height) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			decode(new FileInputStream(path), options);
			options.inSampleSize = sampleSize(options, width, height);
			options.inJustDecodeBounds = false;
			return decode(new FileInputStream(path), options);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The photo's EXIF orientation in degrees: 0, 90, 180 or 270.
	 */
	public static int getRotation(Context context, String path) {
		try {
			// A missing tag reads as ORIENTATION_NORMAL. Every value other than the three
			// rotations, mirrored ones included, falls through to 0, as does any read error.
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	private static Bitmap decode(InputStream in, BitmapFactory.Options options) throws Exception {
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	// The largest power of two that keeps the short side at least width and the long side at least
	// height, in either orientation.
	private static int sampleSize(BitmapFactory.Options options, int width, int height) {
		int shortSide = Math.min(options.outWidth, options.outHeight);
		int longSide = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		// Example: a 4000×3000 photo with width 720 and height 1280 gives short side 3000 and long
		// side 4000. At 2, 1500≥720 and 2000≥1280 pass. At 4, 750≥720 holds but 1000≥1280 fails,
		// so the result is 2.
		while (shortSide / (sample * 2) >= width && longSide / (sample * 2) >= height) {
			sample *= 2;
		}
		return sample;
	}
}
