/*
 * Checks server responses and reacts to their status codes: 0000 counts as success, 4003 opens a
 * non-cancelable login-timeout dialog, and any other code shows the response message. The bean
 * check and the JSON check share this rule and return false on any exception, which is only
 * logged. A small helper also extracts a nested JSON object.
 */
package com.renvinix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHelper {
  
  /**
   * Returns null when the JSON cannot be parsed, or when the child is missing or not an object.
   */
  public static JSONObject optSubObject(String json, String childName) {
    JSONObject result = null;
    try {
      JSONObject parent = new JSONObject(json);
      result = parent.optJSONObject(childName);
    } catch (JSONException e) {
      JsonUtils.logException(e);
    }
    return result;
  }

  /**
   * 显示登录超时对话框。
   * 
   */
  public static void showTimeoutDialog(final Context activity) {

    AlertDialog.Builder builder = new AlertDialog.Builder(activity);

    builder.setTitle("提示");

    LayoutInflater inflater = LayoutInflater.from(activity);
    View simpleMessageDialogView = inflater.inflate(
        2130903118, null);

    TextView text = (TextView) simpleMessageDialogView
        .findViewById(R.id.dialog_content);
    text.setText("登录超时。");

    builder.setView(simpleMessageDialogView);
    builder.setPositiveButton("确定", new LoginTimeoutListener(activity));
    // The dialog cannot be cancelled, so the user must press the button, which runs
    // LoginTimeoutListener.
    builder.setCancelable(false);
    builder.show();
  }

  public static boolean checkBeanResponse(BaseBean result, final Context activity) {
    boolean isOK = false;
    try {

      String respCode = result
          .getRespCode();

      if ("0000".equals(respCode)) {
        isOK = true;
      } else if ("4003".equals(respCode)) {
        showTimeoutDialog(activity);
      } else {
        DialogUtil.showMessageDialog(activity, result.getRespMsg());
      }
    } catch (Exception e) {
      JsonUtils.logException(e);
    }
    return isOK;
  }
  public static boolean checkJsonResponse(String stringResult, final Context activity) {
    boolean isOK = false;
    try {
      // The status fields are expected under a status object; if it is absent, the null result
      // throws on the next line and the check returns false without a dialog.
      JSONObject result = new JSONObject(stringResult).optJSONObject("status");
      String respCode = result.optString("respCode");
      String respMsg = result.optString("respMsg");
      if ("0000".equals(respCode)) {
        isOK = true;
      } else if ("4003".equals(respCode)) {
        showTimeoutDialog(activity);
      } else {
        DialogUtil.showMessageDialog(activity, respMsg);
      }
    } catch (Exception e) {
      JsonUtils.logException(e);
    }
    return isOK;
  }

}
