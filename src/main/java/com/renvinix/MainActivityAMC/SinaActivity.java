/*
 * Composes a share text from the "title" and "subTitle" extras and shows it with its length. The
 * share button swaps the container's content for an inflated share view. Its WebView gets
 * JavaScript and focus, and then a SinaLoadUrlTask is created with a GET URL carrying the
 * URL-encoded text. The package-private webView, shareView and subTitle fields are filled in
 * onCreate, so shareToSina must only run after it.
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

public class SinaActivity extends Activity
  implements View.OnClickListener
{
  private TextView contentText;
  private TextView countText;
  private RelativeLayout container;
  private Button shareButton;
  String title;

  private void shareToSina()
  {
    String text = (String)this.contentText.getText();
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.requestFocus();
    String url;
    try
    {
      // URLEncoder encodes the UTF-8 bytes in form style, so a space becomes + and each Chinese
      // character becomes three %XX groups.
      url = "http://mip.fundapp.example:8080/transpond/getSina?consumer_type=3&body=" + URLEncoder.encode(text, "utf-8") + "&send_type=android&projects=hx";
    }
    catch (UnsupportedEncodingException e)
    {
      JsonUtils.logException(e);
      url = null;
    }
    System.out.println(url);
    new SinaLoadUrlTask(this, this, "GET", url);
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case 2131428756:
      this.container.removeAllViews();
      this.container.addView(this.shareView);
      shareToSina();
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
    this.shareView = getLayoutInflater().inflate(2130903283, null);
    // Both extras are required: getStringExtra returns null for a missing one, and the call after
    // it throws.
    this.title = getIntent().getStringExtra("title").replace("\n", "").trim();
    this.subTitle = getIntent().getStringExtra("subTitle").trim().replace("\n", "");
    this.shareButton = ((Button)findViewById(2131428756));
    this.contentText = ((TextView)findViewById(2131428757));
    this.countText = ((TextView)findViewById(2131428758));
    this.shareButton.setOnClickListener(this);
    // An empty subTitle drops the semicolon part. Title A with subTitle B gives “A;B”; with an
    // empty subTitle it gives just “A”.
    if (this.subTitle.equals(""))
      this.contentText.setText("我在示例理财Android客户端发现该活动:“" + this.title + "”与大家分享。详询客服：400-000-0000。");
    else
      this.contentText.setText("我在示例理财Android客户端发现该活动:“" + this.title + ";" + this.subTitle + "”" + "与大家分享。详询客服：400-000-0000。");
    // Counts every char of the whole text, the fixed wording and punctuation included.
    int count = this.contentText.getText().toString().length();
    this.countText.setText("已分享" + count + "个汉字");
    this.webView = ((WebView)this.shareView.findViewById(2131428761));
    this.shareView.findViewById(2131428760).setOnClickListener(new VerificationCodeClickListener(this));
  }
  WebView webView;
  String shareExtra;
  View shareView;
  String subTitle;
}
