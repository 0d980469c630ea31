/*
 * Processes a two-part reply: results[0] is parsed as a FundName list and results[1] as an
 * AccountQueriesSalesOrganizations list. The two parts are applied one after the other, so a null
 * bean, status or non-"0000" code on the fund side does not stop the agent side; a throw anywhere
 * in the fund part does skip the agent part. For each "0000" reply with a non-empty list, the
 * first entry goes onto a tab and into the activity's preferences editor, and a loaded flag is set
 * on the activity. Funds are then grouped and stored in the QueryResultHolder instance; agents go
 * to the activity's groupSalesOrganizations. Exceptions are logged twice.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Context;
import android.widget.Button;

import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.AccountQueriesSalesOrganizations;
import com.renvinix.domain.FundName;
import com.renvinix.net.BaseNetTask;
import com.renvinix.QueryResultHolder;

import java.util.List;
import java.util.Map;

class AccountQueriesInitTask extends BaseNetTask {

    final BaseAccountQueriesActivity activity;
    final Button fundTab;
    final Button agentTab;

    AccountQueriesInitTask(BaseAccountQueriesActivity activity, Context context, String method, boolean showProgress,
                            String[] urls,Button fundNameTab,Button agentNameTab) {
        super(context, method,showProgress,urls);
        this.activity = activity;
        this.fundTab = fundNameTab;
        this.agentTab = agentNameTab;
    }

    @Override
    protected void onResult(String... results) {

        try {

            // Both replies are parsed before either is applied; fewer than two result strings
            // throws here and skips both parts.
            FundName result = JsonUtils.fromJson(results[0], FundName.class);
            AccountQueriesSalesOrganizations results2 = JsonUtils.fromJson(results[1],
                    AccountQueriesSalesOrganizations.class);

            if (result!=null) {

                BaseBean status = result.getStatus();
                if (status!=null) {

                    String resultFlag = status.getRespCode();
                    if (resultFlag!=null) {

                        if ("0000".equals(resultFlag)) {

                            List<FundName> funds = result.getFunds();
                            if (funds!=null && !funds.isEmpty()) {


                                // The first fund becomes the default: its name goes on the tab and
                                // its code into preferences. An empty list is not applied.
                                fundTab.setText(funds.get(0).getFundname());
                                // commit() writes synchronously and returns once stored, so
                                // "fundcode" is saved before the grouping below runs.
                                activity.prefsEditor.putString("fundcode",funds.get(0).getFundcode());
                                activity.prefsEditor.commit();

                                activity.fundsLoaded = true;

                                //存储基金结果
                                Map<String, List<FundName>> fundNameMap = activity.salesOrgGrouper.groupFundsByInitial(activity,funds);

                                // The grouped map is kept in the QueryResultHolder instance
                                // obtained with the activity as context, not on this task or the
                                // activity.
                                QueryResultHolder salesDataConsts = QueryResultHolder.getInstance(activity);
                                salesDataConsts.setFundNameMap(fundNameMap);

                            }
                        }
                    }
                }
            }

            //代理人数据获取
            if (results2!=null) {

                BaseBean status = results2.getStatus();
                if (status!=null) {

                    String resultFlag = status.getRespCode();
                    if (resultFlag!=null) {

                        if ("0000".equals(resultFlag)) {

                            List<AccountQueriesSalesOrganizations> agents = results2.getAgents();
                            if (agents!=null && !agents.isEmpty()) {

                                // agentsLoaded is set before the first agent is read. An empty
                                // list is not applied.
                                activity.agentsLoaded = true;

                                agentTab.setText(agents.get(0).getAgencyname());
                                activity.prefsEditor.putString("agentcode",agents.get(0).getAgencycode());
                                activity.prefsEditor.commit();

                                // The full agent list, not just the first entry, is handed on for
                                // grouping.
                                activity.groupSalesOrganizations(agents);

                            }

                        }
                    }
                }
            }

        } catch (Throwable e) {

            JsonUtils.log(JsonUtils.getStackTraceString(e));
            JsonUtils.logException(e);
        }
    }
}
