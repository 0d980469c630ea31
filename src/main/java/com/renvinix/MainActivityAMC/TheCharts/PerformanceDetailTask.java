/*
 * Handles the response of a performance ranking request for PerformanceDetailActivity. onResult
 * parses the JSON into PerformanceData and branches on the status code. On 0000 it turns each
 * ranking entry into a map of display strings, attaches the footer once, shows the header and
 * loading layouts and binds the rows. It shares state with the activity by writing directly to its
 * performanceList, rankList, detailList, isListExpanded and view fields.
 */
package com.renvinix.MainActivityAMC.TheCharts;

import android.content.Context;
import android.view.View;

import com.renvinix.MainActivityAMC.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.TextFormatter;
import com.renvinix.domain.PerformanceData;
import com.renvinix.net.BaseNetTask;
import com.renvinix.ui.FormattedSimpleAdapter;

import java.util.HashMap;

/**
 * Turns a performance ranking response into list rows. It fills the activity's rankList in server
 * order and detailList in reverse order, then binds rankList to the list.
 */
class PerformanceDetailTask extends BaseNetTask {
	/**
	 * Caller-supplied label; onResult only prints it to standard output.
	 */
	final String requestTag;
	final PerformanceDetailActivity detailActivity;

	PerformanceDetailTask(PerformanceDetailActivity activity,
			Context context, String method, String[] params, String tag) {
		super(context, method, params);
		detailActivity = activity;
		requestTag = tag;
	}

