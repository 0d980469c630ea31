/*
 * Handles the light-detail response requested for the 基金公告, 季报回顾 and 季报展望 titles. On 0000 it opens
 * ChangesShareholdingsActivity with only the HTML body and the title; FundDetailTask, by contrast,
 * passes the raw JSON, the fund name and the issue. On 3000 it shows a no-information dialog.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.content.Context;
import android.content.Intent;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.ArchiveByFundData;
import com.renvinix.net.BaseNetTask;

import java.util.HashMap;

/*
 * 从网络获取基金数据
 */
class LightDetailTask extends BaseNetTask {
	LightDetailTask(ArchiveItemClickListener owner, Context context, String method,
			String[] param, HashMap map) {
		super(context, method, param);
		this.owner=owner;
		this.map = map;
	}

	@Override
	protected void onResult(String... result) {

		System.out.println(owner.loadTask.query + "&infoid=" + map.get("infoid")
				+ "&model=light");
		// Parsing is not wrapped in a catch, so a malformed response or a missing status
		// propagates out of onResult.
		ArchiveByFundData archiveByFundData = JsonUtils.fromJson(
				result[0], ArchiveByFundData.class);
		if ("3000".equals(archiveByFundData.getStatus().getRespCode())) {
			DialogUtil.showTitledMessage((Context) owner.loadTask.activity, "提示", "暂无信息");
		}

		if ("0000".equals(archiveByFundData.getStatus().getRespCode())) {
			Intent intent2 = new Intent(owner.loadTask.activity,
					ChangesShareholdingsActivity.class);

			//简洁化后的页面
			intent2.putExtra("html", archiveByFundData.getHtml());
			System.out.println(archiveByFundData.getHtml());
			intent2.putExtra("title", owner.loadTask.activity.title);
			owner.loadTask.activity.startActivity(intent2);// 启动intent

			// 设置切换动画
			owner.loadTask.activity.overridePendingTransition(R.anim.zoom_enter,
					R.anim.zoom_exit);
			// As in FundDetailTask, bottomLayout is set to null after the transition, so later
			// code on the archive activity must check for null.
			owner.loadTask.activity.bottomLayout = null;

		}
	}

	final HashMap map;
	final ArchiveItemClickListener owner;
}
