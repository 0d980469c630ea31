/*
 * Lists the appointment redemption plans that can be ended, each row carrying a revoke button. On
 * creation it sets the titles and posts a plan request for the session's trade account through
 * AppointmentRedemptionEndTask. showEnds turns a parsed reply into rows and keeps the plan list.
 * onItemLongClick styles each row's time text and tags its revoke button with the row position.
 * onClick uses that tag as an index into the kept list, serializes the plan to JSON and opens a
 * local confirmation page with it.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.DetailPageUrls;
import com.renvinix.FundTradeUrls;
import com.renvinix.R;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.UserSession;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.AppointmentRedemptionEnd;
import com.renvinix.listener.ItemLongClickListener;
import com.renvinix.myView.adapter.StripedSimpleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//终止页面
public class AppointmentRedemptionEndActivity extends FundTradingBaseActivity implements ItemLongClickListener {
  /**
   * The plans from the last reply. It is null until showEnds runs, and revoke clicks index into
   * it.
   */
  ArrayList<AppointmentRedemptionEnd> redemptionEnds = null;
  public static String activityName = "AppointmentRedemptionEndActivity";

  /**
   * Sets both titles and the function title, then requests the plan list. It runs on each
   * creation.
   */
  protected void returnToMainActivity() {
    setTitleRes(R.string.fund_transactions_zzysh);
    setTitleResource(R.string.fund_trading);
    ((TextView) findViewById(R.id.func_title)).setText(R.string.amc_transfer_by_example_end);
    requestRedemptionEnds();
  }

  void showEnds(final AppointmentRedemptionEnd redemptionEnd) {
    // The list is kept even when null, so an empty reply also clears what revoke clicks see.
    redemptionEnds = redemptionEnd.getInfarr();
    if (redemptionEnds != null) {
      ListView endsView = (ListView) findViewById(R.id.amc_set_appointment_redemption_list_view);
      List plans = JsonUtils.convertList(redemptionEnds, AppointmentRedemptionEnd.class);
      // Five keys pair by position with five ids. btnName becomes the revoke button's label.
      String[] infoKeys = new String[]{"fundName1", "fundCode1", "volume", "tradeDate", "btnName"};
      int[] infoIds = new int[]{R.id.amc_fund_item_name, R.id.amc_fund_item_code, R.id.amc_redemption_end_apply_amount, R.id.amc_redemption_end_time, R.id.amc_btn_revoke};
      StripedSimpleAdapter adapter = new StripedSimpleAdapter(this, plans, R.layout.amc_redemption_list_item, infoKeys, infoIds);
      // Registers this activity with the adapter for the time and revoke views, which
      // onItemLongClick then adjusts.
      adapter.setViewBinder(this, Integer.valueOf(R.id.amc_redemption_end_time), Integer.valueOf(R.id.amc_btn_revoke), Integer.valueOf(R.id.amc_redemption_end_time));
      endsView.setAdapter(adapter);
      endsView.setOnItemClickListener(new AppointmentRedemptionEndItemClickListener(this));
    }
  }

  private void requestRedemptionEnds() {
    // The trade account number from UserSession is appended as a query parameter to the
    // plan-redeem base URL.
    String url = FundTradeUrls.getPlanRedeemUrl + "tradeAccountNo=" + UserSession.tradeAccountNo;
    new AppointmentRedemptionEndTask(this, this, "POST", url);
  }

  @Override
  public boolean onItemLongClick(View view, Object data, View v2, Map<String, ?> dataMap, int position) {
    // The time view gets smaller grey text, and the revoke button gets the click listener and its
    // row position.
    switch (view.getId()) {
      case R.id.amc_redemption_end_time:
        ((TextView) view).setTextSize(12.0F);
        ((TextView) view).setTextColor(getResources().getColor(R.color.dimgray));
        break;
      case R.id.amc_btn_revoke:
        // Without this tag, onClick could not find which plan a revoke tap belongs to.
        view.setOnClickListener(this);
        view.setTag(Integer.valueOf(position));
      default:
        break;
    }
    // Returns false on every branch.
    return false;
  }

  @Override
  public void onClick(View v) {
    // The base class handles the tap first, then this class adds the logout and revoke cases.
    super.onClick(v);
    switch (v.getId()) {
      case R.id.amc_btn_left:
        showLogoutConfirmDialog(this);
        break;
      case R.id.amc_btn_revoke:
        try {
          // The tag holds the row position, so a tap on the third row reads tag 2 and takes
          // redemptionEnds.get(2). A missing tag or bad index is caught below.
          int index = Integer.valueOf((Integer) v.getTag()).intValue();
          AppointmentRedemptionEnd redemptionEnd = redemptionEnds.get(index);
          JSONObject jsonObj = JsonUtil.beanToJson(redemptionEnd, AppointmentRedemptionEnd.class);
          // warmHint is cleared before the confirmation page opens.
          warmHint = "";
          // Passes the revoke title, the plan's JSON, the bundled confirmation page and the
          // termination title.
          openWebPageWithText(getString(R.string.amc_fund_query_today_detail_revocation), jsonObj.toString(), "file:///android_asset/fundTransacions/html/transations/end_appointment_redemption_confirmations.html", getString(R.string.fund_transactions_zzysh));
        } catch (Exception e) {
          JsonUtils.logException(e);
        }
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate so the base setup is done before titles are set and the request
    // is sent.
    returnToMainActivity();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The header hint is requested again on every resume, including returns from the confirmation
    // page.
    requestHeaderHint(DetailPageUrls.zzyyshDetailPage);
  }
}
