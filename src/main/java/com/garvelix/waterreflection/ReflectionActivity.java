package com.garvelix.waterreflection;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the crop of CropActivity.cropImage with its water reflection: the photo on top and its
 * upside-down mirror below it, the mirror's rows shifted sideways by a small sine wave.
 */
public class ReflectionActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView view = new ImageView(this);
		view.setImageBitmap(reflect(CropActivity.cropImage.getCroppedBitmap()));
		setContentView(view);
	}

	private static Bitmap reflect(Bitmap photo) {
		int w = photo.getWidth();
		int h = photo.getHeight();
		int[] src = new int[w * h];
		photo.getPixels(src, 0, w, 0, 0, w, h);
		int[] out = new int[w * h * 2];
		System.arraycopy(src, 0, out, 0, w * h);
		double amplitude = Math.max(1, w / 80.0);
		for (int y = 0; y < h; y++) {
			// Row y of the mirror is row h - 1 - y of the photo, shifted by the wave.
			int shift = (int) Math.round(amplitude * Math.sin(y * 2 * Math.PI / 16));
			int row = (h - 1 - y) * w;
			for (int x = 0; x < w; x++) {
				out[(h + y) * w + x] = src[row + Math.min(w - 1, Math.max(0, x + shift))];
			}
		}
		return Bitmap.createBitmap(out, w, h * 2, Bitmap.Config.ARGB_8888);
	}
}
