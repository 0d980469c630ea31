/*
 * Checks for an app update. doInBackground posts to the request URL, and onPostExecute parses the
 * reply on the UI thread and stores url, forceUpdate and hasUpdate on the shared manager. It then
 * either calls continueApp or shows a non-cancelable dialog wired to the confirm and cancel
 * listeners.
 */
package com.renvinix.ui;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.HttpHelper;

import org.json.JSONObject;

class UpdateCheckTask extends AsyncTask<String, Void, String> {

	final String requestUrl;
	final UpdateManager manager;

	UpdateCheckTask(UpdateManager manager, String requestUrl) {
		super();
		this.manager = manager;
		this.requestUrl = requestUrl;
	}

	/**
	 * Uses the URL given to the constructor, not the arguments. Any exception is logged and yields
	 * null, which then fails to parse, so handleResponse takes its catch path.
	 */
	protected String fetch(String... requestUrl) {
		String content = null;
		try {
			content = HttpHelper.request(manager.activity, this.requestUrl, "POST");
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
		return content;
	}

	protected void handleResponse(String content) {
		try {
			JSONObject object = new JSONObject(content);
			JSONObject info = object.optJSONObject("info");
			manager.url = info.optString("url");
			String state = info.optString("state");
			// noupgrade clears both flags, recommend sets only hasUpdate, and force sets only
			// forceUpdate. Any other state leaves the flags as they were.
			if ("noupgrade".equals(state)) {
				manager.forceUpdate = false;
				manager.hasUpdate = false;
			}
			if ("recommend".equals(state)) {
				manager.forceUpdate = false;
				manager.hasUpdate = true;
			}
			if ("force".equals(state)) {
				manager.forceUpdate = true;
				manager.hasUpdate = false;
			}
			if (!manager.forceUpdate && !manager.hasUpdate) {
				manager.continueApp();
				return;
			}
			String msg = info.optString("tip");
			new AlertDialog.Builder(manager.activity).setTitle("系统更新")
					.setMessage(msg).setPositiveButton("确定", new UpdateConfirmListener(this))
					.setNegativeButton("取消", new UpdateCancelListener(this)).setCancelable(false)
					.show();
		} catch (Exception e) {
			// Relies on forceUpdate as it stood before the failure. For example, a missing info
			// object fails before any flag changes.
			if (manager.forceUpdate) {
				this.manager.activity.finish();
			} else {
				this.manager.continueApp();
			}
			JsonUtils.logException(e);
		}
	}

	@Override
	protected String doInBackground(String... strings) {
		return fetch(strings);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResponse(result);
	}
}
