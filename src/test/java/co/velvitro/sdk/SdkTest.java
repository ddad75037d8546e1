/*
 * Robolectric tests of the SDK's receipt, order and design screens, its touch-driven design view,
 * its parcelable models and a circular view. They run with native graphics so that drawn pixels
 * can be read back. Most tests start from ReceiptExample's order intent and so depend on the
 * ClothManager state it sets. Small helpers read text and visibility by id, and pixel renders a
 * laid-out view into a bitmap and samples one point.
 */
package co.velvitro.sdk;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.os.*;
import android.view.*;
import android.widget.TextView;
import co.velvitro.sdk.data.OrderState;
import co.velvitro.sdk.model.ClothDesign;
import co.velvitro.sdk.model.Coupon;
import co.velvitro.sdk.view.TeeDesignView;
import co.velvitro.shared.model.*;
import co.velvitro.shared.view.CircularView;
import co.velvitro.shared.view.TeeThumbnailView;
import com.garvelix.waterreflection.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkTest {
  static Intent order() {
    return ReceiptExample.order(RuntimeEnvironment.getApplication());
  }

  static <T extends Activity> T start(Class<T> c, Intent i) {
    return Robolectric.buildActivity(c, i).setup().get();
  }

  static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  static int shown(Activity a, int id) {
    return a.findViewById(id).getVisibility();
  }

  /**
   * The view must already be laid out, since createBitmap throws on a zero width or height.
   */
  static int pixel(View v, int x, int y) {
    Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
    v.draw(new Canvas(b));
    return b.getPixel(x, y);
  }

  @Test
  public void receiptShowsOrderThankYouAndThumbnail() {
    ReceiptActivity a = start(ReceiptActivity.class, order());
    // The coupon has a 10 percent discount and free shipping. So the rate row reads 10 %off and
    // the shipping discount shows the 5.50 shipping cost in parentheses, while the amount row
    // stays hidden.
    assertEquals("Classic tee Medium $20.00 $25.50 USD 10 %off ($5.50)", text(a, R.id.style) + " "
        + text(a, R.id.size) + " " + text(a, R.id.price) + " " + text(a, R.id.total) + " "
        + text(a, R.id.discount_rate_text) + " " + text(a, R.id.shipping_discount));
    assertEquals(View.GONE, shown(a, R.id.discount_amount));
    AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Thank you", shadowOf(thanks).getTitle());
    thanks.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // The button click posts the dismissal to the main looper, so the looper has to be idled
    // before isShowing turns false.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(thanks.isShowing());
    View tee = a.findViewById(R.id.tee_thumbnail);
    // The centre shows the red 64×64 bitmap given to createIntent, and a point 3 pixels from the
    // left edge shows the light-gray base.
    assertEquals(Color.RED, pixel(tee, tee.getWidth() / 2, tee.getHeight() / 2));
    assertEquals(Color.LTGRAY, pixel(tee, 3, tee.getHeight() / 2));
    ((TeeThumbnailView) tee).setCloth(new ClothDesign(ReceiptExample.solid(640, 320, Color.BLUE),
        ReceiptExample.solid(1, 1, Color.TRANSPARENT), new RectF(100, 40, 220, 120)));
    // After setCloth with a blue 640×320 base, the point 3 pixels in from the right edge is drawn
    // blue.
    assertEquals(Color.BLUE, pixel(tee, tee.getWidth() - 3, tee.getHeight() / 2));
  }

  @Test
  public void recreatingTheReceiptNeitherThanksNorTracksAgain() {
    // recreate() destroys the activity and rebuilds it from its saved state. Across both instances
    // the thank-you dialog must appear once, and one log line starting with transaction must be
    // written.
    Robolectric.buildActivity(ReceiptActivity.class, order()).setup().recreate();
    assertEquals(1, ShadowDialog.getShownDialogs().size());
    assertEquals(1, ShadowLog.getLogsForTag("co.velvitro.sdk").stream()
        .filter(log -> log.msg.startsWith("transaction")).count());
  }

  @Test
  public void couponRowsFollowTheirRulesAndPriceTakesTheRate() {
    // The rate is set through a new OrderState and read by the receipt, so it is shared state. It
    // is set back to 1 right after the start, and the 20.00 price shows doubled as 40.00.
    new OrderState().setRate(2);
    // The cast selects putExtra(String, Parcelable), so the coupon extra becomes null and all
    // three coupon rows hide.
    ReceiptActivity a = start(ReceiptActivity.class, order().putExtra("coupon", (Coupon) null));
    new OrderState().setRate(1);
    assertEquals("$40.00", text(a, R.id.price));
    for (int id : new int[] {R.id.discount_rate, R.id.discount_amount, R.id.shipping_discount_row}) {
      assertEquals(View.GONE, shown(a, id));
    }
    // A coupon built as (0, 5f, 5, false) shows ($5.00) in the amount row.
    a = start(ReceiptActivity.class, order().putExtra("coupon", new Coupon(0, 5f, 5, false)));
    assertEquals("($5.00)", text(a, R.id.discount_amount_text));
    // GONE is 8, VISIBLE 0 and INVISIBLE 4, so the bitwise and equals GONE only when both rows are
    // GONE.
    assertEquals(View.GONE, shown(a, R.id.discount_rate) & shown(a, R.id.shipping_discount_row));
  }

  @Test
  public void optionsOpenOrderDesignAndBackToApp() {
    ReceiptActivity a = start(ReceiptActivity.class, order());
    Intent[] started = new Intent[3];
    // Each pass taps the thank-you view to reopen the options dialog, clicks item i and keeps the
    // intent it started. Item 2 reads Back to plus the host name.
    for (int i = 0; i < 3; i++) {
      a.findViewById(R.id.thank_you).performClick();
      AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals("Back to Host app", shadowOf(options).getItems()[2]);
      shadowOf(options).clickOnItem(i);
      started[i] = shadowOf(a).getNextStartedActivity();
    }
    assertEquals(OrderActivity.class.getName(), started[0].getComponent().getClassName());
    assertEquals("Classic tee", text(start(OrderActivity.class, started[0]), R.id.category));
    assertEquals(DesignActivity.class.getName(), started[1].getComponent().getClassName());
    // Item 2's intent finishes a fresh DesignActivity at once. Delivered through newIntent to a
    // running one, it finishes that one too.
    assertTrue(start(DesignActivity.class, started[2]).isFinishing());
    var design = Robolectric.buildActivity(DesignActivity.class, started[1]).setup();
    assertFalse(design.get().isFinishing());
    assertTrue(design.newIntent(started[2]).get().isFinishing());
  }

  /**
   * Takes x,y pairs, one pointer per pair, with ids 0, 1 and so on. A POINTER_DOWN action must
   * carry its pointer index in the action bits.
   */
  static MotionEvent touch(int action, float... xy) {
    int n = xy.length / 2;
    PointerProperties[] p = new PointerProperties[n];
    PointerCoords[] c = new PointerCoords[n];
    for (int i = 0; i < n; i++) {
      p[i] = new PointerProperties();
      p[i].id = i;
      c[i] = new PointerCoords();
      c[i].x = xy[2 * i];
      c[i].y = xy[2 * i + 1];
    }
    return MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
  }

  @Test
  public void dragAndPinchMoveScaleAndRotateTheImage() {
    TeeDesignView v = start(DesignActivity.class, order()).findViewById(R.id.tee_design);
    shadowOf(v).clearWasInvalidated();
    v.dispatchTouchEvent(touch(ACTION_DOWN, 10, 200));
    v.dispatchTouchEvent(touch(ACTION_MOVE, 40, 220));
    assertTrue(shadowOf(v).wasInvalidated());
    // The second pointer goes down at (80,220), with index 1 shifted into the action.
    v.dispatchTouchEvent(touch(ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 40, 220, 80, 220));
    v.dispatchTouchEvent(touch(ACTION_MOVE, 40, 220, 40, 300));
    // The first finger moved from (10,200) to (40,220), a (30,20) shift. The fingers start 40
    // apart horizontally and end 80 apart vertically, so scale 2 and a 90-degree turn.
    assertEquals("30.0 20.0 2.0 90.0", v.getImageTranslationX() + " " + v.getImageTranslationY()
        + " " + v.getScale() + " " + v.getImageRotation());
  }

  /**
   * Writes the object, rewinds to position 0 and rebuilds it through its creator, as a
   * cross-process trip would.
   */
  static <T> T parcelled(Parcelable p, Parcelable.Creator<T> creator) {
    Parcel parcel = Parcel.obtain();
    p.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    return creator.createFromParcel(parcel);
  }

  @Test
  public void parcelablesSurviveARoundTrip() {
    Shipping s = (Shipping) parcelled(new Shipping(5, 5.5f, "Std", "Post"), Shipping.CREATOR);
    Coupon c = parcelled(new Coupon(10, 7.5f, 3, true), Coupon.CREATOR);
    assertEquals("Post 5 Std 5.5 Tee 10 7.5 3 true", s.getCarrier() + " " + s.getDays() + " "
        + s.getService() + " " + s.getCost() + " "
        + parcelled(new ClothCategory("Tee"), ClothCategory.CREATOR).getName() + " "
        + c.getDiscount() + " " + c.getMinSpend() + " " + c.getUsageLimit() + " "
        + c.isFreeShipping());
  }

  @Test
  public void circularViewDrawsItsRingOnlyWhenCheckedOrSelected() {
    CircularView v = new CircularView(RuntimeEnvironment.getApplication());
    // A height spec of 0 is UNSPECIFIED. layout then sets the 48×48 bounds that pixel needs.
    v.measure(View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY), 0);
    v.layout(0, 0, 48, 48);
    // (24,1) lies on the top edge where the ring would be drawn, and 0 there means fully
    // transparent.
    assertEquals(0, pixel(v, 24, 1));
    v.setChecked(true);
    assertEquals(Color.RED, pixel(v, 24, 1));
    v.setChecked(false);
    v.setSelected(true);
    assertEquals(Color.RED, pixel(v, 24, 1));
  }
}
