/*
 * Dialog button handler used for the cancel button of the call dialog; it only dismisses.
 */
package com.renvinix.dialog;

import android.content.DialogInterface;

final class DismissNoOpListener implements DialogInterface.OnClickListener {
  
  @Override
  public void onClick(DialogInterface dialog, int id) {
    // close dialog
    dialog.dismiss();
  }
}
