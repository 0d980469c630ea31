/*
 * Handles the full-detail response that ArchiveItemClickListener requests. On 0000 it opens
 * ChangesShareholdingsActivity with the raw JSON, the title, the fund name and the tapped row's
 * issue, then sets the archive activity's bottomLayout to null. On 3000 it only shows a
 * no-information dialog.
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
class FundDetailTask extends BaseNetTask {
	FundDetailTask(ArchiveItemClickListener owner, Context context, String method,
			String[] param, HashMap map) {
		super(context, method, param);
		this.owner=owner;
		this.map = map;
	}

	@Override
	protected void onResult(String... result) {

		System.out.println(owner.loadTask.query + "&infoid=" + map.get("infoid"));
		// There is no catch here, unlike ArchiveLoadTask, so a parse failure or missing status
		// propagates out of onResult.
		ArchiveByFundData archiveByFundData = JsonUtils.fromJson(
				result[0], ArchiveByFundData.class);
		if ("3000".equals(archiveByFundData.getStatus().getRespCode())) {
			DialogUtil.showTitledMessage((Context) owner.loadTask.activity, "提示", "暂无信息");
		}

		if ("0000".equals(archiveByFundData.getStatus().getRespCode())) {
			Intent intent = new Intent(owner.loadTask.activity,
					ChangesShareholdingsActivity.class);

			// The whole response string is passed on, not the parsed object.
			intent.putExtra("result", result[0]);
			intent.putExtra("title", owner.loadTask.activity.title);
			intent.putExtra("fundname", owner.loadTask.activity.fundName);
			intent.putExtra("issue", (String) map.get("issue"));
			owner.loadTask.activity.startActivity(intent);// 启动intent

			// 设置切换动画
			owner.loadTask.activity.overridePendingTransition(R.anim.zoom_enter,
					R.anim.zoom_exit);

			// 置空bottomLayout
			owner.loadTask.activity.bottomLayout = null;

		}
	}

	final HashMap map;
	final ArchiveItemClickListener owner;

   
}
