/*
 * Dialog button handler that finishes the stored activity and then dismisses the clicked dialog,
 * doing both for whichever button it is attached to.
 */
package com.renvinix.dialog;

import android.content.DialogInterface;

import com.renvinix.MainActivityAMC.BaseActivity;

final class FinishActivityListener implements DialogInterface.OnClickListener {

  final BaseActivity activity;

  FinishActivityListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int whichButton) {
    activity.finish();
    dialog.dismiss();
  }
}
