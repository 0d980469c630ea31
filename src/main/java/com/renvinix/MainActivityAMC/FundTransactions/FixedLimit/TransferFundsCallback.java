/*
 * Loads the convertible funds for ChangeTransferApplyActivity and selects the current plan's funds
 * on screen. On respCode 0000 it fills convertFunds and fundNames and finds the entry whose code
 * matches the activity's fundCode. From that entry it fills targetFunds and targetFundNames, then
 * shows the risk level of the target that matches targetFundCode. This method only ever sets busy
 * to true. If busy is still false afterwards, the first fund and its first target replace the
 * current selections.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Context;
import android.graphics.Color;

import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.NewFixedLimitTreansformConvertFunds;
import com.renvinix.domain.NewFixedLimitTreansformTargetFund;
import com.renvinix.net.BaseNetTask;

class TransferFundsCallback extends BaseNetTask {

	final ChangeTransferApplyActivity activity;

	TransferFundsCallback(ChangeTransferApplyActivity parent,
			Context context, String method, String... urls) {
		super(context, method, urls);
		this.activity = parent;
	}

	@Override
	protected void onResult(String... results) {
		try {
			NewFixedLimitTreansformConvertFunds convert = JsonUtils.fromJson(
					results[0], NewFixedLimitTreansformConvertFunds.class);
			if (convert != null) {
				// Both a reply that parses without a status and a reply that does not parse call
				// showDataError.
				BaseBean status = convert.getStatus();
				if (status == null) {
					activity.showDataError();
				} else {
					String respCode = status.getRespCode();
					if ("0000".equals(respCode)) {
						activity.convertFunds = convert.getInfarr();
						activity.fundNames = new String[activity.convertFunds
								.size()];
						// Stays 0 when no code matches, so the first fund's targets are used. With
						// duplicate codes the last match wins.
						int currentFund = 0;
						for (int i = 0; i < activity.fundNames.length; i++) {
							activity.fundNames[i] = activity.convertFunds.get(i)
									.getFundName();
							// activity.fundCode, fundName and targetFundCode must be non-null
							// before this reply arrives. Otherwise equals throws and the exception
							// is only logged.
							if (activity.fundCode.equals(activity.convertFunds.get(i)
									.getFundCode())) {
								currentFund = i;
							}
							if(activity.fundName.equals(activity.convertFunds.get(i)
									.getFundName())){
								// Set when the plan's fund name is among the results, which stops
								// the reset to the first fund below.
								activity.busy=true;
								
							}
						}
						/** 当前转出基金的所有转入基金 */
						activity.targetFunds = activity.convertFunds
								.get(currentFund).getTargetFund();
						activity.targetFundNames = new String[activity.targetFunds
								.size()];
						// Like currentFund, this falls back to 0 and takes the last match. For
						// example, targets A, B, A with targetFundCode A give index 2.
						int defaultIndex = 0;
						for (int i = 0; i < activity.targetFundNames.length; i++) {
							activity.targetFundNames[i] = activity.targetFunds
									.get(i).getTargetFundName();
				
							if (activity.targetFundCode.equals(activity.targetFunds
									.get(i).getTargetFundCode())) {
								defaultIndex = i;
							}
						}
						String riskControlLevelString = activity.targetFunds
								.get(defaultIndex).getRiskControlLevel();
						boolean setColor = false;
						// Only the exact text 正常 is drawn grey and anything else is red. A null
						// level throws here.
						if (riskControlLevelString.equals("正常")) {
							setColor = true;
						}
						activity.riskControlText.setText(riskControlLevelString);
						activity.riskControlText.setTextColor(setColor ? 0xff4c4c4c
								: Color.RED);
						// The reset uses convertFunds.get(0) and its first target whatever
						// currentFund and defaultIndex are. The risk text above still follows
						// defaultIndex.
						if(!activity.busy){
							activity.fundCode = activity.convertFunds.get(0)
									.getFundCode();
							activity.fundButton.setText(activity.convertFunds.get(0)
									.getFundName());
							activity.shareClassText.setText(activity.convertFunds
									.get(0).getShareClassName());
							activity.targetFundCode = ((NewFixedLimitTreansformTargetFund) activity.convertFunds.get(0)
									.getTargetFund().get(0)).getTargetFundCode();
							activity.targetFundButton.setText(((NewFixedLimitTreansformTargetFund) activity.convertFunds
									.get(0).getTargetFund().get(0)).getTargetFundName());
							activity.targetShareClassText
									.setText(((NewFixedLimitTreansformTargetFund) activity.convertFunds.get(0)
											.getTargetFund().get(0)).getTargetShareClassName());
						}
						
					} else if ("4003".equals(respCode)){
						activity.hideSoftKeyboard();
					}else {
						DialogUtil.showMessageDialog(activity, convert
								.getStatus().getRespMsg());
					}
				}
			} else {
				activity.showDataError();
			}
		} catch (Throwable t) {
			JsonUtils.logException(t);
		}
	}

}
