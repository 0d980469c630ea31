/*
 * Draws a line chart of two series, net value and cumulative value, against dates, with a movable
 * cursor and an info box. loadData parses a count followed by that many date/value/cumulative int
 * triples into priceData, then fills zero gaps. layoutRects, run from setSettings or applyRange,
 * must have sized the plot before onDraw uses it. onDraw draws the grid and, when data is present,
 * the shared min/max with y labels, the two lines, the date labels, the cursor line and the info
 * box, in that order. D-pad keys and touches move the cursor through setCursor, which wraps past
 * either end, and the shared DrawUtils paints are recoloured before each drawing step.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;

import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;
import com.renvinix.MainActivityAMC.QuotesQuery.core.Rect2;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.DataReader;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.DrawUtils;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.QuoteTextFormatter;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.UiUtils;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget.BaseChartView;

public class TimeChartView extends BaseChartView
{

	/** 信息框中的标题文字 */
	private String[] labels = { "日期", "净值", "累计" };

	/** infoLines中的显示的文字数据 */
	private String[] infoLines = { "", "", "", "", "" };
	/** infoLines显示文字颜色 */
	private int[] infoColors = { 0, 0, 0, 0, 0 };

	private int width;

	private String title;

	private String subtitle;

	private String label = "(分时图)";

	/**
	 * Scroll index; reset zeroes it and mirrors it into GlobalState.scrollPosition, and getIndex
	 * reports it.
	 */
	private int index = 0;

	/** 每组依次为: 日期, 净值, 累计 */
	private int[][] priceData = null;

	/** int[][] priceData中有多少组数据 */
	private int dataCount = 0;

	/** 小数点位数 */
	private byte precision;

	/** 移动光标 */
	private int cursor = -1;

	/** 折线图区域 */
	private Rect2 plotRect;

	private Rect2 cursorRect;

	private boolean touchEnabled;

	private int cursorHint;

	/** 左侧纵坐标文字区域宽度 */
	private int leftPad;

	/** 折线图宽度 */
	private int plotWidth;

	/** 折线图的竖直顶部padding */
	private int topPad;

	/** 折线图高度 */
	private int plotHeight;

	/** 最大 和 最小 值 */
	private int maxValue = 0;
	private int minValue = 0;
	
	private int maxIndex = 0;
	private int minIndex = 0;
	/**
	 * Record whose date is drawn as the left x-axis label; only reset assigns it, setting it to 0.
	 */
	private int lastIndex = 0;

	private long lastTouch = 0;

	private boolean visible = true;

	public TimeChartView(Context context)
	{
		super(context);
	}
	
	public void reset()
	{
		// Only the counters are reset and priceData stays, but with dataCount 0 onDraw skips all
		// data drawing and setCursor ignores moves.
		dataCount = 0;
		index = 0;
		lastIndex = 0;
		GlobalState.scrollPosition = index;
	}

	/** 绘制网格 */
	private void drawGrid(Canvas canvas)
	{
		// The outer frame spans the full width, and the inner frame encloses only the plot to the
		// right of the y-label column.
		DrawUtils.shapePaint.setColor(0xffc00000);
		DrawUtils.strokeRect(getLeftMargin() + 1, getTopMargin() + topPad - 1,
				getRightMargin() - 2, plotHeight, canvas);

		DrawUtils
				.strokeRect(getLeftMargin() + leftPad + 1, getTopMargin()
						+ topPad - 1, plotWidth - 1, plotHeight, canvas);

		DrawUtils.linePaint.setColor(0xffa00000);
		// Draws three dotted guides at 1/4, 2/4 and 3/4 of plotHeight; each drawLine call has
		// equal start and end points, so it marks one dot every 3 pixels.
		for (int i = 0; i < 3; i++)
		{
			for (int j = getLeftMargin() + leftPad + 1; j < getRightMargin() - 1; j += 3)
			{
				DrawUtils.drawLine(j, getTopMargin() + topPad + (plotHeight / 4)
						* (i + 1), j, getTopMargin() + topPad
						+ (plotHeight / 4) * (i + 1), canvas);
			}
		}
	}

	/**
	 * 绘制纵坐标价位
	 * 
	 * @param canvas
	 * @param maxValue
	 *            最大值
	 * @param minValue
	 *            最小值
	 * @param precision
	 *            小数位数
	 */
	private void drawYAxis(Canvas canvas, int maxValue, int minValue,
			int precision, boolean shouldDrawLines)
	{

		for (int i = 0; i < 5; i++)
		{

			// Five labels run from max down to min in quarter steps using integer division; for
			// example, max 1200 and min 1000 give 1200, 1150, 1100, 1050, 1000, and a negative
			// step gets no label.
			int current = maxValue - (maxValue - minValue) * i / 4;
			if (current < 0)
				continue;

			String drawText = QuoteTextFormatter.formatFixedPoint(current,
					precision);
			DrawUtils.titlePaint.setColor(0xffff0000);

			// 纵坐标
			QuoteTextFormatter
					.drawTextRightAlign(canvas, drawText, getLeftMargin()
							+ leftPad - 3, topPad + 2
							+ (plotHeight - QuoteTextFormatter.textHeight - 4) * i / 4
							+ getTopMargin(),
							24);

		}
		DrawUtils.titlePaint.setColor(0xffffffff);

		// The latest net value, from the last record, is drawn in white above the plot; onDraw
		// calls this only when dataCount is non-zero, so the index is valid.
		int valueDraw = priceData[dataCount - 1][1];
		String drawText = QuoteTextFormatter.formatFixedPoint(valueDraw,
				precision);

		// 左上角显示最新净值
		QuoteTextFormatter.drawTextRightAlign(canvas,
				drawText, getLeftMargin()
						+ leftPad, topPad - 3 + getTopMargin(),
				36);


	}

	private void drawPlaceholder(Canvas canvas)
	{

	}

	private void setRange(Rect2 rect, Class<?> context)
	{
		// Applies the bounds, lets UiUtils size the view's layout from them, then recomputes the
		// plot rectangles that every draw step depends on.
		super.setSettings(rect);
		UiUtils.setLayoutSizeFromSize(context, this, rect);
		layoutRects();
	}

	/** 绘制分时图光标 */
	private void drawCursor(Canvas canvas)
	{
		if (cursor != -1)
		{
			// Uses the same x mapping as drawLines, so the cursor line sits on its data point; for
			// example, plotWidth 300, 100 records and cursor 50 give leftPad + 1 + 150.
			int left = leftPad + 1 + (plotWidth * cursor / priceData.length);
			DrawUtils.linePaint.setColor(0xffa0a0a0);
			DrawUtils.drawLine(getLeftMargin() + left, getTopMargin() + topPad,
					left + getLeftMargin(), getTopMargin() + topPad
							+ plotHeight - 2, canvas);
		}
	}

	/** 计算最大最小值并绘制纵坐标 */
	private void drawPriceLine(Canvas canvas)
	{
		// Both series feed one min/max, so the two lines share a vertical scale; the first record
		// replaces the sentinels.
		maxValue = Integer.MIN_VALUE;
		minValue = Integer.MAX_VALUE;

		for (int i = 0; i < dataCount; i++)
		{
			if (priceData[i][1] > maxValue){
				maxValue = priceData[i][1];
			}

			if (priceData[i][1] < minValue){
				minValue = priceData[i][1];
			}

			if (priceData[i][2] > maxValue){
				maxValue = priceData[i][2];
			}

			if (priceData[i][2] < minValue){
				minValue = priceData[i][2];
			}
		}

		drawYAxis(canvas, maxValue, minValue, precision, true);
	}

	private int toY(int value, int plotRange)
	{
		// Offset 0 maps to the plot's bottom row and offset plotRange to its top row; for example,
		// plotHeight 101, range 200 and offset 100 give topPad + 50. Math.max keeps a flat series
		// (range 0) from dividing by zero and places it on the bottom row.
		return (topPad + (plotHeight - 1) - ((plotHeight - 1) * value / Math.max(plotRange, 1)));
	}

	/** 绘制分时图折线图 */
	private void drawLines(Canvas canvas)
	{
		// Starting from the first record makes the first segment zero length, so each later record
		// is joined to its predecessor.
		int lastX = leftPad + 1;

		int lastY1 = toY(priceData[0][1] - minValue, maxValue - minValue);
		int lastY2 = toY(priceData[0][2] - minValue, maxValue - minValue);
		for (int i = 0; i < dataCount; i++)
		{
			int left = leftPad + 1 + (plotWidth * i / priceData.length) ;
			int y1 = toY(priceData[i][1] - minValue, maxValue - minValue);


			int y2 = toY(priceData[i][2] - minValue, maxValue - minValue);

			// The cumulative line is drawn first, so the white net-value line is painted over it
			// where the two cross.
			DrawUtils.linePaint.setColor(0xffffff00);			// 第二条线
			DrawUtils.drawLine(getLeftMargin() + lastX, lastY2
					+ getTopMargin(), getLeftMargin() + left, getTopMargin()
					+ y2, canvas);

			DrawUtils.linePaint.setColor(0xffffffff);			// 第一条线
			DrawUtils.drawLine(getLeftMargin() + lastX, lastY1
					+ getTopMargin(), getLeftMargin() + left, getTopMargin()
					+ y1, canvas);

			lastY1 = y1;
			lastY2 = y2;
			lastX = left;
		}
	}

	/** 计算各区域尺寸 */
	private void layoutRects()
	{
		// The y-label column is four text sizes wide; topPad leaves room above the plot for the
		// latest-value text, and textHeight + 5 is kept below it for the date labels.
		leftPad = QuoteTextFormatter.textSize * 4;
		plotWidth = getRightMargin() - leftPad - 1;

		topPad = QuoteTextFormatter.textHeight + 8;
		plotHeight = getBottomMargin() - topPad - QuoteTextFormatter.textHeight - 5;

		plotRect = new Rect2(getLeftMargin() + leftPad, getTopMargin()
				+ topPad, plotWidth, plotHeight);

		// A 50 by 50 square at the plot's top-left corner, consulted by the touch handlers.
		cursorRect = new Rect2(getLeftMargin() + leftPad, getTopMargin()
				+ topPad, 50, 50);
	}

	/** 绘制底部坐标日期 */
	private void drawXLabels(Canvas canvas)
	{
		DrawUtils.titlePaint.setColor(0xffdddddd);

		// The left label is the date of record lastIndex, and the right label is the date of the
		// last record.
		QuoteTextFormatter.drawTextRightAlign(canvas, String
				.valueOf(priceData[lastIndex][0]), leftPad + getLeftMargin(),
				2 + topPad + plotHeight + getTopMargin(),
				17);

		QuoteTextFormatter.drawTextRightAlign(canvas, String
				.valueOf(priceData[priceData.length - 1][0]), getRightMargin()
				- 2 + getLeftMargin(), 2 + topPad + plotHeight
				+ getTopMargin(), 24);

	}

	/** 数据补齐 */
	private void fillGaps()
	{
		// A zero value counts as missing. The forward pass copies the previous record's value into
		// it for indexes 1 to length-2, and the backward pass then copies the next record's value
		// from length-2 down to 0. For example, [0, 5, 0, 0, 7] becomes [0, 5, 5, 5, 7] and then
		// [5, 5, 5, 5, 7]; a zero in the final record stays, and dates are never touched.
		try
		{
			// 补前一天
			for (int i = 1; i < priceData.length - 1; i++)
			{
				if (priceData[i] == null)
					continue;
				if (priceData[i][1] == 0)
					priceData[i][1] = priceData[i - 1][1];
				if (priceData[i][2] == 0)
					priceData[i][2] = priceData[i - 1][2];
			}
		}
		catch (Exception e)
		{
		}

		try
		{
			// 补后一天
			for (int i = priceData.length - 2; i >= 0; i--)
			{
				if (priceData[i] == null)
					continue;
				if (priceData[i][1] == 0)
					priceData[i][1] = priceData[i + 1][1];
				if (priceData[i][2] == 0)
					priceData[i][2] = priceData[i + 1][2];
			}
		}
		catch (Exception e)
		{
		}
	}

	/** 绘制光标处的信息框 */
	private void drawInfoBox(Canvas canvas)
	{
		if (cursor != -1)
		{
			// A record whose date is 0 shows dashes in all three fields.
			if (priceData[cursor][0] == 0)
			{
				infoLines[0] = "-";
				infoLines[1] = "-";
				infoLines[2] = "-";

				infoColors[0] = 0xffffffff;
				infoColors[1] = 0xffffffff;
				infoColors[2] = 0xffffff00;
			}
			else
			{
				infoLines[0] = String.valueOf(priceData[cursor][0]);
				infoLines[1] = QuoteTextFormatter.formatFixedOrDash(
						priceData[cursor][1], precision);
				infoLines[2] = QuoteTextFormatter.formatFixedOrDash(
						priceData[cursor][2], precision);

				infoColors[0] = 0xffffffff;
				infoColors[1] = 0xffffffff;
				infoColors[2] = 0xffffff00;
			}


			int left;
			int width;
			int top;
			int height;

			// When the cursor lies right of the plot's middle the box goes at the left edge,
			// otherwise near the right edge, so it sits on the side away from the cursor.
			if ((plotWidth * cursor / priceData.length + 1) > (plotWidth / 2))
				left = leftPad;
			else
				left = getRightMargin() - QuoteTextFormatter.textSize * 5;
			width = leftPad - 1 + QuoteTextFormatter.textSize * 2;
			top = getTopMargin() + topPad;
			// Each of the three labels takes a title row and a value row plus 2 pixels, with 4
			// pixels of padding added.
			height = (QuoteTextFormatter.textHeight + QuoteTextFormatter.textHeight + 2) * labels.length + 4;

			DrawUtils.shapePaint.setColor(0xff404040);
			DrawUtils.fillRect(left, top, width, height + 1, canvas);
			DrawUtils.shapePaint.setColor(0xffa0a0a0);
			DrawUtils.strokeRect(left, top - 1, width, height + 2, canvas);

			int top_y = top + 2;

			for (int i = 0; i < labels.length; ++i)
			{
				int sx = left + 2;
				int sy = top_y;

				QuoteTextFormatter.drawTextWhite(canvas, labels[i], sx, sy,
						20);
				// Each value is drawn one text row below its label, in that row's info colour.
				sy = sy + QuoteTextFormatter.textHeight;
				DrawUtils.titlePaint.setColor(infoColors[i]);
				QuoteTextFormatter.drawTextRightAlign(canvas, infoLines[i], sx,
						sy, 20);
				top_y = sy;
				top_y = top_y + (QuoteTextFormatter.textHeight + 2);
			}
		}

	}

	/**
	 * 方向键左右移动光标
	 */
	@Override
	public void onPageChanged(int direction)
	{
		// Left and right D-pad keys step the cursor one record; setCursor turns a step past either
		// end into a wrap through the hidden state.
		switch (direction)
		{
			case KeyEvent.KEYCODE_DPAD_LEFT:
				setCursor(cursor - 1);
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				setCursor(cursor + 1);
				break;
			default:
				break;
		}
	}

	@Override
	public void onTouchDown(int x, int y)
	{

	}

	@Override
	public void onZoomChanged(int k)
	{

	}

	@Override
	public void setSettings(Rect2 params)
	{
		super.setSettings(params);
		layoutRects();
	}

	public void applyRange(Rect2 rect, Class<?> context)
	{
		setRange(rect.copy(), context);
	}

	public void setTitles(String title, String subtitle)
	{
		this.title = title;
		this.subtitle = subtitle;
	}

	public void loadData(byte[] temp, byte precision)
	{
		DataReader r = new DataReader(temp);
		this.precision = precision;

		// A 16-bit unsigned count precedes the records; the cursor is hidden because an old index
		// may not fit the new data.
		dataCount = r.readUnsignedShort();
		cursor = -1;

		priceData = new int[dataCount][3];

		// Each record is three ints in order: date, net value, cumulative value. Afterwards
		// priceData.length equals dataCount, which the x mappings rely on.
		for (int i = 0; i < priceData.length; ++i)
		{
			priceData[i][0] = r.readInt();
			priceData[i][1] = r.readInt();
			priceData[i][2] = r.readInt();
		}

		// Gaps are filled before any drawing, because a zero would otherwise pull the shared
		// minimum down to 0.
		fillGaps();
	}

	public int getIndex()
	{
		return index;
	}

	@Override
	public void onTouchMove(int x, int y)
	{
		if (cursorRect != null && plotRect != null && priceData != null)
		{
			// A move reaches the cursor logic when cursorRect.exceedsBounds is false or touch is
			// disabled; then a point for which plotRect.exceedsBounds holds selects a record, and
			// any other point hides the cursor.
			if (!cursorRect.exceedsBounds(x, y) || !touchEnabled)
			{
				if (plotRect.exceedsBounds(x, y))
				{
					// Inverts the drawing mapping on the raw x; for example, leftPad 96, plotWidth
					// 300, 100 records and x 246 give 151 * 100 / 300 = 50. An index past the last
					// record hides the cursor through setCursor.
					setCursor(((x - leftPad + 1) * priceData.length / plotWidth));
				}
				else
				{
					setCursor(-1);
				}
			}
		}
	}

	/**
	 * 最后一组数据的累计值
	 */
	public int getLastClose()
	{
		int lastClose = 0;
		try
		{
			// With no data the index is -1, and with no array the access fails; either exception
			// is caught and 0 is returned.
			lastClose = priceData[dataCount - 1][2];
		}
		catch (Exception e)
		{
		}
		return lastClose;
	}

	/** 左右滑动,光标重新定位 */
	public void setCursor(int x)
	{
		// -1 means no cursor. A value below -1 wraps to the last record and a value at or past
		// dataCount wraps to -1, so with 10 records moving right from 9 hides the cursor and
		// moving left from -1 lands on 9.
		if (dataCount == 0)
			return;

		if (x < -1)
			x = dataCount - 1;
		else if (x >= dataCount)
			x = -1;

		this.cursor = x;
	}

	@Override
	public void onTouchUp(int x, int y)
	{
		if (cursorRect != null && plotRect != null && priceData != null)
		{
			// Unlike onTouchMove, this ignores touchEnabled, and a release outside the plot leaves
			// the cursor where it is.
			if (!cursorRect.exceedsBounds(x, y))
			{
				if (plotRect.exceedsBounds(x, y))
				{
					setCursor(((x - leftPad + 1) * priceData.length / plotWidth));
				}
			}
		}
	}

	@Override
	public void onLongPress(int x, int y)
	{
	}

	public boolean isTouchEnabled()
	{
		return touchEnabled;
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		DrawUtils.clipRect(getLeftMargin(), getTopMargin(), getRightMargin(),
				getBottomMargin(), canvas);
		drawGrid(canvas);
		if (dataCount != 0)
		{
			// drawPriceLine must run before drawLines because it sets the minValue and maxValue
			// that the line scaling reads; the cursor and info box come last so they are drawn on
			// top.
			drawPriceLine(canvas);
			drawLines(canvas);
			drawXLabels(canvas);
			// 光标
			drawCursor(canvas);
			drawInfoBox(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The measured size comes from the margins, not from the parent's measure specs.
		setMeasuredDimension(getRightMargin(), getBottomMargin());
	}

	@Override
	public void drawChart()
	{
	}
}
