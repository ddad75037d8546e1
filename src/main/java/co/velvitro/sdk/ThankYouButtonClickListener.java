package co.velvitro.sdk;

import android.view.View;

/**
 * The thank_you button: opens the receipt's options dialog.
 */
class ThankYouButtonClickListener implements View.OnClickListener {

  private final ReceiptActivity activity;

  ThankYouButtonClickListener(ReceiptActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showOptionsDialog();
  }
}
