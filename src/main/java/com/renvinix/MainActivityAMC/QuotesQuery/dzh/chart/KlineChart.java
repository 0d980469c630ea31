/*
 * Draws an intraday minute chart inside a BaseChartView: a price line with a gradient fill over a
 * band of volume bars, an optional indicator band, axis labels, a crosshair with a time tag, and a
 * header or info row for the selected minute. Callers first size the row store with allocate, then
 * feed binary batches through loadKlineData and, for the indicator, through loadTrendData,
 * loadVolumeData and loadOrderData, which place later batches at the insertIndex found by
 * loadKlineData. onDraw computes the value range from the loaded rows and then draws the layers in
 * a fixed order, using band positions set by recalculateLayout. The touch-down and touch-up
 * handlers map an x coordinate to a row and select it, and that selection drives both the
 * crosshair and the value texts.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;
import com.renvinix.MainActivityAMC.QuotesQuery.core.Rect2;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.DataReader;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.DrawUtils;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.QuoteTextFormatter;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.UiUtils;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.KlineScreen;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget.BaseChartView;

public class KlineChart extends BaseChartView {
	/**
	 * Values for chartType. MODE_TIME, MODE_AMOUNT and MODE_ADD reserve a left label column and a
	 * header band, while MODE_PRICE, MODE_HOLD and MODE_OPEN start the plot at the top with a
	 * 2-pixel inset. MODE_AMOUNT and MODE_HOLD add the indicator band, and MODE_MAX stops drawing
	 * and touch selection. MODE_TIME is also the priceMode value that switches computeRange to a
	 * percentage scale.
	 */
	public static final int MODE_TIME = 0;
	public static final int MODE_PRICE = 1;
	public static final int MODE_AMOUNT = 2;
	public static final int MODE_HOLD = 3;
	public static final int MODE_ADD = 4;
	public static final int MODE_OPEN = 5;
	public static final int MODE_MAX = 6;

	/**
	 * Values for subMode, matching the literal cases in the drawing switches: 0 draws minuteData,
	 * 1 draws diffValues and 2 draws the two orderData lines.
	 */
	public static final int SUB_MODE_FIRST = 0;
	public static final int SUB_MODE_SECOND = 1;
	public static final int SUB_MODE_THIRD = 2;

	/**
	 * Shared by every instance. drawAlignedText and drawAlignedTextInt reset its size and
	 * alignment on each call, but its colour is whatever the caller set last.
	 */
	private static Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * One row per minute, sized by allocate. The columns are time, price, average price,
	 * per-minute volume (after fillMissingValues) and, when fieldCount is 1, open interest.
	 * allocate leaves every row null until a batch is copied in.
	 */
	private int[][] quotes; 
	private String lastPriceText = "";

	private int lastPrice = 0; 

	/**
	 * selectedTime is the time the marker should sit on. lastTime remembers the time the marker
	 * was last placed for, so drawPriceArea rebuilds markerArea only when the two differ, or after
	 * a layout change while selectedTime is nonzero.
	 */
	private int selectedTime = 0; 
	private int lastTime = 0; 
	private int count;
	/**
	 * Rows of [raw value, change from the previous row in the same batch]. It holds 241 rows once
	 * created and is filled by reference from loadTrendData.
	 */
	private int[][] minuteData = null; 
	/**
	 * Largest and smallest change seen in column 1 of minuteData; diffToY uses them as the top and
	 * bottom of the band.
	 */
	private int maxDiff = 0;
	private int minDiff = 0;

	/**
	 * Number of rows of quotes filled so far; the price drawing and the range scan stop at it.
	 */
	private int pointCount = 0;
	private int spareA;
	private int spareB;

	/**
	 * Row under the crosshair, or -1 for none.
	 */
	private int selectedIndex = -1; 
	/**
	 * Set by computeRange on each draw that has data; maxVolume is at least 2.
	 */
	private int maxPrice = 0;
	private int minPrice = 0;
	private int maxVolume = 0;
	private int spareC;
	private int spareD = 0; 
	/**
	 * Compared only with MODE_TIME, which picks the percentage scale in computeRange and the 万/亿
	 * volume labels.
	 */
	private int priceMode;
	private int subMode = 1;
	/**
	 * Number of fixed-point decimals passed to the price formatters; loadKlineData stores it.
	 */
	private byte decimals;
	/**
	 * Reference price, used as the range centre, the colour threshold, the percentage base and the
	 * fallback for empty prices.
	 */
	private int basePrice;
	/**
	 * Price limits; outside MODE_TIME they set the half-range of the price scale.
	 */
	private int limitLow; 
	private int limitHigh; 
	private int originX;

	/**
	 * Value taken from the batch header and also published to GlobalState.scrollPosition.
	 */
	private int totalPoints = 0;
	/**
	 * Row where the latest kline batch was placed. The indicator loaders copy their batches to the
	 * same row, so all the arrays stay aligned.
	 */
	private int insertIndex = 0;

	/**
	 * Only the length of this array is read in this class.
	 */
	private String[] headerLabels = { "时间", "现价", "涨幅", "均价", "现量", "持仓", "增仓" };
	private String[] valueLabels = { "价:", "幅:", "均:", "量:" };
	/**
	 * Display strings by index: 0 time, 1 price, 2 percent change, 3 average, 4 volume, 5 open
	 * interest, 6 open-interest change. valueColors uses the same indexes. Only indexes 1 to 4 are
	 * drawn, each paired with an entry of valueLabels.
	 */
	private String[] valueTexts = { "", "", "", "", "", "", "" }; 
	/**
	 * Bottom axis captions, which drawGrid places at the left edge, on either side of the midline
	 * and at the right edge.
	 */
	private String[] timeLabels = { "09:30", "11:30", "13:00", "15:00" };
	private int[] valueColors = { Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK };
	/**
	 * 241-slot series from loadVolumeData, with its own extremes for diffValueToY.
	 */
	private int[] diffValues = null; 
	private int maxDiffValue = 0;
	private int minDiffValue = 0;

	/**
	 * 241 rows of [first value, second value] from loadOrderData, drawn in red and green; maxOrder
	 * starts at 0.
	 */
	private int[][] orderData = null; 
	private int maxOrder = 0; 
	private int minOrder = 0; 

	/**
	 * One of the MODE_* values; changing it through setChartType reruns recalculateLayout.
	 */
	private int chartType = 1;
	/**
	 * Equals 1 when the kline rows carry a fifth column for open interest.
	 */
	private int fieldCount;

	/**
	 * Plot geometry set by recalculateLayout. indicatorTop adds getTopMargin() itself, so
	 * indicator y values are used as they are, while the other bands get the top margin added when
	 * they are drawn.
	 */
	private int chartWidth; 
	private int leftOffset; 
	private int chartTop; 
	private int headerTop;
	private int headerHeight;
	private int priceHeight; 
	private int volumeTop; 
	private int volumeHeight;
	private int indicatorTop;
	private int indicatorHeight; 

	/**
	 * Cumulative volume per row (see storeVolumes), from which fillMissingValues derives the
	 * volume of each row.
	 */
	private int[] avgPrices; 
	/**
	 * Index 6 is read as the open interest before the first row, so the first row's change can be
	 * computed.
	 */
	private int[] preCloses;

	private int[] bounds; 
	private String[] infoLabels; 
	/**
	 * Plot region tested by the touch handlers; recalculateLayout rebuilds it.
	 */
	private Rect2 touchArea; 
	/**
	 * 20 by 20 area placed by drawPriceArea at the selected time; onLongPress skips points for
	 * which its exceedsBounds test is true.
	 */
	private Rect2 markerArea;

	/**
	 * Set to 30 by selectIndex and by the constructor; the crosshair and the selected values are
	 * drawn only while it is positive.
	 */
	private int highlightFrames = 0; 

	/**
	 * Decides where the price-style modes draw axis labels: at the right edge while true, and at
	 * the left edge once onDraw finds the middle row loaded.
	 */
	private boolean labelOnRight = true; 
	/**
	 * Set by recalculateLayout so the next drawPriceArea repositions the marker even when
	 * selectedTime has not changed.
	 */
	private boolean needsLayout = false; 

	/**
	 * Frames left to show hintBitmap; when it reaches 0, onDraw clears GlobalState.autoRefresh.
	 */
	private int hintFrames = 30;
	private Path linePath = null;

	/**
	 * Decoded once from a resource id. drawChart sets it to null, and after that the hint
	 * countdown still runs but nothing is drawn.
	 */
	private Bitmap hintBitmap = UiUtils.decodeBitmap(windowActivity.getResources(), 2130838121);
	private boolean pathDrawn = false;

	public KlineChart(Context context) {
		super(context);

		linePath = new Path();

		// In the normal window state the first row starts selected with a full highlight
		// countdown.
		if (UiUtils.isNormalState(windowActivity)) {
			selectedIndex = 0;
			highlightFrames = 30;
		}
	}

	/**
	 * Shortens a digit string to at most four significant characters for the 万 or 亿 suffix that
	 * drawYLabels adds. Under 10 digits a point goes 4 places from the right, and from 10 digits
	 * it goes 8 places; only the first five characters are kept and a trailing point is dropped.
	 * Example: "1234567" becomes "123.4567" then "123.4"; "12345678" becomes "1234.5678", then
	 * "1234." and finally "1234"; "12345678901" becomes "123.4". The caller passes only strings of
	 * 7 or more digits.
	 */
	private String formatAmount(String amountStr) {
		amountStr = amountStr.trim();
		int digitCount = amountStr.length();
		String result;

		if (digitCount < 10) {

			StringBuffer sb = new StringBuffer();
			sb.append(amountStr.substring(0, digitCount - 4)).append(".")
					.append(amountStr.substring(digitCount - 4, digitCount));
			String rawResult = sb.toString();
			sb = new StringBuffer();
			sb.append(rawResult.substring(0, 5)); 
			result = sb.toString();

			if (result.charAt(4) == '.') {

				sb = new StringBuffer();
				sb.append(result.substring(0, 4));
			}
			// When no trailing point was found, sb still holds the five-character string, so
			// result is unchanged.
			result = sb.toString();
		} else {

			StringBuffer sb = new StringBuffer();
			sb.append(amountStr.substring(0, digitCount - 8)).append(".")
					.append(amountStr.substring(digitCount - 8, digitCount));
			String rawResult = sb.toString();
			sb = new StringBuffer();
			sb.append(rawResult.substring(0, 5));
			result = sb.toString();

			if (result.charAt(4) == '.') {
				sb = new StringBuffer();
				sb.append(result.substring(0, 4));
			}
			result = sb.toString();
		}
		return result;
	}

	/**
	 * Draws the frame: a solid outline, the band separators, a vertical axis at leftOffset, dotted
	 * quarter lines, a dotted vertical midline and the four time captions. The colour of linePaint
	 * is set once and reused by every later line call, including the dot loops.
	 */
	private void drawGrid(Canvas canvas) {
		int yOffset = getTopMargin();

		DrawUtils.shapePaint.setColor(0xFF676767);
		DrawUtils.strokeRect(
				getLeftMargin() + 1,
				yOffset + chartTop + 2,
				getLeftMargin() + getRightMargin() - 2,
				getBottomMargin() - chartTop - 2 , canvas);

		DrawUtils.linePaint.setColor(0xFF676767);

		DrawUtils.drawLine(getLeftMargin() + 1, yOffset + volumeTop + 2, getLeftMargin()
				+ getRightMargin() - 2, yOffset + volumeTop + 2, canvas);

		DrawUtils.drawLine(getLeftMargin() + 1, yOffset
				+ volumeTop + volumeHeight, getLeftMargin() + getRightMargin() - 2,
				yOffset + volumeTop + volumeHeight, canvas);

		DrawUtils.drawLine(getLeftMargin() + leftOffset - 1, yOffset + chartTop, getLeftMargin()
				+ leftOffset - 1, yOffset + volumeTop + volumeHeight, canvas);

		DrawUtils.drawLine(getLeftMargin() + leftOffset, yOffset + chartTop
				+ priceHeight / 2, getLeftMargin() + getRightMargin() - 2, yOffset
				+ chartTop + priceHeight / 2, canvas);

		DrawUtils.drawLine(getLeftMargin() + 1, yOffset + indicatorTop
				+ indicatorHeight, getLeftMargin() + getRightMargin() - 2, yOffset
				+ indicatorTop + indicatorHeight, canvas);

		// Indicator modes extend the axis down past the volume band and through the indicator
		// band.
		if (chartType == MODE_HOLD || chartType == MODE_AMOUNT) {

			DrawUtils.drawLine(getLeftMargin() + leftOffset - 1, yOffset + chartTop,
					getLeftMargin() + leftOffset - 1, yOffset + volumeTop
							+ volumeHeight + indicatorHeight + QuoteTextFormatter.textHeight,
					canvas);
		}

		// Dotted rows sit at the quarter lines of the price band, the middle of the volume band
		// and the middle of the indicator band. The last entry adds no yOffset, because
		// indicatorTop already includes getTopMargin().
		int[] gridLinePositions = {
				yOffset + chartTop + priceHeight / 4,
				yOffset + chartTop + priceHeight / 2,
				yOffset + chartTop + priceHeight * 3 / 4, 
				yOffset + volumeTop + volumeHeight / 2, 
				indicatorTop + (indicatorHeight - QuoteTextFormatter.textHeight) / 2 };

		for (int row = 0; row < gridLinePositions.length; row++) {
			int rowY = gridLinePositions[row];
			// Each dot is a zero-length line, drawn every 3 pixels.
			for (int x = getLeftMargin() + leftOffset + 1; x < getRightMargin() - 1; x = x + 3) {
				DrawUtils.drawLine(x, rowY, x, rowY, canvas);
			}
		}

		int midX = getLeftMargin() + leftOffset + chartWidth / 2;

		for (int y = yOffset + chartTop + 1; y <= yOffset + chartTop
				+ priceHeight + indicatorHeight; y = y + 3) {
			DrawUtils.drawLine(midX, y, midX, y, canvas);
		}

		for (int y = yOffset + volumeTop + 1; y <= yOffset + volumeTop
				+ volumeHeight + indicatorHeight + QuoteTextFormatter.textHeight; y = y + 3) {
			DrawUtils.drawLine(midX, y, midX, y, canvas);
		}

		textPaint.setColor(Color.RED);

		// Alignment 6 has bit 2 (vertical centre) and no horizontal bit, so the text starts at x.
		// Alignment 10 adds bit 8, so the text ends at x. The two middle captions therefore meet
		// on either side of midX.
		drawAlignedTextInt(canvas, timeLabels[0], getLeftMargin() + leftOffset, 
				getBottomMargin() + yOffset - QuoteTextFormatter.textHeight, 6); 

		drawAlignedTextInt(canvas, timeLabels[1], midX - 2, 
				getBottomMargin() + yOffset - QuoteTextFormatter.textHeight, 10);

		drawAlignedTextInt(canvas, timeLabels[2], midX + 2, 
				getBottomMargin() + yOffset - QuoteTextFormatter.textHeight, 6);

		drawAlignedTextInt(canvas, timeLabels[3], getLeftMargin() + getRightMargin() - 2, 
				getBottomMargin() + yOffset - QuoteTextFormatter.textHeight, 10);
	}

	/**
	 * Draws two volume-axis values: the maximum at the top of the band and half of it in the
	 * middle. Example: maxVal 3000 gives 3000 and then 1500, since row 1 is (2-1)*3000/2. In the
	 * MODE_TIME priceMode, values of 7 to 9 digits get 万 and longer ones get 亿 through
	 * formatAmount.
	 */
	private void drawYLabels(Canvas canvas, int maxVal, int color) {
		DrawUtils.titlePaint.setColor(color);

		for (int row = 0; row < 2; row++) {
			int yOffset = volumeTop + 2;
			int rowY = yOffset + ((volumeHeight - QuoteTextFormatter.smallTextSize) * row) / 2;
			int value = (2 - row) * maxVal / 2;
			String valueText = String.valueOf(value);

			if (priceMode == MODE_TIME && valueText.length() >= 7) {
				if (valueText.length() < 10) {

					valueText = formatAmount(valueText) + "万";

				} else {

					valueText = formatAmount(valueText) + "亿";

				}
			}

			if (chartType == MODE_TIME || chartType == MODE_AMOUNT || chartType == MODE_ADD) {
				QuoteTextFormatter.drawTextWithAlign(canvas, valueText, getLeftMargin()
						+ leftOffset - 3, rowY + getTopMargin(), 24); 
			} else if (chartType == MODE_PRICE || chartType == MODE_HOLD
					|| chartType == MODE_OPEN) {

				if (labelOnRight) {
					QuoteTextFormatter.drawTextWithAlign(canvas, valueText, getLeftMargin()
							+ leftOffset + chartWidth - 3, rowY + getTopMargin(), 24);
				} else {
					QuoteTextFormatter.drawTextWithAlign(canvas, valueText, getLeftMargin()
							+ leftOffset + 2, rowY + getTopMargin(), 20);
				}
			}
		}
	}

	/**
	 * Draws five price labels from maxVal down to minVal in quarter steps. With a range symmetric
	 * around basePrice, row 2 is the base price. Example: base 1000 with a range of 950 to 1050
	 * gives 1050, 1025, 1000, 975 and 950, coloured red, red, white, green and green when
	 * coloredLabels is set. Negative values are skipped.
	 */
	private void drawAxisLabels(Canvas canvas, int maxVal, int minVal, int decimalPlaces, boolean coloredLabels) {
		for (int row = 0; row < 5; row++) {
			int value = maxVal - (maxVal - minVal) * row / 4;

			if (value < 0) {
				continue;
			}

			int yOffset = chartTop + 2;
			int rowY = yOffset + (priceHeight * row / 4);
			// The bottom label is lifted by a full text size and the inner ones by half, so they
			// sit above or centred on their grid lines and do not run past the band.
			if (row == 4) {
				rowY -= QuoteTextFormatter.smallTextSize;
			} else if (row != 0) {
				rowY -= QuoteTextFormatter.smallTextSize >> 1;
			}

			String valueText = QuoteTextFormatter.formatFixedPoint(value, decimalPlaces);

			if (coloredLabels) {

				DrawUtils.titlePaint.setColor(row < 2 ? Color.RED
						: (row == 2 ? Color.WHITE : Color.GREEN));
			} else {

				DrawUtils.titlePaint.setColor(Color.RED);
			}

			if (chartType == MODE_TIME || chartType == MODE_AMOUNT || chartType == MODE_ADD) {
				QuoteTextFormatter.drawTextWithAlign(canvas, valueText, getLeftMargin()
						+ leftOffset - 3, rowY + getTopMargin(), 24);
			} else if (chartType == MODE_PRICE || chartType == MODE_HOLD
					|| chartType == MODE_OPEN) {

				if (labelOnRight) {
					QuoteTextFormatter.drawTextWithAlign(canvas, valueText, getLeftMargin()
							+ leftOffset + chartWidth - 3, rowY + getTopMargin(), 24);
				} else {
					QuoteTextFormatter.drawTextWithAlign(canvas, valueText, getLeftMargin()
							+ leftOffset + 2, rowY + getTopMargin(), 20);
				}
			}
		}
	}

	// alignment bits: 8 right, 1 horizontal center, 32 bottom, 2 vertical center
	private void drawAlignedText(Canvas canvas, String text, float x, float y, int alignment) {
		// x and y mark the anchor, and the flag shifts below move it to the text's left edge and
		// top. Example: flags 3 centre the text on the point, which is how drawCrosshair places
		// the time tag.
		int textWidth = DrawUtils.getFixedTextWidth(text);

		if ((alignment & 8) != 0) {
			x -= textWidth;
		} else if ((alignment & 1) != 0) {
			x -= (textWidth / 2.f);
		}

		if ((alignment & 32) != 0) {
			y -= QuoteTextFormatter.textHeight;
		} else if ((alignment & 2) != 0) {
			y -= (QuoteTextFormatter.textHeight / 2.f);
		}

		text = text == null ? "--" : text;
		textPaint.setTextSize(QuoteTextFormatter.textSize);
		textPaint.setTextAlign(Paint.Align.LEFT);
		// Canvas.drawText takes the baseline, so the top y is moved down by the text size, less 4
		// pixels when the size is above 16 and 2 pixels otherwise.
		int correction = textPaint.getTextSize() > 16.f ? 4 : 2;

		canvas.drawText(text, x, y + textPaint.getTextSize() - correction, // 向上修正文本位置，底对齐
				textPaint);// 转为canvas标准坐标系x,y参数
	}

	/**
	 * Integer version of drawAlignedText with the same flags; the halves are rounded down by
	 * integer division.
	 */
	private void drawAlignedTextInt(Canvas canvas, String text, int x, int y, int alignment) {
		int textWidth = DrawUtils.getFixedTextWidth(text);

		if ((alignment & 8) != 0) {
			x -= textWidth;
		} else if ((alignment & 1) != 0) {
			x -= (textWidth / 2);
		}

		if ((alignment & 32) != 0) {
			y -= QuoteTextFormatter.textHeight;
		} else if ((alignment & 2) != 0) {
			y -= (QuoteTextFormatter.textHeight / 2);
		}

		text = text == null ? "--" : text;
		textPaint.setTextSize(QuoteTextFormatter.textSize);
		textPaint.setTextAlign(Paint.Align.LEFT);
		int correction = textPaint.getTextSize() > 16.f ? 4 : 2;
		canvas.drawText(text, x, y + textPaint.getTextSize() - correction, // 向上修正文本位置，底对齐
				textPaint);// 转为canvas标准坐标系x,y参数
	}

	private void drawMarker(Canvas canvas) {
		if (markerArea != null) {
			markerArea.getX();
			markerArea.getY();
		}
	}

	/**
	 * Applies the settings, sizes the view from them through UiUtils for the given layout class,
	 * then recomputes the bands. setRegion passes rect.copy() rather than rect itself.
	 */
	private void bindRegion(Rect2 settings, Class<?> layoutClass) {
		super.setSettings(settings);
		UiUtils.setLayoutSizeFromSize(layoutClass, this, settings);
		recalculateLayout();
	}

	/**
	 * Draws the selection: a vertical line at the row's x, a horizontal line at its price, and the
	 * search icon near the top of the volume band carrying the row's time. x is scaled by
	 * quotes.length, the allocated capacity, so a row's position does not shift as more rows
	 * arrive. Example: chartWidth 480, 241 slots and row 120 give leftOffset + 239.
	 */
	private void drawCrosshair(Canvas canvas) {
		if (highlightFrames <= 0 || selectedIndex == -1)
			return;

		canvas.save();
		DrawUtils.clipRect(getLeftMargin(), getTopMargin(), getRightMargin(),
				getBottomMargin(), canvas);

		int xPos = leftOffset + (chartWidth * selectedIndex) / quotes.length;

		DrawUtils.drawLineColor(getLeftMargin() + xPos, getTopMargin() + chartTop,
				getLeftMargin() + xPos, getTopMargin() + getBottomMargin() - QuoteTextFormatter.textHeight*2,
				0xffb96b00, canvas);

		int yPos = priceToY(quotes[selectedIndex][1] - minPrice, maxPrice - minPrice);

		DrawUtils.drawLineColor(getLeftMargin() + 1, getTopMargin() + yPos + 2, getLeftMargin()
				+ getRightMargin() - 2, yPos + getTopMargin() + 2, 0xffb96b00, canvas);

		Rect dataRect = new Rect(getLeftMargin() + xPos - GlobalState.iconSearch.getWidth(), getTopMargin()
				+ volumeTop + 2, getLeftMargin() + xPos + GlobalState.iconSearch.getWidth(), getTopMargin() + volumeTop
				+ 2 + GlobalState.iconSearch.getHeight());

		// acX is the icon's left edge, centred on the line. dataRect spans one icon width on
		// either side of x, so its left edge plus half a width is x minus half a width. The value
		// is then kept between 0 and the right margin minus the icon width.
		float acX = dataRect.left + GlobalState.iconSearch.getWidth() / 2.0f;
		if (acX < 0) {
			acX = 0;
		} else if (acX > getRightMargin() - GlobalState.iconSearch.getWidth()) {
			acX = getRightMargin() - GlobalState.iconSearch.getWidth();
		}

		DrawUtils.drawBitmapAt(GlobalState.iconSearch, acX, dataRect.top, canvas);

		// A zero time marks a placeholder row and is shown as dashes.
		String timeText = quotes[selectedIndex][0] == 0 ? " - - "
				: QuoteTextFormatter.formatTimeHourMinute(quotes[selectedIndex][0]);

		textPaint.setColor(Color.WHITE);

		drawAlignedText(canvas, timeText, acX + GlobalState.iconSearch.getWidth() / 2.0f, 
				dataRect.top + (dataRect.bottom - dataRect.top) / 2.0f, 3);

		canvas.restore();
	}

	/**
	 * Prices use the computed range and decimals with sign colours, and the volume scale uses
	 * maxVolume in yellow.
	 */
	private void drawPriceScale(Canvas canvas) {
		int maxPriceVal = maxPrice;
		int minPriceVal = minPrice;
		int priceMax = maxVolume;
		drawAxisLabels(canvas, maxPriceVal, minPriceVal, decimals, true);

		drawYLabels(canvas, priceMax, Color.YELLOW);
	}

	/**
	 * Picks the value texts for the top and bottom of the band from the extremes of the series
	 * that subMode selects, and draws them in the left label column. The price-style modes draw
	 * none here.
	 */
	private void drawIndicatorLabels(Canvas canvas) {
		DrawUtils.titlePaint.setColor(Color.RED);

		String maxText = "";
		String minText = "";

		switch (subMode) {
		case 0:

			maxText = QuoteTextFormatter.formatFixedOrDash(maxDiff, 3);
			minText = QuoteTextFormatter.formatFixedOrDash(minDiff, 3);

			break;

		case 1:

			maxText = String.valueOf(maxDiffValue);
			minText = String.valueOf(minDiffValue);

			break;

		case 2:

			maxText = String.valueOf(maxOrder);
			minText = String.valueOf(minOrder);

			break;
		}

		if (chartType == MODE_TIME || chartType == MODE_AMOUNT || chartType == MODE_ADD) {
			QuoteTextFormatter.drawTextRightAlign(canvas, maxText, getLeftMargin()
					+ leftOffset - 3, indicatorTop + 2 - QuoteTextFormatter.textHeight, 24);

			QuoteTextFormatter.drawTextRightAlign(canvas, minText, getLeftMargin()
					+ leftOffset - 3, indicatorTop + indicatorHeight - 2, 40);
		} else if (chartType == MODE_PRICE || chartType == MODE_HOLD || chartType == MODE_OPEN) {

		}
	}

	/**
	 * Maps an offset above minPrice to a y in the price band: 0 lands on the bottom row and
	 * priceRange on chartTop. Example: chartTop 40, priceHeight 201, range 100 and diff 25 give 40
	 * + 200 - 200*25/100 = 190. The range comes from computeRange, and outside MODE_TIME it is at
	 * least 4.
	 */
	private int priceToY(int priceDiff, int priceRange) {
		return chartTop + priceHeight - 1 - (priceHeight - 1) * priceDiff / priceRange;
	}

	/**
	 * Draws the data layers in one pass over the loaded rows: white price segments, a fill path
	 * under the price line, orange volume bars, the indicator series for MODE_HOLD and
	 * MODE_AMOUNT, and the marker placement. x0 and y0 carry the previous point, so each segment
	 * joins the last one; the first segment starts at the first row's own point.
	 */
	private void drawPriceArea(Canvas canvas) {
		int x0 = leftOffset;
		int y0 = priceToY(quotes[0][1] - minPrice, maxPrice - minPrice);
		int y2 = priceToY(quotes[0][2] - minPrice, maxPrice - minPrice);
		int firstDiff = 0, firstOrder = 0;

		// Seeds the previous indicator points, so the subMode 2 lines start at the first row's
		// values.
		if (chartType == MODE_HOLD || chartType == MODE_AMOUNT) {
			switch (subMode) {
			case 0:
				if (minuteData != null) {
					firstDiff = diffToY(minuteData[0][0]);
				}

				break;

			case 2:
				if (orderData != null) {
					firstDiff = orderToY(orderData[0][0]);
					firstOrder = orderToY(orderData[0][1]);
				}

				break;
			}
		}

		int startX = getLeftMargin() + x0;

		int endX = getLeftMargin() + x0, endY = 0;

		// Path for the gradient fill under the price line, built in absolute coordinates alongside
		// the segments.
		Path valueLinePath = new Path();

		valueLinePath.moveTo(startX, getTopMargin() + y0 + 2);

		for (int i = 0; i < pointCount; i++) {
			int x = leftOffset + (chartWidth * i) / quotes.length;
			int y = priceToY(quotes[i][1] - minPrice, maxPrice - minPrice);
			y2 = priceToY(quotes[i][2] - minPrice, maxPrice - minPrice);

			int volumeY = volumeToY(quotes[i][3], maxVolume);

			DrawUtils.drawLineColor(getLeftMargin() + x0, getTopMargin() + y0 + 2, getLeftMargin() + x,
					getTopMargin() + y + 2, 0xffffffff, canvas);

			valueLinePath.lineTo(getLeftMargin() + x, getTopMargin() + y + 2);

			endX = leftOffset + x;
			endY = getTopMargin() + y + 2;

			// Places the marker once per change of selectedTime, or again after recalculateLayout
			// sets needsLayout. It goes on the row with the matching time, or on the last loaded
			// row when none matches. Updating lastTime and clearing needsLayout stops it from
			// being rebuilt on later frames.
			if (lastTime != selectedTime
					|| (selectedTime != 0 && needsLayout)) {
				if (quotes[i][0] == selectedTime || i == pointCount - 1) {
					lastTime = selectedTime;

					// The marker starts 10 pixels left of the previous point's x and is clamped
					// between the plot's left axis and 10 pixels inside the right margin.
					int markerX = getLeftMargin() + x0 - 10;

					if (markerX > getLeftMargin() + getRightMargin() - 10) {
						markerX = getLeftMargin() + getRightMargin() - 10;
					} else if (markerX < getLeftMargin() + leftOffset) {
						markerX = getLeftMargin() + leftOffset;
					}

					markerArea = new Rect2(markerX, getTopMargin() + chartTop + priceHeight/2 - 10, 20, 20);

					needsLayout = false;
				}
			}

			// Bars are drawn only when the scaled volume falls inside the band, and the clip keeps
			// each line within the volume band.
			if (!(volumeY < 0 || (getTopMargin() + volumeY) > (getTopMargin() + volumeTop
					+ volumeHeight - 1))) {

				canvas.save();
				DrawUtils.clipRect(0, volumeTop + 2, GlobalState.filterValue, volumeTop
						+ volumeHeight, canvas);
				DrawUtils.drawLineColor(getLeftMargin() + x, getTopMargin() + volumeY,
						getLeftMargin() + x, getTopMargin() + volumeTop + volumeHeight - 1,
						0xffff9d00, canvas);
				canvas.restore();
			}

			// The indicator series use y values that already include the top margin, since
			// indicatorTop does.
			if (chartType == MODE_HOLD || chartType == MODE_AMOUNT) {
				switch (subMode) {
				case 0:
					if (minuteData != null) {
						int dy0 = diffToY(minuteData[i][0]);

						// In subMode 0 and 1 the bars grow from the zero line: red for zero or
						// above, cyan below.
						if (minuteData[i][1] >= 0) {
							DrawUtils.linePaint.setColor(Color.RED);
						} else {
							DrawUtils.linePaint.setColor(0xff52ffff);
						}

						DrawUtils.drawLine(getLeftMargin() + x, diffToY(0), getLeftMargin() + x,
								diffToY(minuteData[i][1]), canvas);
						firstDiff = dy0;
					}

					break;

				case 1:
					if (diffValues != null) {
						int dy = diffValueToY(diffValues[i]);

						if (diffValues[i] >= 0) {
							DrawUtils.linePaint.setColor(Color.RED);
						} else {
							DrawUtils.linePaint.setColor(0xff52ffff);
						}

						DrawUtils.drawLine(getLeftMargin() + x, diffValueToY(0), getLeftMargin() + x,
								dy, canvas);
					}

					break;

				// Two polylines, red for column 0 and green for column 1, each continued from the
				// y saved for the previous row.
				case 2:
					if (orderData != null) {
						int y0Value = orderToY(orderData[i][0]);
						DrawUtils.linePaint.setColor(Color.RED);
						DrawUtils.drawLine(getLeftMargin() + x0, firstDiff, getLeftMargin() + x,
								y0Value, canvas);
						firstDiff = y0Value;
						y0Value = orderToY(orderData[i][1]);
						DrawUtils.linePaint.setColor(Color.GREEN);
						DrawUtils.drawLine(getLeftMargin() + x0, firstOrder, getLeftMargin() + x,
								y0Value, canvas);
						firstOrder = y0Value;
					}

					break;
				}
			}

			x0 = x;
			y0 = y;
		}

		// Closes the fill by running the right edge down to the top of the volume band and back to
		// the starting x, so the area between the price line and the band top is filled. In the
		// normal window state leftOffset is taken off the x of the right edge.
		if (UiUtils.isNormalState(windowActivity)) {
			valueLinePath.lineTo(endX + 1 - leftOffset, endY);
			valueLinePath.lineTo(endX + 1 - leftOffset, getTopMargin() + volumeTop + 2);
		} else {
			valueLinePath.lineTo(endX + 1, endY);
			valueLinePath.lineTo(endX + 1, getTopMargin() + volumeTop + 2);
		}
		valueLinePath.lineTo(startX, getTopMargin() + volumeTop + 2);

		valueLinePath.close();

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(3);
		paint.setStyle(Paint.Style.FILL);

		// The gradient runs vertically from the top margin to the top of the volume band, with two
		// fixed colours.
		paint.setShader(new LinearGradient(getLeftMargin(), getTopMargin(), getLeftMargin(),
				getTopMargin() + volumeTop + 2, new int[] { 0xd3d06700, 0xd3000000 }, null,
				Shader.TileMode.REPEAT));

		canvas.drawPath(valueLinePath, paint);

		pathDrawn = true;
	}

	/**
	 * Same mapping as priceToY, for the volume band: 0 lands at the bottom of the band and
	 * volHeight at volumeTop. Example: volumeTop 201, volumeHeight 61 and vol 150 of 300 give 201
	 * + 60 - 30 = 231. computeRange keeps maxVolume at least 2.
	 */
	private int volumeToY(int vol, int volHeight) {
		return volumeTop + volumeHeight - 1 - (volumeHeight - 1) * vol / volHeight;
	}

	/**
	 * For indicator modes only, draws the series name and the value at the selected row, or at the
	 * last loaded row when nothing is selected. subMode 2 shows both order columns and offsets the
	 * second one past the width of its caption.
	 */
	private void drawIndicatorValues(Canvas canvas) {
		if (!(chartType == MODE_HOLD || chartType == MODE_AMOUNT))
			return;

		drawIndicatorLabels(canvas);

		switch (subMode) {
		case 0:
			QuoteTextFormatter.drawTextWhite(canvas, "ddx", getLeftMargin() + leftOffset,
					indicatorTop + 2 - QuoteTextFormatter.textHeight, 20);

			QuoteTextFormatter.drawTextWhite(canvas, "累积", getLeftMargin() + leftOffset
					+ chartWidth / 2, indicatorTop + 2 - QuoteTextFormatter.textHeight, 20);

			if (minuteData != null && minuteData.length != 0) {
				if (selectedIndex == -1) {
					DrawUtils.titlePaint.setColor(Color.WHITE);
					QuoteTextFormatter.drawTextRightAlign(canvas, ":"
							+ QuoteTextFormatter.formatDecimalDigits(minuteData[pointCount - 1][1], 3),
							getLeftMargin() + leftOffset + QuoteTextFormatter.textHeight * 2,
							indicatorTop + 2 - QuoteTextFormatter.textHeight, 20);

					DrawUtils.titlePaint.setColor(Color.YELLOW);
					QuoteTextFormatter.drawTextRightAlign(canvas, ":"
							+ QuoteTextFormatter.formatDecimalDigits(minuteData[pointCount - 1][0], 3),
							getLeftMargin() + leftOffset + chartWidth / 2 + QuoteTextFormatter.textHeight
									* 2, indicatorTop + 2 - QuoteTextFormatter.textHeight, 20);
				} else {
					DrawUtils.titlePaint.setColor(Color.WHITE);
					QuoteTextFormatter.drawTextRightAlign(canvas, ":"
							+ QuoteTextFormatter.formatDecimalDigits(minuteData[selectedIndex][1], 3),
							getLeftMargin() + leftOffset + QuoteTextFormatter.textHeight * 2,
							indicatorTop + 2 - QuoteTextFormatter.textHeight, 20);

					DrawUtils.titlePaint.setColor(Color.YELLOW);
					QuoteTextFormatter.drawTextRightAlign(canvas, ":"
							+ QuoteTextFormatter.formatDecimalDigits(minuteData[selectedIndex][0], 3),
							getLeftMargin() + leftOffset + chartWidth / 2 + QuoteTextFormatter.textHeight
									* 2, indicatorTop + 2 - QuoteTextFormatter.textHeight, 20);
				}
			}

			break;

		case 1:
			QuoteTextFormatter.drawTextWhite(canvas, "单数差", getLeftMargin() + leftOffset,
					indicatorTop + 2 - QuoteTextFormatter.textHeight, 20);

			if (diffValues != null && diffValues.length != 0) {
				if (selectedIndex == -1) {
					DrawUtils.titlePaint.setColor(Color.WHITE);
					QuoteTextFormatter.drawTextRightAlign(canvas, ":" + diffValues[pointCount - 1],
							getLeftMargin() + leftOffset + QuoteTextFormatter.textHeight * 3,
							indicatorTop + 2 - QuoteTextFormatter.textHeight, 20);
				} else {
					DrawUtils.titlePaint.setColor(Color.WHITE);
					QuoteTextFormatter.drawTextRightAlign(canvas, ":" + diffValues[selectedIndex],
							getLeftMargin() + leftOffset + QuoteTextFormatter.textHeight * 3,
							indicatorTop + 2 - QuoteTextFormatter.textHeight, 20);
				}
			}

			break;

		case 2:
			QuoteTextFormatter.drawTextWhite(canvas, "总买", getLeftMargin() + leftOffset
					+ chartWidth / 2, indicatorTop + 2 - QuoteTextFormatter.textHeight, 20);

			QuoteTextFormatter.drawTextWhite(canvas, "总卖", getLeftMargin() + leftOffset,
					indicatorTop + 2 - QuoteTextFormatter.textHeight, 20);

			if (orderData != null && orderData.length != 0) {
				// Offset of the second value: the caption's width at text height plus 2 pixels.
				int textWidthCorrection = 2 + DrawUtils.measureTextWidthAtSize("总卖", QuoteTextFormatter.textHeight);

				if (selectedIndex == -1) {
					DrawUtils.titlePaint.setColor(Color.RED);
					QuoteTextFormatter.drawTextRightAlign(canvas, ":" + orderData[pointCount - 1][0],
							getLeftMargin() + leftOffset + chartWidth / 2 + QuoteTextFormatter.textHeight * 2,
							indicatorTop + 2 - QuoteTextFormatter.textHeight, 20);

					DrawUtils.titlePaint.setColor(Color.GREEN);
					QuoteTextFormatter.drawTextRightAlign(canvas, ":" + orderData[pointCount - 1][1],
							textWidthCorrection + (getLeftMargin() + leftOffset), indicatorTop + 2
									- QuoteTextFormatter.textHeight, 20);
				} else {
					DrawUtils.titlePaint.setColor(Color.RED);
					QuoteTextFormatter.drawTextRightAlign(canvas, ":" + orderData[selectedIndex][0],
							getLeftMargin() + leftOffset + chartWidth / 2 + QuoteTextFormatter.textHeight
									* 2, indicatorTop + 2 - QuoteTextFormatter.textHeight, 20);

					DrawUtils.titlePaint.setColor(Color.GREEN);
					QuoteTextFormatter.drawTextRightAlign(canvas, ":" + orderData[selectedIndex][1],
							textWidthCorrection + (getLeftMargin() + leftOffset), indicatorTop + 2
									- QuoteTextFormatter.textHeight, 20);
				}
			}

			break;
		}
	}

	/**
	 * Draws the header band: the latest price in bold, its change and percent change coloured by
	 * sign against basePrice, the delete icon at the right, and, while highlightFrames is
	 * positive, the selected row's four labelled values over the icon area.
	 */
	private void drawHeader(Canvas canvas) {

		Paint paintSelfspace = new Paint();
		int priceColor = QuoteTextFormatter.diffColor(getLastPrice() ,
				getBasePrice());

		paintSelfspace.setFakeBoldText(true);

		paintSelfspace.setAntiAlias(true);
		paintSelfspace.setTypeface(Typeface.DEFAULT_BOLD);

		paintSelfspace.setTextSize(UiUtils.getDimensionFloat(windowActivity, 2131296264));

		paintSelfspace.setColor(priceColor);

		String diffPercentText = QuoteTextFormatter.formatPercentSigned(getLastPrice()
				, getBasePrice());

		String diffValueText = QuoteTextFormatter.formatSignedDiff(getLastPrice()
				, getBasePrice(), decimals);

		// If a third of the width left of the icon cannot hold the price text, the price is drawn
		// at the left and the remaining space is split in two, with each change text centred in
		// its half. Otherwise the width is cut into three equal columns. With 600 pixels and a
		// 120-pixel icon, each column is 160 wide, centred at 80, 240 and 400 before margins.
		if ((getRightMargin() - GlobalState.iconDelete.getWidth()) / 3 < DrawUtils.measureTextWidthWithPaint(
				lastPriceText, paintSelfspace)) {
			DrawUtils.drawTextWithAlignAndPaint(lastPriceText, getLeftMargin(),
					getTopMargin() + headerTop + (headerHeight - UiUtils.getDimensionFloat(windowActivity, 2131296264)) / 2.0f,
					Paint.Align.LEFT, canvas, paintSelfspace);

			int inInterval = (getRightMargin() - GlobalState.iconDelete.getWidth()
					- DrawUtils.measureTextWidthWithPaint(lastPriceText, paintSelfspace)) >> 1;

			int intvStart = DrawUtils.measureTextWidthWithPaint(lastPriceText, paintSelfspace) + (inInterval >> 1);

			paintSelfspace.setTypeface(Typeface.DEFAULT);

			paintSelfspace.setFakeBoldText(false);

			paintSelfspace.setTextSize(UiUtils.getDimensionFloat(windowActivity, 2131296266));

			paintSelfspace.setColor(priceColor);

			DrawUtils.drawTextWithAlignAndPaint(diffValueText, (getLeftMargin()
					+ getLeftMargin())
					+ intvStart
					- (DrawUtils.measureTextWidthWithPaint(diffValueText, paintSelfspace) >> 1), getTopMargin()
					+ headerTop + (headerHeight - UiUtils.getDimensionFloat(windowActivity, 2131296266)) / 2.0f,
					Paint.Align.LEFT, canvas, paintSelfspace);

			DrawUtils.drawTextWithAlignAndPaint(diffPercentText, (getLeftMargin()
					+ getLeftMargin())
					+ intvStart
					+ inInterval
					- (DrawUtils.measureTextWidthWithPaint(diffPercentText, paintSelfspace) >> 1), getTopMargin()
					+ headerTop + (headerHeight - UiUtils.getDimensionFloat(windowActivity, 2131296266)) / 2.0f,
					Paint.Align.LEFT, canvas, paintSelfspace);
		} else {

			int intervalValue = (getRightMargin() - GlobalState.iconDelete.getWidth()) / 3;

			int lastPriceCenter = (getLeftMargin() + (intervalValue >> 1));

			DrawUtils.drawTextWithAlignAndPaint(lastPriceText, getLeftMargin() + lastPriceCenter
					- (DrawUtils.measureTextWidthWithPaint(lastPriceText, paintSelfspace) >> 1), getTopMargin()
					+ headerTop + (headerHeight - UiUtils.getDimensionFloat(windowActivity, 2131296264)) / 2.0f,
					Paint.Align.LEFT, canvas, paintSelfspace);

			int diffValueCenter = (lastPriceCenter + intervalValue);

			paintSelfspace.setTypeface(Typeface.DEFAULT);

			paintSelfspace.setFakeBoldText(false);

			paintSelfspace.setTextSize(UiUtils.getDimensionFloat(windowActivity, 2131296266));

			paintSelfspace.setColor(priceColor);

			DrawUtils.drawTextWithAlignAndPaint(diffValueText, (getLeftMargin() + diffValueCenter)
					- (DrawUtils.measureTextWidthWithPaint(diffValueText, paintSelfspace) >> 1), getTopMargin()
					+ headerTop + (headerHeight - UiUtils.getDimensionFloat(windowActivity, 2131296266)) / 2.0f,
					Paint.Align.LEFT, canvas, paintSelfspace);

			DrawUtils.drawTextWithAlignAndPaint(diffPercentText, ((intervalValue + diffValueCenter)
					+ getLeftMargin() + getLeftMargin())
					- (DrawUtils.measureTextWidthWithPaint(diffPercentText, paintSelfspace) >> 1), getTopMargin()
					+ headerTop + (headerHeight - UiUtils.getDimensionFloat(windowActivity, 2131296266)) / 2.0f,
					Paint.Align.LEFT, canvas, paintSelfspace);
		}

		DrawUtils.drawBitmap(GlobalState.iconDelete, getRightMargin() - GlobalState.iconDelete.getWidth(), getTopMargin()
				+ headerTop, canvas);

		if (highlightFrames > 0) {
			if (selectedIndex != -1) {

				// Time 0 marks a placeholder row, which is shown as dashes.
				if (quotes[selectedIndex][0] == 0) {
					valueTexts[0] = "-";
					valueTexts[1] = "-";
					valueTexts[2] = "-";
					valueTexts[3] = "-";
					valueTexts[4] = "-";
					valueColors[0] = Color.WHITE;
					valueColors[1] = Color.WHITE;
					valueColors[2] = Color.WHITE;
					valueColors[3] = Color.WHITE;
					valueColors[4] = Color.WHITE;

					if (fieldCount == 1) {
						valueTexts[5] = "-";
						valueColors[5] = Color.WHITE;
						valueTexts[6] = "-";
						valueColors[6] = Color.WHITE;
					}
				} else {
					valueTexts[0] = QuoteTextFormatter.formatTimeHourMinute(quotes[selectedIndex][0]);
					valueTexts[1] = QuoteTextFormatter.formatFixedOrDash(quotes[selectedIndex][1], decimals);
					valueTexts[2] = QuoteTextFormatter.formatPercentWithSign(quotes[selectedIndex][1], basePrice);
					valueTexts[3] = QuoteTextFormatter.formatFixedOrDash(quotes[selectedIndex][2], decimals);
					valueTexts[4] = String.valueOf(quotes[selectedIndex][3]);
					valueColors[0] = Color.WHITE;
					valueColors[1] = QuoteTextFormatter.diffColor(quotes[selectedIndex][1],
							basePrice);
					valueColors[2] = valueColors[1];
					valueColors[3] = QuoteTextFormatter.diffColor(quotes[selectedIndex][2],
							basePrice);
					valueColors[4] = Color.YELLOW;

					// With open interest, the change is taken from the previous row, or from
					// preCloses[6] for the first row. Example: 5200 after 5000 gives 200, coloured
					// by sign.
					if (fieldCount == 1) {
						int deltaVolume;
						valueTexts[5] = String.valueOf(quotes[selectedIndex][4]);
						valueColors[5] = Color.WHITE;

						if (selectedIndex == 0) {
							deltaVolume = quotes[selectedIndex][4] - preCloses[6];
						} else {
							deltaVolume = quotes[selectedIndex][4] - quotes[selectedIndex - 1][4];
						}
						valueTexts[6] = String.valueOf(deltaVolume);
						valueColors[6] = QuoteTextFormatter.signColor(deltaVolume);

					}
				}
			}

			int rightAlignedValueCount = headerLabels.length - 2;

			if (fieldCount == 1) {
				rightAlignedValueCount = headerLabels.length;
			}

			// The four values sit in equal quarter slots of the icon's width, starting at its left
			// edge, each centred in its slot. With selectedIndex at -1 the texts keep whatever was
			// last written.
			float paintY = getTopMargin() + headerTop + UiUtils.scaleFloatByDensity(1.0f) + GlobalState.iconDelete.getHeight()/2.0f;
			float paintX = getRightMargin() - GlobalState.iconDelete.getWidth();
			for (int k = 0; k < valueLabels.length; k++) {

				textPaint.setColor(Color.BLACK);
				drawAlignedText(canvas, valueLabels[k] + valueTexts[k + 1],
						paintX + (GlobalState.iconDelete.getWidth() / 4.0f - DrawUtils.getFixedTextWidth(valueLabels[k]
								+ valueTexts[k + 1])) / 2.0f, paintY, 6);
				paintX += GlobalState.iconDelete.getWidth() / 4.0f;
			}
		}
	}

	/**
	 * For the price-style modes, fills the same value texts as drawHeader for the selected row. It
	 * draws them in four equal quarters of getRightMargin() starting at x 0, centred vertically on
	 * the add icon drawn at the top left of the plot.
	 */
	private void drawSelectedInfo(Canvas canvas) {

		if (!(highlightFrames <= 0 || selectedIndex == -1)) {

			valueTexts[0] = QuoteTextFormatter.formatTimeHourMinute(quotes[selectedIndex][0]);
			valueTexts[1] = QuoteTextFormatter.formatFixedOrDash(quotes[selectedIndex][1], decimals);
			valueTexts[2] = QuoteTextFormatter.formatPercentWithSign(quotes[selectedIndex][1], basePrice);
			valueTexts[3] = QuoteTextFormatter.formatFixedOrDash(quotes[selectedIndex][2], decimals);
			valueTexts[4] = String.valueOf(quotes[selectedIndex][3]);

			valueColors[0] = Color.WHITE;

			valueColors[1] = QuoteTextFormatter.diffColor(quotes[selectedIndex][1], basePrice);
			valueColors[2] = valueColors[1];
			valueColors[3] = QuoteTextFormatter.diffColor(quotes[selectedIndex][2], basePrice);

			valueColors[4] = Color.YELLOW;
			int rightAlignedValueCount, paintX;
			rightAlignedValueCount = headerLabels.length - 2;

			if (fieldCount == 1) {
				int deltaVolume;

				valueTexts[5] = String.valueOf(quotes[selectedIndex][4]);
				valueColors[5] = Color.WHITE;

				if (selectedIndex == 0) {
					deltaVolume = quotes[selectedIndex][4] - preCloses[6];

				} else {
					deltaVolume = quotes[selectedIndex][4] - quotes[selectedIndex - 1][4];

				}
				valueTexts[6] = String.valueOf(deltaVolume);
				valueColors[6] = QuoteTextFormatter.signColor(deltaVolume);

				rightAlignedValueCount = headerLabels.length;
			}
			int indicatorX = chartWidth * selectedIndex / quotes.length + 1;
			if (indicatorX > (chartWidth / 2)) {
				paintX = leftOffset;
			} else {
				paintX = getRightMargin() - QuoteTextFormatter.textSize * 6;
			}

			int paintY = getTopMargin() + chartTop;
			DrawUtils.drawBitmap(GlobalState.iconAdd, getLeftMargin(), paintY, canvas);

			paintY += ((GlobalState.iconAdd.getHeight() - QuoteTextFormatter.textHeight) >> 1);
			paintX = 0;

			for (int k = 0; k < valueLabels.length; k++) {

				textPaint.setColor(Color.WHITE);
				drawAlignedTextInt(canvas, valueLabels[k] + valueTexts[k + 1], paintX + ((getRightMargin() / 4 - DrawUtils.getFixedTextWidth(valueLabels[k]
						+ valueTexts[k + 1])) >> 1), paintY, 20);
				paintX += (getRightMargin() / 4);

			}
		}
	}

	/**
	 * Maps a minuteData change into the indicator band, with maxDiff at the top and minDiff at the
	 * bottom; both branches reduce to maxDiff minus the value. Example: maxDiff 30, minDiff -10
	 * and height 80 place value 0 at 60 below indicatorTop, 30 at 0 and -10 at 80. A zero span is
	 * treated as 1 so there is no division by zero.
	 */
	private int diffToY(int diffValue) {
		int maxDiffAbs = maxDiff + Math.abs(minDiff);

		if (maxDiffAbs == 0) {
			maxDiffAbs = 1;
		}

		int dy = diffValue < 0 ? Math.abs(diffValue) + maxDiff : maxDiff - diffValue;

		return indicatorTop + dy * indicatorHeight / maxDiffAbs;
	}

	/**
	 * Same mapping for diffValues, inset by 2 pixels at the top and bottom so the extremes stay
	 * inside the band edges.
	 */
	private int diffValueToY(int diffValue) {
		int maxDiffAbs = maxDiffValue + Math.abs(minDiffValue);

		if (maxDiffAbs == 0) {
			maxDiffAbs = 1;
		}

		int dy = diffValue < 0 ? Math.abs(diffValue) + maxDiffValue : maxDiffValue - diffValue;

		return indicatorTop + 2 + dy * (indicatorHeight - 4) / maxDiffAbs;
	}

	/**
	 * Maps an order value with minOrder at the bottom of the band and maxOrder at the top.
	 * Example: a range of 100 to 500, height 80 and value 300 give indicatorTop + 40.
	 */
	private int orderToY(int orderValue) {
		int maxOrderAbs = maxOrder - minOrder;

		if (maxOrderAbs == 0) {
			maxOrderAbs = 1;
		}

		int dy = orderValue - minOrder;

		return indicatorTop + indicatorHeight - dy * indicatorHeight / maxOrderAbs;
	}

	/**
	 * Repairs the loaded rows in place. Zero prices, averages and cumulative volumes are filled
	 * first from the row before and then from the row after, and any prices still zero become
	 * basePrice. Finally each row's volume is set to the rise in cumulative volume since the
	 * previous row. Row 0 must be present, and its volume stays the cumulative figure.
	 */
	private void fillMissingValues() {

		// Each of the first two passes is wrapped as a whole, so an exception such as a null
		// neighbour ends that pass and leaves the later rows as they were.
		try {
			for (int i = 1; i < quotes.length - 1; i++) {
				if (quotes[i] != null) {
					if (quotes[i][1] == 0) {
						quotes[i][1] = quotes[i - 1][1];
					}

					if (quotes[i][2] == 0) {
						quotes[i][2] = quotes[i - 1][2];
					}

					if (avgPrices[i] == 0) {
						avgPrices[i] = avgPrices[i - 1];
					}
				}
			}
		} catch (Exception e) {
		}

		try {
			for (int i = quotes.length - 1; i >= 0; i--) {
				if (quotes[i] != null) {
					if (quotes[i][1] == 0) {
						quotes[i][1] = quotes[i + 1][1];
					}

					if (quotes[i][2] == 0) {
						quotes[i][2] = quotes[i + 1][2];
					}

					if (avgPrices[i] == 0) {
						avgPrices[i] = avgPrices[i + 1];
					}
				}
			}
		} catch (Exception e) {
		}

		if (quotes[0][1] == 0) {
			quotes[0][1] = basePrice;
			quotes[0][2] = basePrice;
		}

		// Here each row has its own try, so a null row is skipped and the loop continues. Example:
		// cumulative 1000 then 1250 gives a row volume of 250.
		for (int i = quotes.length - 1; i > 0; i--) {
			try {
				if (quotes[i][1] == 0) {
					quotes[i][1] = basePrice;
				}

				if (quotes[i][2] == 0) {
					quotes[i][2] = basePrice;
				}

				quotes[i][3] = avgPrices[i] - avgPrices[i - 1];
			} catch (Exception e) {
			}
		}

		quotes[0][3] = quotes[0][3];
	}

	/**
	 * Sets the price and volume scales for drawing. The loaded rows give the extremes of price,
	 * average and volume. In MODE_TIME the price range is widened to a symmetric whole-percent
	 * band around basePrice; otherwise the limits set a symmetric band of at least 2 on each side,
	 * and the scanned price extremes are discarded.
	 */
	private void computeRange() {
		maxPrice = Integer.MIN_VALUE;
		minPrice = Integer.MAX_VALUE;
		maxVolume = Integer.MIN_VALUE;

		for (int i = 0; i < pointCount; i++) {
			if (quotes[i][1] > maxPrice) {
				maxPrice = quotes[i][1];
			}

			if (quotes[i][1] < minPrice) {
				minPrice = quotes[i][1];
			}

			if (quotes[i][2] > maxPrice) {
				maxPrice = quotes[i][2];
			}

			if (quotes[i][2] < minPrice) {
				minPrice = quotes[i][2];
			}

			if (quotes[i][3] > maxVolume) {
				maxVolume = quotes[i][3];
			}
		}

		if (priceMode == MODE_TIME) {
			int volumeRatio, referencePrice;
			volumeRatio = Math.max(Math.abs(maxPrice - basePrice),
					Math.abs(minPrice - basePrice));
			referencePrice = basePrice;

			// A zero base price gets a fixed range of 0 to 2, which avoids the division below.
			if (referencePrice == 0) {
				maxPrice = 2;
				minPrice = 0;
			} else {
				// Example: base 1000 with extremes 1030 and 990 gives a deviation of 30, then
				// 30*100/1000 + 1 = 4 percent, so the range is 960 to 1040.
				volumeRatio = (volumeRatio * 100) / referencePrice + 1;
				maxPrice = referencePrice + (referencePrice * volumeRatio) / 100;
				minPrice = referencePrice - (referencePrice * volumeRatio) / 100;
			}
		} else {
			maxPrice = limitHigh;
			minPrice = limitLow;

			// Example: limits 1100 and 900 around base 1000 give 100, so the range is 900 to 1100.
			int volumeRatio = Math.max(Math.abs(maxPrice - basePrice),
					Math.abs(minPrice - basePrice));

			if (volumeRatio < 2) {
				volumeRatio = 2;
			}

			maxPrice = basePrice + volumeRatio;
			minPrice = basePrice - volumeRatio;
		}

		// Keeps the divisor in volumeToY nonzero and the axis labels above zero.
		if (maxVolume < 2) {
			maxVolume = 2;
		}
	}

	public String getLastPriceText() {
		return lastPriceText;
	}

	@Override
	public void onTouchDown(int x, int y) {
		if (chartType == MODE_MAX) {
			return;
		}

		// The touch x maps to a row by the inverse of the drawing scale. Example: leftOffset 2,
		// chartWidth 480, 241 slots and x 241 give 240*241/480 = 120. selectIndex handles indexes
		// out of range.
		if (touchArea.exceedsBounds(x, y)) {
			int index = (x - leftOffset + 1) * quotes.length / chartWidth;
			selectIndex(index);
		} else {
			// Other touches clear the selection.
			selectIndex(-1);
		}
	}

	public void setBounds(int x, int y, int right, int bottom) {
		this.bounds = new int[4];
		this.bounds[0] = x;
		this.bounds[1] = y;
		this.bounds[2] = right;
		this.bounds[3] = bottom;
	}

	@Override
	public void setSettings(Rect2 settings) {
		super.setSettings(settings);
		recalculateLayout();
	}

	public void setRegion(Rect2 rect, Class<?> layoutCls) {
		bindRegion(rect.copy(), layoutCls);
	}

	public void setInfoLabels(String label1, String label2, String label3, String label4) {
		infoLabels = new String[4];
		infoLabels[0] = label1;
		infoLabels[1] = label2;
		infoLabels[2] = label3;
		infoLabels[3] = label4;
	}

	/**
	 * Reads a count and that many signed shorts into column 0, then copies the new rows into
	 * minuteData (created with 241 rows on first use) at 0 or at the current insertIndex. It then
	 * fills column 1 with each row's change from the previous row in the batch. System.arraycopy
	 * copies row references, so those changes land in minuteData too. The method relies on the
	 * insertIndex left by the latest loadKlineData.
	 */
	public void loadTrendData(byte[] data) {
		DataReader reader = new DataReader(data);
		int pointCount = reader.readUnsignedShort();
		int[][] groups = new int[pointCount][2];

		for (int i = 0; i < groups.length; i++) {
			groups[i][0] = reader.readSignedShort();
		}
 
		int length = groups.length;

		if (length > 0) {
			if (this.minuteData == null) {
				this.minuteData = new int[241][2];
				System.arraycopy(groups, 0, this.minuteData, 0, length);
			} else {
				System.arraycopy(groups, 0, this.minuteData, this.insertIndex, length);
			}
		}

		// The first row of each batch keeps a change of 0. The extremes only grow across batches,
		// and reset leaves them as they are.
		for (int i = 1; i < groups.length; i++) {
			groups[i][1] = groups[i][0] - groups[i - 1][0];

			this.maxDiff = Math.max(this.maxDiff, groups[i][1]);
			this.minDiff = Math.min(this.minDiff, groups[i][1]);
		}
	}

	/**
	 * Parses a kline batch: a header with the field count, two skipped bytes, the total points and
	 * the row count, then per row the time, price, cumulative volume, average and, if fieldCount
	 * is 1, open interest. allocate must already have been called so quotes can take the rows. A
	 * first batch starts at row 0; a later batch overwrites from the last row with the same
	 * starting time, or is appended when none matches. Volumes are then stored, gaps filled and
	 * the last price text refreshed.
	 */
	public void loadKlineData(byte[] data, byte decimals) {
		DataReader reader = new DataReader(data);
		int[][] newQuotes;
		this.decimals = decimals;

		fieldCount = reader.readByte();
		reader.readByte();
		reader.readByte();

		totalPoints = reader.readUnsignedShort();
		GlobalState.scrollPosition = totalPoints;

		count = reader.readUnsignedShort();

		if (count == 0) {
		}

		if (fieldCount == 1) {
			newQuotes = new int[count][5];
		} else {
			newQuotes = new int[count][4];
		}

		for (int i = 0; i < newQuotes.length; i++) {
			newQuotes[i][0] = reader.readInt(); // Time
			newQuotes[i][1] = reader.readInt(); // Price
			newQuotes[i][3] = reader.readInt(); // Cumulative volume
			newQuotes[i][2] = reader.readInt(); // Average price

			if (fieldCount == 1) {
				newQuotes[i][4] = reader.readInt(); // Open interest
			}
		}

		int length = newQuotes.length;

		if (length > 0) {
			if (pointCount == 0) {
				System.arraycopy(newQuotes, 0, quotes, 0, length);
				pointCount = length;
				storeVolumes(newQuotes);
				fillMissingValues();
			} else {
				int timeKey = newQuotes[0][0];
				insertIndex = pointCount;

				// Searching backward finds the newest matching row. Example: 100 rows loaded and a
				// 3-row batch starting at row 99's time give insertIndex 99 and pointCount 102.
				for (int i = pointCount - 1; i >= 0; i--) {
					if (quotes[i][0] == timeKey) {
						insertIndex = i;
						break;
					}
				}

				System.arraycopy(newQuotes, 0, quotes, insertIndex, length);
				pointCount = insertIndex + length;
				storeVolumes(newQuotes);
				fillMissingValues();
			}
		}

		if (quotes != null && pointCount > 0 && quotes.length >= pointCount) {
			lastPrice = quotes[pointCount - 1][1];
			lastPriceText = QuoteTextFormatter.formatFixedOrDash(quotes[pointCount - 1][1], this.decimals);
		}
	}

	/** avgPrices holds the raw cumulative volume, not an average, row for row with quotes. */
	private void storeVolumes(int[][] batch) {
		for (int i = 0; i < batch.length; i++) {
			// pointCount has already moved past the batch, so pointCount - batch.length + i is the
			// batch's own start row plus i, which keeps avgPrices aligned with quotes.
			avgPrices[pointCount - batch.length + i] = batch[i][3];
		}
	}

	public void setPreCloses(int[] preCloses) {
		this.preCloses = preCloses;
	}

	public int getLastPrice() {
		return lastPrice;
	}

	@Override
	public void onTouchMove(int x, int y) {
	}

	/**
	 * Reads a count and that many 24-bit values, widening the extremes of diffValues as it goes,
	 * and copies them into the 241-slot series at 0 or at insertIndex, like the other indicator
	 * loaders.
	 */
	public void loadVolumeData(byte[] data) {
		DataReader reader = new DataReader(data);
		int[] volumeData = new int[reader.readUnsignedShort()];

		for (int i = 0; i < volumeData.length; i++) {
			volumeData[i] = reader.readInt24();
			maxDiffValue = Math.max(maxDiffValue, volumeData[i]);
			minDiffValue = Math.min(minDiffValue, volumeData[i]);
		}

		int length = volumeData.length;

		if (length > 0) {
			if (diffValues == null) {
				diffValues = new int[241];
				System.arraycopy(volumeData, 0, diffValues, 0, length);
			} else {
				System.arraycopy(volumeData, 0, diffValues, insertIndex, length);
			}
		}
	}

	public byte getDecimals() {
		return decimals;
	}

	/**
	 * Rows are left null, and loadKlineData copies batch rows into them by reference.
	 * getPointCount reports this capacity, not the number of loaded rows.
	 */
	public void allocate(int size) {
		this.quotes = new int[size][];
		this.avgPrices = new int[size];
	}

	@Override
	public void onTouchUp(int x, int y) {
		if (chartType == MODE_MAX) {
			return;
		}

		// Lifting a finger selects the row under it like onTouchDown, but never clears the
		// selection.
		if (touchArea.exceedsBounds(x, y)) {
			int index = (x - leftOffset + 1) * quotes.length / chartWidth;
			selectIndex(index);
		}
	}

	public void loadOrderData(byte[] data) {
		DataReader reader = new DataReader(data);
		int[][] orderPairs = new int[reader.readUnsignedShort()][2];

		for (int i = 0; i < orderPairs.length; i++) {
			int major = reader.readInt();
			int minor = reader.readInt();

			orderPairs[i][0] = major;
			orderPairs[i][1] = minor;

			maxOrder = Math.max(maxOrder, orderPairs[i][0]);
			maxOrder = Math.max(maxOrder, orderPairs[i][1]);

			// minOrder is seeded from the first row of the first batch rather than from 0, so
			// the order scale does not have to include zero. maxOrder starts at 0 and does not get
			// the same seeding.
			if (i == 0 && orderData == null) {
				minOrder = Math.min(orderPairs[i][0], orderPairs[i][1]);
			} else {
				minOrder = Math.min(minOrder, orderPairs[i][0]);
				minOrder = Math.min(minOrder, orderPairs[i][1]);
			}
		}

		int length = orderPairs.length;

		// Stored with the same 241-row layout and insertIndex as minuteData.
		if (length > 0) {
			if (orderData == null) {
				orderData = new int[241][2];
				System.arraycopy(orderPairs, 0, orderData, 0, length);
			} else {
				System.arraycopy(orderPairs, 0, orderData, this.insertIndex, length);
			}
		}
	}

	public int getBasePrice() {
		return basePrice;
	}

	public void setPriceMode(int priceMode) {
		this.priceMode = priceMode;
	}

	@Override
	public void onLongPress(int x, int y) {
		// A long press that passes touchArea's test, and not markerArea's, opens KlineScreen.
		if ((markerArea == null || !markerArea.exceedsBounds(x, y)) && touchArea.exceedsBounds(x, y)) {
			windowActivity.openScreen(KlineScreen.class);
			KlineScreen.setActiveScreen(windowActivity);
		}
	}

	@Override
	public void drawChart() {
		// Dropping the bitmap stops the hint from being drawn, while hintFrames still counts down
		// in onDraw.
		hintBitmap = null;
	}

	public void setChartType(int chartType) {
		this.chartType = chartType;
		recalculateLayout();
	}

	public void setLimits(int limitHigh, int limitLow) {
		this.limitHigh = limitHigh;
		this.limitLow = limitLow;
	}

	public int getLimitLow() {
		return limitLow;
	}

	public void setSubMode(int subMode) {
		this.subMode = subMode;
	}

	public int getLimitHigh() {
		return limitHigh;
	}

	public void setOriginX(int originX) {
		this.originX = originX;
	}

	/**
	 * Recomputes the band positions from the current margins and chartType, rebuilds touchArea,
	 * and sets needsLayout so the marker is placed again. The label-left modes reserve 4.8
	 * small-text widths on the left and a header band scaled from 30; the price-style modes use a
	 * 2-pixel inset. Without an indicator, the price band takes two thirds of the height below
	 * chartTop, less 5. Example: bottom 305 and chartTop 0 give 200, with the volume band starting
	 * at 201. Indicator modes give the price band half the height plus 2, and the volume band half
	 * of that less two text heights.
	 */
	public void recalculateLayout() {
		needsLayout = true;
		if (!(chartType == MODE_TIME || chartType == MODE_AMOUNT || chartType == MODE_ADD)) {
			if (chartType == MODE_PRICE || chartType == MODE_HOLD || chartType == MODE_OPEN) {
				chartTop = 0;
				leftOffset = 2;
				chartWidth = getRightMargin() - leftOffset - 1;

				if (chartType == MODE_PRICE || chartType == MODE_OPEN) {
					priceHeight = (getBottomMargin() - chartTop - 5) * 2 / 3;
					volumeTop = chartTop + priceHeight + 1;
					volumeHeight = getBottomMargin() - volumeTop - 1 - QuoteTextFormatter.textHeight * 2;

					touchArea = new Rect2(getLeftMargin() + leftOffset, getTopMargin()
							+ chartTop, chartWidth, volumeTop + volumeHeight - chartTop);
				} else {
					priceHeight = (getBottomMargin() - chartTop - 5) * 1 / 2;
					priceHeight += 2;
					volumeTop = chartTop + priceHeight + 1;
					volumeHeight = priceHeight / 2 - QuoteTextFormatter.textHeight * 2;

					// indicatorTop includes getTopMargin(), unlike volumeTop.
					indicatorTop = getTopMargin() + chartTop + priceHeight + volumeHeight
							+ 1 + QuoteTextFormatter.textHeight;

					indicatorHeight = getBottomMargin() - volumeTop - volumeHeight
							- QuoteTextFormatter.textHeight * 3;

					touchArea = new Rect2(getLeftMargin() + leftOffset, getTopMargin()
							+ chartTop, chartWidth, indicatorTop + indicatorHeight
							- chartTop);
				}
			}
		} else {
			leftOffset = (int) (QuoteTextFormatter.smallTextSize * 4.8);
			chartWidth = getRightMargin() - leftOffset - 1;
			headerTop = getTopMargin();
			headerHeight = UiUtils.scaleAtLeastOne(30);
			chartTop = headerTop + headerHeight;

			if (chartType == MODE_TIME || chartType == MODE_ADD) {
				priceHeight = (getBottomMargin() - chartTop - 5) * 2 / 3;
				volumeTop = chartTop + priceHeight + 1;
				volumeHeight = getBottomMargin() - volumeTop - 1 - QuoteTextFormatter.textHeight * 2;

				touchArea = new Rect2(getLeftMargin() + leftOffset, getTopMargin()
						+ chartTop, chartWidth, volumeTop + volumeHeight - chartTop);
			} else {
				priceHeight = (getBottomMargin() - chartTop - 5) * 1 / 2;
				priceHeight += 2;
				volumeTop = chartTop + priceHeight + 1;
				volumeHeight = priceHeight / 2 - QuoteTextFormatter.textHeight * 2;

				indicatorTop = getTopMargin() + chartTop + priceHeight + volumeHeight
						+ 1 + QuoteTextFormatter.textHeight;

				indicatorHeight = getBottomMargin() - volumeTop - volumeHeight
						- QuoteTextFormatter.textHeight * 3;

				touchArea = new Rect2(getLeftMargin() + leftOffset, getTopMargin()
						+ chartTop, chartWidth, indicatorTop + indicatorHeight
						- chartTop);
			}
		}
	}

	public void setBasePrice(int basePrice) {
		this.basePrice = basePrice;
	}

	/**
	 * Clears the counters but not the arrays, so the next loadKlineData is treated as a first
	 * batch and overwrites from row 0.
	 */
	public void reset() {
		pointCount = 0;
		totalPoints = 0;
		insertIndex = 0;
		GlobalState.scrollPosition = totalPoints;
	}

	/**
	 * Ignored when there is no data. Any index below -1 wraps to the last loaded row, and any
	 * index past the loaded rows clears the selection to -1. Every accepted call restarts the
	 * 30-frame highlight.
	 */
	public void selectIndex(int index) {
		if (pointCount == 0)
			return;

		if (index < -1) {
			index = pointCount - 1;
		} else if (index >= pointCount) {
			index = -1;
		}

		selectedIndex = index;
		highlightFrames = 30;
	}

	public int getCount() {
		return count;
	}

	public void setSelectedTime(int selectedTime) {
		this.selectedTime = selectedTime;
	}

	/**
	 * Returns the allocated capacity, which is the same divisor used for x scaling.
	 */
	public int getPointCount() {
		return quotes == null ? 0 : quotes.length;
	}

	public int getTotalPoints() {
		return totalPoints;
	}

	public int getChartType() {
		return chartType;
	}

	public boolean hasMarker() {
		return this.markerArea != null;
	}

	public int[][] getMinuteData() {
		return minuteData;
	}

	/**
	 * Clips to the view, with a wider clip for chartType 0, then draws the grid and the marker.
	 * When there is data it computes the range before the layers that use it: price area, scales,
	 * indicator values, crosshair, and finally the header for the label-left modes or the selected
	 * info for the price-style modes. The hint bitmap comes last, so it sits on top.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		DrawUtils.shapePaint.setTextSize(GlobalState.thumbSize);

		canvas.save();
		if (chartType == 0) {
			DrawUtils.clipRect(getLeftMargin(), getTopMargin() - 15, getRightMargin() + 20,
					getBottomMargin() + 15, canvas);
		} else if (chartType == 3) {
			DrawUtils.clipRect(getLeftMargin(), getTopMargin(), GlobalState.filterValue,
					getBottomMargin(), canvas);
		} else {
			DrawUtils.clipRect(getLeftMargin(), getTopMargin(), GlobalState.filterValue,
					getBottomMargin(), canvas);
		}

		if (chartType == MODE_MAX) {
			return;
		}

		if (!(chartType == MODE_TIME || chartType == MODE_AMOUNT || chartType == MODE_ADD)) {
			if (chartType == MODE_PRICE || chartType == MODE_HOLD || chartType == MODE_OPEN) {

				drawGrid(canvas);

				drawMarker(canvas);

				if (pointCount == 0) {
					return;
				}

				// Once the middle row has been loaded, axis labels move to the left edge, and
				// nothing in this class sets the flag back.
				if (quotes[quotes.length / 2] != null) {
					labelOnRight = false;
				}

				computeRange();
				drawPriceArea(canvas);
				drawPriceScale(canvas);
				drawIndicatorValues(canvas);
				drawCrosshair(canvas);
				drawSelectedInfo(canvas);
			}
		} else {

			drawGrid(canvas);
			drawMarker(canvas);

			if (pointCount == 0) {
				return;
			}

			computeRange();
			drawPriceArea(canvas);
			drawPriceScale(canvas);
			drawIndicatorValues(canvas);
			drawCrosshair(canvas);
			drawHeader(canvas);
		}

		// The hint shows only outside the normal state while autoRefresh is on, for at most
		// hintFrames frames.
		if (UiUtils.isNotNormalState(windowActivity) && hintFrames > 0 && GlobalState.autoRefresh) {
			if (hintBitmap != null) {
				int bmpWidth = hintBitmap.getWidth();
				int bmpHeight = hintBitmap.getHeight();
				// Shift binds more loosely than minus, so x is (right margin - width) / 2.
				// Example: 480 and 80 give 200. y likewise centres the bitmap in the area below
				// chartTop.
				int x = getRightMargin() - bmpWidth >> 1;
				int y = getTopMargin() + chartTop;
				y += (getBottomMargin() - chartTop - bmpHeight >> 1);
				DrawUtils.drawBitmap(hintBitmap, x, y, canvas);
			}
			hintFrames--;
			if (hintFrames <= 0) {
				GlobalState.autoRefresh = false;
			}
		}

		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// The measured size comes from the margins and ignores the measure specs.
		int width = getRightMargin();
		int height = getBottomMargin();
		setMeasuredDimension(width, height);
	}

	public int[] getDiffValues() {
		return diffValues;
	}

	public int[][] getOrderData() {
		return orderData;
	}

}
