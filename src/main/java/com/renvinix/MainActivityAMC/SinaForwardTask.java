/*
 * Posts the blog forward request built by VerificationCodeClickListener and handles the reply on
 * the SinaActivity it reaches through that listener.
 */
package com.renvinix.MainActivityAMC;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.renvinix.net.BaseNetTask;

class SinaForwardTask extends BaseNetTask {
	final VerificationCodeClickListener listener;

	SinaForwardTask(VerificationCodeClickListener param,Context context, String method,
			String... params) {
		super(context, method, params);
		listener = param;
	}

	@Override
	protected void onResult(String... params) {
		// A reply of exactly "0" is success: BlogActivity opens with the sina target and
		// SinaActivity closes. Any other reply only shows a failure toast and leaves the screen
		// open.
		if ("0".equals(params[0])) {
			Toast.makeText(listener.activity, "恭喜您,转发成功!", Toast.LENGTH_SHORT)
					.show();
			Intent intentSina = new Intent(listener.activity, BlogActivity.class);
			intentSina.putExtra("from", "sina");
			intentSina.putExtra("title", listener.activity.title);
			intentSina.putExtra("subTitle", listener.activity.subTitle);
			listener.activity.startActivity(intentSina);
			listener.activity.finish();
		} else {
			Toast.makeText(listener.activity, "转发失败,请稍候再试!",
					Toast.LENGTH_SHORT).show();
		}
	}
}
