/*
 * Moves from an accepted purchase or subscription application to RecognizePurchaseConfirmActivity.
 * onResult maps the reply to SubscribeApplyBean. When ResponseHelper accepts its status, it
 * converts the infobj to JSON and merges it with the activity's params map into one "json" string
 * extra. The title extra depends on activity.isRecognized(), and a rejected status is left to
 * ResponseHelper.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;
import android.content.Intent;

import com.renvinix.R;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.ResponseHelper;
import com.renvinix.domain.SubscribeApplyBean;
import com.renvinix.net.BaseNetTask;

import org.json.JSONObject;

/**
 * 申购/认购申请请求
 */
class RecPurchaseSubmitTask extends BaseNetTask {

    RecPurchaseSubmitTask(RecPurchaseApplyActivity activity,Context context, String method, String... queryParams) {
        super(context, method, queryParams);
        this.activity = activity;
    }
    
    final RecPurchaseApplyActivity activity;

    @Override
    protected void onResult(String... queryParams) {
        try {
            SubscribeApplyBean resultMap = JsonUtils
                    .fromJson(queryParams[0], SubscribeApplyBean.class);

            if (resultMap != null) {
            	if (resultMap.getStatus() != null) {
					if (ResponseHelper.checkBeanResponse(resultMap.getStatus(), activity)) {
						SubscribeApplyBean bean = resultMap.getInfobj();
						Intent intent = new Intent(activity, RecognizePurchaseConfirmActivity.class);
						JSONObject json = JsonUtil.beanToJson(bean, SubscribeApplyBean.class);
						// The params map is the first argument to mergeJson and the server JSON
						// the second; mergeJson decides which side wins on a shared key.
						intent.putExtra("json", JsonUtil.mergeJson(JsonUtil.mapToJson(activity.params), json).toString());
						intent.putExtra("leftText", activity.getTitleText());
						//如果是申购界面的申购按钮跳过来的，标题显示 申购确认，认购同理
						intent.putExtra("title", activity.isRecognized()?"认购确认":"申购确认");
						
						activity.startActivity(intent);
						// Sets the open animation for the activity just started, so it must come
						// right after startActivity.
						activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
					}
				}
			}

        } catch (Exception e) {
            JsonUtils.logException(e);
        }
    }

}
