/*
 * On message 0, draws vertical column dividers over the table rows that are filled into
 * FundFilesDetailActivity's topLayout. topLayout's tag must be the list of row layouts, and each
 * row must be tagged with its column count. If the tag is not a list, the cast fails, a
 * no-information dialog is shown and nothing is drawn.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvinix.dialog.DialogUtil;

import java.util.ArrayList;

/*
 * 绘制表格的分割线
 */
class FundDividerHandler extends Handler {
	FundDividerHandler(FundFilesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ArrayList<ViewGroup> layouts = null;
			try {
				layouts = (ArrayList<ViewGroup>) activity.topLayout.getTag();
			} catch (Exception e) {
				DialogUtil.showTitledMessage((Context) activity, "提示", "暂无信息");
			}

			if (layouts != null) {
				for (ViewGroup holder : layouts) {
					// One divider is added per column, so the last one falls at the full screen
					// width. Rows must already be laid out; a row not yet measured gets
					// zero-height lines.
					for (int i = 0; i < (Integer) holder.getTag(); i++) {

						TextView line = new TextView(activity);
						System.out.println(holder.getHeight() + "------------");
						line.setLayoutParams(new ViewGroup.LayoutParams(2, holder
								.getHeight()));
						line.setBackgroundColor(Color.LTGRAY);
						LinearLayout lineLayout = new LinearLayout(activity);
						// Offsets differ by title to line up with the rows above and below. With
						// screenWidth 720 and 3 columns (width 240), 费率结构 puts dividers at 263,
						// 483 and 723, and other titles put them at 256, 480 and 720.
						int width = activity.screenWidth / (Integer) holder.getTag();

						if ((Integer) holder.getTag() > 1) {
							// 为了与上下布局对齐，需要调整
							if (activity.title.equals("费率结构")) {
								if (i == 0) {
									lineLayout.setPadding((i + 1) * width + 23,
											0, 0, 0);
								} else {
									lineLayout.setPadding(
											(i + 1) * width + 3, 0, 0, 0);
								}
							} else {
								if (i == 0) {
									lineLayout.setPadding((i + 1) * width + 16,
											0, 0, 0);
								} else {
									lineLayout.setPadding((i + 1) * width, 0, 0, 0);
								}
							}
							lineLayout.addView(line);
						} else {
							// A single-column row still gets an empty wrapper added, with the
							// hidden line left out of it.
							line.setVisibility(View.GONE);
						}
						holder.addView(lineLayout);
					}
				}
			}
			break;
		}
		super.handleMessage(msg);
	}
	

	 final FundFilesDetailActivity activity;

}
