/*
 * Hosts two tabs, new and end appointment redemption, and runs the chosen child activity inside
 * one container through LocalActivityManager. onCreate wires both tab buttons and opens the new
 * tab through the same onClick path a tap uses. Each tab change restyles both buttons, then
 * replaces the container's view with the chosen child's decor view. onNewIntent reacts to a
 * "result" extra: "new" clears the fund code field in the current child, and any other non-empty
 * value switches to the end tab.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;

public class AppointmentRedemptionActivityGroup extends FundTradingBaseActivity implements View.OnClickListener {
  /**
   * The group's own launch intent, reused for every child start, so its extras reach each child.
   */
  Intent intent;
  Button newTabButton;
  Button endTabButton;
  LinearLayout tabContainer;
  public static String activityName = "AppointmentRedemptionActivityGroup";

  /**
   * Styles the new-tab button: background plus the top icon, chosen by selected state.
   */
  private void setTabSelected(Boolean b, Button tabButton) {
    setTabBackground(b, tabButton);
    tabButton.setCompoundDrawablesWithIntrinsicBounds(0,
        b.booleanValue() ? R.drawable.new_amc_trade_confirm_query_top_selected : R.drawable.new_amc_trade_confirm_query_top_disselected, 0, 0);
  }

  /**
   * The previous child's view is removed first. Each child is started under the same id "A", so
   * the manager holds one child slot for both tabs.
   */
  private <T> void switchActivity(Class<T> targetActivity) {
    tabContainer.removeAllViews();
    intent.setClass(this, targetActivity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    tabContainer.addView(getLocalActivityManager().startActivity("A", intent).getDecorView());
  }

  /**
   * Styles the end-tab button with the status icon pair instead of the top icon pair.
   */
  private void setTabUnselected(Boolean b, Button tabButton) {
    setTabBackground(b, tabButton);
    tabButton.setCompoundDrawablesWithIntrinsicBounds(0,
        b.booleanValue() ? R.drawable.new_amc_trade_confirm_query_status_selected : R.drawable.new_amc_trade_confirm_query_status_disselected, 0, 0);
  }

  /**
   * Selected buttons get the highlight drawable, while a 0 resource removes the background.
   */
  private void setTabBackground(Boolean b, Button tabButton) {
    tabButton.setBackgroundResource(b.booleanValue() ? R.drawable.new_amc_trade_confirm_query_selected_background : 0);
    // Padding is set after the background because a new background resource can replace the view's
    // padding.
    tabButton.setPadding(0, 4, 0, 0);
  }

  @Override
  public void onClick(View tab) {
    switch (tab.getId()) {
      case R.id.amc_Trading_New_Bt:
        // Tapping new gives the new button the highlight and the top_selected icon, and gives the
        // end button no background and the status_disselected icon.
        setTabSelected(Boolean.valueOf(true), newTabButton);
        setTabUnselected(Boolean.valueOf(false), endTabButton);
        switchActivity(AppointmentRedemptionNewActivity.class);
        return;
      case R.id.amc_Trading_End_Bt:
        setTabSelected(Boolean.valueOf(false), newTabButton);
        setTabUnselected(Boolean.valueOf(true), endTabButton);
        switchActivity(AppointmentRedemptionEndActivity.class);
        return;
      default:
        return;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // A window feature must be requested before any content is set, so this comes ahead of
    // setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.amc_activity_group_two);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    this.newTabButton = ((Button) findViewById(R.id.amc_Trading_New_Bt));
    this.endTabButton = ((Button) findViewById(R.id.amc_Trading_End_Bt));
    this.newTabButton.setOnClickListener(this);
    this.endTabButton.setOnClickListener(this);
    this.tabContainer = ((LinearLayout) findViewById(R.id.amc_func_container));
    this.intent = getIntent();
    // contentLayout, an inherited field, is assigned before bindResizeListener is called.
    this.contentLayout = ((LinearLayout) findViewById(R.id.amc_fund_trading_activity_container));
    bindResizeListener();
    // Opens the new tab on start through the normal click handling.
    onClick(findViewById(R.id.amc_Trading_New_Bt));
  }

  @Override
  protected void onNewIntent(final Intent intent) {
    super.onNewIntent(intent);
    // A missing or empty result extra does nothing.
    final String result = intent.getStringExtra("result");
    if (!TextUtils.isEmpty(result)) {
      if ("new".equals(result)) {
        // Expects the current child to be the one holding the fund code field.
        final Activity activity = this.getLocalActivityManager().getCurrentActivity();
        final EditText fundCodeEditor = (EditText) activity.findViewById(R.id.amc_set_arps_fund_code_edit);
        fundCodeEditor.setText("");
      } else {
        // Reuses the tab click so the end tab is restyled and its child restarted.
        this.onClick(this.endTabButton);
      }
    }
  }

  /**
   * Adds nothing beyond the inherited resume behavior.
   */
  @Override
  protected void onResume() {
    super.onResume();
  }
}
