/*
 * Draws vertical column dividers into table rows for ChangesShareholdingsActivity when it receives
 * message 0. holderLayout's tag must hold the list of row layouts, and each row's tag must be its
 * column count as an Integer. Each divider takes its row's current height, so rows must already be
 * measured.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/*
 * 在表格各列之间绘制竖向分割线
 */
class DividerHandler extends Handler {
	DividerHandler(ChangesShareholdingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ArrayList<ViewGroup> layouts = (ArrayList<ViewGroup>) activity.holderLayout
					.getTag();
			if (layouts != null) {
				for (ViewGroup holder : layouts) {
					for (int i = 0; i < (Integer) holder.getTag(); i++) {
						TextView line = new TextView(activity);
						System.out.println(holder.getHeight() + "------------");
						line.setLayoutParams(new ViewGroup.LayoutParams(2, holder
								.getHeight()));
						line.setBackgroundColor(Color.LTGRAY);
						LinearLayout lineLayout = new LinearLayout(activity);
						// Example: screenWidth 720 with 3 columns gives width 240. The loop adds
						// one divider per column, at left paddings 230 (the first is shifted left
						// by 10), 480 and 720.
						int width = activity.screenWidth / (Integer) holder.getTag();
						if ((Integer) holder.getTag() > 1) {
							if (i == 0) {
								lineLayout.setPadding((i + 1) * width - 10, 0,
										0, 0);
							} else {
								lineLayout.setPadding((i + 1) * width, 0, 0, 0);
							}
							lineLayout.addView(line);
						} else {
							// A single-column row still gets an empty wrapper layout added. The
							// hidden line is never attached to it.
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

	final ChangesShareholdingsActivity activity;
}
