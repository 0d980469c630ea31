/*
 * Dialog button handler that opens MyAccountHomeActivity and clears activities above an existing
 * instance.
 */
package com.renvinix.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.renvinix.MainActivityAMC.FundTransactions.MyAccountHomeActivity;

final class OpenMyAccountListener implements DialogInterface.OnClickListener {
  final Context context;
  
  OpenMyAccountListener(Context context) {
    this.context = context;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent newIntent = new Intent(context, MyAccountHomeActivity.class);
    // 清掉原来的顶。
    newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // With SINGLE_TOP, an instance already on top receives the intent instead of being recreated.
    newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    context.startActivity(newIntent);
  }
}
