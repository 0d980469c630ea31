/*
 * Dialog button handler that finishes the activity behind the stored context; the context must be
 * an Activity, and the dialog is not dismissed here.
 */
package com.renvinix.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class FinishContextListener implements DialogInterface.OnClickListener {
  final Context context;

  FinishContextListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int whichButton) {
    ((Activity) context).finish();
  }
}
