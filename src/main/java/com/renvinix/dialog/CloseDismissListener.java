/*
 * Dialog button handler whose sole action is dismissing the dialog that was clicked.
 */
package com.renvinix.dialog;

import android.content.DialogInterface;

final class CloseDismissListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialog, int whichButton) {
    dialog.dismiss();
  }
}
