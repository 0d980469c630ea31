/*
 * Dialog button handler that starts a call to the stored number by firing an ACTION_CALL intent
 * with a tel: URI through the stored context.
 */
package com.renvinix.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class CallConfirmListener implements DialogInterface.OnClickListener {
  final String phoneNumber;
  final Context context;
  
  CallConfirmListener(String phoneNumber, Context context){
    this.phoneNumber = phoneNumber;
    this.context = context;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int id) {
    Uri uri = Uri.parse("tel:" + phoneNumber);
    context.startActivity(new Intent(Intent.ACTION_CALL, uri));
  }
}
