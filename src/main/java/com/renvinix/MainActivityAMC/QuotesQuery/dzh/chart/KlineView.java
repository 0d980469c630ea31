package com.renvinix.MainActivityAMC.QuotesQuery.dzh.chart;

import java.util.Vector;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import com.renvinix.MainActivityAMC.QuotesQuery.core.Rect2;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget.BaseChartView;

/**
 * Stand-in for the K-line (candlestick) chart of KlineScreen, a renderer the first commit does
 * not hold: it keeps what the screen hands it (area, period, indicator, the raw 2944 bars and
 * indicator fields) so that the screen runs, and draws nothing. Not the intraday chart: that one
 * is KlineChart. The bar and indicator byte formats are not in the tree, so none is parsed here.
 */
public class KlineView extends BaseChartView {
	/** Bars asked for per page. */
	private static final int MAX_BARS = 100;

	public boolean dataLoading;
	public boolean needsRebuild;

	private int period;
	private int indicatorType;
	private boolean simplifiedFormat;
	private String stockCode;
	private String stockName;
	private byte[] klineData;
	private int decimals;
	private int adjustMode;
	private int preClose;
	private int baseVolume;
	private int amountUnit;
	private int lastPrice;
	private int high;
	private int low;
	private int[] adjustDates;
	private int[] adjustFirst;
	private int[] adjustSecond;
	private final byte[][] indicatorData = new byte[5][];
	private final Vector<Integer> dates = new Vector<Integer>();

	public KlineView(Context context) {
		super(context);
	}

	public void attach(Rect2 area, Class<FrameLayout> parent) {
		setSettings(area);
		setLayoutParams(new FrameLayout.LayoutParams(area.getWidth(), area.getHeight()));
	}

	public Rect2 getPanel() {
		return getSettings();
	}

	public void clearData() {
		klineData = null;
		dates.clear();
		for (int i = 0; i < indicatorData.length; i++) {
			indicatorData[i] = null;
		}
		postInvalidate();
	}

	public void resetToFirst() {
		dates.clear();
	}

	public void setStockInfo(String code, String name) {
		stockCode = code;
		stockName = name;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public int getMaxBars() {
		return MAX_BARS;
	}

	public void setSimplifiedFormat(boolean simplified) {
		simplifiedFormat = simplified;
	}

	public int getIndicatorType() {
		return indicatorType;
	}

	public void setIndicatorType(int type) {
		indicatorType = type;
		postInvalidate();
	}

	public void setPanelW(int preClose) {
		this.preClose = preClose;
	}

	public void setBaseVolume(int volume) {
		baseVolume = volume;
	}

	public void setAmountUnit(int kind) {
		amountUnit = kind;
	}

	public void setPanelV(int last) {
		lastPrice = last;
	}

	public void setCursorPosition(int high, int low) {
		this.high = high;
		this.low = low;
	}

	public void setAdjustTables(int[] dates, int[] first, int[] second) {
		adjustDates = dates;
		adjustFirst = first;
		adjustSecond = second;
	}

	public void setKlineData(byte[] data, int decimals, int adjustMode) {
		klineData = data;
		this.decimals = decimals;
		this.adjustMode = adjustMode;
		dataLoading = false;
		postInvalidate();
	}

	public void setDdxData(byte[] data, int decimals) {
		indicatorData[0] = data;
	}

	public void setDdyData(byte[] data, int decimals) {
		indicatorData[1] = data;
	}

	public void setDdzData(byte[] data, int decimals) {
		indicatorData[2] = data;
	}

	public void setSuplData(byte[] data, int decimals) {
		indicatorData[3] = data;
	}

	public void setSignalData(byte[] data, int decimals) {
		indicatorData[4] = data;
	}

	/** No series is decoded: one empty row, which the screen reads as "not loaded". */
	public int[][] getDdxData() {
		return new int[1][0];
	}

	public int[][] getDdyData() {
		return new int[1][0];
	}

	public int[][] getDdzData() {
		return new int[1][0];
	}

	public int[] getSuplValues() {
		return new int[0];
	}

	public int[] getSignalValues() {
		return new int[0];
	}

	/** Dates of the bars shown, oldest first; empty while nothing is decoded. */
	public Vector<Integer> getDateSequence() {
		return dates;
	}

	public void onScrollStep(int direction) {
	}

	public void zoomIn() {
	}

	public void zoomOut() {
	}

	public void destroy() {
		clearData();
	}

	@Override
	public void drawChart() {
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
	}
}
