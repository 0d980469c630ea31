package com.renvinix.MainActivityAMC.QuotesQuery.dzh.chart;

import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.FrameLayout;

import com.renvinix.MainActivityAMC.QuotesQuery.core.Rect2;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.DataReader;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.KlineScreen;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget.BaseChartView;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.DrawUtils;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.QuoteTextFormatter;

/**
 * K-line (candlestick) chart of KlineScreen: candles with the 5, 10 and 20 bar averages, volume
 * bars and an indicator pane, over the bars of field 2944. Not the intraday chart: that one is
 * KlineChart. Each 2944 reply is u8 period, u16 bars older than it, u16 n, then per bar i32 time (yyyymmdd,
 * or MMDDHHMM for the minute periods), open, high, low, close, volume and amount (both scaled,
 * see QuoteTextFormatter.decodeScaled); each reply's bars go in by time, replacing a bar of the
 * same time. Indicator types 0-8 are computed here
 * from the bars (MACD, KDJ, RSI, WR, BIAS, OBV, CCI, PSY, ROC); 9-13 draw the daily series of
 * fields 2918, 2919, 2920 (u16 n, n x (i32 date, value, 5-day and 10-day mean)), 2928 and 2933
 * (u16 n, n x (i32 date, value)). Field 2958's events (date, cash per share, shares per share in
 * 1/10000) adjust the daily prices: mode 1 onto the latest footing, mode 2 onto the oldest.
 */
public class KlineView extends BaseChartView {
	/** Bars asked for per page. */
	private static final int MAX_BARS = 100;
	private static final int MIN_BARS = 20;
	private static final int ZOOM_STEP = 10;
	private static final int UP_COLOR = 0xFFFF3232;
	private static final int DOWN_COLOR = 0xFF00E600;
	private static final int GRID_COLOR = 0xFF676767;
	private static final int[] LINE_COLORS = { Color.WHITE, Color.YELLOW, Color.MAGENTA, Color.CYAN };
	private static final String[] INDICATOR_NAMES = { "MACD", "KDJ", "RSI", "WR", "BIAS", "OBV", "CCI", "PSY", "ROC",
			"DDX", "DDY", "DDZ", "SUPL", "信号" };
	/** Types whose first line is drawn as bars around zero. */
	private static final boolean[] HISTOGRAM = { true, false, false, false, false, false, false, false, false, true,
			true, true, false, true };

	private static Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public boolean dataLoading;
	public boolean needsRebuild;

	private int period;
	private int indicatorType;
	private boolean simplifiedFormat;
	private String stockCode;
	private String stockName;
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
	/** Per server indicator (DDX, DDY, DDZ, SUPL, signal): row 0 the dates, then the value rows. */
	private final int[][][] indicatorData = new int[5][][];

	/** Bars as served, oldest first: time, open, high, low, close, volume, amount. */
	private int[][] rawBars = new int[0][];
	/** rawBars with the ex-rights adjustment applied. */
	private int[][] bars = new int[0][];
	/** Bars the server holds before the first one loaded. */
	private int olderBars;
	/** One past the newest bar shown. */
	private int endIndex;
	private int visibleCount = 60;
	private int cursor = -1;
	/** Date, open, high, low, close and volume of the bar under the crosshair. */
	private String[] cursorTexts = { "", "", "", "", "", "" };

