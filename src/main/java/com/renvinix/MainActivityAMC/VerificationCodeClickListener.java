/*
 * Checks the verification code typed in the share view and sends the blog forward request with it.
 */
package com.renvinix.MainActivityAMC;

import android.view.View;
import android.widget.EditText;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;

class VerificationCodeClickListener implements View.OnClickListener {
	final SinaActivity activity;

	VerificationCodeClickListener(SinaActivity param) {
		this.activity = param;
	}

	@Override
	public void onClick(final View v) {
		EditText codeEditText = (EditText) activity.shareView
				.findViewById(R.id.et_secCode);
		String code = (codeEditText.getText()).toString().trim();
		// An empty or blank entry only shows an information dialog and sends nothing.
		if (null == code || "".equals(code)) {
			DialogUtil
					.showTitledMessage(activity,
							activity.getString(R.string.dialog_information),
							"验证码不能为空,请登录获取验证码.");
		} else {
			// shareExtra is the query saved by SinaLoadUrlTask, and the code and type=1 are
			// appended to it.
			final String url = "http://mip.fundco.example:8080/transpond/tran?"
					+ activity.shareExtra + "&code=" + code + "&type=1";

			new SinaForwardTask(this, activity, "POST",
					url);
		}
	}
}
