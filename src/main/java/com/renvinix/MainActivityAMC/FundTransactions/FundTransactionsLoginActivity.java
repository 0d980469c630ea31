/*
 * Runs the fund trading sign-in screen: it collects a certificate type, a certificate number and a
 * password, and when needVerifyCode is set it also checks a four-digit code drawn on the device. A
 * login click passes input checks, then submitUuid stores the device uuid in preferences3 and
 * constructs LoginKeyTask. submitLogin builds the sign-in URL, including an RSA-encrypted
 * timestamp made with encryptKey and the stored uuid, and constructs FundTransactionsLoginTask.
 * The remembered account, the remember flag and the chosen type index live in a separate
 * preferences file that is reloaded on every resume and written by saveState.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvinix.DetailPageUrls;
import com.renvinix.LoginApiUrls;
import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.util.Base64Util;
import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.RsaEncryptor;
import com.renvinix.domain.credential.CredentialInfo;
import com.renvinix.ui.ClientInfo;

import java.net.URLEncoder;
import java.util.Random;

public class FundTransactionsLoginActivity extends FundTradingBaseActivity {
    EditText accountInput;
    EditText passwordInput;
    EditText verifyCodeInput;

    /**
     * Mirrors the remember checkbox; it is restored from key check and forced off by saveState
     * whenever the account field is empty.
     */
    boolean rememberAccount = false;
    String account;
    LinearLayout passwordLayout = null;
    Button typeButton;
    LinearLayout verifyCodeLayout;
    String[] typeNames;
    boolean needVerifyCode = false;
    /**
     * Index into both typeNames (labels from linked_certificate) and identify_type (values sent by
     * submitLogin); the two arrays are paired by position, and the index is saved under key
     * typeIndex.
     */
    int typeIndex = 0;
    SharedPreferences prefs;
    ImageView codeImage1;
    ImageView codeImage2;
    ImageView codeImage3;
    ImageView codeImage4;
    String verifyCode;
    PopupWindow noticePopup = null;
    /**
     * Public key text passed to RsaEncryptor in buildMac; it stays empty until something assigns
     * it.
     */
    String encryptKey = "";
    private CredentialInfo userAccount;
    /**
     * Indexed by digit, so codeDrawables[d] is the image shown for digit d in refreshVerifyCode.
     */
    int[] codeDrawables = new int[]{R.drawable.code_0, R.drawable.code_1, R.drawable.code_2, R.drawable.code_3,
            R.drawable.code_4, R.drawable.code_5, R.drawable.code_6, R.drawable.code_7,
            R.drawable.code_8, R.drawable.code_9};

    /**
     * The password is trimmed and URL-encoded before it goes into the query, and certType is the
     * identify_type entry at typeIndex. mac is a fresh value from buildMac, and uuid is whatever
     * submitUuid last stored, or empty if nothing was stored.
     */
    final void submitLogin() {
        String[] types = getResources().getStringArray(R.array.identify_type);
        String id = accountInput.getText().toString();
        String password = passwordInput.getText().toString().trim();
        password = URLEncoder.encode(password);
        String url = LoginApiUrls.signInUrl +
                "certType=" +
                types[typeIndex]
                + "&certNo="
                + id
                + "&password="
                + password
                + "&responseAccountNo="
                + "1"
                +"&flag="
                +"android"
                + "&mac="
                + buildMac()
                + "&uuid="
                +preferences3.getString("uuid","");
        new FundTransactionsLoginTask(this, this, "POST", url).showNetworkDialog = true;
    }

    /**
     * Stamps UserSession.macTimestamp with the current time in milliseconds, RSA-encrypts the
     * bytes of that decimal string with encryptKey and Base64-encodes the result. If encryption
     * throws, the error is logged and the literal secretError is returned in its place, so the
     * request is still built.
     */
    private String buildMac(){
        UserSession.macTimestamp = String.valueOf(System.currentTimeMillis());
        String s;
        try {
            byte[] buffer= RsaEncryptor.encryptWithPublicKey(encryptKey,UserSession.macTimestamp.getBytes());
            s= Base64Util.encode(buffer);
        }catch (Exception e){
            JsonUtils.logException(e);
            s = "secretError";
        }
        return s;
    }


    /**
     * Constructs the notice popup task only while the not_show preference is false; the continue
     * button of that popup writes the flag. Failure alerts are turned off on the task.
     */
    private void requestNotice() {
        boolean show = preferences3.getBoolean("not_show", false);
        if (!show) {
            ShowSuggestPopupTask task = new ShowSuggestPopupTask(this, this, "POST", false, DetailPageUrls.jybzDetailPage);
            task.alertOnFailure = false;
        }
    }

    /**
     * Constructs the second popup task for the same detail page with no preference check, and with
     * failure alerts turned off.
     */
    private void requestProtocol() {
        ShowSuggestPopupTaskB task = new ShowSuggestPopupTaskB(this, this, "POST", true, DetailPageUrls.jybzDetailPage);
        task.alertOnFailure = false;
    }

    /**
     * Finds the form views and routes their clicks to onClick. setRightButtonBackground here runs
     * after the one in onCreate, so the register icon is the background that remains.
     */
    private void initViews() {
        setTitleRes(R.string.fund_trading);
        setRightButtonBackground(R.drawable.ic_register);

        setLeftButtonTextRes(R.string.title_call);
        typeButton = (Button) findViewById(R.id.type_button);
        typeButton.setOnClickListener(this);

        TextView forgetText = (TextView) findViewById(R.id.forget_text);
        // The link text is rendered from HTML so it shows underlined, bold and blue; tapping it
        // opens password recovery, as the forget_password view does.
        forgetText.setText(Html.fromHtml("<u><font color=blue><B>这里</B></font></u>。"));
        forgetText.setOnClickListener(this);

        findViewById(R.id.forget_password).setOnClickListener(this);
        ((Button) findViewById(R.id.login_button)).setOnClickListener(this);
        verifyCodeLayout = (LinearLayout) findViewById(R.id.verify_code_layout);
        verifyCodeLayout.setOnClickListener(this);
        codeImage1 = (ImageView) findViewById(R.id.code_image1);
        codeImage2 = (ImageView) findViewById(R.id.code_image2);
        codeImage3 = (ImageView) findViewById(R.id.code_image3);
        codeImage4 = (ImageView) findViewById(R.id.code_image4);
        accountInput = (EditText) findViewById(R.id.account_input);
        passwordInput = (EditText) findViewById(R.id.password_input);
        verifyCodeInput = (EditText) findViewById(R.id.verify_code_input);
        contentLayout = (LinearLayout) findViewById(R.id.hotline_layout);
        contentLayout.setOnClickListener(this);
        passwordLayout = (LinearLayout) findViewById(R.id.password_layout);

        // prefs holds the remembered login fields and is separate from preferences3, which holds
        // uuid and not_show.
        prefs = getSharedPreferences("magusAMCSharedPreferences", MODE_PRIVATE);
        typeNames = getResources().getStringArray(R.array.linked_certificate);
        bindResizeListener();
        // Only on the test server is a long press on the account field wired to
        // CardTypeLongClickListener.
        if(ServerUrls.isTestServer)accountInput.setOnLongClickListener(new CardTypeLongClickListener(this));
    }

    /**
     * Stores ClientInfo.userId as the uuid in preferences3, except that the one literal id
     * compared here is stored as an empty string. commit writes synchronously, so the URL built
     * next reads the new value, and that URL is given to LoginKeyTask.
     */
    private void submitUuid() {
        SharedPreferences.Editor editor = preferences3.edit();
        String mac = ClientInfo.userId;
        if (mac.equals("000000000000000"))
            editor.putString("uuid", "");
        else
            editor.putString("uuid", mac);
        editor.commit();
        String url = LoginApiUrls.verifyKeyUrl + "uuid=" +
                preferences3.getString("uuid", "");
        new LoginKeyTask(this,this,"POST",url);
    }

    /**
     * Draws four independent digits from 0 to 9, shows each one as its image and keeps the same
     * digits as text for comparison. Each call replaces the previous code; digits 4, 0, 7, 1 give
     * verifyCode 4071.
     */
    final void refreshVerifyCode() {
        Random random = new Random();
        int digit1 = random.nextInt(10);
        int digit2 = random.nextInt(10);
        int digit3 = random.nextInt(10);
        int digit4 = random.nextInt(10);
        codeImage1.setBackgroundResource(codeDrawables[digit1]);
        codeImage2.setBackgroundResource(codeDrawables[digit2]);
        codeImage3.setBackgroundResource(codeDrawables[digit3]);
        codeImage4.setBackgroundResource(codeDrawables[digit4]);
        // Starting the expression with a String makes each + concatenate, so 4, 0, 7, 1 become
        // 4071 and not the sum 12.
        verifyCode = "" + digit1 + digit2 + digit3 + digit4;
    }

    /**
     * Requires a non-empty certificate number, taken untrimmed so that whitespace counts as input,
     * and a non-empty trimmed password. It shows a message and stops at the first missing one, and
     * proceeds to submitUuid only when both are present.
     */
    private void validateInput() {
        String id = accountInput.getText().toString();
        String password = passwordInput.getText().toString().trim();
        if (id.equals("")) {
            DialogUtil.showMessageDialog(this, "请输入证件号码。");
            return;
        }
        if (password.equals("")) {
            DialogUtil.showMessageDialog(this, getString(R.string.null_password_warn));
            return;
        }
        submitUuid();
    }

    /**
     * 保存会话状态
     */
    final void saveState() {
        // Writes the account text, the remember flag and typeIndex in one commit; an empty account
        // first forces the flag off, so an empty field is never restored as remembered.
        account = accountInput.getText().toString();
        SharedPreferences.Editor editor = prefs.edit();
        if (account.equals("")) {
            rememberAccount = false;
        }
        editor.putBoolean("check", rememberAccount);
        editor.putString("fundTransactionsLoginAccout", account);
        editor.putInt("typeIndex", typeIndex);
        editor.commit();
    }

    /**
     * 恢复会话状态
     */
    private void restoreState() {
        // Runs on every resume: the saved account is shown only when the flag was saved true, the
        // type index defaults to 0, the password is always cleared, and the checkbox is rebuilt
        // from the restored flag.
        rememberAccount = prefs.getBoolean("check", false);
        account = prefs.getString("fundTransactionsLoginAccout", "");
        typeIndex = prefs.getInt("typeIndex", 0);
        if (rememberAccount) {
            accountInput.setText(account);
        } else {
            accountInput.setText("");
        }
        passwordInput.setText("");
        initRememberCheckBox();
    }

    /**
     * Sets the checkbox image and checked state from rememberAccount before attaching the
     * listener, so this initial setChecked does not reach RememberCheckListener; each resume
     * attaches a fresh listener.
     */
    private void initRememberCheckBox() {
        CheckBox remberCheckBox = (CheckBox) findViewById(R.id.remember_check);
        if (rememberAccount) {
            remberCheckBox.setButtonDrawable(R.drawable.ic_deposit_select_2);
        } else {
            remberCheckBox.setButtonDrawable(R.drawable.ic_deposit_no_select_2);
        }
        remberCheckBox.setChecked(rememberAccount);
        remberCheckBox.setOnCheckedChangeListener(new RememberCheckListener(this, remberCheckBox));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_right:
                startActivity(new Intent(this, FundTransRegisterActivity.class));
                break;
            case R.id.verify_code_layout:
                refreshVerifyCode();
                break;
            case R.id.login_button:
                String verifyCodeText = verifyCodeInput.getText().toString().trim();
                // With needVerifyCode set, an empty code asks for input, and a wrong one draws a
                // new code and clears the field, both before validation is reached; otherwise
                // validation runs directly.
                if (needVerifyCode) {
                    if (verifyCodeText.length() == 0) {
                        DialogUtil.showTitledMessage(this, getString(R.string.prompt_text),
                                getString(R.string.input_verification_code));
                        return;
                    }
                    if (!verifyCodeText.equals(verifyCode)) {
                        refreshVerifyCode();
                        verifyCodeInput.setText("");
                        DialogUtil.showMessageDialog(this, "附加码错误，请重新输入。");
                        return;
                    }
                    validateInput();
                } else {
                    validateInput();
                }
                break;
            case R.id.type_button:
                DatePickerDialogs.showWheelDialog(this, R.layout.single_menu_layout,
                        typeNames, getString(R.string.choose_cert_type));
                break;
            case R.id.tv_cancel:
                DatePickerDialogs.dismissDialogs();
                break;
            case R.id.dialog_journal_view_pop_done_btn:
                DatePickerDialogs.dismissDialogs();
                // The wheel dialog's selected index becomes typeIndex and the button label; it is
                // saved only when saveState runs.
                typeIndex = DatePickerDialogs.getSingleIndex();
                typeButton.setText(typeNames[typeIndex]);
                break;
            case R.id.popup_continue:
                // Each dismissal here records the checkbox state in not_show, so leaving it
                // unchecked turns the notice back on.
                if (noticePopup != null & noticePopup.isShowing()) {
                    noticePopup.dismiss();
                    CheckBox checkBox = (CheckBox) noticePopup.getContentView()
                            .findViewById(R.id.popup_not_show_check);
                    if (checkBox.isChecked()) {
                        preferences3.edit().putBoolean("not_show", true).commit();
                    } else {
                        preferences3.edit().putBoolean("not_show", false).commit();
                    }
                }
                break;
            case R.id.forget_text:
            case R.id.forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.hotline_layout:
                DialogUtil.showDialog(this,"提示",getString(R.string.call_hotline),getString(R.string.title_cancel),"拨打");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dialogDismissed = false;
        super.onCreate(savedInstanceState);
        setRightButtonText("开户");
        setRightButtonBackground(R.drawable.title_button);
        final Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshVerifyCode();
        restoreState();
        typeButton.setText(typeNames[typeIndex]);
    }

}
