/*
 * Base activity for fund-trading screens, built on BaseActivity. It sets up the title bar (home
 * icon, back text and title from intent extras, and title placement) and closes date pickers on
 * pause. It gives subclasses helpers to open web pages, start activities with string extras,
 * validate money amounts, request hint text, confirm logout and sign out. Every web-page helper
 * funnels into openWebPageWithBack. applySuggestContent either fills a TextView with the hint or
 * stores it in warmHint, which later page launches forward.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvinix.LoginApiUrls;
import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.MainActivityAMC.MainActivity;
import com.renvinix.R;
import com.renvinix.ResizeLayout;
import com.renvinix.UserSession;
import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.ResponseHelper;

import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class FundTradingBaseActivity extends BaseActivity {
	/**
	 * When non-null, bindResizeListener attaches a keyboard-state listener; subclasses set it.
	 */
	public LinearLayout contentLayout;

	private static final int CODE_A = 1;
	private static final int CODE_B = 2;
	private static final int CODE_C = 1;
	ProgressVisibilityHandler uiHandler = new ProgressVisibilityHandler(this);
	/**
	 * Hint text kept for the next web-page launch. applySuggestContent sets it when given no
	 * TextView, and openWebPageWithBack passes it as the "warmHint" extra only when it is
	 * non-empty.
	 */
	protected String warmHint = "";
	/**
	 * Checked before each hint request, and a non-empty value skips the request; nothing in this
	 * class assigns it.
	 */
	private String requestHint = "";
	/**
	 * When true, onAttachedToWindow changes the window type; a subclass has to clear it before the
	 * window is attached.
	 */
	protected boolean windowTypeEnabled = true;
	protected SharedPreferences preferences3;
	protected boolean dialogDismissed = false;

	protected void returnToMainActivity() {
		// CLEAR_TOP with SINGLE_TOP brings the existing MainActivity forward and closes the
		// activities above it; the "exit" extra is left for MainActivity to read.
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("exit", "yes");
		startActivity(intent);
	}

	void exitAndRelaunchMain(BaseActivity origin) {
		// The sign-out request is made only when a network is available and a trade account is
		// set; the local logout below happens either way.
		ConnectivityManager manager = (ConnectivityManager) getSystemService("connectivity");
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		if ((networkInfo != null) && (networkInfo.isAvailable())
				&& (!TextUtils.isEmpty(UserSession.tradeAccountNo))) {
			// The account number is appended to signOutUrl as the tradeAccountNo query parameter.
			String url = LoginApiUrls.signOutUrl
					+ "tradeAccountNo="
					+ UserSession.tradeAccountNo;
			new EmptyTradeCallback(this, origin, "POST", false, url);
		}
		Intent intent = new Intent(origin, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Clearing the account number ends the session locally, so a later call skips the network
		// sign-out.
		UserSession.tradeAccountNo = "";
		origin.startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	public void showNoInfoMessage() {
		DialogUtil.showMessageDialog(this, "暂无信息");
	}

	@Override
	public void onAttachedToWindow() {
		if (this.windowTypeEnabled) {
			getWindow().setType(2004);
			getWindow().setType(2009);
		}
		super.onAttachedToWindow();
	}

	public String formatValue(Object value) {
		return JsonUtils.asString(value);
	}

	/**
	 * Puts the resource string on the right button, which also shows that button, and centres the
	 * title view in its frame.
	 */
	protected void setTitleResource(int resId) {
		setRightButtonText(getString(resId));
		// -2 is WRAP_CONTENT and gravity 17 is Gravity.CENTER.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
		params.gravity = 17;
		this.titleView.setLayoutParams(params);
	}

	protected void requestWarmHint(TextView textview, String channel) {
		// A non-empty requestHint skips the request, and alertOnFailure = false keeps a failed
		// hint request from showing an alert.
		if (TextUtils.isEmpty(this.requestHint)) {
			TextViewTradeCallback callback = new TextViewTradeCallback(this, this,
					"POST", false, new String[] { channel }, textview);
			callback.alertOnFailure = false;
		}
	}

	public void showLogoutConfirmDialog(BaseActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View view = LayoutInflater.from(activity).inflate(
				R.layout.dialog_common_layout, null);
		TextView textView = (TextView) view
				.findViewById(R.id.dailog_common_content);
		textView.setText(activity.getString(R.string.logout_msg));
		builder.setView(view);
		builder.setTitle(activity.getString(R.string.title_info));
		builder.setPositiveButton(activity.getString(R.string.OK),
				new ConfirmDialogListener(this, activity));
		builder.setNegativeButton(activity.getString(R.string.Cancel),
				new CancelDialogListener(this));
		AlertDialog dialog = builder.show();
		dialog.getWindow().setType(2004);
		dialog.getWindow().setType(2009);
		dialog.setOnKeyListener(new BackKeyListener(this));
	}

	protected void startActivityWithParams(Class<?> clazz,
			Map<String, Object> paramsMap, String... params) {
		// Each listed key is looked up in paramsMap and converted by formatValue, so every extra
		// is put as a String under the same key.
		Intent intent = new Intent(this, clazz);
		int length = params.length;
		for (int i = 0; i < length; i++) {
			String param = formatValue(paramsMap.get(params[i]));
			intent.putExtra(params[i], param);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	protected void openWebPage(String title, String linkTag, String htmlPath) {
		// The shorter overloads pass empty strings, which openWebPageWithBack treats as absent and
		// leaves out of the intent.
		openWebPageWithText(title, linkTag, htmlPath, "");
	}

	public void openWebPageWithText(String title, String linkTag,
			String htmlPath, String lefttext) {
		openWebPageWithClassName(title, linkTag, htmlPath, lefttext, "");
	}

	protected void openWebPageWithBack(String title, String linkTag,
			String htmlPath, String lefttext, Class<?> clz, String className) {
		System.out.println("html路径:" + "\n" + htmlPath);

		// A null class falls back to MagusWebViewActivity, which is the target for every overload
		// in this class.
		if (clz == null) {
			clz = MagusWebViewActivity.class;
		}
		Intent intent = new Intent(this, clz);
		intent.putExtra("title", title);
		intent.putExtra("json", linkTag);
		intent.putExtra("path", htmlPath);
		if (!TextUtils.isEmpty(lefttext)) {
			intent.putExtra("leftText", lefttext);
		}
		if (!TextUtils.isEmpty(className)) {
			intent.putExtra("backClass", className);
		}
		if (!TextUtils.isEmpty(warmHint)) {
			intent.putExtra("warmHint", warmHint);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	public void openWebPageWithClassName(String title, String linkTag,
			String htmlPath, String lefttext, String className) {
		openWebPageWithBack(title, linkTag, htmlPath, lefttext, null, className);
	}

	/**
	 * Returns true when the amount is rejected, after showing a message, and false when it is
	 * accepted. An accepted amount has 1 to 14 integer digits, an optional 1 or 2 digit fraction,
	 * is not zero and has no leading zero: "12.5" and "0.5" pass, while "0.00" and "012" fail. An
	 * empty amountTag falls back to the word for "amount".
	 */
	public boolean validateAmount(String amount, String amountTag) {
		if (TextUtils.isEmpty(amountTag)) {
			amountTag = "金额";
		}
		if (!Pattern.compile("^[0-9]{1,14}(\\.[0-9]{1,2})?$").matcher(amount)
				.matches() || Pattern.matches("^0(\\.0{1,2})?$", amount)) {
			DialogUtil.showMessageDialog(this, amountTag
					+ "必须是大于零,且最多14位整数,2位小数的数字！ ");
		} else {
			// Only the integer part is checked for a leading zero. An integer part of "0" alone passes.
			if (amount.contains(".")) {
				amount = amount.split("\\.")[0];
			}
			if ((amount.length() > 1)
					&& (String.valueOf(amount.charAt(0)).equals("0"))) {
				DialogUtil.showMessageDialog(this, amountTag
						+ "必须是大于零,且最多14位整数,2位小数的数字! ");
			} else {
				return false;
			}
		}
		return true;
	}

	protected void runWithLoading(View v) {
		ClickToggleHandler handler = new ClickToggleHandler(this, v);
		DelayedMessageThread thread = new DelayedMessageThread(this, handler);
		thread.start();
	}

	/**
	 * Parses a JSON reply and applies infobj.suggestContent only when status.respCode is "0000". A
	 * missing status or infobj throws inside the try and is only logged, which leaves both the
	 * view and warmHint unchanged.
	 */
	public void applySuggestContent(TextView warmHintView, String value) {
		try {
			JSONObject jObj = new JSONObject(value);
			JSONObject status = jObj.optJSONObject("status");
			if ("0000".equals(status.optString("respCode"))) {
				String content = jObj.optJSONObject("infobj").optString(
						"suggestContent");
				// With no view, the text is stored in warmHint so openWebPageWithBack can pass it
				// on.
				if (warmHintView != null) {
					warmHintView.setText(content);
				} else {
					this.warmHint = content;
				}
			}
		} catch (Exception ex) {
			JsonUtils.logException(ex);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.preferences3 = PreferenceManager
				.getDefaultSharedPreferences(this);
		this.leftButton.setTextSize(13.0F);
		setRightButtonBackground(R.drawable.titlebar_home);
		findViewById(R.id.header_layout).setBackgroundResource(
				R.drawable.title_bg);
		// The back text and title from the intent replace the defaults only when non-empty, which
		// lets callers such as openWebPageWithBack set them.
		String leftText = getIntent().getStringExtra("leftText");
		if (!TextUtils.isEmpty(leftText)) {
			setLeftButtonText(leftText);
		}

		String title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title))
			setTitleText(title);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Home key is consumed and returns to MainActivity; other keys go to the base
		// handling.
		if (KeyEvent.KEYCODE_HOME == keyCode) {
			returnToMainActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Date picker dialogs are closed whenever the screen pauses, so none are left showing over
		// it.
		DatePickerDialogs.dismissDialogs();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	public void bindResizeListener() {
		// Only screens that set contentLayout get keyboard-state tracking from the resize layout.
		if (this.contentLayout != null)
			((ResizeLayout) findViewById(R.id.main_resize_layout))
					.setOnResizeListener(new KeyboardStateListener(this));
	}

	public void hideSoftKeyboard() {
		ResponseHelper.showTimeoutDialog(this);
	}

	public void showDataError() {
		DialogUtil.showMessageDialog(this, "获取数据失败!");
	}

	@Override
	protected void setLeftButtonTextRes(int resId) {
		super.setLeftButtonText(getString(resId));
	}

	@Override
	public void setRightButtonText(String title) {
		// The button is shown before its text is set, and its 13 size matches the left button set
		// in onCreate.
		super.showRightButton();
		this.rightButton.setText(title);
		this.rightButton.setBackgroundResource(R.drawable.tab_header_bg);
		this.rightButton.setTextSize(13.0F);
	}

	@Override
	protected void setTitleText(String title) {
		// TextView.length() is the length of the button's text, so any right-button label counts
		// as non-empty.
		int rightTextLen = this.rightButton.length();
		// A title under 6 characters, or any title while the right button has text, is just
		// centred. A longer title with an empty right button also gets a left margin from
		// JsonUtils.dipToPx(15.0F). For example, a 4-character title is centred, while an
		// 8-character title with no right-button text is shifted right.
		if ((title.length() < 6) || (rightTextLen != 0)) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2,
					-2);
			params.gravity = 17;
			this.titleView.setLayoutParams(params);
		} else {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2,
					-2);
			params.leftMargin = JsonUtils.dipToPx(15.0F);
			params.gravity = 17;
			this.titleView.setLayoutParams(params);
		}

		this.titleView.setText(title);
	}

	@Override
	protected void setTitleRes(int resId) {
		setTitleText(getString(resId));
	}

	protected void requestHeaderHint(String type) {
		// Uses the same guard as requestWarmHint, but the callback is built with only the type and
		// no target view.
		if (TextUtils.isEmpty(this.requestHint)) {
			BaseTradeCallback callback = new BaseTradeCallback(this, this,
					"POST", false, type);
			callback.alertOnFailure = false;
		}
	}

	protected void showWarmHint(String type) {
		TextView warmHint = (TextView) findViewById(R.id.warmHint);
		// A missing view is only logged, and null is still passed on; applySuggestContent stores
		// the text in warmHint when its view is null.
		if (warmHint == null) {
			JsonUtils.logWarning("温馨提示的textview为null");
		}
		requestWarmHint(warmHint, type);
	}
}