	@Override
	protected void onResult(String... textResult) {

		try {
			String respCode = null;

			System.out.println(requestTag);
			PerformanceData data = JsonUtils.fromJson(textResult[0],
					PerformanceData.class);

			// 获取respCode和respMsg，根据其数值判断是否请求成功
			try {
				// A null data or status throws here and ends the call with the generic failure
				// dialog. A null code instead throws at the equals below and reaches the outer
				// catch with the same message.
				respCode = data.getStatus().getRespCode();
			} catch (Exception e) {
				DialogUtil.showTitledMessage(detailActivity, "提示", "获取数据失败！");
				return;
			}

			// Code 3000 and any code other than 0000 both show the server's respMsg; only 0000
			// rebuilds the rows.
			if (respCode.equals("3000")) {
				DialogUtil.showTitledMessage(detailActivity, "提示", data
						.getStatus().getRespMsg());
			} else if (respCode.equals("0000")) {

				// performanceList is replaced by the server's ranking. A null ranking makes size()
				// throw, which the outer catch reports as a failure.
				detailActivity.performanceList = data.getRanking();

				// An empty ranking skips the clears below, so rankList and detailList keep their
				// previous rows.
				if (detailActivity.performanceList.size() > 0) {
					String star = null;
					String fundname = null;
					String value;
					String date;
					String rfyield;
					String rfflag;
					String type;

					HashMap<String, Object> data1 = null;
					detailActivity.detailList.clear();
					detailActivity.rankList.clear();

					// 按原顺序生成列表数据
					for (int i = 0; i < detailActivity.performanceList.size(); i++) {
						data1 = new HashMap<String, Object>();
						try {
							// A null fundname makes trim() throw, so this row gets an empty name
							// instead of aborting the whole list.
							fundname = detailActivity.performanceList.get(i).getFundname()
									.trim().replace("\n", "");
						} catch (Exception e) {
							fundname = "";

						}
						// Names of up to 6 characters fill fundname1 alone. Longer names go
						// through wrapAt, and if the result has a line break, the part before the
						// first break goes to fundname1 and the part after it, up to any next
						// break, goes to fundname2. star holds that second part only until it is
						// stored; getStar overwrites it below.
						if (fundname.length() > 6) {
							fundname = TextFormatter.wrapAt(fundname, 6);
							if (fundname.contains("\n")) {
								type = fundname.split("\n")[0];
								star = fundname.split("\n")[1];
							} else {
								type = fundname;
								star = "";
							}

							data1.put("fundname1", type);
							data1.put("fundname2", star);
						} else {
							data1.put("fundname1", fundname);
							data1.put("fundname2", "");
						}

						try {
							star = detailActivity.performanceList.get(i).getStar();
						} catch (Exception e) {
							star = "";
						}
						try {
							value = detailActivity.performanceList.get(i).getValue();
						} catch (Exception e) {
							value = "";
						}
						try {
							date = detailActivity.performanceList.get(i).getDate();
						} catch (Exception e) {
							date = "";
						}
						try {
							rfyield = detailActivity.performanceList.get(i).getRfyield();
						} catch (Exception e) {
							rfyield = "";
						}
						try {
							rfflag = detailActivity.performanceList.get(i).getRfflag();
						} catch (Exception e) {
							rfflag = "";
						}

						data1.put("star", star);
						data1.put("value", value);
						data1.put("date", date);
						// Yield and flag share one field joined by a comma, e.g. "5.2" and "red"
						// give "5.2,red", which FormattedSimpleAdapter shows as "5.2%" on red.
						data1.put("rfyield", rfyield + "," + rfflag);

						detailActivity.rankList.add(data1);
					}

					// 按倒序生成列表数据
					for (int i = detailActivity.performanceList.size() - 1; i >= 0; i--) {
						data1 = new HashMap<String, Object>();
						try {
							fundname = detailActivity.performanceList.get(i).getFundname()
									.trim().replace("\n", "");
						} catch (Exception e) {
							fundname = "";

						}
						if (fundname.length() > 6) {
							fundname = TextFormatter.wrapAt(fundname, 6);
							if (fundname.contains("\n")) {
								type = fundname.split("\n")[0];
								star = fundname.split("\n")[1];
							} else {
								type = fundname;
								star = "";
							}

							data1.put("fundname1", type);
							data1.put("fundname2", star);
						} else {
							data1.put("fundname1", fundname);
							data1.put("fundname2", "");
						}

						try {
							star = detailActivity.performanceList.get(i).getStar();
						} catch (Exception e) {
							star = "";
						}
						try {
							value = detailActivity.performanceList.get(i).getValue();
						} catch (Exception e) {
							value = "";
						}
						try {
							date = detailActivity.performanceList.get(i).getDate();
						} catch (Exception e) {
							date = "";
						}
						try {
							rfyield = detailActivity.performanceList.get(i).getRfyield();
						} catch (Exception e) {
							rfyield = "";
						}
						try {
							rfflag = detailActivity.performanceList.get(i).getRfflag();
						} catch (Exception e) {
							rfflag = "";
						}

						data1.put("star", star);
						data1.put("value", value);
						data1.put("date", date);
						data1.put("rfyield", rfyield + "," + rfflag);

						detailActivity.detailList.add(data1);
					}
				}

				// The footer view is inflated on each 0000 response but attached only while
				// isListExpanded is true. Clearing that flag keeps later responses from adding
				// another footer.
				View footerview = detailActivity.getLayoutInflater().inflate(
						R.layout.performance_footview, null);

				// 禁止列表点击
				detailActivity.rankListView.setClickable(false);
				// 页脚只添加一次
				if (detailActivity.isListExpanded) {
					detailActivity.rankListView.addFooterView(footerview);
					detailActivity.isListExpanded = false;
				}
				detailActivity.headerLayout.setVisibility(View.VISIBLE);
				detailActivity.loadingLayout.setVisibility(View.VISIBLE);

				// 放置排行列表
				FormattedSimpleAdapter listItemAdapter = new FormattedSimpleAdapter(
						detailActivity, detailActivity.rankList,
						R.layout.performance_detailitem, new String[] {
								"fundname1", "fundname2", "star", "value",
								"date", "rfyield" }, new int[] {
								R.id.performance_detailitem_fundname1,
								R.id.performance_detailitem_fundname2,
								R.id.performance_detailitem_star,
								R.id.performance_detailitem_value,
								R.id.performance_detailitem_date,
								R.id.textViewCor });

				// The adapter is always built on rankList, the original order, not on detailList.
				detailActivity.rankListView.setAdapter(listItemAdapter);

			} else {
				DialogUtil.showTitledMessage(detailActivity, "提示", data
						.getStatus().getRespMsg());
			}

		} catch (Exception e) {

			// Failures outside the per-field guards end here with the generic message, such as
			// unparseable JSON, an empty textResult or a null ranking. Rows already added to
			// rankList or detailList stay in place.
			DialogUtil.showTitledMessage(detailActivity, "提示", "获取数据失败！");
		}
	}
}
