package co.velvitro.sdk.model;

import android.graphics.Bitmap;
import android.graphics.RectF;

import co.velvitro.shared.model.Cloth;

/**
 * The cloth of the current design. Its images are the cloth's base and overlay bitmaps; the
 * receipt shows the cloth only once both are there.
 */
public class ClothDesign extends Cloth {

  public ClothDesign(Bitmap baseImage, Bitmap overlayImage, RectF bounds) {
    super(baseImage, overlayImage, bounds);
  }

  public Bitmap getBaseImage() {
    return getBaseBitmap();
  }

  public Bitmap getOverlayImage() {
    return getOverlayBitmap();
  }
}
