/*
 * Handles the confirm button of the login-timeout dialog: it clears the session id and returns to
 * BaseGroup, asking it to show the fund trading login screen.
 */
package com.renvinix.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.renvinix.MainActivityAMC.BaseGroup;
import com.renvinix.UserSession;

final class LoginTimeoutListener implements DialogInterface.OnClickListener {

  final Context context;

  LoginTimeoutListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int whichButton) {
    dialog.dismiss();

    Intent newIntent = new Intent(context, BaseGroup.class);
    // 清掉原来的顶。
    newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Together with CLEAR_TOP, this reuses an existing BaseGroup and removes the activities above
    // it instead of stacking a new one.
    newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    newIntent.putExtra("className", BaseGroup.FUND_TRADING_LOGIN);
    // The session id is emptied before navigating, so the login screen starts without the expired
    // session.
    UserSession.sessionId = "";
    ((Activity) context).startActivity(newIntent);
    ((Activity) context).overridePendingTransition(
        2130968578, 2130968584);
  }

}
