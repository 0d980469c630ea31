/*
 * Dialog button handler that places a call through PhoneDialogHelper.callNumber, optionally
 * finishing the current activity first.
 */
package com.renvinix.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class CallPhoneListener implements DialogInterface.OnClickListener {
  final boolean finishFirst;
  final Context context;
  final String phoneNumber;
  
  CallPhoneListener(boolean finishFirst, Context context,
      String phoneNumber) {
    this.finishFirst = finishFirst;
    this.context = context;
    this.phoneNumber = phoneNumber;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int id) {
    // When finishFirst is set, the context must be an Activity or the cast fails.
    if(finishFirst){
      ((Activity) context).finish();
    }
    PhoneDialogHelper.callNumber(context, this.phoneNumber);
  }
}
