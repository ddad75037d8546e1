package co.velvitro.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * Base of the SDK screens. Layouts, ids and strings are looked up by name in the host's package.
 * No analytics service is named, so tracking writes to the log.
 */
public class BaseActivity extends Activity {

  private static final String TAG = "co.velvitro.sdk";

  protected int getResourceId(String name) {
    return getResources().getIdentifier(name, "id", getPackageName());
  }

  /**
   * Hides the view with id "loading", where the layout has one.
   */
  protected void hideLoading() {
    View loading = findViewById(getResourceId("loading"));
    if (loading != null) {
      loading.setVisibility(View.GONE);
    }
  }

  protected void trackScreen(String screen) {
    Log.i(TAG, "screen " + screen);
  }

  protected void trackTransaction(String orderId, String affiliate, float price,
      float shippingCost, String currency) {
    Log.i(TAG, "transaction " + orderId + " affiliate=" + affiliate + " price=" + price
        + " shipping=" + shippingCost + " " + currency);
  }
}
