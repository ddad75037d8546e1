/*
 * Robolectric tests for WebViewActivity, started through createIntent with a title, a URL and
 * three flags: zoom, FAQ mode and a loading dialog. They read the activity's webView and
 * progressDialog fields directly. They drive its WebViewClient and its JavaScript interface by
 * hand to check the loaded URL, the action bar and the zoom setting. They also check the FAQ
 * page's HTML round trip and the up button.
 */
package co.velvitro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

  private static final String URL = "https://shop.example/faq";

  /**
   * The flags are passed in the order zoom, FAQ, loading.
   */
  private WebViewActivity start(boolean zoom, boolean faq, boolean loading) {
    return Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.createIntent(
        RuntimeEnvironment.getApplication(), "FAQ", URL, zoom, faq, loading)).setup().get();
  }

  @Test
  public void showsTheUrlWithTheTitleAndZoomOnlyWhenAsked() {
    WebViewActivity plain = start(false, false, false);
    assertEquals(URL, shadowOf(plain.webView).getLastLoadedUrl());
    assertEquals("FAQ", plain.getActionBar().getTitle());
    assertTrue((plain.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    assertEquals(View.VISIBLE, plain.webView.getVisibility());
    // Overview mode is on only when zoom is asked for.
    assertFalse(plain.webView.getSettings().getLoadWithOverviewMode());
    assertTrue(start(true, false, false).webView.getSettings().getLoadWithOverviewMode());
  }

  @Test
  public void faqSendsThePageHtmlOnceAndRevealsItAfterShowHtml() throws Exception {
    WebViewActivity activity = start(false, true, true);
    ShadowWebView web = shadowOf(activity.webView);
    WebViewClient client = web.getWebViewClient();
    // In FAQ mode the page stays invisible until its HTML has been shown again.
    assertEquals(View.INVISIBLE, activity.webView.getVisibility());

    // A finished page whose URL isn't the requested one triggers nothing, so the requested URL
    // stays the last one loaded.
    client.onPageFinished(activity.webView, "data:text/html,other");
    assertEquals(URL, web.getLastLoadedUrl());

    client.onPageFinished(activity.webView, URL);
    // Finishing the requested URL loads a javascript: URL that calls showHTML on the interface
    // registered as droid, and closes the loading dialog.
    assertTrue(web.getLastLoadedUrl().startsWith("javascript:window.droid.showHTML("));
    assertFalse(activity.progressDialog.isShowing());

    ((WebViewActivity.JavaScriptInterface) web.getJavascriptInterface("droid"))
        .showHTML("<p>Q&amp;A</p>");
    // showHTML is called as the page's script would call it. Its effect reaches the WebView
    // through the main looper, so the looper is idled before loadData's content is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("<p>Q&amp;A</p>", web.getLastLoadData().data);
    // The view turns visible later, so the loop idles up to 100 times at 50 ms, about 5 seconds in
    // all, before asserting.
    for (int i = 0; i < 100 && activity.webView.getVisibility() != View.VISIBLE; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(View.VISIBLE, activity.webView.getVisibility());
  }

  @Test
  public void loadingClosesWhenThePageFinishesOutsideFaq() {
    WebViewActivity activity = start(false, false, true);
    assertTrue(activity.progressDialog.isShowing());
    shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, URL);
    assertFalse(activity.progressDialog.isShowing());
    // Outside FAQ mode no javascript: URL follows the finished page.
    assertEquals(URL, shadowOf(activity.webView).getLastLoadedUrl());
  }

  @Test
  public void upFinishesTheScreen() {
    WebViewActivity activity = start(false, false, false);
    // The home item is the action bar's up button.
    shadowOf(activity).clickMenuItem(android.R.id.home);
    assertTrue(activity.isFinishing());
  }
}
