/*
 * Sends a prefilled share text by SMS. onCreate fills the message box from the "title" extra and
 * routes both buttons to onClick, which runs sendSms for the send button and then hands every
 * click on to BaseActivity.onClick.
 */
package com.renvinix.MainActivityAMC;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;

public class SendMessageActivity extends BaseActivity
{
  private EditText phoneEdit;
  private EditText messageEdit;
  private Button cancelButton;
  private Button sendButton;

  private void sendSms()
  {
    String phone = this.phoneEdit.getText().toString();
    String message = this.messageEdit.getText().toString();
    SmsManager smsManager = SmsManager.getDefault();
    // The test trims first, so a recipient made only of spaces counts as empty and gets the prompt
    // dialog instead of a send attempt.
    if (phone.trim().length() != 0)
    {
      try
      {
        // No sent or delivery callback is given, so the result of sending is never observed here.
        smsManager.sendMultipartTextMessage(phone, null, smsManager.divideMessage(message), null, null);
        Toast.makeText(this, "发送成功", Toast.LENGTH_LONG).show();
      }
      catch (Exception e)
      {
        // Any exception from the SMS call is logged and shown as a failure toast rather than
        // thrown on.
        JsonUtils.logException(e);
        Toast.makeText(this, "发送失败", Toast.LENGTH_LONG).show();
      }
    }
    else
    {
      DialogUtil.showTitledMessage(this, "提示", "收件人不能为空，请重新输入。");
    }
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case 2131428739:
      sendSms();
      break;
    default:
      break;
    }
    // Runs after the switch for every view, the send button included; the cancel button has no
    // case here and reaches only this call.
    super.onClick(view);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setLeftButtonText("取消");
    setTitleText("新建短信");
    String title = getIntent().getStringExtra("title");
    this.phoneEdit = ((EditText)findViewById(2131428736));
    this.messageEdit = ((EditText)findViewById(2131428738));
    // If the "title" extra is absent, string concatenation writes the word null into the message.
    this.messageEdit.setText("我在示例理财Android客户端发现该活动:“" + title + "”与大家分享。详情咨询示例客服热线：400-000-000000。");
    this.cancelButton = ((Button)findViewById(2131428737));
    this.sendButton = ((Button)findViewById(2131428739));
    this.cancelButton.setOnClickListener(this);
    this.sendButton.setOnClickListener(this);
  }
}
