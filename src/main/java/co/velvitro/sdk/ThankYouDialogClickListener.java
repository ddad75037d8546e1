package co.velvitro.sdk;

import android.content.DialogInterface;

/**
 * The thank-you dialog's OK: closes the dialog.
 */
class ThankYouDialogClickListener implements DialogInterface.OnClickListener {

  ThankYouDialogClickListener(ReceiptActivity activity) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
