/*
 * Robolectric tests for PaymentActivity. Each test starts the activity through createIntent with a
 * method name, a country, a locale, a cart string that holds a space and an ampersand, and an
 * amount. It then inspects the activity's WebView through its Robolectric shadow. The tests check
 * which redirect page each method loads and how the WebViewClient treats the success, cancel and
 * other URLs. They also check that the loading dialog closes once a page finishes.
 */
package co.velvitro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

  /**
   * setup() takes the activity through create, start and resume, so the first URL has already been
   * loaded when a test reads it.
   */
  private PaymentActivity start(String method) {
    return Robolectric.buildActivity(PaymentActivity.class, PaymentActivity.createIntent(
        RuntimeEnvironment.getApplication(), method, "US", "en_US", "a b&c", 9.5f)).setup().get();
  }

  private WebView webView(Activity activity) {
    // The web view is found by its resource name at run time through getIdentifier.
    return activity.findViewById(activity.getResources()
        .getIdentifier("web_view", "id", activity.getPackageName()));
  }

  @Test
  public void loadsThePageOfTheMethod() {
    // The cart is form-encoded, with the space as + and & as %26. The success and cancel addresses
    // are encoded whole as parameter values.
    String query = "/?sdk=1&country=US&locale=en_US&cart=a+b%26c"
        + "&success_url=https%3A%2F%2Fshop.example%2Fsuccess"
        + "&cancel_url=https%3A%2F%2Fshop.example%2Ferror";
    // Each pair is a method's display name and the path segment it must load. The segment can
    // differ from the name, as Bank shows.
    String[][] cases = {{"Credit Card", "stripe"}, {"Alipay", "alipay"}, {"Bank", "paypal"}};
    for (String[] c : cases) {
      assertEquals("https://shop.example/carts/redirect/" + c[1] + query,
          shadowOf(webView(start(c[0]))).getLastLoadedUrl());
    }
  }

  @Test
  public void successUrlFinishesWithTheExtras() {
    PaymentActivity activity = start("Alipay");
    WebView view = webView(activity);
    assertTrue(shadowOf(view).getWebViewClient()
        .shouldOverrideUrlLoading(view, "https://shop.example/success?order=7"));
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // The result carries the cart exactly as passed in, not encoded.
    assertEquals("a b&c", shadowOf(activity).getResultIntent().getStringExtra("cart"));
  }

  @Test
  public void cancelUrlFinishesWithoutResultAndOtherUrlsLoad() {
    PaymentActivity activity = start("Alipay");
    WebView view = webView(activity);
    WebViewClient client = shadowOf(view).getWebViewClient();
    // Any other URL returns false, so the WebView loads it itself and the activity stays open.
    assertFalse(client.shouldOverrideUrlLoading(view, "https://shop.example/checkout"));
    assertFalse(activity.isFinishing());
    assertTrue(client.shouldOverrideUrlLoading(view, "https://shop.example/error?x=1"));
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    assertNull(shadowOf(activity).getResultIntent());
  }

  @Test
  public void loadingDialogClosesWhenAPageHasLoaded() {
    PaymentActivity activity = start("Credit Card");
    WebView view = webView(activity);
    assertTrue(activity.progressDialog.isShowing());
    // Any finished page closes the dialog, whatever its URL.
    shadowOf(view).getWebViewClient().onPageFinished(view, "https://shop.example/pay");
    assertFalse(activity.progressDialog.isShowing());
  }
}
