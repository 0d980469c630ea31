/*
 * Runs a multi-step fund account opening flow inside one activity: card and identity entry,
 * personal details, an in-page questionnaire, and a result page. Each step is a pre-inflated View
 * swapped into stepContainer, and back navigation reads the id of the container's first child to
 * decide where to return. Values from every step build up in the shared requestParams map, which
 * buildRequestUrl turns into a query string for each server call. optionValues maps each displayed
 * option label to the code the server expects. Picker confirmations come back through onClick,
 * which writes the chosen text onto lastClickedButton, so that field must point at the right
 * button before a picker is confirmed.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.BaseGroup;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.FundRegisterBankBean;
import com.renvinix.domain.FundRegisterSecondBean;
import com.renvinix.myView.WheelView;
import com.renvinix.myView.adapter.WheelAdapter;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Helper objects such as AccountStepTask, BankListTask and the listener classes are constructed
 * with this activity as an argument, which is why many fields and methods here are package-visible
 * rather than private.
 */
public class FundTransRegisterActivity extends FundTradingBaseActivity {
	/**
	 * Time in milliseconds of the last back key press that was acted on; it starts at 0, so the
	 * first press is always handled.
	 */
	private long lastBackPressTime;
	/**是否保留第一步已输入的内容*/
	private boolean keepInput = false;
	/**
	 * Holds the view of the current step, and its child at index 0 identifies that step for back
	 * navigation. Its parent is cast to ScrollView in several places, so the layout must keep it a
	 * direct child of a ScrollView.
	 */
	LinearLayout stepContainer = null;
	/**第一步的View*/
	private View stepOneView = null;
	/**第二步的View*/
	private View stepTwoView = null;
	/**问卷调查步骤的View*/
	View questionnaireView = null;
	/**开户结果步骤的View*/
	View resultView = null;
	/**选项与该选项对应数值的map*/
	HashMap<String, Object> optionValues = new HashMap<String, Object>();
	/**从服务器拉过来的银行数组*/
	String[] bankNames = null;
	/**请求传值用的键值对*/
	HashMap<String, String> requestParams = new HashMap<String, String>();
	
	/**
	 * 银行列表Button
	 */
	Button bankButton = null;
	/**证件类型按钮*/
	Button cardTypeButton = null;
	/**省的按钮*/
	private Button provinceButton = null;
	/**性别按钮*/
	private Button sexButton = null;
	/**证件有效期的Button*/
	Button certValidTermButton = null;
	/**生日按钮*/
	private Button birthdayButton = null;
	/**职业按钮*/
	private Button professionButton = null;
	
	/**
	 * 最后被点击的按钮
	 */
	Button lastClickedButton = null;
	
	/**
	 * Tags stored on the wheel buttons; onClick casts getTag() back to Integer and switches on
	 * these values to choose which picker to open.
	 */
	private static final int TAG_BANK = 1;
	private static final int TAG_CARD_TYPE = 2;
	private static final int TAG_SEX = 3;
	private static final int TAG_CERT_VALID_TERM = 4;
	private static final int TAG_PROVINCE = 5;
	private static final int TAG_BIRTHDAY = 7;
	private static final int TAG_PROFESSION = 8;
	
