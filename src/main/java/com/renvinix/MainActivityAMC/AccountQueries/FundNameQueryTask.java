/*
 * Loads the fund list for TransactionDividendActivity by parsing results[0] as FundName. For code
 * "0000", an entry with the localized all-funds name and code "*" is inserted at index 0, and the
 * list is then stored in activity.fundList. Code "3000" and all other codes show the server's
 * response message. A null bean, status or code does nothing, and throwables are only logged.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.FundName;
import com.renvinix.net.BaseNetTask;

import java.util.List;

class FundNameQueryTask extends BaseNetTask {

    final TransactionDividendActivity activity;

    FundNameQueryTask(TransactionDividendActivity activity, Context context, String method, boolean showProgress, String... urls) {
        super(context, method, showProgress, urls);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... results) {

        try {

            FundName fundBean = JsonUtils.fromJson(results[0], FundName.class);
            if (fundBean!=null) {

                BaseBean status = fundBean.getStatus();
                if (status!=null) {

                    String returnFlag = status.getRespCode();
                    if (returnFlag!=null) {

                        if ("0000".equals(returnFlag)) {

                            List<FundName> funds = fundBean.getFunds();

                            FundName fundName = new FundName();
                            fundName.setFundname(activity.getString(R.string.all_fund_name));
                            fundName.setFundcode("*");

                            // Inserting at 0 shifts each server fund up by one, so index 0 of
                            // fundList is always the all-funds entry; e.g. a reply with two funds
                            // yields three entries. A null funds list throws here and is only
                            // logged.
                            funds.add(0, fundName);

                            activity.fundList = funds;

                        }else if ("3000".equals(returnFlag)) {

                            DialogUtil.showTitledMessage(activity,
                                    activity.getString(R.string.dialog_title), fundBean.getStatus().getRespMsg());

                        }else {

                            DialogUtil.showTitledMessage(activity,
                                    activity.getString(R.string.dialog_title), fundBean.getStatus().getRespMsg());

                        }

                    }
                }
            }

        } catch (Throwable e) {
            JsonUtils.logException(e);
        }

    }
}
