/*
 * Sends the shopper to a hosted checkout page in a WebView and returns the outcome to the calling
 * activity. createIntent packs the country, locale, cart, method and amount as extras. onCreate
 * reads them back, shows a blocking progress dialog and loads a redirect URL whose path names a
 * payment provider and whose query carries the encoded extras. A PaymentWebViewClient gets this
 * activity and the extras bundle.
 */
package co.velvitro.sdk;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import java.net.URLEncoder;

public class PaymentActivity extends BaseActivity {

  public static Intent createIntent(Context context, String method, String country,
      String locale, String cart,
      float checkoutAmount) {
    Intent intent = new Intent(context, PaymentActivity.class);
    intent.putExtra("country", country);
    intent.putExtra("locale", locale);
    intent.putExtra("cart", cart);
    intent.putExtra("method", method);
    intent.putExtra("checkoutAmount", checkoutAmount);
    return intent;
  }

  private String country;
  private String locale;

  ProgressDialog progressDialog;

  void finishWithResult(Bundle bundle) {
    // The result keys are merged into the launch intent, so the caller gets the original extras
    // back, with result values replacing any same-named ones.
    getIntent().putExtras(bundle);
    setResult(RESULT_OK, getIntent());
    finish();
  }

  final void cancelPayment() {
    // Finishing without setResult makes Android report RESULT_CANCELED to the caller.
    finish();
  }

  /**
   * Each parameter starts with an ampersand because the string is appended after the fixed sdk=1
   * parameter; URLEncoder escapes & and =, so a cart value cannot break the query.
   */
  private String buildQueryString(String cart) {
    String queryString = "";
    try {
      queryString += "&country=" + URLEncoder.encode(country, "utf-8");
      queryString += "&locale=" + URLEncoder.encode(locale, "utf-8");
      queryString += "&cart=" + URLEncoder.encode(cart, "utf-8");
      queryString +=
          "&success_url=" + URLEncoder.encode("https://shop.example/success",
              "utf-8");
      queryString +=
          "&cancel_url=" + URLEncoder.encode("https://shop.example/error",
              "utf-8");
    } catch (Exception e) {
    }

    return queryString;
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getResources().getIdentifier("co_velvitro_sdk_payment", "layout", getPackageName()));
    final Bundle bundle = getIntent().getExtras();
    country = bundle.getString("country");
    locale = bundle.getString("locale");
    String cart = bundle.getString("cart");
    String method = bundle.getString("method");

    //show progress
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("Please wait...");
    progressDialog.setCancelable(false);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.show();

    WebView webView = (WebView) findViewById(getResourceId("web_view"));
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new PaymentWebViewClient(this, bundle));

    // "Credit Card" maps to stripe, "Alipay" to alipay, and any other label falls back to paypal.
    String payment = "paypal";
    if (method.equals("Credit Card"))
      payment = "stripe";
    else if (method.equals("Alipay"))
      payment = "alipay";

    String url =
        String.format("%s/carts/redirect/%s/?sdk=1%s", "https://shop.example", payment,
            buildQueryString(cart));
    webView.loadUrl(url);
  }
}
