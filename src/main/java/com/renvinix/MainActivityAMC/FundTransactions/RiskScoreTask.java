/*
 * Handles the risk questionnaire score reply and first hides the loading indicator. On "0000" it
 * swaps the questionnaire view for the result view in stepContainer, sets step indicator 4 and
 * switches to the result step. It then fills in the score and risk rank from the info object;
 * otherwise it shows respMsg. It reaches the activity through the interceptor's registerActivity
 * field.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import org.json.JSONException;
import org.json.JSONObject;

class RiskScoreTask extends BaseNetTask {

	final RegisterUrlWebViewClient interceptor;
	
	RiskScoreTask(RegisterUrlWebViewClient interceptor, Context context,
			String method, String... urls) {
		super(context, method, urls);
		this.interceptor = interceptor;
	}

	@Override
	protected void onResult(String... results) {
		// 答题结果信息
		try {
			JSONObject scoreJson = new JSONObject(results[0]);
			if (scoreJson != null) {
				interceptor.registerActivity.hideLoading();
				JSONObject status = scoreJson.optJSONObject("status");
				if ("0000".equals(status.optString("respCode"))) {
					JSONObject infojson = scoreJson.optJSONObject("info");
					// 显示问卷得分(结果)页
					interceptor.registerActivity.stepContainer.addView(interceptor.registerActivity.resultView);
					interceptor.registerActivity.stepContainer.removeView(interceptor.registerActivity.questionnaireView);
					interceptor.registerActivity.setStepIndicator(4, false);
					//隐藏问卷页，显示结果页并重置布局
					interceptor.registerActivity.switchStep(interceptor.registerActivity.resultView, 
							interceptor.registerActivity.findViewById(R.id.page_progress_toolbar_cover));
					TextView tv = (TextView) interceptor.registerActivity.resultView.findViewById(R.id.text_grade_score);
					tv.setText("风险问卷得分:   "+infojson.optString("score"));
					TextView riskresult = (TextView) interceptor.registerActivity.resultView.findViewById(R.id.text_risk_result);
					// The rank is wrapped in a red font tag and rendered by Html.fromHtml, so any
					// markup inside the rank text is interpreted too.
					riskresult.setText(Html.fromHtml("风险承受能力:   <font color=red>"+infojson.optString("riskRearingRank")+"</font>"));
				} else {
					DialogUtil.showMessageDialog(interceptor.registerActivity, status.optString("respMsg"));
				}

			}
		} catch (JSONException te) {
			JsonUtils.logException(te);
		}
	}

}