	/**注册的第二步服务端传回来的可选项放那里*/
	FundRegisterSecondBean optionData = null;
	/**城市选择的Popup*/
	PopupWindow pickerPopup = null;
	/**正在提交数据*/
	boolean isSubmitting = false;
	/**请求网络时显示的进度框*/
	ProgressDialog progressDialog = null;
	/**地址输入框的行数监听*/
	private LineCountWatcher addressWatcher = null;
	/**
	 * 跳到首页
	 */
	private void goToHomePage(){
		Intent intent = new Intent(this, BaseGroup.class);
		// CLEAR_TOP together with SINGLE_TOP closes the activities above an existing BaseGroup in
		// the task and hands the intent to that existing instance instead of creating a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
	
	/**
	 * 将requestParams中放的数值跟接口拼装在一起，组装成一个完整请求URL
	 * @param actionMethod 请求的方法（即接口后面的参数，例如getInfos.json）
	 * @return 完整的请求URL
	 */
	String buildRequestUrl(String actionMethod){
		// 把Map变为一个JSONObject
		JSONObject jsonRequestParams = new JSONObject(requestParams);
		// 拼一个请求的地址
		StringBuffer urlBuf = new StringBuffer(ServerUrls.payBaseUrl);
		// The result is payBaseUrl + actionMethod + "?" + key=value pairs joined by '&'. For
		// example, {bankNo=62, mobileNo=139} with "checkCaptcha.json" gives
		// "...checkCaptcha.json?bankNo=62&mobileNo=139". Pair order is not fixed, because
		// requestParams is a HashMap.
		urlBuf.append(actionMethod);
		urlBuf.append("?");
		// Set to false after the first pair so that '&' goes only between pairs, never before the
		// first one.
		boolean front = true;
		for (Iterator<?> iterator = jsonRequestParams.keys(); iterator.hasNext();) {
			String key = String.valueOf(iterator.next());
			String value = jsonRequestParams.optString(key);
			// An empty value is only logged; it is still sent as "key=" with nothing after it.
			if (TextUtils.isEmpty(value))
				JsonUtils.log(key + "的数值是空的");
			if(!front)urlBuf.append("&");
			urlBuf.append(key);
			urlBuf.append("=");
			// The one-argument URLEncoder.encode uses the platform default charset; every value is
			// encoded, but keys are appended as they are.
			urlBuf.append(URLEncoder.encode(value));
			front = false;
		}
		// 参数中含有密码等敏感信息，只记录接口名
		JsonUtils.log(actionMethod);
		return urlBuf.toString();
	}

	/**
	 * 根据当前显示的步骤返回上一步
	 */
	protected void returnToMainActivity(){
		View appearView = null;
		// The ids in the cases below are the root ids of each step's layout. The first child of
		// the container therefore shows which step is on screen.
		View btnView = stepContainer.getChildAt(0);
		switch (btnView.getId()) {
		// From the questionnaire: step two is added back and slides in, the questionnaire root is
		// removed directly, and btnView is pointed at the submit bar so that the final
		// animateSwitch moves the bar out.
		case R.id.provisionPage:
			// 从问卷调查返回第二步
			stepContainer.addView(stepTwoView);
			((ScrollView) stepContainer.getParent()).scrollTo(0, 0);
			switchStep(stepTwoView, stepOneView);
			appearView = stepTwoView;
			setStepIndicator(2, true);
			stepContainer.removeView(btnView);
			btnView = findViewById(R.id.submitLayout);
			break;
		case R.id.provisionLayout:
			// 返回首页
			goToHomePage();
			return;
		// From step two: initStepOne adds stepOneView back and reloads the bank list. The final
		// call then slides step one in from the left and step two out.
		case R.id.secondStepLayout:
			// 返回上一页
			initStepOne();
			appearView = stepOneView;
			setStepIndicator(1, true);
			break;
		case R.id.firstStepLayout:
			finish();
			return;
		}
		// Runs the backward animation: appearView slides in from the left and btnView is animated
		// out.
		animateSwitch(true, appearView, btnView);
	}
	
	/**
	 * 设置步骤的指示，比如1，2，3，4加以标注
	 * @param stepNum 步骤数，例如3说的是要设置第3步。
	 * @param isRear 
	 * true表示将第stepNum个子View的文字设为白色
	 * false表示将第stepNum-1个子View的文字设为红色
	 */
	void setStepIndicator(int stepNum, boolean isRear) {
		LinearLayout indicatorLayout = (LinearLayout) findViewById(R.id.stepLayout);
		// Only steps 1 to 4 change the background; any other stepNum leaves it as it is but still
		// recolours a child.
		switch (stepNum) {
		case 1:
			indicatorLayout
					.setBackgroundResource(R.drawable.register_step_one_select);
			break;
		case 2:
			indicatorLayout
					.setBackgroundResource(R.drawable.register_step_two_normal);
			break;
		case 3:
			indicatorLayout
					.setBackgroundResource(R.drawable.register_step_three_normal);
			break;
		case 4:
			indicatorLayout
					.setBackgroundResource(R.drawable.register_step_four_normal);
		}
		TextView textView = null;
		// The text colour is applied by child index. For example, setStepIndicator(2, true) turns
		// child 2 white, while setStepIndicator(2, false) turns child 1 red.
		if(isRear){
			textView = (TextView) indicatorLayout.getChildAt(stepNum);
			textView.setTextColor(0xffffffff);
		}else{
			textView = (TextView) indicatorLayout.getChildAt(stepNum - 1);
			textView.setTextColor(0xffff0000);
		}
	}
	
	/**
	 * 切换两个View，oldView切换进来，newView切换出去
	 * @param oldView 切换进来的View
	 * @param newView 切换出去的View
	 */
	void switchStep(View oldView, View newView){
		// The first argument is the view coming in and the second is the view going out, whatever
		// the parameter names say. The forward animation is used.
		animateSwitch(false, oldView, newView);
	}
	
	/**
	 * 页面切换的动画效果
	 * @param isFromFront true表示返回上一步的动画，false表示前进到下一步的动画。
	 * @param oldView 切换进来的View
	 * @param newView 切换出去的View
	 */
	private void animateSwitch(boolean isFromFront, View oldView, View newView){
		// The defaults are the forward "right" animations, and isFromFront swaps them for the
		// "left" ones.
		int inId = R.anim.page_right_in;
		int outId = R.anim.page_right_out;
		if(isFromFront){
			inId = R.anim.page_left_in;
			outId = R.anim.page_left_out;
		}
		
		Animation inAnim = AnimationUtils.loadAnimation(this, inId);
		Animation outAnim = AnimationUtils.loadAnimation(this, outId);
		
		oldView.startAnimation(inAnim);
		newView.startAnimation(outAnim);
		// An outgoing RelativeLayout stays in the container until HideViewAnimationListener,
		// attached to the incoming animation, handles it. Any other outgoing view is removed from
		// the container at once.
		if (newView instanceof RelativeLayout)
			inAnim.setAnimationListener(new HideViewAnimationListener(this, newView));
		else
			// 其他View直接移除
			stepContainer.removeView(newView);
	}
	
	/**
	 * 验证填写的卡信息是否ok
	 * @param includeCheckCode 是否包含验证码
	 * @return true表示所有条件满足了，false表示条件不满足，错误的框框弹出去了，不需要再给提示了
	 */
	private boolean validateCardInfo(boolean includeCheckCode){
		// 银行代码
		if (bankButton.getText().toString().contains("请选择")) {
			// The bank button still shows its placeholder text, which contains "请选择", so no bank
			// has been chosen.
			DialogUtil.showMessageDialog(this, "请选择银行。");
			return false;
		}
		// The bank code is looked up in optionValues under the displayed bank name with "Code"
		// appended.
		requestParams.put("bankCode", formatValue(optionValues.get(bankButton.getText() + "Code")));
		// 需要校验的输入框
		int[] infoIds = { R.id.bankNo, R.id.bankAccountName,
				R.id.certificateForName, R.id.linkPhoneNo, R.id.checkCodeNo };
		// 各种的返回提示
		String[] params = getResources().getStringArray(
				R.array.fundRegisterHint);
		// 服务端要发送的接口
		String[] infoKeys = { "bankNo", "realName", "cardNo", "mobileNo",
				"checkCode" };
		EditText editText = null;
		String text = null;
		// infoIds, infoKeys and the leading entries of params line up by index. Without a check
		// code, the last entry (checkCodeNo) is skipped, so only four fields are checked. Format
		// errors use params[i + 3] and the unchecked box uses params[i + 4]. For example, cardNo
		// at i=2 uses params[5] and checkCode at i=4 uses params[7] and params[8], so
		// fundRegisterHint needs at least nine entries.
		int left = infoIds.length;
		if (!includeCheckCode)
			left--;
		for (int i = 0; i < left; i++) {
			editText = (EditText) stepOneView.findViewById(infoIds[i]);
			text = editText.getText().toString().trim();
			if (TextUtils.isEmpty(text)) {
				DialogUtil.showMessageDialog(this, params[i]);
				return false;
			}
			if (infoKeys[i].equals("cardNo")) {
				String cardTypeName = cardTypeButton.getText().toString();
				if (cardTypeName.equals("身份证")) {
					// For the 身份证 card type, the number must be exactly 15 or 18 characters long.
					// Other card types skip this check and the date parsing.
					if (text.length() != 15 && text.length() != 18) {
						DialogUtil.showMessageDialog(this, params[i + 3]);
						return false;
					}
					StringBuffer sb = new StringBuffer();
					// For 15 characters, positions 6 to 11 give a two-digit year prefixed with
					// "19", then month and day. For example, "85", "03", "07" give "1985-03-07",
					// and the character at position 14 is kept as defaultSex.
					if (text.length() == 15) {
						sb.append("19").append(text.substring(6, 8))
								.append("-").append(text.substring(8, 10))
								.append("-").append(text.substring(10, 12));
						requestParams.put("defaultSex",
								text.substring(14, 15));
					} else {
						// For 18 characters, positions 6 to 13 give a four-digit year, month and
						// day, and the character at position 16 becomes defaultSex. Both values
						// are later used to prefill step two.
						sb.append(text.substring(6, 10)).append("-")
								.append(text.substring(10, 12)).append("-")
								.append(text.substring(12, 14));
						requestParams.put("defaultSex",
								text.substring(16, 17));
					}
					String birthdays = sb.toString();
					requestParams.put("birthdays", birthdays);
				} else {
					// Removed for other card types so that values derived from an earlier ID
					// number do not prefill step two.
					requestParams.remove("birthdays");
					requestParams.remove("defaultSex");
				}
				// The card code is looked up by card type label; the TAG_CARD_TYPE branch of
				// onClick stores these label-to-code pairs.
				requestParams.put("cardCode",
						formatValue(optionValues.get(cardTypeName)));
				requestParams.put("cardTypeName", cardTypeName);
			}
			if (infoKeys[i].equals("mobileNo")) {
				// A mobile number must be 11 characters long and start with '1'.
				if (text.length() != 11 || text.indexOf("1") != 0) {
					DialogUtil.showMessageDialog(this, params[i + 3]);
					return false;
				}
			}
			if (infoKeys[i].equals("checkCode")) {
				// A code cannot be checked until captchaSeqNo is present in requestParams.
				if (!requestParams.containsKey("captchaSeqNo")) {
					DialogUtil.showMessageDialog(this, params[i + 3]);
					return false;
				}
				CheckBox checkBox = (CheckBox) findViewById(R.id.checkCodeCheckBox);
				if (!checkBox.isChecked()) {
					DialogUtil.showMessageDialog(this, params[i + 4]);
					return false;
				}
			}
			// Each field is stored only after passing its checks. Fields stored before a later
			// failure stay in requestParams.
			requestParams.put(infoKeys[i], text);
		}
		return true;
	}

	/**
	 * 验证填写的信息是否ok，并且提交
	 */
	private void validateAndSubmitInfo() {
		//顺序：性别,持有证件有效期,所在省/市,地址栏,邮编,电话区号,电话号码,邮箱,填入的生日,职业，实际受益人,密码,密码。
		View[] infoViews = { sexButton, certValidTermButton, provinceButton, findViewById(R.id.address), findViewById(R.id.postCode), 
				findViewById(R.id.areaCode), findViewById(R.id.officePhone), findViewById(R.id.emailNo), birthdayButton, 
				professionButton, findViewById(R.id.actualBeneficiaryAndController), findViewById(R.id.tradPwd), findViewById(R.id.confirmTradPwd) }; 
		//上一个数组中各项对应的请求的键
		String[] infoKeys = { "sex", "certificateValidTerm", "province-city", "address", "zipNo", "telephoneNoPre", "telephoneNo", "email", "birthday", "profession", "actualBeneficiaryAndController", "tradPwd", "confirmTradPwd" };
		// 各种的返回提示
		String[] params = getResources().getStringArray(R.array.fundRegisterHint2);
		// infoViews, infoKeys and params line up by index. Buttons fail while their text still
		// contains the placeholder, and EditTexts fail when they are empty after trimming.
		int left = infoViews.length;
		for (int i = 0; i < left; i++) {
			View string_info = infoViews[i];
			if (string_info instanceof Button) {
				Button btn = (Button) string_info;
				String key = infoKeys[i];
				String value = btn.getText().toString();
				// When the long-term box is checked, the term button is skipped entirely and
				// certificateValidEver=true is sent. When it is unchecked, that key is removed.
				if(string_info==certValidTermButton){
					CheckBox vailidforever = (CheckBox) findViewById(R.id.certValidForever);
					boolean iChecked=vailidforever.isChecked();
					if(iChecked){
						// 长期有效时不再校验有效期
						requestParams.put("certificateValidEver", "" + iChecked);
						continue;
					}
					requestParams.remove("certificateValidEver");
				}
				if (value.contains("请选择")) {
					DialogUtil.showMessageDialog(this, params[i]);
					return;
				}
				// The province button shows "province-city", and the key "province-city" splits
				// into the two request keys. For example, text "A-B" sends
				// province=optionValues["A"] and city=optionValues["Barea"], matching the "area"
				// suffix used when the city wheel is built.
				if (string_info == provinceButton) {
					String[] keyWords = key.split("-");
					String[] articleWords = value.split("-");
					requestParams.put(keyWords[0], formatValue(optionValues.get(articleWords[0])));
					requestParams.put(keyWords[1], formatValue(optionValues.get(articleWords[1] + "area")));
				} else {
					// A label that has a mapped code sends that code. Anything else, such as a
					// picked date, is sent as its raw text.
					String temp = formatValue(optionValues.get(value));
					if (TextUtils.isEmpty(temp)) temp = value;
					requestParams.put(key, temp);
				}
			} else {
				EditText editText = (EditText) string_info;
				String info = editText.getText().toString().trim();
				if (TextUtils.isEmpty(info)) {
					DialogUtil.showMessageDialog(this, params[i]);
					return;
				}
				// A postcode must be exactly 6 characters long.
				if (infoKeys[i].equals("zipNo")) {
					if (info.length() != 6) {
						DialogUtil.showMessageDialog(this, "邮编不合法。");
						return;
					}
				}
				// The trade password is read from the view just before this one, so tradPwd must
				// stay directly before confirmTradPwd in infoViews. A mismatch shows params[i +
				// 1], which is params[13].
				if (infoKeys[i].equals("confirmTradPwd")) {
					String tradePwd = ((EditText)infoViews[i-1]).getText().toString().trim();
					if (!info.equals(tradePwd)) {
						DialogUtil.showMessageDialog(this, params[i + 1]);
						return;
					}
				}
				requestParams.put(infoKeys[i], info);
			}
		}
		// 验证数据
		String url = buildRequestUrl("openAccountValidator.json");
		new AccountStepTask(this, this, "POST", url);
	}
	
	/**
	 * 初始化第一步
	 */
	private void initStepOne(){
		// The view is added again each time step one is entered, including when coming back from
		// step two.
		stepContainer.addView(stepOneView);
		// 银行账号所属银行
		TextView textView = (TextView) stepOneView.findViewById(R.id.textContainer);
		textView.setText(R.string.accountBankName);
		// The first wheelButton in stepOneView belongs to the bank row; the card type button is
		// looked up inside its own cardType row.
		Button btn = (Button) stepOneView.findViewById(R.id.wheelButton);
		// 设置一个按钮来弹出选择银行按钮
		bankButton = btn;
		// The tag is what routes a click on this button to the bank picker in onClick.
		bankButton.setTag(TAG_BANK);
		btn.setText("请选择银行");
		setLeftButtonTextRes(R.string.goBackToActList);
		// 证件类型
		View certificateType = stepOneView.findViewById(R.id.cardType);
		TextView conView = (TextView) certificateType.findViewById(R.id.textContainer);
		conView.setText(R.string.certificate);
		btn = (Button) certificateType.findViewById(R.id.wheelButton);
		cardTypeButton = btn;
		btn.setText("请选择证件类型");
		cardTypeButton.setTag(TAG_CARD_TYPE);
		// 清空原本输入框内容
		if(!keepInput){
			((EditText) stepOneView.findViewById(R.id.bankNo)).setText("");
			((EditText) stepOneView.findViewById(R.id.bankAccountName)).setText("");
			((EditText) stepOneView.findViewById(R.id.certificateForName)).setText("");
			((EditText) stepOneView.findViewById(R.id.linkPhoneNo)).setText("");
			((EditText) stepOneView.findViewById(R.id.checkCodeNo)).setText("");
			// 清空CheckBox
			CheckBox violation = (CheckBox) findViewById(R.id.checkCodeCheckBox);
			violation.setChecked(false);
		}
		// 下一步按钮
		findViewById(R.id.openAccountButton).setOnClickListener(this);
		// 显示协议信息
		LinearLayout protocolLayout = (LinearLayout) stepOneView
				.findViewById(R.id.protocolLayout);
		// Cleared first so that re-entering step one does not duplicate the protocol links.
		protocolLayout.removeAllViews();
		// Each pair holds the HTML link text and a page name. The page name is stored as the
		// view's tag, and a click opens payBaseUrl + that name.
		String[][] protocols = { { "《<u>证券投资基金投资人权益须知</u>》",
				"protocalOpenAccountInterestsNotified.jsp" },
				{ "《<u>电子交易服务协议</u>》",
						"protocalOpenAccountElectronicTrading.jsp" },
				{ "《<u>快易付业务协议</u>》",
						"protocalOpenAccountFastEasy.jsp" },
				{ "《<u>网上下单转账支付业务协议</u>》",
						"protocalOpenAccountTransferPayments.jsp" } };
		TextView textView2 = null;
		for (int i = 0, left = protocols.length; i < left; i++) {
			textView2 = new TextView(this);
			textView2.setTextColor(0xff0000ff);
			textView2.setText(Html.fromHtml(protocols[i][0]));
			textView2.setTag(protocols[i][1]);
			textView2.setOnClickListener(this);
			textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			// All the links share the id scheme so that onClick handles them in one case.
			textView2.setId(R.id.scheme);
			protocolLayout.addView(textView2);
		}
		// 读出银行的名单
		loadBankList();
	}
	
	/**
	 * 加载银行列表
	 */
	private void loadBankList(){
		//选择银行的URL
		String url = ServerUrls.payBaseUrl + "selectCanOpenAccountBank.json";
		// bankNames stays null until the list arrives; onClick calls loadBankList again when a
		// bank or card type picker is opened while it is still null.
		new BankListTask(this, this, "POST", url);
	}
	
	/**
	 * 初始化第二步
	 */
	final void initConfirmStep(){
		// Each row reuses the child ids textContainer and wheelButton, so every lookup is made
		// inside its own row view.
		setLeftButtonTextRes(R.string.goBackToRegister);
		View optionButtonText;
		
		View sexRow=stepTwoView.findViewById(R.id.sex);
		View certValidTermRow=stepTwoView.findViewById(R.id.cretValidTime);
		View provinceRow=stepTwoView.findViewById(R.id.pros);
		View birthdayRow=stepTwoView.findViewById(R.id.birth);
		View professionRow=stepTwoView.findViewById(R.id.pro);
		
		
		// 第二步性别----------
		optionButtonText = sexRow;
		TextView textView = null;
		textView = (TextView) optionButtonText.findViewById(R.id.textContainer);
		textView.setText(R.string.sex);
		Button button = (Button) optionButtonText.findViewById(R.id.wheelButton);
		sexButton = button;
		sexButton.setTag(TAG_SEX);
		sexButton.setText(R.string.clickToSelectSex);
		// 证件有效期----------
		optionButtonText = certValidTermRow;
		textView = (TextView) optionButtonText.findViewById(R.id.textContainer);
		textView.setText(R.string.certValidTerm);
		button = (Button) optionButtonText.findViewById(R.id.wheelButton);
		certValidTermButton = button;
		certValidTermButton.setTag(TAG_CERT_VALID_TERM);
		certValidTermButton.setText(R.string.clickToSelectCertValidTerm);
		// 所在省、市、区域
		optionButtonText = provinceRow;
		textView = (TextView) optionButtonText.findViewById(R.id.textContainer);
		textView.setText(R.string.provinceCity);
		button = (Button) optionButtonText.findViewById(R.id.wheelButton);
		provinceButton = button;
		provinceButton.setText(R.string.clickToSelectProvince);
		provinceButton.setTag(TAG_PROVINCE);
		// 证件长期有效复选框
		CheckBox checkBox = (CheckBox) stepTwoView
				.findViewById(R.id.certValidForever);
		// Toggling long-term validity is handed to CertificateValidityToggleListener;
		// validateAndSubmitInfo reads the same box.
		checkBox.setOnCheckedChangeListener(new CertificateValidityToggleListener(this));
		// 生日
		optionButtonText = birthdayRow;
		textView = (TextView) optionButtonText.findViewById(R.id.textContainer);
		textView.setText(R.string.birthday);
		button = (Button) optionButtonText.findViewById(R.id.wheelButton);
		birthdayButton = button;
		birthdayButton.setTag(TAG_BIRTHDAY);
		// A birthday derived from an ID number in step one prefills the button; otherwise the
		// prompt is shown.
		if (requestParams.containsKey("birthdays")) {
			birthdayButton.setText(formatValue(requestParams.get("birthdays")));
		} else {
			birthdayButton.setText(R.string.clickToSelectBirthday);
		}
		// 性別預選
		if (requestParams.containsKey("defaultSex")) {
			// Gender is taken from the parity of the stored ID digit: even gives "女" and odd gives
			// "男". For example, '7' gives "男".
			int sex = Integer
					.valueOf(formatValue(requestParams.get("defaultSex")));
			if (sex % 2 == 0) {
				sexButton.setText("女");
			} else {
				sexButton.setText("男");
			}
		} else {
			sexButton.setText(R.string.clickToSelectSex);
		}
		// 职业
		optionButtonText = professionRow;
		textView = (TextView) optionButtonText.findViewById(R.id.textContainer);
		textView.setText(R.string.profession);
		button = (Button) optionButtonText.findViewById(R.id.wheelButton);
		professionButton = button;
		professionButton.setText(R.string.clickToSelectProfession);
		professionButton.setTag(TAG_PROFESSION);
		
		// 第二步设置所有可编辑项
		EditText editText = null;
		editText = (EditText) stepTwoView.findViewById(R.id.address);
		// The watcher is added only once, because this method can run again and a second
		// addTextChangedListener would stack listeners.
		if (addressWatcher == null) {
			addressWatcher = new LineCountWatcher(this, editText);
			editText.addTextChangedListener(addressWatcher);
		}
		editText.setText("");
		editText = (EditText) stepTwoView.findViewById(R.id.postCode);
		editText.setText("");
		editText = (EditText) stepTwoView.findViewById(R.id.areaCode);
		editText.setText("");
		editText = (EditText) stepTwoView.findViewById(R.id.officePhone);
		editText.setText("");
		editText = (EditText) stepTwoView.findViewById(R.id.emailNo);
		editText.setText("");
		editText = (EditText) stepTwoView.findViewById(R.id.tradPwd);
		editText.setText("");
		editText = (EditText) stepTwoView.findViewById(R.id.confirmTradPwd);
		editText.setText("");
		checkBox.setChecked(false);
		
		// 显示名字信息（最上面的摘要信息）
		String realName = formatValue(requestParams.get("realName"));
		realName = URLDecoder.decode(realName);
		((TextView) stepTwoView.findViewById(R.id.textView)).setText(realName);
		((EditText) stepTwoView
				.findViewById(R.id.actualBeneficiaryAndController))
				.setText(realName);
		((TextView) stepTwoView.findViewById(R.id.textView2))
				.setText(formatValue(requestParams.get("cardTypeName")));
		((TextView) stepTwoView.findViewById(R.id.textView3))
				.setText(formatValue(requestParams.get("cardNo")));
		((EditText) stepTwoView.findViewById(R.id.mobilePhone))
				.setText(formatValue(requestParams.get("mobileNo")));
		
		// 显示第二步并切换过去
		stepContainer.addView(stepTwoView);
		((ScrollView) stepContainer.getParent()).scrollTo(0, 0);
		// Step two slides in from the right, and stepOneView leaves in the way animateSwitch
		// decides by its view type.
		switchStep(stepTwoView, stepOneView);
		return;
	}
	
	/**
	 * 读出注册的第二步要的信息
	 */
	final void loadOptionInfos(){
		// The current requestParams are sent with the request. onClick calls this whenever the
		// sex, province or profession list on optionData is null.
		String url = buildRequestUrl("getInfos.json");
		new RegisterSecondCallback(this, this, "POST", url);
	}
	
	/**
	 * 载入问卷调查WebView
	 */
	final void initQuestionnaire(){
		setLeftButtonTextRes(R.string.goBackToRegister);
		// 只有问卷调查才有的几个控件
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.setWebChromeClient(new RegisterProgressChromeClient(this));
		webView.setWebViewClient(new RegisterUrlWebViewClient(this));
		
		stepContainer.addView(questionnaireView);
		// JavaScript is needed because the submit button later calls fundTrading() on this page.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("file:///android_asset/fundTransacions/html/openAccount/questionnaire.html");
		// 显示提交按钮
		findViewById(R.id.submitLayout).setVisibility(View.VISIBLE);
		// 浏览器背景透明
		webView.setBackgroundColor(Color.TRANSPARENT);
		// 进行页面切换，并转到指定的页面
		switchStep(webView, stepTwoView);
	}

	/**
	 * 为按钮启动倒计时线程
	 */
	@Override
	protected void runWithLoading(View view) {
		// The view is cast to Button, so only buttons may be passed in. CountdownThread drives
		// CountdownHandler to update that button.
		Button button = (Button) view;
		CountdownHandler countDownHandler = new CountdownHandler(this, button);
		new CountdownThread(this, countDownHandler).start();
	}
	
	/**
	 * 点击事件的统一处理
	 */
	@Override
	public void onClick(View view) {
		String url = null;
		int wheelTag = -1;
		switch (view.getId()) {
		case R.id.backLayout:
			// This calls the base-class runWithLoading, not the countdown override above.
			super.runWithLoading(view);
			returnToMainActivity();
			break;
		case R.id.backToActList:
			goToHomePage();
			break;
		case R.id.openAccountButton:
			// 点击下一步要做的内容
			super.runWithLoading(view);
			// If validation fails, the method returns early, so lastClickedButton is not updated.
			if (validateCardInfo(true)) {
				url = buildRequestUrl("checkCaptcha.json");
				new OpenAccountTask(this, this, "POST", url);
				break;
			}
			return;
		case R.id.confirmSelect:
		case R.id.dialog_journal_view_pop_done_btn:
			// The picker result is written onto lastClickedButton, which the wheel button click
			// recorded at the end of onClick.
			lastClickedButton.setText(DatePickerDialogs.getSelectedDateText());
			// After a bank is chosen, optionValues under the bank name holds its list of card
			// beans, and the first non-empty card name is preselected.
			if (lastClickedButton == bankButton) {
				// 选择银行后默认选中其第一个证件类型
				String cardName = ((ArrayList<FundRegisterBankBean>) optionValues
						.get(bankButton.getText())).get(0).getCardName();
				if (!TextUtils.isEmpty(cardName)) {
					cardTypeButton.setText(cardName);
				}
			}
			DatePickerDialogs.dismissDialogs();
			break;
		case R.id.wheelButton:
			try {
				// A button without an Integer tag throws here; the outer catch logs the exception
				// and no picker opens.
				wheelTag = (Integer) view.getTag();
				String[] wheels = null;
				switch (wheelTag) {
				case TAG_CARD_TYPE:
					// Card types depend on the chosen bank. Each card name is stored with its code
					// so that validateCardInfo can find cardCode later.
					if (bankNames == null) {
						loadBankList();
						return;
					}
					ArrayList<FundRegisterBankBean> bankInfo = (ArrayList<FundRegisterBankBean>) optionValues
							.get(bankButton.getText());
					// Nothing opens when no bank has been chosen or the bank offers no card types.
					if (bankInfo == null || bankInfo.size() == 0)
						return;
					int left = bankInfo.size();
					wheels = new String[left];
					String[] bankIds = new String[left];
					for (int j = 0; j < left; j++) {
						wheels[j] = bankInfo.get(j).getCardName();
						bankIds[j] = bankInfo.get(j).getCardCode();
						optionValues.put(wheels[j], bankIds[j]);
					}
					DatePickerDialogs
							.showWheelDialogWithListener(this, R.layout.wheel,
									wheels, "请选择证件类型", this);
					break;
				case TAG_BANK:
					if (bankNames != null) {
						DatePickerDialogs.showWheelDialogWithListener(this,
								R.layout.wheel, bankNames, "请选择银行", this);
					} else {
						loadBankList();
					}
					break;
				case TAG_SEX:
					// optionData itself must already be set; a missing list triggers a reload and
					// no picker opens this time.
					if (optionData.getSexInfos() == null) {
						loadOptionInfos();
						return;
					}
					try {
						int left1 = optionData.getSexInfos().size();
						wheels = new String[left1];
						FundRegisterSecondBean sexInfo = null;
						for (int j = 0; j < left1; j++) {
							sexInfo = optionData.getSexInfos().get(j);
							// 拿到Option
							wheels[j] = sexInfo.getItermName();
							optionValues.put(wheels[j], sexInfo.getItermValue());
						}
						DatePickerDialogs.showWheelDialogWithListener(this,
								R.layout.wheel, wheels, "请选择性别", this);
					} catch (Exception e) {
						JsonUtils.logException(e);
					}
					break;
				case TAG_CERT_VALID_TERM:
					String text = ((Button) view).getText().toString();
					// The current button text is passed in as the start value, or "全部" while the
					// button still shows the prompt.
					DatePickerDialogs.showDatePickerInRange(this,
							"请选择证件有效期".equals(text) ? "全部" : text, 2012, 100);
					DatePickerDialogs.clearSingleWheel();
					break;
				case TAG_PROVINCE:
					if (optionData.getProvInfos() == null) {
						loadOptionInfos();
						return;
					}
					// The popup is built once and cached, so later clicks show the same wheels and
					// option lists.
					if (pickerPopup == null) {
						pickerPopup = JsonUtils.createPopupWindow(this, R.layout.chinacity,
								R.style.popWindow);
						((TextView) pickerPopup.getContentView().findViewById(
								R.id.popupTitle)).setText("请选择省市");
						// 设置选项省和市
						ArrayList<FundRegisterSecondBean> secondBeans = optionData
								.getProvInfos();
						// One row of city names is built per province, which gives a jagged array.
						// City codes are stored under name + "area" so that they cannot overwrite
						// a province with the same label. For example, province P with cities C1
						// and C2 stores keys "P", "C1area" and "C2area".
						int size = secondBeans.size();
						String provinces[] = new String[size];
						String cities[][] = new String[size][];

						for (int pro = 0; pro < size; pro++) {
							FundRegisterSecondBean bean = secondBeans.get(pro);
							provinces[pro] = bean.getItermName();
							optionValues.put(provinces[pro],
									bean.getItermValue());
							int len = bean.getCityList().size();
							cities[pro] = new String[len];
							for (int cty = 0; cty < len; cty++) {
								cities[pro][cty] = bean.getCityList().get(cty)
										.getItermName();
								optionValues.put(cities[pro][cty] + "area", bean
										.getCityList().get(cty).getItermValue());
							}
						}
						WheelView wheelOne = (WheelView) pickerPopup
								.getContentView()
								.findViewById(R.id.wheelViewOne);
						WheelView wheelTwo = (WheelView) pickerPopup
								.getContentView()
								.findViewById(R.id.wheelViewTwo);
						wheelOne.setAdapter(new WheelAdapter<String>(this, provinces));
						// The city wheel starts with the first province's cities, and
						// WheelLinkageListener receives every row so it can swap them as the
						// province wheel turns.
						WheelAdapter<String> adapter = new WheelAdapter<String>(
								this, cities[0]);
						wheelTwo.setAdapter(adapter);
						wheelOne.addChangingListener(new WheelLinkageListener(this, cities,
								adapter, wheelTwo));
						// The same listener handles both confirm and cancel in the popup.
						RangeConfirmListener rangeConfirmListener = new RangeConfirmListener(
								this, wheelOne, wheelTwo);
						pickerPopup.getContentView().findViewById(
								R.id.confirmSelect).setOnClickListener(
								rangeConfirmListener);
						pickerPopup.getContentView().findViewById(
								R.id.cancelSelected).setOnClickListener(
								rangeConfirmListener);
					}
					pickerPopup.showAtLocation(pickerPopup.getContentView(),
							Gravity.CENTER, 0, 0);
					break;
				case TAG_BIRTHDAY:
					text = ((Button) view).getText().toString();
					DatePickerDialogs
							.showDatePicker(
									this,
									"请选择出生日期".equals(text) ? "全部"
											: text, 1845);
					DatePickerDialogs.clearSingleWheel();
					break;
				case TAG_PROFESSION:
					if (optionData.getProfInfos() == null) {
						loadOptionInfos();
						return;
					}
					try {
						// This follows the sex branch: labels are mapped to values before the
						// wheel opens, and a failure is only logged.
						int left1 = optionData.getProfInfos().size();
						wheels = new String[left1];
						FundRegisterSecondBean sexInfo = null;
						for (int j = 0; j < left1; j++) {
							sexInfo = optionData.getProfInfos().get(j);
							// 拿到Option
							wheels[j] = sexInfo.getItermName();
							optionValues.put(wheels[j], sexInfo.getItermValue());
						}
						DatePickerDialogs.showWheelDialogWithListener(this,
								R.layout.wheel, wheels, "请选择职业", this);
						break;
					} catch (Exception e) {
						JsonUtils.logException(e);
					}
				}
			} catch (Exception e) {
				JsonUtils.logException(e);
				System.out
						.println("whell_code转换出错-----------------");
			}
			break;
		case R.id.submitButton:
			WebView webView = (WebView) findViewById(R.id.webView);
			// This runs the page's own fundTrading function inside the questionnaire WebView.
			webView.loadUrl("javascript: fundTrading()");
			break;
		case R.id.submitInfoButton:
			// The method returns directly, so the submit button is not recorded as
			// lastClickedButton.
			super.runWithLoading(view);
			validateAndSubmitInfo();
			return;
		case R.id.instruction:
			DialogUtil
					.showDialog(this, "提示", getString(R.string.instruction),
							getString(R.string.openAccountHotline), "拨打");
			break;
		case R.id.getCheckCode:
			// 拿验证码
			if (validateCardInfo(false)) {
				url = buildRequestUrl("authenticate.json");
				new CaptchaResponseCallback(this, this, "POST", new String[] {
						url }, view);
				break;
			}
			return;
		case R.id.scheme:
			// The tag holds the page name set in initStepOne.
			String htmlName = (String) view.getTag();
			openWebPageWithText("协议详情", null, ServerUrls.payBaseUrl + htmlName, "返回");
			break;
		}
		// A wheel button that opens a picker is recorded here, before that picker's confirmation
		// comes back through onClick.
		if (view instanceof Button) {
			lastClickedButton = (Button) view;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		windowTypeEnabled = false;
		setTitleRes(R.string.register);
		stepContainer = (LinearLayout) findViewById(R.id.stepContainer);
		// Every step view is inflated once with no parent and then reused; each is attached to
		// stepContainer only when its step is shown.
		stepOneView = getLayoutInflater().inflate(
				R.layout.fund_register_first_step, null);
		stepTwoView = getLayoutInflater().inflate(
				R.layout.fund_register_second_step, null);
		questionnaireView = getLayoutInflater().inflate(
				R.layout.questionnaire_assent_layout, null);
		resultView = getLayoutInflater().inflate(
				R.layout.open_account_result_layout, null);
		contentLayout = (LinearLayout) findViewById(R.id.instruction);
		contentLayout.setOnClickListener(this);
		bindResizeListener();
		// Step one is shown first, which also starts loading the bank list.
		initStepOne();
	}
	/*
	 * 按返回键时返回上一步，1.5秒内的重复按键被忽略
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The time is measured from the last press that was acted on, because
			// lastBackPressTime is updated only when a press is handled.
			if ((System.currentTimeMillis() - lastBackPressTime) > 1500) {
				returnToMainActivity();
				lastBackPressTime = System.currentTimeMillis();
			}
			break;
		default:
			// Every key other than back goes to the default handling.
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
}
