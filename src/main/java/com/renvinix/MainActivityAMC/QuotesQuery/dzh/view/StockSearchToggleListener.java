package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.View;
import android.widget.FrameLayout;

import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;

/** 是否隐藏搜索框 */
class StockSearchToggleListener implements View.OnClickListener {
	final StockSearchListScreen screen;

	StockSearchToggleListener(StockSearchListScreen s) {
		this.screen = s;
	}

  @Override
  public void onClick(View v)
  {
    // The result panel is resized in both branches, so it grows or shrinks with the search panel.
    if (this.screen.searchPanel.getVisibility() == View.VISIBLE) {
      this.screen.searchPanel.setVisibility(View.GONE);
      StockSearchListScreen localStockSearchListScreen3 = this.screen;
      FrameLayout.LayoutParams localLayoutParams3 = new FrameLayout.LayoutParams(-1, -2);
      // This height replaces the -2 (WRAP_CONTENT) given above. For example, columnWidth 800, bar
      // 60 and background 40 give 700.
      localLayoutParams3.height = (GlobalState.columnWidth - this.screen.getTitleBar().getBarHeight() - this.screen.background.getHeight());
      localStockSearchListScreen3.resultPanel.setLayoutParams(localLayoutParams3);
    }
    else
    {
      this.screen.searchPanel.setVisibility(View.VISIBLE);
      StockSearchListScreen localStockSearchListScreen1 = this.screen;
      FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(-1, -2);
      // Same sum less the search panel's current height; with a 100-high panel, 600.
      localLayoutParams1.height = (GlobalState.columnWidth - this.screen.getTitleBar().getBarHeight() - this.screen.background.getHeight() - this.screen.searchPanel.getHeight());
      localStockSearchListScreen1.resultPanel.setLayoutParams(localLayoutParams1);
    }
    // Runs on every toggle, after the resize.
    this.screen.shutdownServices();
  }
}
