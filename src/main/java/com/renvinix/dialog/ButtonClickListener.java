/*
 * Routes clicks on the search popup's buttons to the static state and dialogs held in
 * DatePickerDialogs. Date buttons open a date picker, and option buttons open a single-choice
 * wheel. The done button writes the picked date back to the button clicked before it, and the
 * confirm button checks the date range before handing the result map to the callback. Every click
 * except a rejected date range ends by storing the clicked view in lastButton.
 */
package com.renvinix.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.renvinix.MainActivityAMC.FundTransactions.ResultCallback;
import com.renvinix.R;

/**
 * 按钮监听器
 * 
 */
class ButtonClickListener implements View.OnClickListener {
	/**
	 * Button from the previous click; the done case writes the selected date into it.
	 */
	Button lastButton = null;
	Activity activity = null;
  ResultCallback transactions = null;
	
	public ButtonClickListener(Activity activity, ResultCallback transactions) {
		this.activity = activity;
    this.transactions = transactions;
	}

	@Override
	public void onClick(View v) {

    // Every view routed here is cast to Button, so only Buttons may use this listener; its current
    // text is passed on as the preset value.
    String name = ((Button) v).getText().toString();
    switch (v.getId()) {


    case R.id.serch_1_text:
      DatePickerDialogs.singleWheel = null;
      DatePickerDialogs.showDatePickerForValue(activity, name);
      break;
    case R.id.serch_1_text_1:
      DatePickerDialogs.singleWheel = null;
      DatePickerDialogs.showDatePickerForValue(activity, ((Button) v).getText().toString());
      break;
    case R.id.dialog_journal_view_pop_done_btn:
      lastButton.setText(DatePickerDialogs.getSelectedDateText());

      DatePickerDialogs.mainPopup.dismiss();
      break;

    case R.id.serch_1_value:
      // Nothing opens until the options are loaded; row 1 of each options array supplies the wheel
      // items.
      if (DatePickerDialogs.serch1Options != null) {
        DatePickerDialogs.showSingleWheel(activity, DatePickerDialogs.serch1Options[1], DatePickerDialogs.clickListener, name, "请选择基金名称");
      }
      break;

    case R.id.serch_2_value:
      if (DatePickerDialogs.serch2Options != null) {
        DatePickerDialogs.showSingleWheel(activity, DatePickerDialogs.serch2Options[1], DatePickerDialogs.clickListener, name, "请选择业务类别");
      }
      break;

    case R.id.serch_3_value:
      if (DatePickerDialogs.serch3Options != null) {
        DatePickerDialogs.showSingleWheel(activity, DatePickerDialogs.serch3Options[1], DatePickerDialogs.clickListener, name, "请选择资金渠道");
      }
      break;

    case R.id.tv_clear:
      if (DatePickerDialogs.resultPopup != null) {
        if (DatePickerDialogs.resultPopup.isShowing()) {
          DatePickerDialogs.resultPopup.dismiss();
        }
      }
      break;
    case R.id.tv_onconfirmededit:
      DatePickerDialogs.resultPopup.dismiss();
      // Removing the dashes turns each button text into a digit string so the two dates compare as
      // integers; non-numeric text throws and is reported by the catch below.
      String start_date = DatePickerDialogs.buttons[0].getText().toString().replaceAll("-", "");
      String end_date = DatePickerDialogs.buttons[1].getText().toString().replaceAll("-", "");
      try {
        // Equal dates pass, and only a start later than the end is rejected; the return also skips
        // storing lastButton.
        if (Integer.valueOf(start_date) > Integer.valueOf(end_date)) {
          DialogUtil.showSimpleMessage(activity, "起始日期不能晚于终止日期");
          return;
        } else {
          transactions.onResponse(DatePickerDialogs.buildResultMap(), 0);
        }

      } catch (Exception e) {
        JsonUtils.logException(e);
        DialogUtil.showSimpleMessage(activity, "查询失败，请检查日期");

      }
      break;

    }


    lastButton = (Button) v;
  }
}
