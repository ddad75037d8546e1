/*
 * Shows a titled web page, with optional zoom controls and an optional loading dialog. In FAQ mode
 * the view stays hidden while page script passes HTML back through a bridge object named "droid",
 * and that HTML replaces the content. createIntent stores each option under a namespaced extra
 * key, and onCreate reads them back in order before loading the URL.
 */
package co.velvitro.sdk;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class WebViewActivity extends BaseActivity {

  public static Intent createIntent(Context context, String title, String url, boolean zoom,
      boolean faq, boolean showLoading) {
    Intent intent = new Intent(context, WebViewActivity.class);

    intent.putExtra("co.velvitro.sdk.EXTRA_TITLE", title);
    intent.putExtra("co.velvitro.sdk.EXTRA_URL", url);
    intent.putExtra("co.velvitro.sdk.EXTRA_FAQ", faq);
    intent.putExtra("co.velvitro.sdk.EXTRA_ZOOM", zoom);
    intent.putExtra("co.velvitro.sdk.EXTRA_SHOW_LOADING", showLoading);
    return intent;
  }

  /**
   * Kept as a field so the JavaScriptInterface inner class can reach the view.
   */
  WebView webView;

  ProgressDialog progressDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getResources().getIdentifier("co_velvitro_sdk_web_view", "layout", getPackageName()));

    webView = (WebView) findViewById(getResourceId("web_view"));

    if (getIntent().getBooleanExtra("co.velvitro.sdk.EXTRA_ZOOM", false)) {
      // Overview mode and a wide viewport fit the whole page to the screen at first, and the zoom
      // settings then let the user pinch in.
      webView.getSettings().setLoadWithOverviewMode(true);
      webView.getSettings().setUseWideViewPort(true);
      webView.getSettings().setSupportZoom(true);
      webView.getSettings().setBuiltInZoomControls(true);
    }

    if (getIntent().getBooleanExtra("co.velvitro.sdk.EXTRA_SHOW_LOADING", false)) {
      //show progress
      progressDialog = new ProgressDialog(this);
      progressDialog.setMessage("Please wait...");
      progressDialog.setCancelable(false);
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.show();
    }

    // The client closes the loading dialog in every mode.
    webView.setWebViewClient(new FaqWebViewClient(this));

    if (getIntent().getBooleanExtra("co.velvitro.sdk.EXTRA_FAQ", false)) {
      // The view starts invisible so the original page is never shown. showHTML makes it visible
      // after the replaced content loads.
      webView.setVisibility(View.INVISIBLE);

      webView.getSettings().setJavaScriptEnabled(true);
      webView.addJavascriptInterface(new JavaScriptInterface(), "droid");
    }

    webView.loadUrl(getIntent().getExtras().getString("co.velvitro.sdk.EXTRA_URL"));

    // getActionBar is used, so the activity needs a theme with an action bar.
    getActionBar().setTitle(getIntent().getExtras().getString("co.velvitro.sdk.EXTRA_TITLE"));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The action-bar home button closes the screen instead of navigating to a parent activity.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return false;
    }
    return super.onOptionsItemSelected(item);
  }

  final class JavaScriptInterface {

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void showHTML(final String html) {
      // WebView calls bridge methods on a background thread, so the view change is posted to the
      // UI thread.
      WebViewActivity.this.runOnUiThread(new Runnable() {
        public void run() {
          webView.loadData(html, "text/html; charset=UTF-8", null);
        }
      });

      // reveal the page only after the replaced content had time to render
      new Thread() {
        public void run() {
          try {
            sleep(2000);
          } catch (InterruptedException e) {
          }
          WebViewActivity.this.runOnUiThread(new Runnable() {
            public void run() {
              webView.setVisibility(View.VISIBLE);
            }
          });
        };
      }.start();
    }
  }
}
