/*
 * Dialog button handler that only dismisses the dialog it is attached to.
 */
package com.renvinix.dialog;

import android.content.DialogInterface;

final class CancelDismissListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialog, int whichButton) {
    dialog.dismiss();
  }
}
