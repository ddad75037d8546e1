/*
 * Shows the order receipt after a successful payment and offers navigation back into the design
 * flow. createIntent packs the order details, shipping, optional coupon, total, currency, a canvas
 * bitmap and the host app name. onCreate combines these extras with the selected size and current
 * design from the shared ClothManager singleton. It fills the views in one typeface, formats money
 * with a currency NumberFormat, and shows or hides the coupon rows. The package-visible show and
 * open methods are for the dialog and button listener classes, which each receive this activity.
 */
package co.velvitro.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import co.velvitro.sdk.data.OrderState;
import co.velvitro.sdk.model.ClothDesign;
import co.velvitro.sdk.model.Coupon;
import co.velvitro.shared.manager.ClothManager;
import co.velvitro.shared.manager.FontManager;
import co.velvitro.shared.model.ClothCategory;
import co.velvitro.shared.model.ClothSize;
import co.velvitro.shared.model.Shipping;
import co.velvitro.shared.view.TeeThumbnailView;

import java.text.NumberFormat;
import java.util.Locale;

public class ReceiptActivity extends BaseActivity {

  public static Intent createIntent(Context context, ClothCategory category, String orderId,
      String address, Shipping shipping, Coupon coupon, float totalPrice, String currency,
      Bitmap canvas, String appName) {
    Intent intent = new Intent(context, ReceiptActivity.class);
    intent.putExtra("category", category);
    intent.putExtra("orderId", orderId);
    intent.putExtra("address", address);
    intent.putExtra("shipping", shipping);
    intent.putExtra("coupon", coupon);
    intent.putExtra("totalPrice", totalPrice);
    intent.putExtra("currency", currency);
    intent.putExtra("canvas", canvas);
    intent.putExtra("app_name", appName);
    return intent;
  }

  /**
   * Strings are resolved by resource name at runtime, so the host package must define each of
   * them. The positive button is handled by ThankYouDialogClickListener.
   */
  private void showThankYouDialog(Bundle savedInstanceState) {
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    String title =
        getResources().getString(getResources().getIdentifier("co_velvitro_thank_you", "string",
            getPackageName()));
    String message =
        getResources().getString(
            getResources().getIdentifier("co_velvitro_payment_success", "string", getPackageName()));
    String okMessage =
        getResources().getString(
            getResources().getIdentifier("co_velvitro_ok", "string", getPackageName()));
    alertDialogBuilder.setTitle(title);
    alertDialogBuilder.setMessage(message);
    alertDialogBuilder.setPositiveButton(
        okMessage, new ThankYouDialogClickListener(this));
    alertDialogBuilder.show();
  }

  final void showOptionsDialog() {
    // The order of this array matters because setItems reports the chosen row to the listener by
    // index: 0 is order more, 1 is back to design and 2 is back to app. The third string is a
    // format resource filled with the app_name extra.
    final String[] options =
        new String[] {
            getResources().getString(getResources().getIdentifier("co_velvitro_order_more", "string",
                getPackageName())),
            getResources().getString(
                getResources().getIdentifier("co_velvitro_back_to_design", "string",
                    getPackageName())),
            getResources().getString(
                getResources().getIdentifier("co_velvitro_back_to_app", "string", getPackageName()),
                getIntent().getStringExtra("app_name")) };

    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getResources().getString(
        getResources().getIdentifier("co_velvitro_ship_to", "string", getPackageName())));
    builder.setItems(options, new ReceiptOptionsClickListener(this));

