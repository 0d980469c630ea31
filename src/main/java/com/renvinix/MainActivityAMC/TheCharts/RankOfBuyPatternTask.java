/*
 * Handles the response of a buy-pattern ranking request for RankOfBuyPatternActivity. onResult
 * parses the JSON into RankOfBuyPatternData and branches on the status code. On 0000 it replaces
 * the activity's rankList with the converted ranking, adds the data-source footer on first load,
 * shows the filter and title views and binds the list through StripedAdapter. Any other code shows
 * the server's respMsg, and parse or status failures show the generic failure dialog.
 */
package com.renvinix.MainActivityAMC.TheCharts;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.RankOfBuyPatternData;
import com.renvinix.net.BaseNetTask;
import com.renvinix.ui.StripedAdapter;

class RankOfBuyPatternTask extends BaseNetTask {

	final RankOfBuyPatternActivity buyPatternActivity;

	RankOfBuyPatternTask(RankOfBuyPatternActivity activity, Context context,
			String method, String... params) {
		super(context, method, params);
		buyPatternActivity = activity;
	}

	@Override
	protected void onResult(String... textResult) {
		try {
			String respCode = null;

			RankOfBuyPatternData data = JsonUtils.fromJson(textResult[0],
					RankOfBuyPatternData.class);

			// 获取respCode和respMsg，根据其数值判断是否请求成功
			try {
				// A null data or status throws here and returns with the generic failure dialog.
				respCode = data.getStatus().getRespCode();
			} catch (Exception e) {
				DialogUtil.showTitledMessage(buyPatternActivity, "提示", "获取数据失败！");
				return;

			}

			if (respCode.equals("3000")) {
				DialogUtil.showTitledMessage(buyPatternActivity, "提示", data
						.getStatus().getRespMsg());
			} else if (respCode.equals("0000")) {

				buyPatternActivity.rankList.clear();

				// rankList is reassigned to a new list, so the adapter built below reads this
				// list, not the one just cleared. The adapter binds the discount and bank values
				// of each entry.
				buyPatternActivity.rankList = JsonUtils.convertList(data.getRanking(),
						RankOfBuyPatternData.class);

				// The data-source footer is built and added only once. Clearing firstLoad keeps
				// refreshes from adding a second footer.
				if (buyPatternActivity.firstLoad) {
					View footerview = buyPatternActivity.getLayoutInflater()
							.inflate(R.layout.addendum, null);
					TextView addendum = (TextView) footerview
							.findViewById(R.id.addendum_text);
					addendum.setText(R.string.data_source);
					buyPatternActivity.firstLoad = false;
					buyPatternActivity.listView.addFooterView(footerview);
				}

				buyPatternActivity.filterLayout.setVisibility(View.VISIBLE);
				buyPatternActivity.titleView.setVisibility(View.VISIBLE);
				// 构建适配器
				StripedAdapter listItemAdapter = new StripedAdapter(
						buyPatternActivity, buyPatternActivity.rankList,
						R.layout.buypattern_item, new String[] { "discount",
								"bank" }, new int[] {
								R.id.buypattern_item_discount,
								R.id.buypattern_item_bank });

				buyPatternActivity.listView.setAdapter(listItemAdapter);

			} else {
				DialogUtil.showTitledMessage(buyPatternActivity, "提示", data
						.getStatus().getRespMsg());
			}

		} catch (Exception e) {
			// Covers failures such as unparseable JSON, a null respCode or an exception from the
			// conversion.
			DialogUtil.showTitledMessage(buyPatternActivity, "提示", "获取数据失败！");
		}

	}

}
