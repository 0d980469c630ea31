package com.renvinix.MainActivityAMC.QuotesQuery.dzh.chart;

import android.content.Context;

import com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget.BaseChartView;

/**
 * Declared so the engine's signatures resolve; the quotes issue writes its behaviour.
 * <p>
 * The K-line (candlestick) chart of KlineScreen. Not the intraday chart: that one is
 * KlineChart. The API KlineScreen calls is listed in shared/notes/quotes.md section 3.3.
 */
public class KlineView extends BaseChartView {

	public KlineView(Context context) {
		super(context);
	}

	/** Required by BaseChartView; not written yet. */
	@Override
	public void drawChart() {
		throw new UnsupportedOperationException("KlineView is not written yet");
	}
}
