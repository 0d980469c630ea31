/*
 * Turns one page of lecture results into the rows of the activity's list layout. The base network
 * task calls onResult with the response text, which is parsed into ActsData and checked for status
 * "0000". The paging numbers are then copied into the activity, the list is cleared, and one row
 * is inflated per lecture. Each row's clickable views are wired to ActsItemClickListener, which
 * later reads the same list layout back. A non-"0000" status returns silently, and most other
 * failures show a titled failure dialog.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.R;
import com.renvinix.domain.ActsData;

import java.util.ArrayList;

import com.renvinix.net.BaseNetTask;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;

/**
 * 加载讲座列表
 */
class ActsLoadTask extends  BaseNetTask{
	
	/**
	 * Activity whose list layout, page labels, page counters and header layout this task writes;
	 * ActsItemClickListener reaches the list layout through this field.
	 */
	final NetworkQueryActsActivity activity;
	
	ActsLoadTask(NetworkQueryActsActivity activity, Context ctx, String notifyMsg, String... tips) {
		super(ctx, notifyMsg, tips);
		this.activity = activity;
	}

	@Override
	protected void onResult(String... jsonStrings) {
		ActsData genemal = null;
		try {
			// Only the first response string is used; a parse exception shows the dialog and
			// stops.
			genemal = JsonUtils.fromJson(jsonStrings[0], ActsData.class);
		} catch (Exception e) {
			DialogUtil.showTitledMessage ((Context) activity, "提示", "获取数据失败！");
			return;
		}
		
		String respCode = null;
		String respMsg = null;
		try {
			// If the status is missing, the dialog appears but execution continues with a null
			// respCode, which the "0000" check below then rejects without a further message.
			respCode = genemal.getStatus().getRespCode();
			respMsg = genemal.getStatus().getRespMsg();
		} catch (Exception e) {
			try {
				DialogUtil.showTitledMessage ((Context) activity, "提示", "获取数据失败！");
			
			} catch (Exception e1) {
				DialogUtil.showTitledMessage ((Context) activity, "提示", "获取数据失败！");
				return;
			}
		}

		ArrayList<ActsData> acts;
		int num;
		try {
			if (!"0000".equals(respCode)) {
				return;
			}
			acts = genemal.getActs();
			num = acts.size();

			// An empty lecture list is reported with the server's own respMsg rather than the
			// generic failure text.
			if (num <= 0){
				DialogUtil.showTitledMessage ((Context) activity, "提示", respMsg);
				return;
			}
		} catch (Exception e) {
			DialogUtil.showTitledMessage ((Context) activity, "提示", "获取数据失败！");
			return;
		}
		
		//页数信息
		try {
			// Missing paging data is ignored, so the labels keep the activity's previous page
			// numbers.
			activity.totalPages = genemal.getPaging().getTotalpages();
			activity.currentPage = genemal.getPaging().getPageno();

		} catch (Exception e) {
		}
		try{
			activity.pageLabel.setText("第"+activity.currentPage+"页");
			activity.totalPagesLabel.setText("共"+activity.totalPages+"页");

			//在每次加载数据之前，将ListLayout清空
			if(activity.listLayout!=null){
				// Cleared first so that a reload or page change replaces the rows instead of
				// appending to them.
				activity.listLayout.removeAllViews();
			}
			//列表添加讲座条目
			for (int i = 0; i < num; i++) {
				View convertView = activity.getLayoutInflater().inflate(R.layout.act_item,null);
				activity.headerLayout = (LinearLayout)convertView.findViewById(R.id.act_listheader);

				//设置Item背景图片
				if (i==0){
					activity.headerLayout.setBackgroundResource(R.drawable.act_listheader);
				}else if(i == (acts.size()-1) ){
					activity.headerLayout.setBackgroundResource(R.drawable.act_listfooter);
				}else{
					activity.headerLayout.setBackgroundResource(R.drawable.act_listcontent);
				}
				//仅一条数据
				if(acts.size() == 1){
					// With one item the first branch already chose the header drawable; this
					// replaces it with the standalone drawable.
					activity.headerLayout.setBackgroundResource(R.drawable.act_list);
				}

				TextView itemActTheme_view;
				TextView itemActThemeMore_view;
				TextView itemActTime_view;
				Button   itemActTelbutton;

				ActsData act = acts.get(i);
				//获取LinearLayout
				LinearLayout listItem = (LinearLayout)convertView.findViewById(R.id.act_item_themenone);
				listItem.setClickable(true);
				// The row root is the tag ActsItemClickListener matches on; the button and the
				// title view get the same tag below.
				listItem.setTag(convertView);

				itemActTelbutton = (Button) convertView
						.findViewById(R.id.act_telbutton);
				itemActTelbutton.setVisibility(View.VISIBLE);
				itemActTelbutton.setClickable(true);
				itemActTelbutton.setTag(convertView);

				itemActTheme_view = (TextView)convertView.findViewById(R.id.itemacttheme_tv);
				itemActThemeMore_view = (TextView)convertView.findViewById(R.id.itemacttheme_tv_more);
				itemActTime_view = (TextView)convertView.findViewById(R.id.itemacttime_tv);
				itemActTheme_view.setClickable(true);
				itemActTheme_view.setTag(convertView);

				//点击展开讲座详情
				listItem.setOnClickListener(new ActsItemClickListener(this));
				itemActTelbutton.setOnClickListener(new ActsItemClickListener(this));
				itemActTheme_view.setOnClickListener(new ActsItemClickListener(this));

				///////////////在一次循环中，保证数据与View的一一对应，故加上if判断//////////////////
				if(act !=null){
					String itemActTheme = "";
					String itemActTime = "";
					String itemActAddr = "";
					String itemActTel = "";

					//当讲座主题超过15个字时，前14个字显示在一行，其余显示在下一行
					String temp = act.getActtitle().trim().replace("\n", "");
					// Longer titles split at index 14: a 20-character title shows 14 characters on
					// the first line and 6 on the second, while a 15-character title stays on one
					// line.
					if (temp.length()>15){
						itemActTheme_view.setText(temp.substring(0,14));
						itemActThemeMore_view.setText(temp.substring(14,temp.length()));
					}else{
						itemActTheme_view.setText(temp);
						itemActThemeMore_view.setVisibility(View.GONE);
					}

					// Each detail field has its own try, so a missing value leaves an empty string
					// instead of dropping the row.
					try {
						itemActTheme = acts.get(i).getActtheme().trim().replace("\n", "");
					} catch (Exception e) {
					}
					try {
						itemActTime = acts.get(i).getActtime().trim().replace("\n", "");
					} catch (Exception e) {
					}
					try {
						itemActAddr = acts.get(i).getActaddr().trim().replace("\n", "");
					} catch (Exception e) {
					}
					try {
						itemActTel = acts.get(i).getActtel().trim().replace("\n", "");
					} catch (Exception e) {
					}
					// All four details go into the one text view that ActsItemClickListener shows
					// and hides.
					itemActTime_view.setText("讲座主题："+itemActTheme+"\n" + "讲座时间："+itemActTime + "\n" + "讲座地址：" + itemActAddr +"\n"+ "电        话：" + itemActTel);
				}
				activity.listLayout.addView(convertView);
			}
			activity.listLayout.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			DialogUtil.showTitledMessage ((Context) activity, "提示", "获取数据失败！");
		}
	}
}
