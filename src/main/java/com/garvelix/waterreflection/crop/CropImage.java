package com.garvelix.waterreflection.crop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The crop of one bitmap in a CropImageView: one highlight, at first a centred rectangle, and the
 * part of the bitmap under it.
 */
public class CropImage {
	private final CropImageView view;
	private Bitmap bitmap;

	public CropImage(Activity activity, CropImageView view) {
		this.view = view;
	}

	public void initCrop(Bitmap bitmap) {
		this.bitmap = bitmap;
		float w = bitmap.getWidth();
		float h = bitmap.getHeight();
		view.highlightViews.add(new RectF(w / 10, h / 10, w * 9 / 10, h * 9 / 10));
		view.invalidate();
	}

	public Bitmap getCroppedBitmap() {
		Rect r = new Rect();
		view.highlightViews.get(0).round(r);
		return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
	}
}
