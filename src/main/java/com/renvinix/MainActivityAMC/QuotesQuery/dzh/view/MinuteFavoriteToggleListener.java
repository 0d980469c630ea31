package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.UiUtils;

/** 自选的添加和删除 */
class MinuteFavoriteToggleListener implements View.OnClickListener {
	final MinuteScreen screen;
	MinuteFavoriteToggleListener(MinuteScreen s) {
		this.screen = s;
	}
 //自选的操作是否删除或添加
	@Override
	public void onClick(View v) {

		// Branch on whether the current title is already a free stock; a refused add (a full list)
		// gets no dialog here. Each dialog only confirms; its button does nothing.
		if (GlobalState.containsFreeStock(GlobalState.titleText)) {
			screen.onScreenClosed();
			UiUtils
					.createConfirmDialog(
							screen,
							"已删除",
							null,
							 // 对话框确定按钮
							this.screen.getString(2131231054),
							null,
							new MinuteFavoriteDeleteDialogListener(this), null).show();
		} else if (screen.needsLogin()) {
			UiUtils
					.createConfirmDialog(
							screen,
							"添加成功",
							null,
							 // 对话框确定按钮
							this.screen.getString(2131231054),
							null,
							new MinuteFavoriteAddDialogListener(this), null).show();
		}
		// show() does not block, so this runs right after any branch, before the dialog closes.
		screen.updateStarIcon();
	
	}
}
