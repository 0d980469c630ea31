/*
 * Shows or hides the search list screen's search panel on each tap and gives the result panel the
 * height left over, then calls shutdownServices.
 */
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
      // Width -1 is match parent; the -2 height is replaced on the next line.
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
      // Without the search panel, the result panel gets columnWidth minus the title bar and
      // background heights, e.g. 800 − 60 − 40 = 700.
      layoutParams.height = (GlobalState.columnWidth - this.screen.getTitleBar().getBarHeight() - this.screen.background.getHeight());
      this.screen.resultPanel.setLayoutParams(layoutParams);
    }
    else
    {
      this.screen.searchPanel.setVisibility(View.VISIBLE);
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
      // With the panel shown, its height is also taken off: 800 − 60 − 40 − 100 = 600 for a
      // 100-pixel search panel.
      layoutParams.height = (GlobalState.columnWidth - this.screen.getTitleBar().getBarHeight() - this.screen.background.getHeight() - this.screen.searchPanel.getHeight());
      this.screen.resultPanel.setLayoutParams(layoutParams);
    }
    this.screen.shutdownServices();
  }
}
