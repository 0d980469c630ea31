/*
 * Handles the login reply: results[0] is parsed as AccountQueriesLogin and its status code picks
 * the next step. On "0000", the customer's account id is put on an Intent. That Intent opens
 * ProtocalActivity when the reply carries a protocol URL and BaseCurrentBalanceActivityGroup
 * otherwise, and both use the same transition. Code "4003" shows a local string resource, while
 * "2000" and all other codes show the server's message. A null bean, status or code does nothing,
 * and throwables are only logged.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Context;
import android.content.Intent;

import com.renvinix.MainActivityAMC.ProtocalActivity;
import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.AccountQueriesLogin;
import com.renvinix.net.BaseNetTask;

class AccountQueriesLoginTask extends BaseNetTask {

    final AccountQueriesLoginActivity activity;

    /**
     * Uses the BaseNetTask constructor that takes no showProgress argument.
     */
    AccountQueriesLoginTask(AccountQueriesLoginActivity activity, Context context, String method, String... urls) {
        super(context, method, urls);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... results) {

        try {

                AccountQueriesLogin login = JsonUtils.fromJson(results[0], AccountQueriesLogin.class);
                if (login!=null) {

                    BaseBean status = login.getStatus();
                    if (status!=null) {

                        String loginState = status.getRespCode();
                        if (loginState != null) {

                            if (loginState.equals("0000")) {

                                // A null custinfo throws here, and the catch below only logs it,
                                // so no screen opens.
                                String protocalurl = login.getCustinfo().getProtocalurl();

                                Intent intent = new Intent();
                                intent.putExtra("accountid", login.getCustinfo().getAccountid());
                                if (protocalurl!=null) {

                                    intent.setClass(activity, ProtocalActivity.class);
                                    intent.putExtra("protocalurl",protocalurl);
                                    intent.putExtra("custid", login.getCustinfo().getCustid());
                                    // custid, the protocol URL and state "0" go only to
                                    // ProtocalActivity; the balance screen receives just
                                    // accountid.
                                    intent.putExtra("state", "0");
                                    activity.startActivity(intent);

                                }else {

                                    intent.setClass(activity,BaseCurrentBalanceActivityGroup.class);
                                    activity.startActivity(intent);

                                }
                                // Runs after either startActivity call, so both destinations get
                                // the same right-in, left-out animation.
                                activity.overridePendingTransition(R.anim.layout_right_in, R.anim.layout_left_out);

                            } else if("2000".equals(loginState)){

                                // This branch and the final else show the same getRespMsg() text;
                                // only "4003" replaces it with a local message.
                                DialogUtil.showTitledMessage(activity,
                                        activity.getString(R.string.dialog_title), status.getRespMsg());

                            }else if("4003".equals(loginState)){

                                DialogUtil.showTitledMessage(activity,
                                        activity.getString(R.string.dialog_title), activity.getString(R.string.error_no_query_right));

                            }else {

                                DialogUtil.showTitledMessage(activity,
                                        activity.getString(R.string.dialog_title), status.getRespMsg());

                            }
                        }
                    }
                }

        } catch (Throwable e) {
            JsonUtils.logException(e);
        }

    }

}
