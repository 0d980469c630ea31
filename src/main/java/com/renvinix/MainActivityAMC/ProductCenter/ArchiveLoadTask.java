/*
 * Turns the JSON response for a fund's archive request into views on FundFilesDetailActivity. The
 * response type picks the output. A table is filled into topLayout, and its dividers are drawn
 * later by a delayed handler message. An HTML page is shown in a WebView. A list of entries goes
 * into bottomLayout, and taps on it go through ArchiveItemClickListener. The query is kept on the
 * task so the click listener and the detail tasks can build follow-up requests from it.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.content.Context;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.TableParser;
import com.renvinix.domain.ArchiveByFundData;
import com.renvinix.net.BaseNetTask;
import com.renvinix.ui.RedPointAdapter;

import java.util.HashMap;

class ArchiveLoadTask extends BaseNetTask {
	ArchiveLoadTask(FundFilesDetailActivity activity, Context context, String method,
			String[] param, String query) {
		super(context, method, param);
		this.activity=activity;
		this.query = query;
	}

	@Override
	protected void onResult(String... result) {

		System.out.println(query);
		// The loading indicator is hidden before parsing, so it clears even when parsing throws
		// and the failure dialog is shown.
		activity.hideLoading();
		try {
			ArchiveByFundData archiveByFundData = JsonUtils.fromJson(
					result[0], ArchiveByFundData.class);
			// topLayout is cleared on every parsed result, including 3000, so an earlier table or
			// page never stays beside new content.
			activity.topLayout.removeAllViews();
			// These are separate ifs, not an else chain. Code 3000 only shows a dialog. A 0000
			// response matches at most one of the table, html and context respTypes below.
			if ("3000".equals(archiveByFundData.getStatus().getRespCode())) {
				DialogUtil.showTitledMessage((Context) activity, "提示", "暂无信息");
			}
			// 返回table时填充表格，并延时绘制分割线
			if ("0000".equals(archiveByFundData.getStatus().getRespCode())
					&& "table".equals(archiveByFundData.getStatus()
							.getRespType())) {

				TableParser.fillTableLayout(result[0],
						activity,activity.topLayout, activity.screenWidth, null,activity.title);
				// The message is delayed 100 ms so the table rows have been laid out first. The
				// divider drawing uses each row's getHeight, which is zero before layout.
				Message msg = new Message();
				msg.what = 0;
				activity.handler.sendMessageDelayed(msg, 100);
			}

			if ("0000".equals(archiveByFundData.getStatus().getRespCode())
					&& "html".equals(archiveByFundData.getStatus()
							.getRespType())) {
				// 此段代码用于装载WebView
				WebView webView = new WebView(activity);
				// The HTML comes straight from the response body rather than from a URL, and any
				// JavaScript in it runs because of this setting.
				webView.getSettings().setJavaScriptEnabled(true);
				webView.requestFocus();
				webView.loadDataWithBaseURL("", archiveByFundData.getHtml(),
						"text/html", "utf-8", null);
				activity.topLayout.addView(webView);
			}
			if ("0000".equals(archiveByFundData.getStatus().getRespCode())
					&& "context".equals(archiveByFundData.getStatus()
							.getRespType())) {
				activity.bottomLayout.removeAllViews();
				View awardLayout = activity.getLayoutInflater().inflate(
						R.layout.arch_list, null);

				//传递数据到数组
				activity.archiveList.clear();

				for (int i = 0; i < archiveByFundData.getContext().size(); i++) {

					HashMap<String, Object> archiveMap = new HashMap<String, Object>();
					archiveMap.put("infoid", archiveByFundData.getContext()
							.get(i).getId());
					archiveMap.put("title", archiveByFundData.getContext()
							.get(i).getTitle());
					archiveMap.put("issue", archiveByFundData.getContext()
							.get(i).getIssue());
					activity.archiveList.add(archiveMap);

				}

				ListView archList = (ListView) awardLayout
						.findViewById(R.id.details_list);
				TextView archFundName = (TextView) awardLayout
						.findViewById(R.id.details_title);
				archFundName.setPadding(10, 0, 0, 0);
				archFundName.setGravity(Gravity.CENTER_VERTICAL);

				archFundName.setText(activity.fundName);
				// 去除title首尾的空白字符
				activity.title = activity.title.trim();
				//基金公告、季报回顾、季报展望三种情况使用简洁化的列表布局
				if (activity.title.equals("基金公告")
						|| activity.title.equals("季报回顾")
						|| activity.title.equals("季报展望")) {
					archList
							.setAdapter(new RedPointAdapter(activity,
									activity.archiveList,
									R.layout.listview_items_light,
									new String[] { "title", "issue" },
									new int[] { R.id.archive_title, R.id.archive_issue }));
				} else {
					archList.setAdapter(new RedPointAdapter(activity,
							activity.archiveList, R.layout.listview_items, new String[] {
									"title", "issue" }, new int[] {
									R.id.archive_title, R.id.archive_issue }));
				}
				
				archList
						.setOnItemClickListener(new ArchiveItemClickListener(this));
				
				//将查询到的内容添加到bottomlayout
				activity.bottomLayout.addView(awardLayout);
				
				activity.bottomLayout.invalidate();

			}
		} catch (Exception e) {
			DialogUtil.showTitledMessage((Context) activity, "提示", "获取网络数据失败！");
		}

	}

	final FundFilesDetailActivity activity;
	final String query;
	
}
