package co.velvitro.sdk;

import android.content.DialogInterface;

/**
 * The options dialog's items, by position: 0 order more, 1 back to design, 2 back to app.
 */
class ReceiptOptionsClickListener implements DialogInterface.OnClickListener {

  private final ReceiptActivity activity;

  ReceiptOptionsClickListener(ReceiptActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      case 0:
        activity.openOrders();
        break;
      case 1:
        activity.openDesign();
        break;
      case 2:
        activity.openDesignAndFinish();
        break;
    }
  }
}
