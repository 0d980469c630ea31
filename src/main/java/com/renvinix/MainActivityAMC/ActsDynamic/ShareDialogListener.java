/*
 * Acts on a choice from the share dialog of a lecture detail screen. Items 0 and 1 open
 * BlogActivity with the title, the subtitle and a "from" tag naming the target. Item 2 opens an
 * SMS composer with a text that names the title. Item 3 falls out of the switch and sends the body
 * of htmlContent as an HTML mail. Any other index only dismisses the dialog.
 */
package com.renvinix.MainActivityAMC.ActsDynamic;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.widget.Toast;

import com.renvinix.MainActivityAMC.BlogActivity;
import com.renvinix.dialog.JsonUtils;

class ShareDialogListener
implements DialogInterface.OnClickListener {
    final ActsDynamicLectureDetailActivity activity;

    ShareDialogListener(ActsDynamicLectureDetailActivity actsDynamicLectureDetailActivity) {
        this.activity = actsDynamicLectureDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // The default label sits first but still catches only indexes that have no case. Case 3 is
        // empty and falls through to the code after the switch.
        switch (which) {
            default: {
                return;
            }
            case 0: {
                Intent intent = new Intent(this.activity, BlogActivity.class);
                intent.putExtra("title", this.activity.title);
                intent.putExtra("subTitle", this.activity.subtitle);
                intent.putExtra("from", "sina");
                this.activity.startActivity(intent);
                return;
            }
            case 1: {
                Intent intent = new Intent(this.activity, BlogActivity.class);
                intent.putExtra("title", this.activity.title);
                intent.putExtra("subTitle", this.activity.subtitle);
                intent.putExtra("from", "tengxun");
                this.activity.startActivity(intent);
                return;
            }
            case 2: {
                String smsBody = "我在星河Android客户端发现该活动:\u201c" + this.activity.title + "\u201d与大家分享。详情咨询星河客服热线:400-000-0000。";
                // A "smsto:" URI with no number leaves the recipient for the user to fill in, and
                // sms_body prefills the text.
                Uri uri = Uri.parse("smsto:");
                Intent intent = new Intent("android.intent.action.SENDTO", uri);
                intent.putExtra("sms_body", smsBody);
                this.activity.startActivity(intent);
                return;
            }
            case 3: 
        }
        try {
            // The body is cut from the first "<body" up to "</body", so the opening tag stays in:
            // "<html><body>x</body>" gives "<body>x". If either tag is missing, indexOf returns -1
            // and subSequence throws. A null htmlContent also throws. Both cases end in the catch,
            // which shows a toast.
            String content = this.activity.htmlContent.replace("\n", "");
            String body = "<br> Hi，<br><br>我在星河Android客户端中发现了这个活动，与您分享： <br><br>--------------------------------------------<br>" + content.subSequence(content.indexOf("<body"), content.indexOf("</body")).toString().trim().replaceAll("\n", "") + "<br><br>--------------------------------------------<br><br>本文来自星河客户端 for Android，您可以访问我们的官方网站获取活动详情：http://www.starriver.example/或在Android market 下载安装我们的客户端，获取该资讯<br><br>--------------------------------------------";
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/html");
            intent.putExtra("android.intent.extra.SUBJECT", "星河理财讲座分享");
            // Html.fromHtml turns the markup into styled text for the mail app.
            intent.putExtra("android.intent.extra.TEXT", Html.fromHtml(body));
            this.activity.startActivity(intent);
            return;
        }
        catch (Exception e) {
            Toast.makeText(this.activity, "没有所要分享的内容", Toast.LENGTH_SHORT).show();
            JsonUtils.logError(JsonUtils.getStackTraceString(e));
        }
    }
}
