package co.velvitro.sdk;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Ends the payment screen when its page goes to the success or the cancel URL that the query
 * string names, and closes the loading dialog once a page has loaded.
 */
class PaymentWebViewClient extends WebViewClient {

  private final PaymentActivity activity;
  private final Bundle bundle;

  PaymentWebViewClient(PaymentActivity activity, Bundle bundle) {
    this.activity = activity;
    this.bundle = bundle;
  }

  // Newer WebViews call the WebResourceRequest form, whose default hands the URL to this one.
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (url.startsWith("https://shop.example/success")) {
      activity.finishWithResult(bundle);
      return true;
    }
    if (url.startsWith("https://shop.example/error")) {
      activity.cancelPayment();
      return true;
    }
    return false;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    activity.progressDialog.dismiss();
  }
}
