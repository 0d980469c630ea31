/*
 * Handles the paged transaction query for TransactionDetailsActivity by parsing results[0] as
 * TransactionDetails. On code "0000", the affirms list and total page count are stored on the
 * activity and checkDateRange is called. Code "3000" resets the page labels to 0 and clears the
 * list adapter before showing the server message. Code "4007" shows a local message, and all other
 * codes show the server message.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.TransactionDetails;
import com.renvinix.net.BaseNetTask;

class TransactionDetailsTask extends BaseNetTask {

    final TransactionDetailsActivity activity;

    TransactionDetailsTask(TransactionDetailsActivity activity, Context context, String method, String... urls) {
        super(context, method, urls);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... results) {

        try {

            TransactionDetails tdetails = JsonUtils.fromJson(results[0],TransactionDetails.class);
            if (tdetails!=null) {

                BaseBean status = tdetails.getStatus();
                if (status!=null) {

                    String returnFlag = status.getRespCode();
                    if (returnFlag!=null) {

                        if ("0000".equals(returnFlag)) {

                            //存储查询结果
                            activity.details = tdetails.getAffirms();
                            // details and maxPage are set before checkDateRange runs, so that call
                            // sees the new list and page total; a null paging object throws here
                            // after details has already been replaced.
                            activity.maxPage = tdetails.getPaging().getTotalpages();
                            activity.checkDateRange();

                        } else if ("3000".equals(returnFlag)) {//未检索到记录

                            activity.pageNumberView.setText("第0页");
                            activity.totalPageView.setText("共0页");
                            // Removing the adapter empties the list view, so rows from an earlier
                            // query are not left showing beside the zero page count.
                            activity.listView.setAdapter(null);
                            DialogUtil.showTitledMessage(activity,
                                    activity.getString(R.string.dialog_title), tdetails.getStatus().getRespMsg());

                        } else if ("4007".equals(returnFlag)) {

                            DialogUtil.showTitledMessage(activity,
                                    activity.getString(R.string.dialog_title),
                                    activity.getString(R.string.error_cannot_query_account));

                        }else {

                            DialogUtil.showTitledMessage(activity,
                                    activity.getString(R.string.dialog_title), tdetails.getStatus().getRespMsg());

                        }

                    }
                }
            }

        } catch (Exception e) {
        }
    }

}
