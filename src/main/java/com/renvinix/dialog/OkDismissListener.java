package com.renvinix.dialog;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and does nothing else on click.
 */
final class OkDismissListener implements DialogInterface.OnClickListener {
  
  @Override
  public void onClick(DialogInterface dialog, int whichButton) {
    dialog.dismiss();
  }
  
}
