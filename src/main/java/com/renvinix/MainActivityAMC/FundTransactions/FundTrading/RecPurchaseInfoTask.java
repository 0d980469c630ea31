/*
 * Fills the purchase application screen of RecPurchaseApplyActivity from a reply that carries fund
 * details and payment options. onResult maps the first result string to BankBean and stores its
 * infobj in activity.bankData before the status is checked. When ResponseHelper accepts the
 * status, it tags the three payment buttons and selects the default option. It then shows the fund
 * name, share class and risk level and copies them into activity.params, which
 * RecPurchaseSubmitTask later merges into the confirmation JSON.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.ResponseHelper;
import com.renvinix.domain.BankBean;
import com.renvinix.net.BaseNetTask;

/**
 * 基金详情、交易账户、申购责权
 */
class RecPurchaseInfoTask extends BaseNetTask {

    RecPurchaseInfoTask(RecPurchaseApplyActivity activity,Context context, String method, String... queryParams) {
        super(context, method, queryParams);
        this.activity = activity;
    }
    
    final RecPurchaseApplyActivity activity;

    @Override
    protected void onResult(String... queryParams) {
        try {
            BankBean bank = JsonUtils
                    .fromJson(queryParams[0], BankBean.class);

            if (bank != null) {
            	// bankData is replaced whenever the bean exists, before and regardless of the
            	// status check.
            	activity.bankData = bank.getInfobj();
            	if (bank.getStatus() != null) {
					if (ResponseHelper.checkBeanResponse(bank.getStatus(), activity)) {
						String paymentWay = activity.bankData.getPaymentWay();
						if (!TextUtils.isEmpty(paymentWay)) {
							// paymentWay must hold at least three parts joined by "_". For
							// example, "a_b_c" tags the bank card, fund account and third-party
							// tabs with "a", "b" and "c". Fewer parts throw, and the rest of the
							// screen setup is skipped.
							String[] split = paymentWay.split("_");
							activity.findViewById(R.id.btn1).setTag(split[0]);
							activity.findViewById(R.id.btn2).setTag(split[1]);
							activity.findViewById(R.id.btn3).setTag(split[2]);
						}
						// selectDefaultOption runs after the tags are set; when paymentWay is
						// empty, the buttons keep whatever tags they already had.
						activity.selectDefaultOption();
						TextView fundName = (TextView) activity.findViewById(R.id.tv_recog_purchase_fundname);
						fundName.setText(activity.bankData.getFundName());
						// These params keys, with shareClassName and riskControlLevel below,
						// travel to the confirmation screen through RecPurchaseSubmitTask.
						activity.params.put("targetFundCode", activity.bankData.getFundCode());
						activity.params.put("fundName", activity.bankData.getFundName());
						
						
						String shareClassName = activity.bankData.getShareClassName();
						TextView tvShareClassNameText = (TextView) activity.findViewById(R.id.tv_recog_purchase_shareclass);
						tvShareClassNameText.setText(shareClassName);
						activity.params.put("shareClassName", activity.bankData.getShareClassName());
						// 如果没有份额分级
						if(shareClassName.equals("notShow")) {
							View shareClassNameHide = (View) tvShareClassNameText.getParent();
							shareClassNameHide.setVisibility(View.GONE);
						}
						
						TextView riskControlLevel = (TextView) activity.findViewById(R.id.tv_recog_purchase_riskcontrollevel);
						riskControlLevel.setText(activity.bankData.getRiskControlLevel());
						activity.params.put("riskControlLevel", activity.bankData.getRiskControlLevel());
					}
				}
			}

        } catch (Throwable e) {
            JsonUtils.logException(e);
        }
    }

}
