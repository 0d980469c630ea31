/*
 * Runs the same share flow as the Sina screen, but through TengxunLoadUrlTask. onCreate builds the
 * share text from the "title" and "subTitle" extras and shows its length. The share button
 * replaces the container's content with the inflated share view, and then shareToTengxun enables
 * JavaScript on its WebView and creates the task with a GET URL carrying the encoded text. WebView
 * focus is requested in onResume, which runs after each onCreate, so webView is already set by
 * then.
 */
package com.renvinix.MainActivityAMC;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvinix.dialog.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TengxunActivity extends Activity
  implements View.OnClickListener
{
  private TextView contentText;
  private TextView countText;
  private RelativeLayout container;
  private View shareView;
  private Button shareButton;
  String title;

  private void shareToTengxun()
  {
    String text = (String)this.contentText.getText();
    this.webView.getSettings().setJavaScriptEnabled(true);
    String url;
    try
    {
      // UTF-8 is always supported by Java, so url is null only in theory.
      url = "http://mip.fundapp.example:8080/transpond/gqu?send_type=android&projects=hx&body=" + URLEncoder.encode(text, "utf-8");
    }
    catch (UnsupportedEncodingException e)
    {
      JsonUtils.logException(e);
      url = null;
    }
    new TengxunLoadUrlTask(this, this, "GET", url);
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case 2131428756:
      this.container.removeAllViews();
      this.container.addView(this.shareView);
      shareToTengxun();
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903282);
    this.container = ((RelativeLayout)findViewById(2131428755));
    this.shareView = getLayoutInflater().inflate(2130903303, null);
    // The title only loses its newlines and is not trimmed, unlike subTitle, so its leading or
    // trailing spaces stay in the quoted text.
    this.title = getIntent().getStringExtra("title").replace("\n", "");
    this.shareButton = ((Button)findViewById(2131428756));
    this.webView = ((WebView)this.shareView.findViewById(2131428818));
    this.contentText = ((TextView)findViewById(2131428757));
    this.countText = ((TextView)findViewById(2131428758));
    this.shareButton.setOnClickListener(this);
    // A missing subTitle extra makes getStringExtra return null, and trim then throws.
    this.subTitle = getIntent().getStringExtra("subTitle").trim().replace("\n", "");
    if (this.subTitle.equals(""))
      this.contentText.setText("我在示例理财Android客户端发现该活动:“" + this.title + "”与大家分享。详情咨询示例客服热线：400-000-0000。");
    else
      this.contentText.setText("我在示例理财Android客户端发现该活动:“" + this.title + ";" + this.subTitle + "”" + "与大家分享。详情咨询示例客服热线：400-000-0000。");
    // The count covers every char of the full text, not only the Chinese characters.
    int count = this.contentText.getText().toString().length();
    this.countText.setText("已分享" + count + "个汉字");
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    this.webView.requestFocus();
  }
  WebView webView;
  String subTitle;
}