    final AlertDialog alert = builder.create();
    alert.show();
  }

  /**
   * This method does not call finish itself. If a DesignActivity is already in the task, CLEAR_TOP
   * closes every activity above it, this one included, and SINGLE_TOP hands it the intent through
   * onNewIntent. The EXTRA_FINISH flag and all of this activity's extras travel with that intent.
   */
  final void openDesignAndFinish() {
    Intent designIntent = new Intent(this, DesignActivity.class);
    designIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    designIntent.putExtras(getIntent());
    designIntent.putExtra("co.velvitro.sdk.EXTRA_FINISH", true);
    startActivity(designIntent);
  }

  /**
   * Uses the same stack behaviour as openDesignAndFinish, but without the finish flag.
   */
  final void openDesign() {
    Intent designIntent = new Intent(this, DesignActivity.class);
    designIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    designIntent.putExtras(getIntent());
    startActivity(designIntent);
  }

  /**
   * Uses the same flags to reuse an OrderActivity already in the task, and forwards every receipt
   * extra to it.
   */
  final void openOrders() {
    Intent orderIntent = new Intent(this, OrderActivity.class);
    orderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    orderIntent.putExtras(getIntent());
    startActivity(orderIntent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getResources().getIdentifier("co_velvitro_sdk_receipt", "layout", getPackageName()));
    Typeface tf = FontManager.getInstance(this).getTypeface();
    ClothManager clothManager = ClothManager.getInstance();

    // extract data from intent extras
    Bundle extras = getIntent().getExtras();

    ClothCategory clothCategory = extras.getParcelable("category");
    String orderId = extras.getString("orderId");
    String address = extras.getString("address");
    Shipping shipping = extras.getParcelable("shipping");
    Coupon coupon = extras.getParcelable("coupon");

    // The default instance follows the device locale. Only the currency code "USD" switches to US
    // formatting, so 25.5 shows as $25.50 whatever the device region.
    NumberFormat nf = NumberFormat.getCurrencyInstance();

    String currency = extras.getString("currency");
    if ("USD".equals(currency)) {
      nf = NumberFormat.getCurrencyInstance(Locale.US);
    }

    // update ui having received data from intent
    TextView style = (TextView) findViewById(getResourceId("style"));
    style.setText(clothCategory.getName());
    style.setTypeface(tf);

    TextView size = (TextView) findViewById(getResourceId("size"));
    TextView styleLabel = (TextView) findViewById(getResourceId("style_label"));
    styleLabel.setTypeface(tf);
    TextView sizeLabel = (TextView) findViewById(getResourceId("size_label"));
    sizeLabel.setTypeface(tf);
    TextView orderLabel = (TextView) findViewById(getResourceId("order_id_label"));
    orderLabel.setTypeface(tf);
    TextView deliveryInfoLabel =
        (TextView) findViewById(getResourceId("delivery_info_label"));
    deliveryInfoLabel.setTypeface(tf);
    TextView discountRateHeader =
        (TextView) findViewById(getResourceId("discount_rate_header"));
    discountRateHeader.setTypeface(tf);
    TextView discountAmountHeader =
        (TextView) findViewById(getResourceId("discount_amount_header"));
    discountAmountHeader.setTypeface(tf);
    TextView thankYou = (TextView) findViewById(getResourceId("thank_you"));
    thankYou.setTypeface(tf);
    TextView shipToLabel = (TextView) findViewById(getResourceId("ship_to_label"));
    shipToLabel.setTypeface(tf);
    TextView shippingDiscountHeader =
        (TextView) findViewById(getResourceId("shipping_discount_header"));
    shippingDiscountHeader.setTypeface(tf);

    // Size comes from the ClothManager singleton rather than the intent, so the size selected at
    // design time must still be held there.
    ClothSize clothSize = clothManager.getSelectedSize();
    size.setText(clothSize.getName());
    size.setTypeface(tf);

    TextView price = (TextView) findViewById(getResourceId("price"));
    OrderState orderState = new OrderState();
    // The size code picks a price table, and a freshly built OrderState supplies the rate. The
    // same priceValue later goes to trackTransaction.
    float priceValue = clothManager.getPriceTable(clothSize.getCode()).getPrice(orderState.getRate());
    price.setText(nf.format(priceValue));
    price.setTypeface(tf);

    TextView productName = (TextView) findViewById(getResourceId("product_name"));
    productName.setText(clothCategory.getName());

    // delivery info
    TextView shippingType = (TextView) findViewById(getResourceId("shipping_type"));
    shippingType.setText(shipping.getService());
    shippingType.setTypeface(tf);
    TextView shippingCost = (TextView) findViewById(getResourceId("shipping_cost"));
    shippingCost.setText(nf.format(shipping.getCost()));
    shippingCost.setTypeface(tf);
    TextView description = (TextView) findViewById(getResourceId("description"));
    description.setText(shipping.getCarrier());
    description.setTypeface(tf);
    TextView total = (TextView) findViewById(getResourceId("total"));
    // Appends the currency code after the formatted amount: 25.5 with "USD" gives "$25.50 USD".
    total.setText(String.format("%s %s", nf.format(extras.getFloat("totalPrice")), currency));
    total.setTypeface(tf);

    TextView orderIdLabel = (TextView) findViewById(getResourceId("order_id"));
    orderIdLabel.setText(orderId);
    orderIdLabel.setTypeface(tf);
    TextView addressLabel = (TextView) findViewById(getResourceId("address"));
    addressLabel.setText(address);
    addressLabel.setTypeface(tf);

    View discountRateLayout = findViewById(getResourceId("discount_rate"));
    View discountAmountLayout = findViewById(getResourceId("discount_amount"));
    TextView discountRate = (TextView) findViewById(getResourceId("discount_rate_text"));
    discountRate.setTypeface(tf);
    TextView discountAmount = (TextView) findViewById(getResourceId("discount_amount_text"));
    discountAmount.setTypeface(tf);

    View shippingDiscountLayout = findViewById(getResourceId("shipping_discount_row"));
    TextView shippingDiscount = (TextView) findViewById(getResourceId("shipping_discount"));
    shippingDiscount.setTypeface(tf);

    // With no coupon, every discount row is hidden. Otherwise each row is decided on its own: the
    // rate row if the discount is positive, the amount row if the minimum spend is positive, and
    // the shipping row if the coupon gives free shipping.
    if (coupon == null) {
      discountRateLayout.setVisibility(View.GONE);
      discountRate.setVisibility(View.GONE);
      discountAmountLayout.setVisibility(View.GONE);
      discountAmount.setVisibility(View.GONE);
      shippingDiscountLayout.setVisibility(View.GONE);
    } else {
      if (coupon.getDiscount() > 0) {
        discountRateLayout.setVisibility(View.VISIBLE);
        discountRate.setVisibility(View.VISIBLE);
        // The doubled percent sign is String.format's escape for a literal %, so a discount of 10
        // reads as 10 followed by " %off".
        discountRate.setText(String.format("%s %%off", coupon.getDiscount()));
      } else {
        discountRateLayout.setVisibility(View.GONE);
        discountRate.setVisibility(View.GONE);
      }

      if (coupon.getMinSpend() > 0) {
        discountAmountLayout.setVisibility(View.VISIBLE);
        discountAmount.setVisibility(View.VISIBLE);
        discountAmount.setText("(" + nf.format(coupon.getMinSpend()) + ")");
      } else {
        discountAmountLayout.setVisibility(View.GONE);
        discountAmount.setVisibility(View.GONE);
      }

      if (coupon.isFreeShipping()) {
        shippingDiscountLayout.setVisibility(View.VISIBLE);
        // With free shipping, the whole shipping cost appears in parentheses as the discount, for
        // example ($4.99). The shippingDiscount text view keeps its own visibility, so only the
        // row is toggled.
        shippingDiscount.setText("(" + nf.format(shipping.getCost()) + ")");
      } else {
        shippingDiscountLayout.setVisibility(View.GONE);
      }
    }

    TeeThumbnailView teeThumbnailView =
        (TeeThumbnailView) findViewById(getResourceId("tee_thumbnail"));
    // The shared design is cast to ClothDesign. Loading is hidden and the cloth drawn only when
    // both base and overlay images are present. The canvas bitmap is applied whether or not that
    // happens.
    ClothDesign designData = (ClothDesign) clothManager.getDesign();
    if (designData.getBaseImage() != null
        && designData.getOverlayImage() != null) {
      hideLoading();
      teeThumbnailView.setCloth(designData);
    }
    Bitmap canvas = extras.getParcelable("canvas");
    teeThumbnailView.setImage(canvas);

    // setup click handlers
    Button thankYouButton = (Button) findViewById(getResourceId("thank_you"));
    thankYouButton.setOnClickListener(new ThankYouButtonClickListener(this));

    // Only on the first creation: a recreation after a configuration change has a saved state and
    // neither thanks nor tracks the order again.
    if (savedInstanceState == null) {
      showThankYouDialog(null);
      trackTransaction(orderId, getIntent().getStringExtra("extra_affiliate"), priceValue,
          shipping.getCost(), currency);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every start, so coming back to this screen from another activity logs the screen
    // view again.
    trackScreen("/orderSummary");
  }
}
