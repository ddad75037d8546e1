/*
 * Builds a sample order for the tests and the start runner. It fills the shared ClothManager
 * singleton with a medium size, its 20.00 price table and a design. It then returns
 * ReceiptActivity's intent for that order with shipping, a coupon, a 25.50 USD total, a red
 * thumbnail and a host name.
 */
package co.velvitro.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import co.velvitro.sdk.model.ClothDesign;
import co.velvitro.sdk.model.Coupon;
import co.velvitro.shared.manager.ClothManager;
import co.velvitro.shared.model.ClothCategory;
import co.velvitro.shared.model.ClothSize;
import co.velvitro.shared.model.PriceTable;
import co.velvitro.shared.model.Shipping;

/** A host's part (README): puts an order into ClothManager and gives the receipt's intent. */
public class ReceiptExample {

  public static Intent order(Context host) {
    ClothManager clothManager = ClothManager.getInstance();
    clothManager.setSelectedSize(new ClothSize("M", "Medium"));
    clothManager.putPriceTable("M", new PriceTable(20f));
    // The design is a 320×160 light-gray bitmap, a 1×1 transparent one, and a rectangle from
    // (100,40) to (220,120).
    clothManager.setDesign(new ClothDesign(solid(320, 160, Color.LTGRAY),
        solid(1, 1, Color.TRANSPARENT), new RectF(100, 40, 220, 120)));
    return ReceiptActivity.createIntent(host, new ClothCategory("Classic tee"), "A-1001",
        "1 Main St, Springfield", new Shipping(5, 5.5f, "Standard", "Post"),
        new Coupon(10, 0f, 5, true), 25.5f, "USD", solid(64, 64, Color.RED), "Host app");
  }

  /**
   * Gives a bitmap filled with one colour. SdkTest reuses it and reads these colours back from
   * rendered views.
   */
  static Bitmap solid(int width, int height, int color) {
    // ARGB_8888 keeps an alpha channel, so TRANSPARENT stays fully transparent.
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    return bitmap;
  }
}
