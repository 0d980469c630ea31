package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;

import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.UiUtils;

/** k线操作设计自选的添加和取消 */
 class KlineFavoriteToggleListener implements View.OnClickListener {
	final KlineScreen screen;
	KlineFavoriteToggleListener(KlineScreen s) {
		this.screen = s;
	}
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
							new KlineFavoriteDeleteDialogListener(this), null).show();
		} else if (screen.needsLogin()) {
			UiUtils
					.createConfirmDialog(
							screen,
							"添加成功",
							null,
							// 对话框确定按钮
							this.screen.getString(2131231054),
							null,
							new KlineFavoriteAddDialogListener(this), null).show();
		}
		// show() does not block, so this runs right after any branch, before the dialog closes.
		screen.updateFavoriteIcon();
	
	}
}
