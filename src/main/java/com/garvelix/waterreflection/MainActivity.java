/*
 * Lets the user pick a photo or take one with the camera, loads it at a size bounded by the
 * screen, and hands it to CropActivity through the static CropActivity.pendingBitmap. The camera
 * file's location is kept in the static captureUri, with a copy in the saved instance state that
 * is read back through pendingState. On launch it may show a pro-version dialog, depending on a
 * decision stored in preferences.
 */
package com.garvelix.waterreflection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.garvelix.waterreflection.util.ImageLoader;
import com.garvelix.waterreflection.util.ProFlags;

import java.io.File;

public class MainActivity extends Activity {
	private final int requestPick = 1;
	private final int requestCapture = 2;
	public static Uri captureUri;
	private Bundle pendingState;

	/**
	 * Width is the screen's short side and height its long side, so the limits do not depend on
	 * orientation. A landscape bitmap is capped at 60% of the long side in height, and any other
	 * bitmap at 80% of the short side in width, keeping the aspect ratio. On a 1080x1920 screen,
	 * 1600x1200 becomes 1536x1152 and 1000x1500 becomes 864x1296.
	 */
	private Bitmap decodeIntentBitmap(Intent data) {
		Display display = getWindowManager().getDefaultDisplay();
		int width = Math.min(display.getWidth(), display.getHeight());
		int height = Math.max(display.getWidth(), display.getHeight());

		Bitmap bitmap = ImageLoader.decodeFromIntent(this, data, width, height);

		if (bitmap != null) {
			if (bitmap.getWidth() > bitmap.getHeight()) {
				int maxHeight = (int) (height * 0.6);
				if (bitmap.getHeight() > maxHeight) {
					// Multiplying before dividing matters here: maxHeight divided by the larger
					// height would give 0 in integer math.
					bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxHeight / bitmap.getHeight(),
							maxHeight, true);
				}
			} else {
				int maxWidth = (int) (width * 0.8);
				if (bitmap.getWidth() > maxWidth) {
					bitmap = Bitmap
							.createScaledBitmap(bitmap, maxWidth, bitmap.getHeight() * maxWidth / bitmap.getWidth(),
									true);
				}
			}
		}

		if (bitmap != null) {
			int rotation = 0;

			try {
				// Replaces captureUri with the picked URI. The rotation lookup needs a file path,
				// which is the MediaStore path when the query gives one and the URI's own path
				// otherwise.
				captureUri = data.getData();
				String path = getPathFromUri(captureUri);
				if (path == null) {
					path = captureUri.getPath();
				}
				rotation = path != null ? ImageLoader.getRotation(this, path): 0;

				// createBitmap with the rotation Matrix makes a new upright bitmap. If anything in
				// this step throws, the unrotated bitmap is returned.
				if (rotation != 0) {
					Matrix matrix = new Matrix();
					matrix.postRotate(rotation);
					bitmap = Bitmap
							.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
									true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return bitmap;
	}

	/**
	 * Used for camera captures; applies the same size caps as decodeIntentBitmap but no rotation.
	 */
	private Bitmap decodePathBitmap(String path) {
		Display display = getWindowManager().getDefaultDisplay();
		int width = Math.min(display.getWidth(), display.getHeight());
		int height = Math.max(display.getWidth(), display.getHeight());

		Bitmap bitmap = ImageLoader.decodeFromPath(this, path, width, height);

		if (bitmap != null) {
			if (bitmap.getWidth() > bitmap.getHeight()) {
				int maxHeight = (int) (height * 0.6);
				if (bitmap.getHeight() > maxHeight) {
					bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxHeight / bitmap.getHeight(),
							maxHeight, true);
				}
			} else {
				int maxWidth = (int) (width * 0.8);
				if (bitmap.getWidth() > maxWidth) {
					bitmap = Bitmap
							.createScaledBitmap(bitmap, maxWidth, bitmap.getHeight() * maxWidth / bitmap.getWidth(),
									true);
				}
			}
		}

		return bitmap;
	}

	/**
	 * The first call stores the decision, which is true only when ads are disabled. Every later
	 * call returns that stored value.
	 */
	private boolean shouldShowProDialog() {
		boolean shouldShow = false;
		SharedPreferences pref = getSharedPreferences("pref_name_feb_3rd", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		if (pref.contains("app_of_the_day_dialog_feb_3rd")) {
			shouldShow = pref.getBoolean("app_of_the_day_dialog_feb_3rd", false);
		} else {
			if (!ProFlags.adsEnabled) {
				shouldShow = true;
			}
			editor.putBoolean("app_of_the_day_dialog_feb_3rd", shouldShow);
			editor.commit();
		}
		return shouldShow;
	}

	private void showProDialog() {
		if (shouldShowProDialog()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("You have now the pro version, thanks to App of the Day");
			builder.setTitle("Water Reflection");
			builder.setPositiveButton("OK", new AppOfTheDayListener(this));

			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
	}

	public String getPathFromUri(Uri uri) {
		String path = null;
		String[] projection = {MediaStore.Images.Media.DATA};
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor != null) {
			// getColumnIndexOrThrow throws if the data column is missing. moveToFirst must run
			// before reading, and only the first row is used.
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			path = cursor.getString(column_index);
		}
		return path;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			Bitmap bitmap = null;
			if (requestCode == requestPick) {
				bitmap = decodeIntentBitmap(data);
			} else if (requestCode == requestCapture) {
				// The capture path comes from captureUri, or from the PATH saved in
				// onSaveInstanceState when the static is empty.
				bitmap = decodePathBitmap(captureUri != null ? captureUri.getPath(): pendingState.getString("PATH"));
			}
			if (bitmap == null) {
				Toast
						.makeText(
								this,
								"Error when loading this photo. If the image was from cloud storage, please make sure you have network connected.",
								Toast.LENGTH_LONG).show();
				return;
			} else {
				// CropActivity reads this static field in its onResume.
				CropActivity.pendingBitmap = bitmap;
				startActivity(new Intent(this, CropActivity.class));
			}
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pick: {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				startActivityForResult(Intent.createChooser(intent, "Complete action using"), requestPick);
				break;
			}
			case R.id.take: {
				Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The file name includes the current time in milliseconds, and EXTRA_OUTPUT asks
				// the camera app to write the full photo there.
				captureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
						"capture_" + System.currentTimeMillis() + ".jpg"));
				try {
					captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
					captureIntent.putExtra("return-data", true);
					startActivityForResult(captureIntent, requestCapture);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case R.id.info:
				startActivity(new Intent(this, InfoActivity.class));
				break;
			case R.id.cartoon_maker:
				Intent loadCartoonMaker = new Intent(Intent.ACTION_VIEW);
				loadCartoonMaker.setData(Uri.parse("market://details?id=com.example.apps.cartoonmaker"));
				startActivity(loadCartoonMaker);
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, which throws otherwise.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		showProDialog();
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		pendingState = savedInstanceState;
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		if (captureUri != null) {
			outState.putString("PATH", captureUri.getPath());
		}

		super.onSaveInstanceState(outState);
	}
}
