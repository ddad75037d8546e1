/*
 * Shows the bitmap left in pendingBitmap inside a crop view, then moves on to the reflection
 * screen. While pendingBitmap is set, each onResume rebuilds the crop state from it and keeps the
 * new CropImage in the static cropImage field.
 */
package com.garvelix.waterreflection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.garvelix.waterreflection.util.ProFlags;
import com.garvelix.waterreflection.crop.CropImage;
import com.garvelix.waterreflection.crop.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CropActivity extends Activity {
	public static Bitmap pendingBitmap;
	public static CropImage cropImage;

	private CropImageView cropView;

	private void setupAds() {
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		adView.setAdListener(new AdEventListener(this, adView));
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.next:
				startActivity(new Intent(this, ReflectionActivity.class));
				break;
			case R.id.back:
				onBackPressed();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop);
		if (ProFlags.adsEnabled) {
			setupAds();
		} else {
			// Set to GONE rather than invisible so the empty ad slot takes no layout space.
			findViewById(R.id.adView).setVisibility(View.GONE);
		}
		cropView = (CropImageView) findViewById(R.id.bitmapView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (pendingBitmap != null) {
				// Clears the old highlight rectangles so they do not pile up when onResume runs
				// again for the same bitmap.
				cropView.highlightViews.clear();
				cropView.setImageBitmap(pendingBitmap);
				cropImage = new CropImage(this, cropView);
				cropImage.initCrop(pendingBitmap);
			}
		} catch (Exception e) {
			Toast.makeText(this, "An error occured. Please try with another photo.", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
}
