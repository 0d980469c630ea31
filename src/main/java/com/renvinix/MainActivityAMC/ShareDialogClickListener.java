/*
 * Handles the share-method dialog for a collection item. Choices 0 and 1 open BlogActivity for the
 * two blog targets with the item's title and subtitle. Choice 2 prefills an SMS, and choice 3
 * sends the page body as HTML text through ACTION_SEND.
 */
package com.renvinix.MainActivityAMC;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.widget.Toast;

import com.renvinix.dialog.JsonUtils;

class ShareDialogClickListener implements DialogInterface.OnClickListener {
	final  CollectionDetailActivity activity;
	ShareDialogClickListener(CollectionDetailActivity param) {
		this.activity = param;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before branching, so it closes whatever the choice is, including
        // unknown ones.
        dialog.dismiss();
        switch (which) {
        case 0:

            Intent intentSina = new Intent(activity, BlogActivity.class);
            intentSina.putExtra("title", activity.title);
            intentSina.putExtra("subTitle", activity.subTitle);
            // Only the from extra, sina here and tengxun below, separates choices 0 and 1.
            intentSina.putExtra("from", "sina");
            activity.startActivity(intentSina);
            break;
        case 1:
            Intent intentTenSina = new Intent(activity, BlogActivity.class);
            intentTenSina.putExtra("title", activity.title);
            intentTenSina.putExtra("subTitle", activity.subTitle);
            intentTenSina.putExtra("from", "tengxun");
            activity.startActivity(intentTenSina);
            break;
        case 2:
            //短信分享
            String content = "我在远航资管Android客户端发现该活动:“" + activity.title + "”与大家分享。详情咨询远航客服热线:400-123-4567。";
            // An smsto URI with no number leaves the recipient for the user to fill in within the
            // messaging app.
            Uri smsToUri = Uri.parse("smsto:");
            Intent intentSMS = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
            intentSMS.putExtra("sms_body", content);
            activity.startActivity(intentSMS);
            break;
        case 3:
        	try{
        		// remark holds the HTML stored by CollectionHtmlLoadTask, and its newlines are
        		// stripped before the body is cut out.
        		String tmp = activity.remark.replace("\n", "");
        		Intent intentSms = new Intent(
        				android.content.Intent.ACTION_SEND);
        		intentSms.setType("text/html");
        		intentSms.putExtra(android.content.Intent.EXTRA_SUBJECT, "远航资管理财讲座分享");
        		// The body is cut from '<body' up to '</body', so it keeps the opening tag:
        		// "<html><body>Hi</body>" yields "<body>Hi".
        		intentSms
	        				.putExtra(
	        						Intent.EXTRA_TEXT,
		        					Html.fromHtml("<br> Hi，"
			        						+ "<br><br>我在远航资管"
			        						+ "Android客户端中发现了这个活动，与您分享："
			        						+ " <br><br>--------------------------------------------<br>"
			        						+ tmp.subSequence(
			        								tmp.indexOf("<body"),
			        								tmp.indexOf("</body"))
			         						.toString().trim()
			         						.replaceAll("\n", "")
			        						+ "<br><br>--------------------------------------------"
			        						+ "<br><br>本文来自远航资管客户端 for Android，您可以访问我们的官方网站"
			        						+ "获取活动详情：http://www.fundco.example/或在Android market 下载安装我们的客户端，获取该资讯"
			        						+ "<br><br>--------------------------------------------"));
        		
            
        		activity.startActivity(intentSms);
	        	}catch(Exception e){
	        		// Reached when remark is still null or lacks the body tags, because indexOf
	        		// then returns -1 and subSequence throws.
	        		Toast.makeText(activity, "没有所要分享的内容",
	        							Toast.LENGTH_SHORT).show();
	        		JsonUtils.logError(JsonUtils.getStackTraceString(e));  
	        	}
            break;
        default:
            break;
        }
    }

}