	private int labelHeight;
	private int priceTop;
	private int priceHeight;
	private int volumeTop;
	private int volumeHeight;
	private int indicatorTop;
	private int indicatorHeight;
	private float barWidth;
	private int maxPrice;
	private int minPrice;
	private int maxVolume;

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
		rawBars = new int[0][];
		bars = rawBars;
		olderBars = 0;
		endIndex = 0;
		cursor = -1;
		for (int i = 0; i < indicatorData.length; i++) {
			indicatorData[i] = null;
		}
		postInvalidate();
	}

	/** Back to the newest bars, without the crosshair. */
	public void resetToFirst() {
		endIndex = bars.length;
		cursor = -1;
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

	/** Simplified: the minute periods, whose times are MMDDHHMM and are not adjusted. */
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
		bars = adjust(rawBars);
	}

	public void setKlineData(byte[] data, int decimals, int adjustMode) {
		this.decimals = decimals;
		this.adjustMode = adjustMode;
		dataLoading = false;
		DataReader reader = new DataReader(data);
		if (reader.readByte() != ((KlineScreen) windowActivity).getChartPeriod()) {
			return; // a reply to a period asked before the screen's
		}
		int older = reader.readUnsignedShort();
		int[][] batch = new int[reader.readUnsignedShort()][7];
		for (int i = 0; i < batch.length; i++) {
			for (int j = 0; j < 5; j++) {
				batch[i][j] = reader.readInt();
			}
			batch[i][5] = (int) QuoteTextFormatter.decodeScaled(reader.readInt());
			batch[i][6] = (int) QuoteTextFormatter.decodeScaled(reader.readInt());
		}
		// bars by time: a reply's bar replaces the one of its time; the view stays on the bars it showed
		int firstHeld = rawBars.length == 0 ? Integer.MAX_VALUE : rawBars[0][0];
		boolean atEnd = endIndex == rawBars.length;
		TreeMap<Integer, int[]> merged = new TreeMap<Integer, int[]>();
		for (int[] bar : rawBars) {
			merged.put(bar[0], bar);
		}
		for (int[] bar : batch) {
			merged.put(bar[0], bar);
		}
		if (batch.length == 0 || batch[0][0] <= firstHeld) {
			olderBars = older;
		}
		int added = merged.headMap(firstHeld).size();
		rawBars = merged.values().toArray(new int[0][]);
		endIndex = atEnd ? rawBars.length : endIndex + added;
		cursor = cursor < 0 ? -1 : cursor + added;
		bars = adjust(rawBars);
		postInvalidate();
	}

	/** The bars with the ex-rights events applied by adjustMode; daily and longer periods only. */
	private int[][] adjust(int[][] raw) {
		if (adjustMode == 0 || simplifiedFormat || adjustDates == null) {
			return raw;
		}
		int[][] adjusted = new int[raw.length][];
		for (int i = 0; i < raw.length; i++) {
			adjusted[i] = raw[i].clone();
			for (int k = 0; k < adjustDates.length; k++) {
				// mode 1 takes each event off the bars before it, oldest event first; mode 2 adds
				// each event onto the bars from it on, newest event first
				int e = adjustMode == 1 ? k : adjustDates.length - 1 - k;
				boolean before = raw[i][0] < adjustDates[e];
				for (int j = 1; j <= 4; j++) {
					long p = adjusted[i][j];
					if (adjustMode == 1 && before) {
						adjusted[i][j] = (int) ((p - adjustFirst[e]) * 10000 / (10000 + adjustSecond[e]));
					} else if (adjustMode == 2 && !before) {
						adjusted[i][j] = (int) (p * (10000 + adjustSecond[e]) / 10000 + adjustFirst[e]);
					}
				}
			}
		}
		return adjusted;
	}

	public void setDdxData(byte[] data, int decimals) {
		indicatorData[0] = readSeries(data, 3);
	}

	public void setDdyData(byte[] data, int decimals) {
		indicatorData[1] = readSeries(data, 3);
	}

	public void setDdzData(byte[] data, int decimals) {
		indicatorData[2] = readSeries(data, 3);
	}

	public void setSuplData(byte[] data, int decimals) {
		indicatorData[3] = readSeries(data, 1);
	}

	public void setSignalData(byte[] data, int decimals) {
		indicatorData[4] = readSeries(data, 1);
	}

	/** u16 n, n x (i32 date, values i32 each): row 0 the dates, then one row per value. */
	private int[][] readSeries(byte[] data, int values) {
		DataReader reader = new DataReader(data);
		int[][] series = new int[values + 1][reader.readUnsignedShort()];
		for (int i = 0; i < series[0].length; i++) {
			for (int j = 0; j <= values; j++) {
				series[j][i] = reader.readInt();
			}
		}
		postInvalidate();
		return series;
	}

	/** The value rows of a server series; one empty row while it is not loaded. */
	private int[][] values(int index) {
		int[][] series = indicatorData[index];
		if (series == null) {
			return new int[1][0];
		}
		int[][] rows = new int[series.length - 1][];
		System.arraycopy(series, 1, rows, 0, rows.length);
		return rows;
	}

	public int[][] getDdxData() {
		return values(0);
	}

	public int[][] getDdyData() {
		return values(1);
	}

	public int[][] getDdzData() {
		return values(2);
	}

	public int[] getSuplValues() {
		return values(3)[0];
	}

	public int[] getSignalValues() {
		return values(4)[0];
	}

	/** Times of the bars held, oldest first; the first is where the next older page ends. */
	public Vector<Integer> getDateSequence() {
		Vector<Integer> dates = new Vector<Integer>();
		for (int[] bar : rawBars) {
			dates.add(bar[0]);
		}
		return dates;
	}

	private int firstShown() {
		return Math.max(0, endIndex - visibleCount);
	}

	/** 5 moves one bar back in time, asking the screen for the older page at the first bar; 6 one forward. */
	public void onScrollStep(int direction) {
		if (direction == 5) {
			if (firstShown() > 0) {
				endIndex--;
			} else if (!dataLoading && olderBars > 0) {
				dataLoading = true;
				((KlineScreen) windowActivity).scrollChart(5);
			}
		} else if (direction == 6 && endIndex < bars.length) {
			endIndex++;
		}
		postInvalidate();
	}

	/** Fewer, wider bars. */
	public void zoomIn() {
		visibleCount = Math.max(MIN_BARS, visibleCount - ZOOM_STEP);
		postInvalidate();
	}

	/** More, narrower bars. */
	public void zoomOut() {
		visibleCount = Math.min(MAX_BARS, visibleCount + ZOOM_STEP);
		postInvalidate();
	}

	/** A touch puts the crosshair on the bar under it. */
	@Override
	public void onTouchDown(int x, int y) {
		selectBar(x);
	}

	/** Moving the finger moves the crosshair along. */
	@Override
	public void onTouchUp(int x, int y) {
		if (cursor >= 0) {
			selectBar(x);
		}
	}

	/** Lifting the finger takes the crosshair away. */
	@Override
	public void onTouchMove(int x, int y) {
		cursor = -1;
		postInvalidate();
	}

	private void selectBar(int x) {
		layoutPanes();
		int first = firstShown();
		if (bars.length == 0 || barWidth <= 0) {
			return;
		}
		cursor = Math.max(first, Math.min(endIndex - 1, first + (int) ((x - getLeftMargin()) / barWidth)));
		int[] bar = bars[cursor];
		cursorTexts = new String[] { formatTime(bar[0]), QuoteTextFormatter.formatFixedPoint(bar[1], decimals),
				QuoteTextFormatter.formatFixedPoint(bar[2], decimals), QuoteTextFormatter.formatFixedPoint(bar[3], decimals),
				QuoteTextFormatter.formatFixedPoint(bar[4], decimals), String.valueOf(bar[5]) };
		postInvalidate();
	}

	private String formatTime(int time) {
		if (simplifiedFormat) {
			return String.format("%02d-%02d %02d:%02d", time / 1000000, time / 10000 % 100, time / 100 % 100, time % 100);
		}
		return String.format("%d-%02d-%02d", time / 10000, time / 100 % 100, time % 100);
	}

	public void destroy() {
		clearData();
	}

	@Override
	public void drawChart() {
		postInvalidate();
	}

	/** Label row, prices, label row, volumes, label row, indicator, time row. */
	private void layoutPanes() {
		labelHeight = Math.max(12, QuoteTextFormatter.smallTextSize);
		int rest = getBottomMargin() - labelHeight * 4;
		priceTop = getTopMargin() + labelHeight;
		priceHeight = rest * 55 / 100;
		volumeTop = priceTop + priceHeight + labelHeight;
		volumeHeight = rest * 20 / 100;
		indicatorTop = volumeTop + volumeHeight + labelHeight;
		indicatorHeight = rest - priceHeight - volumeHeight;
		barWidth = (float) getRightMargin() / visibleCount;
	}

	private int barX(int index) {
		return getLeftMargin() + (int) ((index - firstShown()) * barWidth + barWidth / 2);
	}

	private static int toY(double value, double max, double min, int top, int height) {
		return top + (int) ((max - value) * (height - 1) / (max == min ? 1 : max - min));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		DrawUtils.clipRect(getLeftMargin(), getTopMargin(), getRightMargin(), getBottomMargin(), canvas);
		layoutPanes();
		drawGrid(canvas);
		if (bars.length > 0) {
			double[][] averages = { average(column(4), 5), average(column(4), 10), average(column(4), 20) };
			computeRange(averages);
			drawCandles(canvas);
			for (int i = 0; i < averages.length; i++) {
				drawLine(canvas, averages[i], maxPrice, minPrice, priceTop, priceHeight, LINE_COLORS[i]);
			}
			drawIndicator(canvas);
			drawLabels(canvas, averages);
			drawCrosshair(canvas);
		}
		canvas.restore();
	}

	private void drawGrid(Canvas canvas) {
		DrawUtils.shapePaint.setColor(GRID_COLOR);
		int left = getLeftMargin();
		int width = getRightMargin() - 1;
		DrawUtils.strokeRect(left, priceTop, width, priceHeight, canvas);
		DrawUtils.strokeRect(left, volumeTop, width, volumeHeight, canvas);
		DrawUtils.strokeRect(left, indicatorTop, width, indicatorHeight, canvas);
		for (int row = 1; row < 4; row++) {
			int y = priceTop + priceHeight * row / 4;
			// dotted lines as zero-length segments every 3 px, as the intraday chart draws them
			for (int x = left + 1; x < left + width; x += 3) {
				DrawUtils.drawLineColor(x, y, x, y, GRID_COLOR, canvas);
			}
		}
	}

	private void computeRange(double[][] averages) {
		maxPrice = Integer.MIN_VALUE;
		minPrice = Integer.MAX_VALUE;
		maxVolume = 1;
		for (int i = firstShown(); i < endIndex; i++) {
			maxPrice = Math.max(maxPrice, bars[i][2]);
			minPrice = Math.min(minPrice, bars[i][3]);
			maxVolume = Math.max(maxVolume, bars[i][5]);
			for (double[] line : averages) {
				if (!Double.isNaN(line[i])) {
					maxPrice = Math.max(maxPrice, (int) Math.ceil(line[i]));
					minPrice = Math.min(minPrice, (int) line[i]);
				}
			}
		}
	}

	private void drawCandles(Canvas canvas) {
		int half = Math.max(1, (int) (barWidth * 0.4f));
		for (int i = firstShown(); i < endIndex; i++) {
			int[] bar = bars[i];
			int x = barX(i);
			int color = bar[4] >= bar[1] ? UP_COLOR : DOWN_COLOR;
			int openY = toY(bar[1], maxPrice, minPrice, priceTop, priceHeight);
			int closeY = toY(bar[4], maxPrice, minPrice, priceTop, priceHeight);
			DrawUtils.drawLineColor(x, toY(bar[2], maxPrice, minPrice, priceTop, priceHeight), x,
					toY(bar[3], maxPrice, minPrice, priceTop, priceHeight), color, canvas);
			int volumeY = toY(bar[5], maxVolume, 0, volumeTop, volumeHeight);
			if (bar[4] >= bar[1]) {
				// rising: hollow body and volume
				DrawUtils.fillRectColor(x - half, closeY, half * 2, Math.max(1, openY - closeY), Color.BLACK, canvas);
				DrawUtils.strokeRectColor(x - half, closeY, half * 2, Math.max(1, openY - closeY), color, canvas);
				DrawUtils.strokeRectColor(x - half, volumeY, half * 2, volumeTop + volumeHeight - volumeY, color, canvas);
			} else {
				DrawUtils.fillRectColor(x - half, openY, half * 2, Math.max(1, closeY - openY), color, canvas);
				DrawUtils.fillRectColor(x - half, volumeY, half * 2, volumeTop + volumeHeight - volumeY, color, canvas);
			}
		}
	}

	/** A line over the bars shown; NaN leaves a gap. */
	private void drawLine(Canvas canvas, double[] line, double max, double min, int top, int height, int color) {
		for (int i = firstShown() + 1; i < endIndex; i++) {
			if (!Double.isNaN(line[i - 1]) && !Double.isNaN(line[i])) {
				DrawUtils.drawLineColor(barX(i - 1), toY(line[i - 1], max, min, top, height), barX(i),
						toY(line[i], max, min, top, height), color, canvas);
			}
		}
	}

	private void drawIndicator(Canvas canvas) {
		double[][] lines = indicatorLines();
		double max = HISTOGRAM[indicatorType] ? 0 : -Double.MAX_VALUE;
		double min = HISTOGRAM[indicatorType] ? 0 : Double.MAX_VALUE;
		for (double[] line : lines) {
			for (int i = firstShown(); i < endIndex; i++) {
				if (!Double.isNaN(line[i])) {
					max = Math.max(max, line[i]);
					min = Math.min(min, line[i]);
				}
			}
		}
		if (max < min) {
			return; // nothing loaded for the bars shown
		}
		for (int k = 0; k < lines.length; k++) {
			if (k == 0 && HISTOGRAM[indicatorType]) {
				int zero = toY(0, max, min, indicatorTop, indicatorHeight);
				for (int i = firstShown(); i < endIndex; i++) {
					if (!Double.isNaN(lines[0][i])) {
						DrawUtils.drawLineColor(barX(i), zero, barX(i), toY(lines[0][i], max, min, indicatorTop,
								indicatorHeight), lines[0][i] >= 0 ? UP_COLOR : DOWN_COLOR, canvas);
					}
				}
			} else {
				drawLine(canvas, lines[k], max, min, indicatorTop, indicatorHeight, LINE_COLORS[k % LINE_COLORS.length]);
			}
		}
	}

	private void drawLabels(Canvas canvas, double[][] averages) {
		textPaint.setTextSize(labelHeight);
		int last = cursor >= 0 ? cursor : endIndex - 1;
		float x = getLeftMargin() + 2, width = 2;
		String[] names = { "MA5 ", "MA10 ", "MA20 " };
		String[] texts = new String[averages.length];
		for (int i = 0; i < averages.length; i++) {
			texts[i] = names[i] + (Double.isNaN(averages[i][last]) ? "-"
					: QuoteTextFormatter.formatFixedPoint((int) averages[i][last], decimals));
			width += textPaint.measureText(texts[i]) + labelHeight;
		}
		// the three labels share one row: on a narrow chart they are set smaller to fit it
		textPaint.setTextSize(labelHeight * Math.min(1, getRightMargin() / width));
		for (int i = 0; i < averages.length; i++) {
			textPaint.setColor(LINE_COLORS[i]);
			canvas.drawText(texts[i], x, priceTop - 2, textPaint);
			x += textPaint.measureText(texts[i]) + textPaint.getTextSize();
		}
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(labelHeight);
		canvas.drawText(QuoteTextFormatter.formatFixedPoint(maxPrice, decimals), getLeftMargin() + 2, priceTop + labelHeight, textPaint);
		canvas.drawText(QuoteTextFormatter.formatFixedPoint(minPrice, decimals), getLeftMargin() + 2, priceTop + priceHeight - 2, textPaint);
		canvas.drawText("VOL " + bars[last][5], getLeftMargin() + 2, volumeTop - 2, textPaint);
		canvas.drawText(INDICATOR_NAMES[indicatorType], getLeftMargin() + 2, indicatorTop - 2, textPaint);
		int bottom = indicatorTop + indicatorHeight + labelHeight;
		canvas.drawText(formatTime(bars[firstShown()][0]), getLeftMargin() + 2, bottom, textPaint);
		String newest = formatTime(bars[endIndex - 1][0]);
		canvas.drawText(newest, getLeftMargin() + getRightMargin() - textPaint.measureText(newest) - 2, bottom, textPaint);
	}

	private void drawCrosshair(Canvas canvas) {
		if (cursor < 0 || cursor >= endIndex) {
			return;
		}
		int x = barX(cursor);
		int y = toY(bars[cursor][4], maxPrice, minPrice, priceTop, priceHeight);
		DrawUtils.drawLineColor(x, priceTop, x, indicatorTop + indicatorHeight, 0xffb96b00, canvas);
		DrawUtils.drawLineColor(getLeftMargin(), y, getLeftMargin() + getRightMargin() - 1, y, 0xffb96b00, canvas);
		String text = cursorTexts[0] + " 开" + cursorTexts[1] + " 高" + cursorTexts[2] + " 低" + cursorTexts[3] + " 收"
				+ cursorTexts[4];
		DrawUtils.fillRectColor(getLeftMargin(), getTopMargin(), getRightMargin(), labelHeight + 2, 0xFF202020, canvas);
		textPaint.setColor(Color.WHITE);
		canvas.drawText(text, getLeftMargin() + 2, getTopMargin() + labelHeight, textPaint);
	}

	private double[] column(int index) {
		double[] values = new double[bars.length];
		for (int i = 0; i < bars.length; i++) {
			values[i] = bars[i][index];
		}
		return values;
	}

	/** Mean of the last n values; NaN until n values are there. */
	private static double[] average(double[] values, int n) {
		double[] result = new double[values.length];
		double sum = 0;
		for (int i = 0; i < values.length; i++) {
			sum += values[i] - (i >= n ? values[i - n] : 0);
			result[i] = i >= n - 1 ? sum / n : Double.NaN;
		}
		return result;
	}

	private static double[] ema(double[] values, int n) {
		double[] result = new double[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = i == 0 ? values[0] : (values[i] * 2 + result[i - 1] * (n - 1)) / (n + 1);
		}
		return result;
	}

	/** Highest high (sign 1) or lowest low (sign -1) of the last n bars. */
	private double extreme(int i, int n, int sign) {
		double value = sign > 0 ? bars[i][2] : bars[i][3];
		for (int j = Math.max(0, i - n + 1); j <= i; j++) {
			value = sign > 0 ? Math.max(value, bars[j][2]) : Math.min(value, bars[j][3]);
		}
		return value;
	}

	/** The indicator pane's lines, one value per bar (NaN where none). */
	private double[][] indicatorLines() {
		int n = bars.length;
		double[] close = column(4);
		double[][] lines;
		switch (indicatorType) {
		case 0: { // MACD 12, 26, 9: bars 2 x (DIF - DEA), then DIF and DEA
			double[] fast = ema(close, 12);
			double[] slow = ema(close, 26);
			lines = new double[3][n];
			for (int i = 0; i < n; i++) {
				lines[1][i] = fast[i] - slow[i];
			}
			lines[2] = ema(lines[1], 9);
			for (int i = 0; i < n; i++) {
				lines[0][i] = 2 * (lines[1][i] - lines[2][i]);
			}
			break;
		}
		case 1: // KDJ 9, 3, 3
			lines = new double[3][n];
			for (int i = 0; i < n; i++) {
				double range = extreme(i, 9, 1) - extreme(i, 9, -1);
				double rsv = range == 0 ? 50 : (close[i] - extreme(i, 9, -1)) * 100 / range;
				lines[0][i] = ((i == 0 ? 50 : lines[0][i - 1]) * 2 + rsv) / 3;
				lines[1][i] = ((i == 0 ? 50 : lines[1][i - 1]) * 2 + lines[0][i]) / 3;
				lines[2][i] = 3 * lines[0][i] - 2 * lines[1][i];
			}
			break;
		case 2: // RSI 6, 12, 24
			lines = new double[][] { rsi(close, 6), rsi(close, 12), rsi(close, 24) };
			break;
		case 3: // WR 10, 6
			lines = new double[2][n];
			for (int i = 0; i < n; i++) {
				for (int k = 0; k < 2; k++) {
					double top = extreme(i, k == 0 ? 10 : 6, 1);
					double range = top - extreme(i, k == 0 ? 10 : 6, -1);
					lines[k][i] = range == 0 ? 0 : (top - close[i]) * 100 / range;
				}
			}
			break;
		case 4: // BIAS 6, 12, 24
			lines = new double[][] { average(close, 6), average(close, 12), average(close, 24) };
			for (double[] line : lines) {
				for (int i = 0; i < n; i++) {
					line[i] = (close[i] - line[i]) * 100 / line[i];
				}
			}
			break;
		case 5: // OBV
			lines = new double[1][n];
			for (int i = 1; i < n; i++) {
				lines[0][i] = lines[0][i - 1] + Math.signum(close[i] - close[i - 1]) * bars[i][5];
			}
			break;
		case 6: { // CCI 14
			double[] typical = new double[n];
			for (int i = 0; i < n; i++) {
				typical[i] = (bars[i][2] + bars[i][3] + close[i]) / 3;
			}
			double[] mean = average(typical, 14);
			lines = new double[1][n];
			for (int i = 0; i < n; i++) {
				double deviation = 0;
				for (int j = Math.max(0, i - 13); j <= i; j++) {
					deviation += Math.abs(typical[j] - mean[i]) / 14;
				}
				lines[0][i] = deviation == 0 ? Double.NaN : (typical[i] - mean[i]) / (0.015 * deviation);
			}
			break;
		}
		case 7: // PSY 12: share of rising bars
		case 8: // ROC 12: change over 12 bars
			lines = new double[1][n];
			for (int i = 0; i < n; i++) {
				int rising = 0;
				for (int j = Math.max(1, i - 11); j <= i; j++) {
					rising += close[j] > close[j - 1] ? 1 : 0;
				}
				lines[0][i] = i < 12 ? Double.NaN
						: indicatorType == 7 ? rising * 100.0 / 12 : (close[i] - close[i - 12]) * 100 / close[i - 12];
			}
			break;
		default: { // the server's daily series, matched to the bars by date
			int[][] series = indicatorData[indicatorType - 9];
			lines = new double[series == null ? 0 : series.length - 1][n];
			HashMap<Integer, Integer> byDate = new HashMap<Integer, Integer>();
			for (int i = 0; series != null && i < series[0].length; i++) {
				byDate.put(series[0][i], i);
			}
			for (int k = 0; k < lines.length; k++) {
				for (int i = 0; i < n; i++) {
					Integer at = byDate.get(bars[i][0]);
					lines[k][i] = at == null ? Double.NaN : series[k + 1][at];
				}
			}
		}
		}
		return lines;
	}

	private static double[] rsi(double[] close, int n) {
		double[] result = new double[close.length];
		double gain = 0;
		double loss = 0;
		for (int i = 1; i < close.length; i++) {
			double change = close[i] - close[i - 1];
			gain = (gain * (n - 1) + Math.max(change, 0)) / n;
			loss = (loss * (n - 1) + Math.max(-change, 0)) / n;
			result[i] = gain + loss == 0 ? 50 : gain * 100 / (gain + loss);
		}
		result[0] = Double.NaN;
		return result;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(getRightMargin(), getBottomMargin());
	}
}
