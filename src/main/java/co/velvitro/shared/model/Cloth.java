package co.velvitro.shared.model;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * A cloth: the base bitmap, the overlay drawn over the printed image, and the printed area's
 * bounds in units of a 320-wide base (the views multiply them by base width / 320).
 */
public class Cloth {

	private Bitmap baseBitmap;

	private Bitmap overlayBitmap;

	private RectF bounds;

	public Cloth(Bitmap baseBitmap, Bitmap overlayBitmap, RectF bounds) {
		this.baseBitmap = baseBitmap;
		this.overlayBitmap = overlayBitmap;
		this.bounds = bounds;
	}

	public Bitmap getBaseBitmap() {
		return baseBitmap;
	}

	public Bitmap getOverlayBitmap() {
		return overlayBitmap;
	}

	public RectF getBounds() {
		return bounds;
	}
}
