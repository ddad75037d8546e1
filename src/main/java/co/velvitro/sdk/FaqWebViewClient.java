package co.velvitro.sdk;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Closes the loading dialog once a page has finished. In FAQ mode, once the FAQ page itself has
 * loaded, also hands its HTML to the "droid" bridge's showHTML. The data: page that showHTML then
 * loads is left alone, so the HTML is not sent again.
 */
class FaqWebViewClient extends WebViewClient {

  private final WebViewActivity activity;

  FaqWebViewClient(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }
    if (!activity.getIntent().getBooleanExtra("co.velvitro.sdk.EXTRA_FAQ", false)
        || !url.equals(activity.getIntent().getStringExtra("co.velvitro.sdk.EXTRA_URL"))) {
      return;
    }
    // evaluateJavascript needs API 19; the minimum SDK is 14.
    view.loadUrl("javascript:window.droid.showHTML("
        + "'<html>' + document.documentElement.innerHTML + '</html>');");
  }
}
