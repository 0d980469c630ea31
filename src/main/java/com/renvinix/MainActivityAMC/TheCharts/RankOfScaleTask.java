/*
 * Handles the response of a fund-scale ranking request for RankOfScaleActivity. Unlike the other
 * ranking tasks it checks no status code: a non-null ranking counts as success. That ranking is
 * copied row by row into rankList as fundname, scale and status and bound through StripedAdapter.
 * A null ranking shows the no-information message.
 */
package com.renvinix.MainActivityAMC.TheCharts;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.TextFormatter;
import com.renvinix.domain.RankOfScaleData;
import com.renvinix.net.BaseNetTask;
import com.renvinix.ui.StripedAdapter;

import java.util.HashMap;

class RankOfScaleTask extends BaseNetTask {

	final RankOfScaleActivity scaleActivity;

	RankOfScaleTask(RankOfScaleActivity activity, Context context, String method,
			String... params) {
		super(context, method, params);
		scaleActivity = activity;
	}

	@Override
	protected void onResult(String... textResult) {
		try {

			RankOfScaleData data = JsonUtils.fromJson(textResult[0],
					RankOfScaleData.class);
			if (data.getRanking() != null) {
				// endTime is stored on each success, but the footer text is set from it only on
				// first load. Later responses leave the earlier date in the footer.
				scaleActivity.endTime = data.getEndtime();

				scaleActivity.rankList.clear();
				for (int i = 0; i < data.getRanking().size(); i++) {
					HashMap<String, Object> data1 = new HashMap<String, Object>();
					// There is no per-field fallback here: a null fundname throws, and the outer
					// catch shows the failure dialog with rankList holding the rows added so far.
					String fundname = data.getRanking().get(i).getFundname()
							.trim().replace("\n", "");
					// Names over 6 characters are passed through wrapAt but kept whole in the
					// single fundname key.
					if (fundname.length() > 6) {
						fundname = TextFormatter.wrapAt(fundname, 6);
					}
					data1.put("fundname", (fundname));
					data1.put("scale", data.getRanking().get(i).getScale());
					data1.put("status", data.getRanking().get(i).getStatus());
					scaleActivity.rankList.add(data1);
				}

				if (scaleActivity.firstLoad) {
					scaleActivity.firstLoad = false;

					TextView addendum = (TextView) scaleActivity.footerView
							.findViewById(R.id.addendum_text);
					// 添加数据截止日期
					addendum.setText(scaleActivity.endTime);

					scaleActivity.listView.addFooterView(scaleActivity.footerView);
				}
				scaleActivity.filterLayout.setVisibility(View.VISIBLE);
				scaleActivity.titleView.setVisibility(View.VISIBLE);

				StripedAdapter listItemAdapter = new StripedAdapter(
						scaleActivity, scaleActivity.rankList,
						R.layout.scale_item, new String[] { "fundname",
								"scale", "status" }, new int[] {
								R.id.scale_item_fundname, R.id.scale_item_scale,
								R.id.scale_item_status });

				scaleActivity.listView.setAdapter(listItemAdapter);

			} else {

				DialogUtil.showTitledMessage(scaleActivity, "提示", "暂无信息");

			}

		} catch (Exception e) {

			DialogUtil.showTitledMessage(scaleActivity, "提示", "获取数据失败！");
		}

	}

}
