/*
 * Handles a sales-organization reply with three outcomes, chosen by response code and respType,
 * after first hiding loading and emptying the header area. Code 3000 shows a message dialog. Code
 * 0000 with "table" either builds the column table and queues divider message 0, or renders
 * grouped names into contentView3, depending on tableMode. Code 0000 with "alphabetical" hands the
 * alphabetical list to showArchiveData and shows contentView3. Any exception shows a failure
 * dialog.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.renvinix.R;
import com.renvinix.domain.ArchiveByFundData;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.TableParser;
import com.renvinix.net.BaseNetTask;

import java.util.ArrayList;

class SalesOrgTabLoadTask extends BaseNetTask
{
	final ProductSalesOrganizationActivity activity;
	final String  label;
	final boolean tableMode;
	SalesOrgTabLoadTask(ProductSalesOrganizationActivity activity, Context context, String method, String[] postParams, String label, boolean tableMode) {
		super(context, method, postParams);
		this.activity = activity;
		this.label = label;
		this.tableMode = tableMode;
	}

	@Override
	protected void onResult(String... params) {
		System.out.println(label);
		activity.hideLoading();
		activity.headerLayout.removeAllViews();
		try{
		 ArchiveByFundData archiveByFundData = JsonUtils.fromJson(params[0], ArchiveByFundData.class);
		 
		 if("3000".equals(archiveByFundData.getStatus().getRespCode()))
		 {
		  activity.headerLayout.removeAllViews();
		  DialogUtil.showTitledMessage(activity, "提示","暂无信息");
		 }
		 
		 if("0000".equals(archiveByFundData.getStatus().getRespCode())&&"table".equals(archiveByFundData.getStatus().getRespType()))
		 {
		  // tableMode is fixed when the task is created, so the same table reply renders either as
		  // columns or as grouped names, depending on the caller.
		  if(tableMode) {
		   activity.headerLayout.removeAllViews();
		   View hview3 = activity.getLayoutInflater().inflate(R.layout.product_center_column_title1, null);
		   activity.tabContainer = (LinearLayout) hview3.findViewById(R.id.tabContent);
	       TableParser.fillTableLayout(params[0], activity, activity.tabContainer, activity.screenWidth, activity.title, "销售机构");
		   activity.headerLayout.addView(hview3);
		  
		  Message msg1 = new Message();
		  msg1.what=0;
		  activity.handler.sendMessageDelayed(msg1, 100);
		  }else {
		  activity.headerLayout.removeAllViews();
		  activity.showFundGroups(params[0]);
		  activity.headerLayout.addView(activity.contentView3);}
		 }
		 
		 // This is a separate if rather than else-if, but respType cannot be both "table" and
		 // "alphabetical", so at most one content view is added per reply.
		 if("0000".equals(archiveByFundData.getStatus().getRespCode())&&"alphabetical".equals(archiveByFundData.getStatus().getRespType()))
		 {
		  activity.headerLayout.removeAllViews();
		  ArrayList<ArchiveByFundData> ab = archiveByFundData.getAlphabetical();
		  activity.showArchiveData(ab);
		  activity.headerLayout.addView(activity.contentView3);
		 }
		}catch(Exception e)
		{DialogUtil.showTitledMessage(activity, "提示","获取数据失败！");}
	}
}
