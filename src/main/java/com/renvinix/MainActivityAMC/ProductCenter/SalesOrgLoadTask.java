/*
 * Handles the reply to a sales-organization request. It hides the loading indicator, empties the
 * header area and parses the JSON into ArchiveByFundData. Response code 3000 shows a message
 * dialog. Code 0000 with respType "table" inflates a header layout, fills its tabContent through
 * TableParser, publishes that container as activity.tabContainer and adds it to the header. Any
 * exception during parsing or building shows a failure dialog instead.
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

class SalesOrgLoadTask extends BaseNetTask
{
	final ProductSalesOrganizationActivity activity;
	final String  label;
	SalesOrgLoadTask(ProductSalesOrganizationActivity activity, Context context, String method, String[] postParams, String label) {
		super(context, method, postParams);
		this.activity = activity;
		this.label = label;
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
		  DialogUtil.showTitledMessage(activity,"提示","暂无信息");
		 }
		 
		 if("0000".equals(archiveByFundData.getStatus().getRespCode())&&"table".equals(archiveByFundData.getStatus().getRespType()))
		 {
		  activity.headerLayout.removeAllViews();
		  View hview3 = activity.getLayoutInflater().inflate(R.layout.product_center_column_title1, null);
		  activity.tabContainer = (LinearLayout) hview3.findViewById(R.id.tabContent);
	      TableParser.fillTableLayout(params[0], activity, activity.tabContainer, activity.screenWidth, activity.title, "销售机构");
		  activity.headerLayout.addView(hview3);
		  
		  // Queued 100 ms later rather than sent at once, so the new table can be laid out before
		  // ColumnCellHandler reads the row heights. It also depends on tabContainer having been
		  // set just above.
		  Message msg1 = new Message();
		  msg1.what=0;
		  activity.handler.sendMessageDelayed(msg1, 100);

		 }
		 
		}catch(Exception e)
		{
		 DialogUtil.showTitledMessage(activity,"提示","获取数据失败！");
		}
	}
}
