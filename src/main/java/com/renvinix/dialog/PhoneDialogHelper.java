/*
 * Helpers for phoning a number. One shows a confirm dialog whose positive button dials through
 * CallConfirmListener, and the other dials at once with an ACTION_CALL intent.
 */
package com.renvinix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.TextView;

public class PhoneDialogHelper {

  /**
   * 显示拨打电话确认对话框
   */
  public static void showCallDialog(Context context, final String phoneNumber) {
    // A centered white TextView is used as the dialog body instead of a plain message.
    TextView t = new TextView(context);
    t.setText("您确定拨打该电话:" + phoneNumber);
    t.setTextColor(Color.WHITE);
    t.setGravity(Gravity.CENTER);
    t.setTextSize(16);
    t.setPadding(0, 5, 0, 5);

    new AlertDialog.Builder(context).setTitle("提示").setView(t)
        .setPositiveButton("拨打", new CallConfirmListener(phoneNumber, context))
        .setNegativeButton("取消", new DismissNoOpListener()).show();

  }
  
  /**
   * 呼叫指定号码
   * 
   * @param context
   *          上下文
   * @param number
   *          电话号码
   */
  public static void callNumber(Context context, String number) {
    Uri uri = Uri.parse("tel:" + number);
    // Starts the call with no confirmation; CallPhoneListener reaches this path.
    context.startActivity(new Intent(Intent.ACTION_CALL, uri));
  }

}
