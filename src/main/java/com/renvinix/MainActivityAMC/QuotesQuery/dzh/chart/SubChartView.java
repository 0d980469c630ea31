/*
 * Renders onto a Canvas the text panels of a quote screen: index figures, two-column trade
 * figures, a level list, a timeline, order-type counts with trade entries, an order book with
 * big-order blocks, and a label/value layout for panelType 7, 8 or 17. The setters store prepared
 * strings, colors and integers. onDraw strokes the frame, then picks routines by panelType and
 * subType, and these read the stored arrays at fixed indexes. setSettings and initLayout derive
 * row heights and column width from the settings height. The update methods enlarge that height
 * and rerun initLayout when a list would not fit, and getRightMargin() serves as the panel width.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;
import com.renvinix.MainActivityAMC.QuotesQuery.core.Rect2;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.DrawUtils;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.QuoteTextFormatter;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.UiUtils;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget.BaseChartView;

/**
 * SubChartView draws the quote detail panels: index values, trade values,
 * order book, timeline and big order summaries.
 */
public class SubChartView extends BaseChartView {
	private static final int VALUE_ROW_COUNT = 8;

	/**
	 * subType value with two uses. On the ordinary panels it draws the order book dividers, the
	 * sell book, the buy book and the price block, in that order. When panelType is 7, 8 or 17 it
	 * draws the turnover labels and their values instead.
	 */
	public static final int MODE_FLOW = 0x000B;

	/**
	 * subType value for the order-type counts followed by the trade entries list. With panelType 1
	 * it also lets updateTradeHeight grow the view to fit the entries.
	 */
	public static final int MODE_STATUS = 0x0003;

	/**
	 * subType value for the column of buy/sell totals, averages and order-type labels, with the
	 * twelve extraValues drawn beside them.
	 */
	public static final int MODE_SUMMARY = 0x0005;

	/**
	 * subType value for the timeline list; updateTimelineHeight only grows the view while subType
	 * holds this value.
	 */
	public static final int MODE_LEVEL = 0x0002;

	/**
	 * subType value that draws the trade rows list when panelType is 0, and the eight-row
	 * two-column trade figures on the other ordinary panels.
	 */
	public static final int MODE_DETAIL = 0x0001;

	/**
	 * Default subType set by the constructor. It draws the index labels and values when panelType
	 * is 0, the center line and side levels on ordinary panels, and the flow labels and values
	 * when panelType is 7, 8 or 17.
	 */
	public static final int MODE_BASIC = 0x0000;

	/**
	 * onDraw has no case for this subType value, so a view holding it draws only its frame.
	 */
	public static final int MODE_EXTRA = 0x0016;

	/**
	 * Chooses the routine within a panel; it is compared against the MODE_ constants in onDraw and
	 * in both height update methods.
	 */
	private int subType = 0;

	/**
	 * Panel family. 0 selects the index and trade-row routines, and 7, 8 and 17 select the
	 * flow/turnover layouts. Any other value selects the ordinary routines, which also need values
	 * to be non-null. updateTradeHeight treats 0 and 1 separately, and the constructor starts it
	 * at 1.
	 */
	private int panelType = 0;

	/**
	 * Gap above the first row. setSettings and initLayout both fix it at 1, and it is added to row
	 * tops and subtracted from heights in the layout sums.
	 */
	private int headerHeight = 0;

	/**
	 * Vertical step of drawTradeLabels and drawPriceChanges, so each label and its value stay on
	 * the same row; recalculated from the settings height on each layout pass.
	 */
	private int rowHeight = QuoteTextFormatter.textHeight + 2;

	/**
	 * Row step of the flow, extreme, turnover and ten-day columns; it is one text height plus 2
	 * until a layout pass replaces it.
	 */
	private int smallRowHeight = QuoteTextFormatter.textHeight + 2;

	/**
	 * Row step of drawSummaryColumn, recalculated together with smallRowHeight on each layout
	 * pass.
	 */
	private int largeRowHeight = QuoteTextFormatter.textHeight + 2;

	/**
	 * Width of the order book column; the price block gets whatever width remains beside it.
	 */
	private int columnWidth = 0;

	/**
	 * Value strings: drawValueGrid reads indexes 0 to 14 and drawPriceChanges 0 to 13. On ordinary
	 * panels onDraw draws nothing beyond the frame while this is null.
	 */
	private String[] values = null;

	/**
	 * Twelve strings drawn by drawSummaryColumn at indexes 0 to 11 beside its labels.
	 */
	private String[] extraValues = null;

	/**
	 * Colors matching values index for index; it must be at least as long as the indexes read from
	 * values.
	 */
	private int[] valueColors = null;

	/**
	 * Buy levels as pairs: even index 2i is the price text drawn in buyColors[i], odd index 2i+1
	 * the volume drawn in gray. Index 1, the first level's volume, is also shown in the buy block
	 * of drawPriceBlock.
	 */
	private String[] buyNames;

	/**
	 * One color per buy level. Its length sets how many buy rows are drawn, and drawSellBook also
	 * uses it to space its rows.
	 */
	private int[] buyColors;

	/**
	 * Sell levels in the same price/volume pair layout as buyNames. Index 19 is the volume of row
	 * 9, which drawSellBook numbers as level 1 when there are ten rows; drawPriceBlock shows it in
	 * the sell block.
	 */
	private String[] sellNames;

	/**
	 * One color per sell level, listed from the highest level down. Index 9 colors the level-1
	 * marker in drawPriceBlock, so at least ten entries are needed there.
	 */
	private int[] sellColors;

	/**
	 * Side level texts as pairs: index 2i is drawn centered in sideColors[i], and index 2i+1 right
	 * aligned in gray.
	 */
	private String[] sideValues = null;

	/**
	 * Colors of the side rows: the first half are sell rows and the second half buy rows.
	 * chineseDigits has five names, so each half can hold at most five rows.
	 */
	private int[] sideColors = null;

	/**
	 * Fifteen strings filled by setTenDayData and drawn by drawExtremeColumn; slots 0 to 3 form
	 * two price/volume pairs that each share one row.
	 */
	public String[] sellLabels = null;

	/**
	 * Colors for sellLabels, at the same indexes.
	 */
	public int[] sellLabelColors = null;

	/**
	 * Fifteen strings filled by setTenDayData; drawTenDayColumn draws slots 6 to 14.
	 */
	public String[] buyLabels = null;

	/**
	 * Colors for buyLabels, at the same indexes.
	 */
	public int[] buyLabelColors = null;

	/**
	 * Integer quote fields. Index 1 is passed as the format argument of each fixed-point
	 * formatter, and index 7 is the reference for diffColor and the percent texts. Indexes 4 and 5
	 * feed the red and green figures, and 3 and 6 feed one label each. Null makes setTenDayData
	 * return and drawPriceChanges print dashes.
	 */
	private int[] tenValues = null;

	/** Spacing between order book rows */
	private int rowSpacing = 0;

	/**
	 * Sell-side block data: index 0 is drawn beside the level-1 marker, and index 1 is a count
	 * that is parsed as an int. Non-null makes drawPriceBlock draw the sell block.
	 */
	private String[] bigOrderSummary;

	/**
	 * Texts for the sell block grid, one per cell in order.
	 */
	private String[] bigOrderDetails;

	/**
	 * Buy-side counterpart of bigOrderSummary, in the same layout.
	 */
	private String[] midOrderSummary;

	/**
	 * Texts for the buy block grid, one per cell in order.
	 */
	private String[] midOrderDetails;

	/**
	 * Gap between block rows, searched afresh by each block in drawPriceBlock starting from 1.
	 */
	private int blockCount = 1;

	/**
	 * Ten counts. Indexes 0 to 5 are shown through formatPercentOrDash, and 8 and 9 as counts with
	 * a suffix, where zero prints "--". The array starts as ten zeros, so until setOrderCounts
	 * runs those two rows show dashes.
	 */
	private int[] orderCounts = new int[10];

	/**
	 * Trade entries for drawOrderSummary: [0] left text, [1] type code parsed as int, [2] right
	 * text.
	 */
	private String[][] tradeEntries = null;

	/**
	 * Trade rows for drawTradeRows: [0] left text, [1] center text, [2] type code parsed as int,
	 * [3] right text.
	 */
	private String[][] tradeRows = null;

	/**
	 * Timeline rows: [0] time label, [1] center text, [2] right text. drawTimeline may overwrite
	 * one row's label in place.
	 */
	private String[][] timelineRows = null;

	/**
	 * Color per timeline row for the center text.
	 */
	private int[] timelineRowColors = null;

	/**
	 * Color per timeline row for the right-hand text.
	 */
	private int[] timelineValueColors = null;

	/**
	 * Row step of both trade lists. updateTradeHeight uses it too, so the grown height matches the
	 * drawn rows.
	 */
	private int tradeRowHeight = GlobalState.hitY + UiUtils.scaleByDensity(3);

	/**
	 * Row step of the index labels and their values.
	 */
	private int textRowHeight = GlobalState.hitY + UiUtils.scaleByDensity(2);

	/**
	 * Gap between side rows; setSideData sets a first estimate and drawSideBars replaces it before
	 * use.
	 */
	private int barWidth = 0;

	/**
	 * Level names one to five, appended to the buy and sell characters in drawSideBars.
	 */
	private String[] chineseDigits = { "一", "二", "三", "四", "五" };

	/**
	 * Text paint owned by this view; its size is set once in the constructor and its color before
	 * each text.
	 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Class given to setLayout, kept so that the height updates can rerun initLayout with it.
	 */
	private Class<?> viewClass = null;

	/**
	 * Added to the vertical positions of the frame, dividers, books and price block; each layout
	 * pass resets it to 0.
	 */
	private int scrollOffset = 0;

	/**
	 * Initialize attribute variable
	 * 
	 * @param context
	 */
	public SubChartView(Context context) {
		super(context);
		// Defaults to the ordinary panel family with MODE_BASIC until setPanelType and setSubType
		// are called.
		this.subType = MODE_BASIC;
		this.panelType = 1;
		this.paint.setTextSize(GlobalState.hitY);
	}

	/**
	 * Draw a stroked rectangle on view canvas
	 * 
	 * @param canvas
	 */
	private void drawFrame(Canvas canvas) {
		// The frame spans the margins; scrollOffset moves its top down and its bottom up by the
		// same amount.
		DrawUtils.strokeRectColor(getLeftMargin(), getTopMargin() + this.scrollOffset, getRightMargin(),
				getBottomMargin() - 1 - this.scrollOffset, windowActivity.getResources().getColor(2131165245), canvas);
	}

	/**
	 * Draw the index labels, stopping at the bottom of the view
	 * 
	 * @param canvas
	 */
	private void drawIndexLabels(Canvas canvas) {
		// Labels stack from 1dp below the top in steps of textRowHeight, the same start and step
		// drawValueGrid uses, so each value lands on its label's row.
		this.paint.setColor(Color.WHITE);
		int itemSpacing = this.textRowHeight;
		float baseOffset = UiUtils.scaleFloatByDensity(1.0F);
		DrawUtils.drawTextWithAlignAndPaint("最新指数", getLeftMargin() + 1, getTopMargin() + baseOffset,
				Paint.Align.LEFT, canvas, this.paint);

		baseOffset += itemSpacing;
		DrawUtils.drawTextWithAlignAndPaint("指数涨跌", getLeftMargin() + 1, getTopMargin() + baseOffset,
				Paint.Align.LEFT, canvas, this.paint);

		baseOffset += itemSpacing;
		DrawUtils.drawTextWithAlignAndPaint("指数涨幅", getLeftMargin() + 1, getTopMargin() + baseOffset,
				Paint.Align.LEFT, canvas, this.paint);

		baseOffset += itemSpacing;
		DrawUtils.drawTextWithAlignAndPaint("总成交额", getLeftMargin() + 1, getTopMargin() + baseOffset,
				Paint.Align.LEFT, canvas, this.paint);

		baseOffset += itemSpacing;
		DrawUtils.drawTextWithAlignAndPaint("昨日收盘", getLeftMargin() + 1, getTopMargin() + baseOffset,
				Paint.Align.LEFT, canvas, this.paint);

		baseOffset += itemSpacing;
		DrawUtils.drawTextWithAlignAndPaint("今日开盘", getLeftMargin() + 1, getTopMargin() + baseOffset,
				Paint.Align.LEFT, canvas, this.paint);

		baseOffset += itemSpacing;
		DrawUtils.drawTextWithAlignAndPaint("最高指数", getLeftMargin() + 1, getTopMargin() + baseOffset,
				Paint.Align.LEFT, canvas, this.paint);

		baseOffset += itemSpacing;
		DrawUtils.drawTextWithAlignAndPaint("最低指数", getLeftMargin() + 1, getTopMargin() + baseOffset,
				Paint.Align.LEFT, canvas, this.paint);

		// The first eight labels are drawn unconditionally, and the last seven stop as soon as the
		// next row would start below getBottomMargin(). With textRowHeight 30, density 1 and a
		// bottom of 300, the ninth and tenth labels sit at 241 and 271. The next step, 301,
		// returns.
		baseOffset += itemSpacing;
		if (baseOffset > getBottomMargin()) {
			return;
		}
		DrawUtils.drawTextWithAlignAndPaint("总市值", getLeftMargin() + 1, getTopMargin() + baseOffset,
				Paint.Align.LEFT, canvas, this.paint);

		baseOffset += itemSpacing;
		if (baseOffset > getBottomMargin()) {
			return;
		}
		DrawUtils.drawTextWithAlignAndPaint("流通市值", getLeftMargin() + 1, getTopMargin() + baseOffset,
				Paint.Align.LEFT, canvas, this.paint);

		baseOffset += itemSpacing;
		if (baseOffset > getBottomMargin()) {
			return;
		}
		DrawUtils.drawTextWithAlignAndPaint("均价", getLeftMargin() + 1, getTopMargin() + baseOffset,
				Paint.Align.LEFT, canvas, this.paint);

		baseOffset += itemSpacing;
		if (baseOffset > getBottomMargin()) {
			return;
		}
		DrawUtils.drawTextWithAlignAndPaint("加权均价", getLeftMargin() + 1, getTopMargin() + baseOffset,
				Paint.Align.LEFT, canvas, this.paint);

		baseOffset += itemSpacing;
		if (baseOffset > getBottomMargin()) {
			return;
		}
		DrawUtils.drawTextWithAlignAndPaint("上涨家数", getLeftMargin() + 1, getTopMargin() + baseOffset,
				Paint.Align.LEFT, canvas, this.paint);

		baseOffset += itemSpacing;
		if (baseOffset > getBottomMargin()) {
			return;
		}
		DrawUtils.drawTextWithAlignAndPaint("平盘家数", getLeftMargin() + 1, getTopMargin() + baseOffset,
				Paint.Align.LEFT, canvas, this.paint);

		baseOffset += itemSpacing;
		if (baseOffset > getBottomMargin()) {
			return;
		}
		DrawUtils.drawTextWithAlignAndPaint("下跌家数", getLeftMargin() + 1, getTopMargin() + baseOffset,
				Paint.Align.LEFT, canvas, this.paint);
	}

	/**
	 * Apply the settings and compute the row heights and column width
	 * 
	 * @param settings
	 * @param cls
	 */
	private void initLayout(Rect2 settings, Class<?> cls) {
		// The overridden setSettings runs first and sets headerHeight and the
		// orientation-dependent sizes. The lines below then replace rowHeight and columnWidth with
		// the portrait formulas.
		super.setSettings(settings);
		this.viewClass = cls;
		UiUtils.setLayoutSizeFromSize(cls, this, settings);
		this.headerHeight = 1;
		// initLayout always uses the portrait row height and column width. setSettings picks
		// landscape values when getOrientation() is 1. For example, a height of 300 with textHeight
		// 20 gives (300 - 1 - 140) / 10 = 15, so rowHeight is 35.
		this.rowHeight = (this.getSettings().getHeight() - this.headerHeight - QuoteTextFormatter.textHeight * 7) / 10;
		this.rowHeight += QuoteTextFormatter.textHeight;
		this.columnWidth = GlobalState.screenDensity * 105 / 100;
		// largeRowHeight spreads 16 rows over the height after subtracting 12 text heights, and
		// smallRowHeight does the same after subtracting 13. For a height of 500 and textHeight 20
		// they become 16 + 20 = 36 and 15 + 20 = 35.
		this.largeRowHeight = (this.getSettings().getHeight() - QuoteTextFormatter.textHeight * 12) / 16;
		this.largeRowHeight += QuoteTextFormatter.textHeight;
		this.smallRowHeight = (this.getSettings().getHeight() - QuoteTextFormatter.textHeight * 13) / 16;
		this.smallRowHeight += QuoteTextFormatter.textHeight;
		// Reset so the frame and book positions start unshifted after any relayout.
		this.scrollOffset = 0;
	}

	/**
	 * Draw trade labels
	 * 
	 * @param canvas
	 */
	private void drawTradeLabels(Canvas canvas) {
		// Eight label rows start 6dp below the header and advance by rowHeight. The left label
		// sits at the left edge and the right one at half the width, matching the two columns
		// drawPriceChanges fills.
		float topOffset = UiUtils.scaleFloatByDensity(6.0F);
		int offsetY = headerHeight + this.getTopMargin();
		this.paint.setColor(Color.WHITE);
		DrawUtils.drawTextWithAlignAndPaint("最新", this.getLeftMargin() + 1, offsetY
				+ topOffset, Paint.Align.LEFT, canvas, this.paint);
		DrawUtils.drawTextWithAlignAndPaint("均价", this.getLeftMargin() + 1 + (getRightMargin() >> 1),
				offsetY + topOffset, Paint.Align.LEFT, canvas, this.paint);
		topOffset += this.rowHeight;
		DrawUtils.drawTextWithAlignAndPaint("涨跌", this.getLeftMargin() + 1, offsetY
				+ topOffset, Paint.Align.LEFT, canvas, this.paint);
		DrawUtils.drawTextWithAlignAndPaint("换手", this.getLeftMargin() + 1 + (getRightMargin() >> 1),
				offsetY + topOffset, Paint.Align.LEFT, canvas, this.paint);
		topOffset += this.rowHeight;
		DrawUtils.drawTextWithAlignAndPaint("涨幅", this.getLeftMargin() + 1, offsetY
				+ topOffset, Paint.Align.LEFT, canvas, this.paint);
		DrawUtils.drawTextWithAlignAndPaint("今开", this.getLeftMargin() + 1 + (getRightMargin() >> 1),
				offsetY + topOffset, Paint.Align.LEFT, canvas, this.paint);
		topOffset += this.rowHeight;
		DrawUtils.drawTextWithAlignAndPaint("总手", this.getLeftMargin() + 1, offsetY
				+ topOffset, Paint.Align.LEFT, canvas, this.paint);
		DrawUtils.drawTextWithAlignAndPaint("最高", this.getLeftMargin() + 1 + (getRightMargin() >> 1),
				offsetY + topOffset, Paint.Align.LEFT, canvas, this.paint);
		topOffset += this.rowHeight;
		DrawUtils.drawTextWithAlignAndPaint("现手", this.getLeftMargin() + 1, offsetY
				+ topOffset, Paint.Align.LEFT, canvas, this.paint);
		DrawUtils.drawTextWithAlignAndPaint("最低", this.getLeftMargin() + 1 + (getRightMargin() >> 1),
				offsetY + topOffset, Paint.Align.LEFT, canvas, this.paint);
		topOffset += this.rowHeight;
		DrawUtils.drawTextWithAlignAndPaint("总额", this.getLeftMargin() + 1, offsetY
				+ topOffset, Paint.Align.LEFT, canvas, this.paint);
		DrawUtils.drawTextWithAlignAndPaint("量比", this.getLeftMargin() + 1 + (getRightMargin() >> 1),
				offsetY + topOffset, Paint.Align.LEFT, canvas, this.paint);
		topOffset += this.rowHeight;
		DrawUtils.drawTextWithAlignAndPaint("涨停", this.getLeftMargin() + 1, offsetY
				+ topOffset, Paint.Align.LEFT, canvas, this.paint);
		DrawUtils.drawTextWithAlignAndPaint("跌停", this.getLeftMargin() + 1 + (getRightMargin() >> 1),
				offsetY + topOffset, Paint.Align.LEFT, canvas, this.paint);
		topOffset += this.rowHeight;
		DrawUtils.drawTextWithAlignAndPaint("内盘", this.getLeftMargin() + 1, offsetY
				+ topOffset, Paint.Align.LEFT, canvas, this.paint);
		DrawUtils.drawTextWithAlignAndPaint("外盘", this.getLeftMargin() + 1 + (getRightMargin() >> 1),
				offsetY + topOffset, Paint.Align.LEFT, canvas, this.paint);
	}

	/**
	 * Draw the index values right aligned
	 * 
	 * @param canvas
	 */
	private void drawValueGrid(Canvas canvas) {

		// Without values nothing is drawn. valueColors is read for the same fifteen indexes, so it
		// must be stored alongside values through setValues.
		if (this.values == null){
			return;
		}
		
		int itemSpacing = this.textRowHeight;

		float baseOffset = UiUtils.scaleFloatByDensity(1.0F);

		for (int rowIndex = 0; rowIndex < 8; rowIndex++) {
			this.paint.setColor(this.valueColors[rowIndex]);
			// Row 3 is an amount. Strings of seven or more characters go through formatVolume and
			// get the 亿 suffix; shorter ones are shown unchanged with 万. For "12345678"
			// formatVolume gives "1234.56".
			if (rowIndex == 3) {
				if (this.values[rowIndex].length() >= 7) {
					// Truncate the last four digits and insert a decimal
					DrawUtils.drawTextWithAlignAndPaint(
							formatVolume(this.values[rowIndex])
									+ "亿", getLeftMargin() + getRightMargin() - 4, getTopMargin()
									+ baseOffset, Paint.Align.RIGHT, canvas,
							this.paint);
				} else {
					DrawUtils.drawTextWithAlignAndPaint(
							this.values[rowIndex] + "万", getLeftMargin()
									+ getRightMargin() - 4, getTopMargin() + baseOffset,
							Paint.Align.RIGHT, canvas, this.paint);
				}
			} else {
				DrawUtils.drawTextWithAlignAndPaint(this.values[rowIndex], getLeftMargin()
						+ getRightMargin() - 4, getTopMargin() + baseOffset, Paint.Align.RIGHT, canvas,
						this.paint);
			}
			baseOffset += itemSpacing;
		}
		// Rows 8 to 14 continue the same step with no special cases; the three loops together
		// cover indexes 0 to 14.
		for (int rowIndex = 8; rowIndex < 12; rowIndex++) {
			this.paint.setColor(this.valueColors[rowIndex]);
			DrawUtils.drawTextWithAlignAndPaint(this.values[rowIndex],
					getLeftMargin() + getRightMargin() - 4, getTopMargin() + baseOffset, Paint.Align.RIGHT, canvas,
					this.paint);
			baseOffset += itemSpacing;
		}
		for (int rowIndex = 12; rowIndex < 15; rowIndex++) {
			this.paint.setColor(this.valueColors[rowIndex]);
			DrawUtils.drawTextWithAlignAndPaint(this.values[rowIndex],
					getLeftMargin() + getRightMargin() - 4, getTopMargin() + baseOffset, Paint.Align.RIGHT, canvas,
					this.paint);
			baseOffset += itemSpacing;
		}
	}

	/**
	 * Draw the horizontal line that splits the view in two halves
	 * 
	 * @param canvas
	 */
	private void drawCenterLine(Canvas canvas) {
		// The line sits halfway between the header and getBottomMargin(), dividing the side list
		// into its sell half above and buy half below.
		canvas.drawLine(getLeftMargin() + 1, getTopMargin() + this.headerHeight + 
				(getBottomMargin() - this.headerHeight) / 2, getLeftMargin() + getRightMargin() - 2, getTopMargin()
				+ this.headerHeight + (getBottomMargin() - this.headerHeight) / 2,
				DrawUtils.shapePaint);
	}

	/**
	 * Draw the rows for Sell 5-1 and Buy 1-5
	 * 
	 * @param canvas
	 */
	private void drawSideBars(Canvas canvas) {
		// Side levels are drawn only once setSideData has stored colors.
		if (this.sideColors == null){
			return;
		}
		canvas.save();
		// Clipping keeps text that overflows the margins off the rest of the canvas; the restore
		// at the end undoes it.
		DrawUtils.clipRect(getLeftMargin(), getTopMargin(), getRightMargin(), getBottomMargin(), canvas);
		int offsetX = getLeftMargin() + 4;

		// Each half holds five rows. barWidth is the gap left per row after five text heights, and
		// diff centers the remaining space, with a minimum of 1. With a bottom of 301, header 1
		// and textHeight 20, the half is 150, barWidth is (150 - 100) / 5 = 10 and diff is (150 -
		// 100 - 40) / 2 = 5.
		barWidth = ((getBottomMargin() - headerHeight) / 2 - QuoteTextFormatter.textHeight * 5) / 5;
		int diff = ((getBottomMargin() - headerHeight) / 2 - QuoteTextFormatter.textHeight * 5 - barWidth * 4) / 2;
		if (diff <= 0) {
			diff = 1;
		}
		// Sell rows run down from the top of the upper half. The level name counts down, so with
		// five rows the first is 卖五 and the last 卖一.
		for (int i = 0; i < this.sideColors.length / 2; i++) {
			this.paint.setColor(Color.parseColor("#C0C0C0"));
			DrawUtils.drawAlignedTextWithPaint("卖"
					+ this.chineseDigits[this.sideColors.length / 2 - i - 1],
					offsetX, getTopMargin() + headerHeight + (barWidth + QuoteTextFormatter.textHeight)
							* i + diff, Paint.Align.LEFT, canvas, this.paint);
			DrawUtils.drawAlignedTextWithPaint("" + this.sideValues[i * 2 + 1],
					getLeftMargin() + getRightMargin() - 4, getTopMargin() + headerHeight
							+ (barWidth + QuoteTextFormatter.textHeight) * i + diff,
					Paint.Align.RIGHT, canvas, this.paint);
			this.paint.setColor(this.sideColors[i]);
			DrawUtils.drawAlignedTextWithPaint(this.sideValues[i * 2], getLeftMargin()
					+ (getRightMargin() >> 1), getTopMargin() + headerHeight
					+ (barWidth + QuoteTextFormatter.textHeight) * i + diff,
					Paint.Align.CENTER, canvas, this.paint);
		}
		// Buy rows start at half the bottom margin and are offset by i - 5, so this layout expects
		// ten colors with five per half; their names count up from 买一.
		for (int i = this.sideColors.length / 2; i < this.sideColors.length; i++) {
			this.paint.setColor(Color.parseColor("#C0C0C0"));
			DrawUtils.drawAlignedTextWithPaint("买"
					+ this.chineseDigits[i - this.sideColors.length / 2 + 1 - 1],
					offsetX, getTopMargin() + headerHeight + getBottomMargin() / 2
							+ (barWidth + QuoteTextFormatter.textHeight) * (i - 5)
							+ diff, Paint.Align.LEFT, canvas, this.paint);
			DrawUtils.drawAlignedTextWithPaint("" + this.sideValues[i * 2 + 1],
					getLeftMargin() + getRightMargin() - 4, getTopMargin() + headerHeight + getBottomMargin() / 2
							+ (barWidth + QuoteTextFormatter.textHeight) * (i - 5)
							+ diff, Paint.Align.RIGHT, canvas, this.paint);
			this.paint.setColor(this.sideColors[i]);
			DrawUtils.drawAlignedTextWithPaint(this.sideValues[i * 2], getLeftMargin()
					+ (getRightMargin() >> 1), getTopMargin() + headerHeight + getBottomMargin() / 2
					+ (barWidth + QuoteTextFormatter.textHeight) * (i - 5) + diff,
					Paint.Align.CENTER, canvas, this.paint);
		}
		canvas.restore();
	}

	/**
	 * Draw the divider lines of the order book
	 * 
	 * @param canvas
	 */
	private void drawColumnDividers(Canvas canvas) {
		int offsetX, offsetY;
		canvas.save();
		DrawUtils.clipRect(getLeftMargin(), getTopMargin(), getRightMargin(), getBottomMargin(), canvas);
		DrawUtils.linePaint.setColor(Color.parseColor("#676767"));
		// Orientation 1 places the order book in a right column split into sell and buy halves.
		// Otherwise both books sit side by side around the center line, with the price blocks
		// outside them.
		if (windowActivity.getOrientation() == 1) {
			// Landscape mode
			offsetX = getLeftMargin() + getRightMargin() - columnWidth + 2 + QuoteTextFormatter.textHeight;
			offsetY = getTopMargin() + this.scrollOffset;
			DrawUtils.drawLine(offsetX, offsetY, offsetX, getTopMargin() + getBottomMargin() - 1,
					canvas);
			offsetX = getLeftMargin() + getRightMargin() - columnWidth;
			DrawUtils.drawLine(offsetX, offsetY, offsetX, getTopMargin() + getBottomMargin() - 1,
					canvas);
			// A full-width line marks the middle, and two shorter lines one text row above and
			// below it span only the area left of the column.
			offsetX = getLeftMargin() + 1;
			offsetY = getTopMargin() + getBottomMargin() / 2 + this.scrollOffset;
			DrawUtils.drawLine(offsetX, offsetY, getLeftMargin() + getRightMargin() - 2, offsetY, canvas);
			offsetY = getTopMargin() + getBottomMargin() / 2 - QuoteTextFormatter.textHeight - 2 + this.scrollOffset;
			DrawUtils.drawLine(offsetX, offsetY, getLeftMargin() + getRightMargin() - columnWidth, offsetY,
					canvas);
			offsetY = getTopMargin() + getBottomMargin() / 2 + QuoteTextFormatter.textHeight + 3 + this.scrollOffset;
			DrawUtils.drawLine(offsetX, offsetY, getLeftMargin() + getRightMargin() - columnWidth, offsetY,
					canvas);
		} else {
			// Portrait: the center line divides the sell book from the buy book, and lines one
			// column width to either side bound the books. These start below a header row of
			// textHeight + 2.
			offsetX = getLeftMargin() + getRightMargin() / 2;
			offsetY = getTopMargin() + this.scrollOffset;
			DrawUtils.drawLine(offsetX, offsetY, offsetX, getTopMargin() + getBottomMargin() - 1,
					canvas);
			offsetX = getLeftMargin() + getRightMargin() / 2 - columnWidth;
			offsetY = getTopMargin() + this.scrollOffset + 2 + QuoteTextFormatter.textHeight;
			DrawUtils.drawLine(offsetX, offsetY, offsetX, getTopMargin() + getBottomMargin() - 1,
					canvas);
			offsetX = getLeftMargin() + getRightMargin() / 2 + columnWidth;
			DrawUtils.drawLine(offsetX, offsetY, offsetX, getTopMargin() + getBottomMargin() - 1,
					canvas);
			// Under the header runs a full-width line. A second line one more row down covers only
			// the outer areas left and right of the books.
			offsetX = getLeftMargin() + 1;
			offsetY = getTopMargin() + this.scrollOffset + 2 + QuoteTextFormatter.textHeight;
			DrawUtils.drawLine(offsetX, offsetY, getLeftMargin() + getRightMargin() - 2, offsetY, canvas);
			offsetY = getTopMargin() + this.scrollOffset + (QuoteTextFormatter.textHeight + 2) * 2;
			DrawUtils.drawLine(offsetX, offsetY, getLeftMargin() + getRightMargin() / 2 - columnWidth, offsetY,
					canvas);
			offsetX = getLeftMargin() + getRightMargin() / 2 + columnWidth;
			DrawUtils.drawLine(offsetX, offsetY, getLeftMargin() + getRightMargin() - 2, offsetY,
					canvas);
		}
		canvas.restore();
	}

	/**
	 * Draw Sell orderings
	 * 
	 * @param canvas
	 */
	private void drawSellBook(Canvas canvas) {
		// Needs sellColors, sellNames and buyColors. The row spacing is derived from
		// buyColors.length, so both books share it.
		if (this.sellColors == null){
			return;
		}
		canvas.save();
		DrawUtils.clipRect(getLeftMargin(), getTopMargin(), getRightMargin(), getBottomMargin(), canvas);
		
		int offsetX, offsetY, height;
		if (windowActivity.getOrientation() == 1) {
			// Landscape mode coordinate
			offsetX = getLeftMargin() + getRightMargin() - columnWidth;
			offsetY = getTopMargin() + 2 + this.scrollOffset;
			// Landscape: the book uses the upper half of the column, and rowSpacing is the
			// leftover per row after the text heights and 4 pixels. With a half of 150, five
			// levels and textHeight 20, rowSpacing is (150 - 100 - 4) / 5 = 9, and row i sits at
			// offsetY + 9 * i + 4 + 20 * i.
			height = (getBottomMargin() - 2) / 2;
			this.rowSpacing = (height - this.buyColors.length * QuoteTextFormatter.textHeight - 4)
					/ this.buyColors.length;
			DrawUtils.shapePaint.setColor(Color.parseColor("#676767"));
			DrawUtils.linePaint.setColor(Color.parseColor("#676767"));
			DrawUtils.drawLine(offsetX + 2 + QuoteTextFormatter.textSize, offsetY, offsetX + 2
					+ QuoteTextFormatter.textSize, offsetY + height - 1, canvas);
			// The two characters of the side label are stacked vertically and spaced by a fifth of
			// the space left after four text heights.
			int offset = (height - QuoteTextFormatter.textHeight * 4) / 5;
			int labelOffset = QuoteTextFormatter.textHeight * 2 + offset;
			QuoteTextFormatter.drawTextWhite(canvas, "卖", offsetX + 1, offsetY + labelOffset, 20);
			QuoteTextFormatter.drawTextWhite(canvas, "盘", offsetX + 1, offset * 2
					+ QuoteTextFormatter.textHeight + labelOffset + offsetY, 20);
			int textX = offsetX + 4 + QuoteTextFormatter.textSize * 2;

			// Rows are numbered sellColors.length - i, so the top row is the highest level and the
			// last row is level 1. The volume is right aligned at the column edge, and the colored
			// price follows the number.
			for (int i = 0; i < this.sellColors.length; i++) {
				this.paint.setColor(Color.parseColor("#C0C0C0"));
				DrawUtils.drawAlignedTextWithPaint("" + (this.sellColors.length - i), textX,
						offsetY + this.rowSpacing * i + this.rowSpacing / 2 + QuoteTextFormatter.textHeight * i,
						Paint.Align.RIGHT, canvas, this.paint);
				DrawUtils.drawAlignedTextWithPaint("" + this.sellNames[i * 2 + 1], offsetX
						+ columnWidth - 4, offsetY + this.rowSpacing * i + this.rowSpacing / 2
						+ QuoteTextFormatter.textHeight * i, Paint.Align.RIGHT, canvas, this.paint);
				this.paint.setColor(this.sellColors[i]);
				DrawUtils.drawAlignedTextWithPaint(this.sellNames[i * 2],
						textX + QuoteTextFormatter.textSize - 6, offsetY + this.rowSpacing * i
								+ this.rowSpacing / 2 + QuoteTextFormatter.textHeight * i, Paint.Align.LEFT, canvas, this.paint);
			}
		} else {
			// Portrait mode coordinate
			offsetX = getLeftMargin() + getRightMargin() / 2 - columnWidth;
			offsetY = getTopMargin() + 3 + this.scrollOffset;

			// Portrait: the full height is used, and one extra text height is reserved for the
			// header row above the levels.
			height = getBottomMargin() - 2;
			this.rowSpacing = (height - (this.buyColors.length + 1) * QuoteTextFormatter.textHeight - 4)
					/ this.buyColors.length;

			int offset = (height - QuoteTextFormatter.textHeight * 4) / 5 + QuoteTextFormatter.textHeight * 2;

			QuoteTextFormatter.drawTextWhite(canvas, "卖盘", (getRightMargin() >> 2), offsetY, 17);
			// rowTop places the first level one text row plus 2 pixels below the header.
			int rowTop = offsetY + (QuoteTextFormatter.textHeight + 2);
			int textX = offsetX + 1 + QuoteTextFormatter.textSize;

			for (int i = 0; i < this.sellColors.length; i++) {
				DrawUtils.titlePaint.setColor(Color.parseColor("#C0C0C0"));
				QuoteTextFormatter.drawTextRightAlign(canvas, "" + (this.sellColors.length - i), textX,
						rowTop + this.rowSpacing * i + QuoteTextFormatter.textHeight * i, 24);
				QuoteTextFormatter.drawTextRightAlign(canvas, "" + this.sellNames[i * 2 + 1], offsetX
						+ columnWidth - 4, rowTop + this.rowSpacing * i + QuoteTextFormatter.textHeight
						* i, 24);
				DrawUtils.titlePaint.setColor(this.sellColors[i]);
				QuoteTextFormatter.drawTextRightAlign(canvas, this.sellNames[i * 2], textX
						+ QuoteTextFormatter.textSize - 6, rowTop + this.rowSpacing * i
						+ QuoteTextFormatter.textHeight * i, 20);
			}
		}
		canvas.restore();
	}

	/**
	 * Draw buy orderings
	 * 
	 * @param canvas
	 */
	private void drawBuyBook(Canvas canvas) {
		// Returns when no buy colors are stored; otherwise buyNames must hold two strings per
		// color.
		if (this.buyColors == null){
			return;
		}
		canvas.save();
		DrawUtils.clipRect(getLeftMargin(), getTopMargin(), getRightMargin(), getBottomMargin(), canvas);
		
		int offsetX, offsetY, height;
		if (windowActivity.getOrientation() == 1) {
			// Landscape mode coordinate
			height = (getBottomMargin() - 2) / 2;
			offsetX = getLeftMargin() + getRightMargin() - columnWidth;
			offsetY = getTopMargin() + height + 3 + this.scrollOffset;

			int offset = (height - QuoteTextFormatter.textHeight * 4) / 5;
			int labelOffset = QuoteTextFormatter.textHeight * 2 + offset;

			QuoteTextFormatter.drawTextWhite(canvas, "买", offsetX + 1, offsetY + labelOffset, 20);
			QuoteTextFormatter.drawTextWhite(canvas, "盘", offsetX + 1, offset * 2
					+ QuoteTextFormatter.textHeight + labelOffset + offsetY, 20);
			int textX = offsetX + 4 + QuoteTextFormatter.textHeight * 2;

			// rowSpacing is not computed here; it is the value drawSellBook stored in its last
			// run, and onDraw calls drawSellBook first. Rows count up from 1, so level 1 sits
			// nearest the middle line.
			for (int i = 0; i < this.buyColors.length; i++) {
				this.paint.setColor(Color.parseColor("#C0C0C0"));
				DrawUtils.drawAlignedTextWithPaint("" + (i + 1), textX, offsetY
						+ this.rowSpacing * i + this.rowSpacing / 2 + QuoteTextFormatter.textHeight * i,
						Paint.Align.RIGHT, canvas, this.paint);
				DrawUtils.drawAlignedTextWithPaint("" + this.buyNames[i * 2 + 1], offsetX
						+ columnWidth - 4, offsetY + this.rowSpacing * i + this.rowSpacing / 2
						+ QuoteTextFormatter.textHeight * i, Paint.Align.RIGHT, canvas, this.paint);
				this.paint.setColor(this.buyColors[i]);
				DrawUtils.drawAlignedTextWithPaint(this.buyNames[i * 2], textX
						+ QuoteTextFormatter.textSize - 6, offsetY + this.rowSpacing * i + this.rowSpacing / 2
						+ QuoteTextFormatter.textHeight * i, Paint.Align.LEFT, canvas, this.paint);
			}
		} else {
			height = getBottomMargin() - 2;
			offsetX = getLeftMargin() + getRightMargin() / 2;
			offsetY = getTopMargin() + 3 + this.scrollOffset;
			int offset = (height - QuoteTextFormatter.textHeight * 4) / 5 + QuoteTextFormatter.textHeight * 2;

			QuoteTextFormatter.drawTextWhite(canvas, "买盘", (getRightMargin() >> 2) * 3, offsetY, 17);
			int rowTop = QuoteTextFormatter.textHeight + 2 + offsetY;
			int textX = offsetX + 1 + QuoteTextFormatter.textHeight;

			// Portrait rows also reuse drawSellBook's rowSpacing and start one header row down in
			// the half right of the center line.
			for (int i = 0; i < this.buyColors.length; i++) {
				DrawUtils.titlePaint.setColor(Color.parseColor("#C0C0C0"));

				QuoteTextFormatter.drawTextRightAlign(canvas, "" + (i + 1), textX,
						rowTop + this.rowSpacing * i + QuoteTextFormatter.textHeight * i, 24);
				QuoteTextFormatter.drawTextRightAlign(canvas, "" + this.buyNames[i * 2 + 1], offsetX
						+ columnWidth - 4, rowTop + this.rowSpacing * i + QuoteTextFormatter.textHeight
						* i, 24);
				DrawUtils.titlePaint.setColor(this.buyColors[i]);

				QuoteTextFormatter.drawTextRightAlign(canvas, this.buyNames[i * 2], textX
						+ QuoteTextFormatter.textSize - 6, rowTop + this.rowSpacing * i + QuoteTextFormatter.textHeight
						* i, 20);
			}
		}
		canvas.restore();
	}

	/**
	 * Draw Buy 1 and Sell 1 block
	 * 
	 * @param canvas
	 */
	private void drawPriceBlock(Canvas canvas) {
		// All positions shift by scrollOffset. When the matching summary is set, the method reads
		// sellColors[9], sellNames[19], buyColors[0] and buyNames[1], so book data with at least
		// ten sell levels must be stored first.
		int priceBlockTop = getTopMargin() + this.scrollOffset;
		canvas.save();
		DrawUtils.clipRect(getLeftMargin(), priceBlockTop, getRightMargin(), getBottomMargin(), canvas);
		DrawUtils.shapePaint.setColor(Color.parseColor("#262626"));
		// Orientation 1: the block spans the width left of the order book column, with the sell
		// part above the middle line and the buy part below. Otherwise two blocks flank the books.
		if (windowActivity.getOrientation() == 1) {
			int width = getRightMargin() - columnWidth;
			int height = getBottomMargin() - 2;
			int labelX = getLeftMargin() + width / 2;
			int labelY = priceBlockTop + ((height / 2 - GlobalState.dragEndY) >> 1);
			// A separate paint with size dragEndY draws the large, dark level captions centered in
			// each part before the figures drawn next.
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setTextSize(GlobalState.dragEndY);
			paint.setColor(Color.parseColor("#292929"));
			paint.setFakeBoldText(true);
			DrawUtils.drawAlignedTextWithPaint("卖 一", labelX, labelY, Paint.Align.CENTER,
					canvas, paint);

			int middleY = priceBlockTop + height / 2;
			DrawUtils.drawAlignedTextWithPaint("买 一", getLeftMargin() + width / 2, middleY
					+ ((height / 2 - GlobalState.dragEndY) >> 1), Paint.Align.CENTER, canvas,
					paint);

			DrawUtils.linePaint.setColor(Color.parseColor("#676767"));
			DrawUtils.drawLine(getLeftMargin(), middleY, getLeftMargin() + width - 2, middleY, canvas);

			// blockCount search: rows is how many text rows fit with a gap of 1. The gap then
			// grows while rows text heights plus rows + 1 gaps still fit, and the decrement keeps
			// the last gap that fitted. For a half of 150 and textHeight 20, rows is 150 / 21 = 7,
			// and a gap of 2 needs 156. So blockCount ends at 1, and margin is (150 - 8 - 140) / 2
			// = 1.
			if (this.bigOrderSummary != null) {
				this.blockCount = 1;
				int rows = height / 2 / (this.blockCount + QuoteTextFormatter.textHeight);
				// grow the block size while the rows still fit into the half height
				while (height / 2 - this.blockCount * (rows + 1)
						- QuoteTextFormatter.textHeight * rows >= 0) {
					this.blockCount++;
				}
				this.blockCount--;
				int margin = (height / 2 - this.blockCount * (rows + 1) - QuoteTextFormatter.textHeight
						* rows) / 2;
				int rowStep = this.blockCount + QuoteTextFormatter.textHeight;
				// The sell block grows upward: its header row sits one rowStep above the middle
				// line, and its footer near the top of the half.
				int headerY = middleY - rowStep + 2;
				DrawUtils.titlePaint.setColor(this.sellColors[9]);
				QuoteTextFormatter.drawTextRightAlign(canvas, "1", getLeftMargin() + 6, headerY, 20);
				DrawUtils.shapePaint.setColor(this.sellColors[9]);
				// A filled circle one text height across, in the level-1 color, marks the level
				// number.
				DrawUtils.fillArc(getLeftMargin() + 3, middleY - rowStep
						+ QuoteTextFormatter.textHeight / 2 - 7, QuoteTextFormatter.textHeight + 1,
						QuoteTextFormatter.textHeight + 1, 0, 360, canvas);
				QuoteTextFormatter.drawTextRightAlign(canvas, this.bigOrderSummary[0], getLeftMargin()
						+ QuoteTextFormatter.textSize + 4, headerY, 20);
				DrawUtils.titlePaint.setColor(Color.parseColor("#FFFF52"));
				// nameX centers the level-1 volume: half its length in text widths is subtracted
				// from a point five text widths into the centered span.
				int nameX = getLeftMargin()
						+ (width - QuoteTextFormatter.textSize * 6 - QuoteTextFormatter.textHeight)
						/ 2 + QuoteTextFormatter.textSize * 5;
				QuoteTextFormatter.drawTextRightAlign(canvas, this.sellNames[19], nameX
						- this.sellNames[19].length() * QuoteTextFormatter.textSize / 2, headerY, 20);

				DrawUtils.titlePaint.setColor(Color.parseColor("#8A8A8A"));
				QuoteTextFormatter.drawTextRightAlign(canvas, this.bigOrderSummary[1], getLeftMargin() + width - 6
						- QuoteTextFormatter.textHeight, headerY, 24);
				QuoteTextFormatter.drawTextWhite(canvas, "笔", getLeftMargin() + width - 3
						- QuoteTextFormatter.textHeight, headerY, 20);

				// The footer shows formatRatio of the level-1 volume over the count, followed by
				// the two unit characters separated by a slash.
				int footerY = middleY - rows * rowStep - margin;
				QuoteTextFormatter.drawTextRightAlign(canvas, formatRatio(this.sellNames[19],
						this.bigOrderSummary[1]), getLeftMargin() + width - QuoteTextFormatter.textHeight * 2 - 4
						- QuoteTextFormatter.textSize, footerY + 2, 24);
				QuoteTextFormatter.drawTextWhite(canvas, "手", getLeftMargin() + width
						- QuoteTextFormatter.textHeight * 2 - 2 - QuoteTextFormatter.textSize, footerY, 20);

				QuoteTextFormatter.drawTextRightAlign(canvas, "/", getLeftMargin() + width
						- QuoteTextFormatter.textHeight - 3, footerY + 2, 24);
				QuoteTextFormatter.drawTextWhite(canvas, "笔", getLeftMargin() + width
						- QuoteTextFormatter.textHeight - 2, footerY, 20);

				if (this.bigOrderDetails != null) {
					// Detail grid: columns is how many three-character cells fit across, and rows
					// - 1 rows are used, so capacity is (rows - 1) * columns. Cells fill left to
					// right, and each new grid row moves one rowStep upward, away from the middle
					// line.
					int columns = width / (QuoteTextFormatter.textSize * 3);

					for (int i = 0; i < (rows - 1) * columns; i++) {
						int cellX = getLeftMargin() - 5 + (i % columns + 1) * (width / columns);
						int cellY = priceBlockTop - margin + height / 2 + 2
								- (i / columns % rows + 2) * rowStep;
						// When the details run out before the grid does, an ellipsis is drawn if
						// the parsed count is larger than the number shown, and the loop ends.
						// With 10 details and a count of "12", cell 10 gets the ellipsis.
						if (i >= this.bigOrderDetails.length) {
							if (Integer.parseInt(this.bigOrderSummary[1]) > i) {
								QuoteTextFormatter.drawTextRightAlign(canvas, "...", cellX, cellY, 24);
							}
							break;
						}
						DrawUtils.titlePaint.setColor(Color.GREEN);
						// If the details nearly fill the grid, only capacity - 3 are drawn, an
						// ellipsis takes the next cell, and two cells stay empty. With rows 7 and
						// columns 4, capacity is 24: 30 details draw cells 0 to 20 and put the
						// ellipsis in cell 21.
						if (this.bigOrderDetails.length >= (rows - 1) * columns - 1) {
							if (i < (rows - 1) * columns - 3) {
								QuoteTextFormatter.drawTextRightAlign(canvas, this.bigOrderDetails[i],
										cellX, cellY, 24);
							} else if (i == (rows - 1) * columns - 3) {
								QuoteTextFormatter.drawTextRightAlign(canvas, "...", cellX, cellY, 24);
							}
						} else {
							QuoteTextFormatter.drawTextRightAlign(canvas, this.bigOrderDetails[i],
									cellX, cellY, 24);
						}
					}
				}
			}

			// The buy block repeats the sell block's sizing but grows downward from the middle
			// line, using buyColors[0], buyNames[1] and the midOrder arrays.
			if (this.midOrderSummary != null) {
				this.blockCount = 1;
				int rows = height / 2 / (this.blockCount + QuoteTextFormatter.textHeight);
				while (height / 2 - this.blockCount * (rows + 1)
						- QuoteTextFormatter.textHeight * rows >= 0) {
					this.blockCount++;
				}
				this.blockCount--;
				int margin = (height / 2 - this.blockCount * (rows + 1) - QuoteTextFormatter.textHeight
						* rows) / 2;
				int rowStep = this.blockCount + QuoteTextFormatter.textHeight;
				int headerY = middleY + this.blockCount + 2;
				DrawUtils.titlePaint.setColor(this.buyColors[0]);
				QuoteTextFormatter.drawTextRightAlign(canvas, "1", getLeftMargin() + 6, headerY, 20);
				DrawUtils.shapePaint.setColor(this.buyColors[0]);
				DrawUtils.fillArc(getLeftMargin() + 3, middleY - 7 + this.blockCount
						+ QuoteTextFormatter.textHeight / 2, QuoteTextFormatter.textHeight + 1,
						QuoteTextFormatter.textHeight + 1, 0, 360, canvas);
				QuoteTextFormatter.drawTextRightAlign(canvas, this.midOrderSummary[0], getLeftMargin()
						+ QuoteTextFormatter.textSize + 4, headerY, 20);
				DrawUtils.titlePaint.setColor(Color.parseColor("#FFFF52"));
				int nameX = getLeftMargin()
						+ (width - QuoteTextFormatter.textSize * 6 - QuoteTextFormatter.textHeight)
						/ 2 + QuoteTextFormatter.textSize * 5;
				QuoteTextFormatter.drawTextRightAlign(canvas, this.buyNames[1], nameX - this.buyNames[1].length()
						* QuoteTextFormatter.textSize / 2, headerY, 20);

				DrawUtils.titlePaint.setColor(Color.parseColor("#8A8A8A"));
				QuoteTextFormatter.drawTextRightAlign(canvas, this.midOrderSummary[1], getLeftMargin() + width - 6
						- QuoteTextFormatter.textHeight, headerY, 24);
				QuoteTextFormatter.drawTextWhite(canvas, "笔", getLeftMargin() + width - 3
						- QuoteTextFormatter.textHeight, headerY, 20);

				// The buy footer sits rows - 1 steps below the middle line plus the margin. Its
				// texts are drawn 3 pixels lower than the matching sell texts.
				int footerY = middleY + (rows - 1) * rowStep + margin;
				QuoteTextFormatter.drawTextRightAlign(canvas, formatRatio(this.buyNames[1],
						this.midOrderSummary[1]), getLeftMargin() + width - QuoteTextFormatter.textHeight * 2 - 4
						- QuoteTextFormatter.textSize, footerY + 5, 24);
				QuoteTextFormatter.drawTextWhite(canvas, "手", getLeftMargin() + width
						- QuoteTextFormatter.textHeight * 2 - 2 - QuoteTextFormatter.textSize, footerY + 3, 20);

				QuoteTextFormatter.drawTextRightAlign(canvas, "/", getLeftMargin() + width
						- QuoteTextFormatter.textHeight - 3, footerY + 5, 24);
				QuoteTextFormatter.drawTextWhite(canvas, "笔", getLeftMargin() + width
						- QuoteTextFormatter.textHeight - 2, footerY + 3, 20);

				if (this.midOrderDetails != null) {
					int columns = width / (QuoteTextFormatter.textSize * 3);
					for (int i = 0; i < (rows - 1) * columns; i++) {
						// Buy cells step downward: each grid row is i / columns % rows + 1 steps
						// below the header, plus the margin and a few pixels.
						int cellX = getLeftMargin() - 5 + (i % columns + 1) * (width / columns);
						int cellY = priceBlockTop + margin + height / 2 + 2
								+ (i / columns % rows + 1) * rowStep + 3;
						if (i >= this.midOrderDetails.length) {
							if (Integer.parseInt(this.midOrderSummary[1]) > i) {
								QuoteTextFormatter.drawTextRightAlign(canvas, "...", cellX, cellY, 24);
							}
							break;
						}
						DrawUtils.titlePaint.setColor(Color.parseColor("#FF5252"));
						if (this.midOrderDetails.length >= (rows - 1) * columns - 1) {
							if (i < (rows - 1) * columns - 3) {
								QuoteTextFormatter.drawTextRightAlign(canvas, this.midOrderDetails[i],
										cellX, cellY, 24);
							} else if (i == (rows - 1) * columns - 3) {
								QuoteTextFormatter.drawTextRightAlign(canvas, "...", cellX, cellY, 24);
							}
						} else {
							QuoteTextFormatter.drawTextRightAlign(canvas, this.midOrderDetails[i],
									cellX, cellY, 24);
						}
					}
				}
			}
		} else {
			// Portrait: each block is half the width minus one column width. Its height excludes
			// the header row, so the captions and rows start below it.
			int width = getRightMargin() / 2 - columnWidth;
			int height = getBottomMargin() - 2 - QuoteTextFormatter.textHeight;
			int labelX = getLeftMargin() + width / 2;
			int labelY = priceBlockTop + ((height - GlobalState.dragEndY) >> 1);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setTextSize(GlobalState.dragEndY);
			paint.setColor(Color.parseColor("#292929"));
			paint.setFakeBoldText(true);
			DrawUtils.drawAlignedTextWithPaint("卖 一", labelX, labelY, Paint.Align.CENTER,
					canvas, paint);
			// The buy caption mirrors the sell one: shifting by two column widths and one block
			// width moves it to the block right of the books.
			DrawUtils.drawAlignedTextWithPaint("买 一", columnWidth * 2 + labelX + width, labelY,
					Paint.Align.CENTER, canvas, paint);

			if (this.bigOrderSummary != null) {
				this.blockCount = 1;
				// Same gap search as landscape, but over the full block height. For a height of
				// 279 and textHeight 20, rows is 13 and a gap of 2 needs 288, so blockCount stays
				// 1 and margin is (279 - 14 - 260) / 2 = 2.
				int rows = height / (this.blockCount + QuoteTextFormatter.textHeight);
				int rowTop = getTopMargin() + this.scrollOffset + QuoteTextFormatter.textHeight + 2;
				while (height - this.blockCount * (rows + 1) - QuoteTextFormatter.textHeight
						* rows >= 0) {
					this.blockCount++;
				}
				this.blockCount--;
				int margin = (height - this.blockCount * (rows + 1) - QuoteTextFormatter.textHeight
						* rows) / 2;
				int rowStep = this.blockCount + QuoteTextFormatter.textHeight;
				int headerY = this.blockCount + rowTop + 2;
				DrawUtils.titlePaint.setColor(this.sellColors[9]);
				QuoteTextFormatter.drawTextRightAlign(canvas, "1", getLeftMargin() + 6, headerY, 20);
				DrawUtils.shapePaint.setColor(this.sellColors[9]);
				DrawUtils.fillArc(getLeftMargin() + 3, rowTop - 7 + this.blockCount
						+ QuoteTextFormatter.textHeight / 2, QuoteTextFormatter.textHeight + 1,
						QuoteTextFormatter.textHeight + 1, 0, 360, canvas);
				QuoteTextFormatter.drawTextRightAlign(canvas, this.bigOrderSummary[0], getLeftMargin()
						+ QuoteTextFormatter.textSize + 5, headerY, 20);
				DrawUtils.titlePaint.setColor(Color.parseColor("#FFFF52"));
				// In portrait the volume starts three and a half text widths plus 5 pixels past
				// the block's left edge instead of being centered.
				int nameX = getLeftMargin() + QuoteTextFormatter.textSize + 5
						+ QuoteTextFormatter.textSize * 2 + QuoteTextFormatter.textSize / 2;
				QuoteTextFormatter.drawTextRightAlign(canvas, this.sellNames[19], nameX, headerY, 20);

				DrawUtils.titlePaint.setColor(Color.parseColor("#8A8A8A"));
				QuoteTextFormatter.drawTextRightAlign(canvas, this.bigOrderSummary[1], getLeftMargin() + width - 6
						- QuoteTextFormatter.textHeight, headerY, 24);
				QuoteTextFormatter.drawTextWhite(canvas, "笔", getLeftMargin() + width - 3
						- QuoteTextFormatter.textHeight, headerY, 20);

				// In this orientation the footer and the cells run downward from rowTop.
				int footerY = (rows - 1) * rowStep + rowTop + margin;
				QuoteTextFormatter.drawTextRightAlign(canvas, formatRatio(this.sellNames[19],
						this.bigOrderSummary[1]), getLeftMargin() + width - QuoteTextFormatter.textHeight * 2 - 4
						- QuoteTextFormatter.textSize, footerY + 2, 24);
				QuoteTextFormatter.drawTextWhite(canvas, "手", getLeftMargin() + width
						- QuoteTextFormatter.textHeight * 2 - 2 - QuoteTextFormatter.textSize, footerY, 20);

				QuoteTextFormatter.drawTextRightAlign(canvas, "/", getLeftMargin() + width
						- QuoteTextFormatter.textHeight - 3, footerY + 2, 24);
				QuoteTextFormatter.drawTextWhite(canvas, "笔", getLeftMargin() + width
						- QuoteTextFormatter.textHeight - 2, footerY, 20);

				if (this.bigOrderDetails != null) {
					int columns = width / (QuoteTextFormatter.textSize * 3);
					for (int i = 0; i < (rows - 1) * columns; i++) {
						int cellX = getLeftMargin() - 5 + (i % columns + 1) * (width / columns);
						int cellY = rowTop + margin + 2 + (i / columns % rows + 1) * rowStep;
						if (i >= this.bigOrderDetails.length) {
							if (Integer.parseInt(this.bigOrderSummary[1]) > i) {
								QuoteTextFormatter.drawTextRightAlign(canvas, "...", cellX, cellY, 24);
							}
							break;
						}
						DrawUtils.titlePaint.setColor(Color.GREEN);
						if (this.bigOrderDetails.length >= (rows - 1) * columns - 1) {
							if (i < (rows - 1) * columns - 3) {
								QuoteTextFormatter.drawTextRightAlign(canvas, this.bigOrderDetails[i],
										cellX, cellY, 24);
							} else if (i == (rows - 1) * columns - 3) {
								QuoteTextFormatter.drawTextRightAlign(canvas, "...", cellX, cellY, 24);
							}
						} else {
							QuoteTextFormatter.drawTextRightAlign(canvas, this.bigOrderDetails[i],
									cellX, cellY, 24);
						}
					}
				}
			}

			if (this.midOrderSummary != null) {
				// blockLeft is the left edge of the block right of the books, one column width
				// past the center.
				int blockLeft = getLeftMargin() + getRightMargin() / 2 + columnWidth;
				this.blockCount = 1;
				int rows = height / (this.blockCount + QuoteTextFormatter.textHeight);
				int rowTop = getTopMargin() + this.scrollOffset + QuoteTextFormatter.textHeight + 2;
				while (height - this.blockCount * (rows + 1) - QuoteTextFormatter.textHeight
						* rows >= 0) {
					this.blockCount++;
				}
				this.blockCount--;
				int margin = (height - this.blockCount * (rows + 1) - QuoteTextFormatter.textHeight
						* rows) / 2;
				int rowStep = this.blockCount + QuoteTextFormatter.textHeight;
				int headerY = this.blockCount + rowTop + 2;
				DrawUtils.titlePaint.setColor(this.buyColors[0]);
				QuoteTextFormatter.drawTextRightAlign(canvas, "1", blockLeft + 6, headerY, 20);
				DrawUtils.shapePaint.setColor(this.buyColors[0]);
				DrawUtils.fillArc(blockLeft + 3, rowTop - 7 + this.blockCount
						+ QuoteTextFormatter.textHeight / 2, QuoteTextFormatter.textHeight + 1,
						QuoteTextFormatter.textHeight + 1, 0, 360, canvas);
				QuoteTextFormatter.drawTextRightAlign(canvas, this.midOrderSummary[0], QuoteTextFormatter.textSize
						+ blockLeft + 5, headerY, 20);
				DrawUtils.titlePaint.setColor(Color.parseColor("#FFFF52"));
				int nameX = QuoteTextFormatter.textSize + blockLeft + 5
						+ QuoteTextFormatter.textSize * 2 + QuoteTextFormatter.textSize / 2;
				QuoteTextFormatter.drawTextRightAlign(canvas, this.buyNames[1], nameX, headerY, 20);

				DrawUtils.titlePaint.setColor(Color.parseColor("#8A8A8A"));
				QuoteTextFormatter.drawTextRightAlign(canvas, this.midOrderSummary[1], blockLeft + width - 6
						- QuoteTextFormatter.textHeight, headerY, 24);
				QuoteTextFormatter.drawTextWhite(canvas, "笔", blockLeft + width - 3
						- QuoteTextFormatter.textHeight, headerY, 20);

				int footerY = (rows - 1) * rowStep + rowTop + margin;
				QuoteTextFormatter.drawTextRightAlign(canvas, formatRatio(this.buyNames[1],
						this.midOrderSummary[1]), blockLeft + width - QuoteTextFormatter.textHeight * 2 - 4
						- QuoteTextFormatter.textSize, footerY + 2, 24);
				QuoteTextFormatter.drawTextWhite(canvas, "手", blockLeft + width
						- QuoteTextFormatter.textHeight * 2 - 2 - QuoteTextFormatter.textSize, footerY, 20);

				QuoteTextFormatter.drawTextRightAlign(canvas, "/", blockLeft + width
						- QuoteTextFormatter.textHeight - 3, footerY + 2, 24);
				QuoteTextFormatter.drawTextWhite(canvas, "笔", blockLeft + width
						- QuoteTextFormatter.textHeight - 2, footerY, 20);

				if (this.midOrderDetails != null) {
					int columns = width / (QuoteTextFormatter.textSize * 3);
					for (int i = 0; i < (rows - 1) * columns; i++) {
						int cellX = blockLeft - 5 + (i % columns + 1) * (width / columns);
						int cellY = rowTop + margin + 2 + (i / columns % rows + 1) * rowStep;
						if (i >= this.midOrderDetails.length) {
							if (Integer.parseInt(this.midOrderSummary[1]) > i) {
								QuoteTextFormatter.drawTextRightAlign(canvas, "...", cellX, cellY, 24);
							}
							break;
						}
						DrawUtils.titlePaint.setColor(Color.parseColor("#FF5252"));
						if (this.midOrderDetails.length >= (rows - 1) * columns - 1) {
							if (i < (rows - 1) * columns - 3) {
								QuoteTextFormatter.drawTextRightAlign(canvas, this.midOrderDetails[i],
										cellX, cellY, 24);
							} else if (i == (rows - 1) * columns - 3) {
								QuoteTextFormatter.drawTextRightAlign(canvas, "...", cellX, cellY, 24);
							}
						} else {
							QuoteTextFormatter.drawTextRightAlign(canvas, this.midOrderDetails[i],
									cellX, cellY, 24);
						}
					}
				}
			}
		}
		canvas.restore();
	}

	/**
	 * Draw the trade values in two columns
	 * 
	 * @param canvas
	 */
	private void drawPriceChanges(Canvas canvas) {
		// The eight rows match drawTradeLabels. Rows 0 to 5 show values 2r and 2r + 1, row 6 shows
		// tenValues[4] and tenValues[5] in red and green, and row 7 shows values 12 and 13.
		if (this.values == null) {
			return;
		}

		int offsetStartY = getTopMargin() + this.headerHeight;
		int offsetStartX = getLeftMargin();

		float baseOffset = UiUtils.scaleFloatByDensity(6.0F);
		for (int rowIndex = 0; rowIndex < 8; rowIndex++) {
			if (rowIndex == 6) {
				// Without tenValues a dash is drawn in each column, so the row is not left blank.
				if (this.tenValues != null) {
					this.paint.setColor(Color.RED);
					DrawUtils.drawTextWithAlignAndPaint(
							QuoteTextFormatter.formatFixedOrDash(this.tenValues[4], this.tenValues[1]),
							offsetStartX + (getRightMargin() >> 1) - 4, offsetStartY + baseOffset,
							Paint.Align.RIGHT, canvas, this.paint);
					this.paint.setColor(Color.GREEN);
					DrawUtils.drawTextWithAlignAndPaint(
							QuoteTextFormatter.formatFixedOrDash(this.tenValues[5], this.tenValues[1]),
							offsetStartX + getRightMargin() - 4, offsetStartY + baseOffset,
							Paint.Align.RIGHT, canvas, this.paint);
				} else {
					this.paint.setColor(Color.RED);
					DrawUtils.drawTextWithAlignAndPaint("-", offsetStartX
							+ (getRightMargin() >> 1) - 4, offsetStartY + baseOffset,
							Paint.Align.RIGHT, canvas, this.paint);
					this.paint.setColor(Color.GREEN);
					DrawUtils.drawTextWithAlignAndPaint("-", offsetStartX + getRightMargin()
							- 4, offsetStartY + baseOffset, Paint.Align.RIGHT, canvas,
							this.paint);
				}
			} else if (rowIndex == 7) {
				this.paint.setColor(this.valueColors[12]);
				DrawUtils.drawTextWithAlignAndPaint(this.values[12], offsetStartX
						+ (getRightMargin() >> 1) - 4, offsetStartY + baseOffset,
						Paint.Align.RIGHT, canvas, this.paint);
				this.paint.setColor(this.valueColors[13]);
				DrawUtils.drawTextWithAlignAndPaint(this.values[13], offsetStartX
						+ getRightMargin() - 4, offsetStartY + baseOffset, Paint.Align.RIGHT,
						canvas, this.paint);
			} else {
				// Left values right-align at half the width minus 4, and right values at the full
				// width minus 4.
				this.paint.setColor(this.valueColors[rowIndex * 2]);
				DrawUtils.drawTextWithAlignAndPaint(this.values[rowIndex * 2],
						offsetStartX + (getRightMargin() >> 1) - 4, offsetStartY
								+ baseOffset, Paint.Align.RIGHT, canvas,
						this.paint);
				this.paint.setColor(this.valueColors[rowIndex * 2 + 1]);
				DrawUtils.drawTextWithAlignAndPaint(this.values[rowIndex * 2 + 1],
						offsetStartX + getRightMargin() - 4, offsetStartY + baseOffset,
						Paint.Align.RIGHT, canvas, this.paint);
			}
			baseOffset += this.rowHeight;
		}
	}

	/**
	 * Draw timeline
	 * 
	 * @param canvas
	 */
	private void drawTimeline(Canvas canvas) {
		int offset = getTopMargin() + this.headerHeight;
		int rowOffset = UiUtils.scaleByDensity(5);
		// Missing or empty rows draw nothing.
		if (this.timelineRows == null || this.timelineRows.length == 0) {
			return;
		}
		// rowNum text rows fit with a gap of 7. The loop then widens the gap while rowNum rows
		// still fit, and diff keeps the last gap that fitted. For a height of 200 and textHeight
		// 20, rowNum is 200 / 27 = 7 and gaps up to 10 fit (60 + 140), so diff is 10.
		int height = getBottomMargin() - rowOffset - this.headerHeight;
		int rowGap = 7;
		int rowNum = height / (QuoteTextFormatter.textHeight + 7);
		int length = this.timelineRows.length;
		for (; height - (rowNum - 1) * rowGap - QuoteTextFormatter.textHeight * rowNum >= 0; rowGap++) {
		}
		int diff = rowGap - 1;
		// Without scrolling the last rowNum rows are shown, so start skips the older rows.
		int start = (length - rowNum > 0) ? (length - rowNum) : 0;
		int index = start;

		// The first shown row takes the time label of the last row that has a full one
		while (this.timelineRows[index][0].length() < 4 && --index >= 0) {
		}
		// A label is taken only when it is longer than 4 characters, so one of exactly 4 is not
		// copied. The copy writes into the array given to setTimelineRows, so that row keeps the
		// label afterward.
		if (index >= 0 && this.timelineRows[index][0].length() > 4) {
			this.timelineRows[start][0] = this.timelineRows[index][0];
		}

		View view = (View) this.getParent();
		canvas.save();
		int bottom;
		int top;
		boolean clipped;
		int end;
		int first;
		// Inside a ScrollView the visible rectangle decides the rows: first and end are the row
		// indexes at its top and bottom edges, and rowOffset jumps to the first one.
		if (view != null && view instanceof ScrollView) {
			Rect rect = new Rect();
			view.getDrawingRect(rect);
			top = rect.top;
			bottom = rect.bottom;
			first = (top - offset - rowOffset) / (QuoteTextFormatter.textHeight + diff);
			end = (bottom - offset - rowOffset) / (QuoteTextFormatter.textHeight + diff);
			rowOffset += (QuoteTextFormatter.textHeight + diff) * first;
			clipped = true;
		} else {
			bottom = 0;
			top = 0;
			clipped = false;
			end = 0;
			first = 0;
		}

		// One extra row is included to cover a partly visible last row, and drawing starts at the
		// first visible row instead of the tail.
		if (clipped) {
			DrawUtils.clipRect(getLeftMargin(), top + 2, getRightMargin(), bottom - 4
					- top, canvas);
			if (end < this.timelineRows.length) {
				end++;
			}
			start = first;
		} else {
			// Outside a ScrollView exactly the last rowNum rows are drawn.
			end = rowNum + start;
		}

		for (int i = start; i < end; i++) {
			// Rows past the end are skipped. Short labels are drawn yellow and indented by one
			// text width, and full labels gray at the left edge.
			if (i < this.timelineRows.length) {
				if (this.timelineRows[i][0].length() < 4) {
					this.paint.setColor(Color.YELLOW);
					DrawUtils.drawAlignedTextWithPaint(this.timelineRows[i][0], getLeftMargin()
							+ 2 + QuoteTextFormatter.textSize * 1, offset + rowOffset, Paint.Align.LEFT,
							canvas, this.paint);
				} else {
					this.paint.setColor(Color.parseColor("#C0C0C0"));
					DrawUtils.drawAlignedTextWithPaint(this.timelineRows[i][0], getLeftMargin()
							+ 2, offset + rowOffset, Paint.Align.LEFT, canvas, this.paint);
				}
				this.paint.setColor(this.timelineRowColors[i]);
				DrawUtils.drawAlignedTextWithPaint(this.timelineRows[i][1],
						getLeftMargin() + (getRightMargin() >> 1), offset + rowOffset, Paint.Align.CENTER, canvas,
						this.paint);
				this.paint.setColor(this.timelineValueColors[i]);
				DrawUtils.drawAlignedTextWithPaint(this.timelineRows[i][2],
						getLeftMargin() + getRightMargin() - 4, offset + rowOffset, Paint.Align.RIGHT, canvas,
						this.paint);
				rowOffset = QuoteTextFormatter.textHeight + diff + rowOffset;
			}
		}
		canvas.restore();

		// While scrolled, lines in the frame color are drawn at the visible top and bottom edges,
		// since drawFrame strokes the view's full extent.
		if (clipped) {
			canvas.save();
			DrawUtils.clipRect(getLeftMargin(), top, getRightMargin(), bottom - top,
					canvas);

			DrawUtils.shapePaint.setColor(windowActivity.getResources().getColor(2131165245));
			canvas.drawLine(getLeftMargin() + 1, top + 1, getLeftMargin()
					+ getRightMargin() - 2, top + 1, DrawUtils.shapePaint);
			canvas.drawLine(getLeftMargin() + 1, bottom - 1, getLeftMargin()
					+ getRightMargin() - 2, bottom - 1, DrawUtils.shapePaint);
			canvas.restore();
		}
	}

	/**
	 * Draw the buy/sell summary labels and the extra values
	 * 
	 * @param canvas
	 */
	private void drawSummaryColumn(Canvas canvas) {
		// Labels step by largeRowHeight. Each dotted separator is a row of single points 3 pixels
		// apart, and the next section starts largeRowHeight minus one text height after it.
		int offsetY = this.largeRowHeight - QuoteTextFormatter.textHeight;
		QuoteTextFormatter.drawTextWhite(canvas, "总卖", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.largeRowHeight;
		QuoteTextFormatter.drawTextWhite(canvas, "均价", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.largeRowHeight;
		DrawUtils.shapePaint.setColor(Color.RED);
		DrawUtils.linePaint.setColor(Color.parseColor("#676767"));
		for (int i = getLeftMargin() + 1; i < getLeftMargin() + getRightMargin() - 1; i += 3) {
			DrawUtils.drawLine(i, getTopMargin() + offsetY, i, getTopMargin() + offsetY, canvas);
		}
		offsetY += this.largeRowHeight - QuoteTextFormatter.textHeight;
		QuoteTextFormatter.drawTextWhite(canvas, "总买", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.largeRowHeight;
		QuoteTextFormatter.drawTextWhite(canvas, "均价", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.largeRowHeight;
		for (int i = getLeftMargin() + 1; i < getLeftMargin() + getRightMargin() - 1; i += 3) {
			DrawUtils.drawLine(i, getTopMargin() + offsetY, i, getTopMargin() + offsetY, canvas);
		}
		offsetY += this.largeRowHeight - QuoteTextFormatter.textHeight;
		QuoteTextFormatter.drawTextWhite(canvas, "ddx", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.largeRowHeight;
		QuoteTextFormatter.drawTextWhite(canvas, "单数差", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.largeRowHeight;
		for (int i = getLeftMargin() + 1; i < getLeftMargin() + getRightMargin() - 1; i += 3) {
			DrawUtils.drawLine(i, getTopMargin() + offsetY, i, getTopMargin() + offsetY, canvas);
		}
		// The order-type section starts half a text height later, not a full one.
		offsetY += this.largeRowHeight - (QuoteTextFormatter.textHeight >> 1);

		// Order types
		QuoteTextFormatter.drawTextAlignedInt(canvas, "特大买单", getLeftMargin() + 1, getTopMargin() + offsetY, Color.RED, 20);
		offsetY += this.largeRowHeight;
		QuoteTextFormatter.drawTextAlignedInt(canvas, "特大卖单", getLeftMargin() + 1, getTopMargin() + offsetY, Color.GREEN, 20);
		offsetY += this.largeRowHeight;
		QuoteTextFormatter.drawTextAlignedInt(canvas, "大买单", getLeftMargin() + 1, getTopMargin() + offsetY, Color.parseColor("#FE4644"), 20);
		offsetY += this.largeRowHeight;
		QuoteTextFormatter.drawTextAlignedInt(canvas, "大卖单", getLeftMargin() + 1, getTopMargin() + offsetY, Color.parseColor("#42FF46"), 20);
		offsetY += this.largeRowHeight;
		QuoteTextFormatter.drawTextAlignedInt(canvas, "中买单", getLeftMargin() + 1, getTopMargin() + offsetY, Color.parseColor("#FE8789"), 20);
		offsetY += this.largeRowHeight;
		QuoteTextFormatter.drawTextAlignedInt(canvas, "中卖单", getLeftMargin() + 1, getTopMargin() + offsetY, Color.parseColor("#89FE89"), 20);

		// Values of the rows above
		if (this.extraValues != null) {
			// The values retrace the label offsets, including the separator steps, so extraValues
			// 0 to 5 line up with the six labels above the separators.
			offsetY = this.largeRowHeight - QuoteTextFormatter.textHeight;
			DrawUtils.titlePaint.setColor(Color.YELLOW);
			QuoteTextFormatter.drawTextRightAlign(canvas, this.extraValues[0], getLeftMargin() + getRightMargin() - 4, getTopMargin()
					+ offsetY, 24);
			offsetY += this.largeRowHeight;
			DrawUtils.titlePaint.setColor(Color.parseColor("#52FF52"));
			QuoteTextFormatter.drawTextRightAlign(canvas, this.extraValues[1], getLeftMargin() + getRightMargin() - 4, getTopMargin()
					+ offsetY, 24);
			offsetY += this.largeRowHeight;
			offsetY += this.largeRowHeight - QuoteTextFormatter.textHeight;
			DrawUtils.titlePaint.setColor(Color.YELLOW);
			QuoteTextFormatter.drawTextRightAlign(canvas, this.extraValues[2], getLeftMargin() + getRightMargin() - 4, getTopMargin()
					+ offsetY, 24);
			offsetY += this.largeRowHeight;
			DrawUtils.titlePaint.setColor(Color.parseColor("#FF5254"));
			QuoteTextFormatter.drawTextRightAlign(canvas, this.extraValues[3], getLeftMargin() + getRightMargin() - 4, getTopMargin()
					+ offsetY, 24);
			offsetY += this.largeRowHeight;
			offsetY += this.largeRowHeight - QuoteTextFormatter.textHeight;
			DrawUtils.titlePaint.setColor(Color.WHITE);
			QuoteTextFormatter.drawTextRightAlign(canvas, this.extraValues[4], getLeftMargin() + getRightMargin() - 4, getTopMargin()
					+ offsetY, 24);
			offsetY += this.largeRowHeight;
			QuoteTextFormatter.drawTextRightAlign(canvas, this.extraValues[5], getLeftMargin() + getRightMargin() - 4, getTopMargin()
					+ offsetY, 24);
			offsetY += this.largeRowHeight;
			offsetY += this.largeRowHeight - (QuoteTextFormatter.textHeight >> 1);

			// Values 6 to 11 stop one text height and 2 pixels short of the edge to leave room for
			// the 笔 suffix, and each takes the same color as its label.
			DrawUtils.titlePaint.setColor(Color.RED);
			QuoteTextFormatter.drawTextRightAlign(canvas, this.extraValues[6],
					getLeftMargin() + getRightMargin() - 4 - 2 - QuoteTextFormatter.textHeight, getTopMargin() + offsetY,
					24);
			QuoteTextFormatter.drawTextWhite(canvas, "笔", getLeftMargin() + getRightMargin() - 4
					- QuoteTextFormatter.textHeight, getTopMargin() + offsetY - (QuoteTextFormatter.textHeight - QuoteTextFormatter.textHeight)
					/ 2, 20);
			offsetY += this.largeRowHeight;
			DrawUtils.titlePaint.setColor(Color.GREEN);
			QuoteTextFormatter.drawTextRightAlign(canvas, this.extraValues[7],
					getLeftMargin() + getRightMargin() - 4 - 2 - QuoteTextFormatter.textHeight, getTopMargin() + offsetY,
					24);
			QuoteTextFormatter.drawTextWhite(canvas, "笔", getLeftMargin() + getRightMargin() - 4
					- QuoteTextFormatter.textHeight, getTopMargin() + offsetY - (QuoteTextFormatter.textHeight - QuoteTextFormatter.textHeight)
					/ 2, 20);
			offsetY += this.largeRowHeight;
			DrawUtils.titlePaint.setColor(Color.parseColor("#FE4644"));
			QuoteTextFormatter.drawTextRightAlign(canvas, this.extraValues[8],
					getLeftMargin() + getRightMargin() - 4 - 2 - QuoteTextFormatter.textHeight, getTopMargin() + offsetY,
					24);
			QuoteTextFormatter.drawTextWhite(canvas, "笔", getLeftMargin() + getRightMargin() - 4
					- QuoteTextFormatter.textHeight, getTopMargin() + offsetY - (QuoteTextFormatter.textHeight - QuoteTextFormatter.textHeight)
					/ 2, 20);
			offsetY += this.largeRowHeight;
			DrawUtils.titlePaint.setColor(Color.parseColor("#42FF46"));
			QuoteTextFormatter.drawTextRightAlign(canvas, this.extraValues[9],
					getLeftMargin() + getRightMargin() - 4 - 2 - QuoteTextFormatter.textHeight, getTopMargin() + offsetY,
					24);
			QuoteTextFormatter.drawTextWhite(canvas, "笔", getLeftMargin() + getRightMargin() - 4
					- QuoteTextFormatter.textHeight, getTopMargin() + offsetY - (QuoteTextFormatter.textHeight - QuoteTextFormatter.textHeight)
					/ 2, 20);
			offsetY += this.largeRowHeight;
			DrawUtils.titlePaint.setColor(Color.parseColor("#FE8789"));
			QuoteTextFormatter.drawTextRightAlign(canvas, this.extraValues[10],
					getLeftMargin() + getRightMargin() - 4 - 2 - QuoteTextFormatter.textHeight, getTopMargin() + offsetY,
					24);
			QuoteTextFormatter.drawTextWhite(canvas, "笔", getLeftMargin() + getRightMargin() - 4
					- QuoteTextFormatter.textHeight, getTopMargin() + offsetY - (QuoteTextFormatter.textHeight - QuoteTextFormatter.textHeight)
					/ 2, 20);
			offsetY += this.largeRowHeight;
			DrawUtils.titlePaint.setColor(Color.parseColor("#89FE89"));
			QuoteTextFormatter.drawTextRightAlign(canvas, this.extraValues[11],
					getLeftMargin() + getRightMargin() - 4 - 2 - QuoteTextFormatter.textHeight, getTopMargin() + offsetY,
					24);
			QuoteTextFormatter.drawTextWhite(canvas, "笔", getLeftMargin() + getRightMargin() - 4
					- QuoteTextFormatter.textHeight, offsetY + getTopMargin() - (QuoteTextFormatter.textHeight - QuoteTextFormatter.textHeight)
					/ 2, 20);
		}
	}

	/**
	 * Draw the labels of the futures panel, stopping at the bottom of the view
	 * 
	 * @param canvas
	 */
	private void drawFlowColumn(Canvas canvas) {
		// The first four labels are drawn unconditionally; after that, each step returns once
		// offsetY passes getBottomMargin(), so a short view shows only the upper rows.
		int offsetY = this.smallRowHeight - QuoteTextFormatter.textHeight;
		QuoteTextFormatter.drawTextWhite(canvas, "卖出", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		QuoteTextFormatter.drawTextWhite(canvas, "买入", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		QuoteTextFormatter.drawTextWhite(canvas, "最新", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		QuoteTextFormatter.drawTextWhite(canvas, "涨幅", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		DrawUtils.shapePaint.setColor(Color.parseColor("#676767"));
		DrawUtils.linePaint.setColor(Color.parseColor("#676767"));
		for (int i = getLeftMargin() + 1; i < getLeftMargin() + getRightMargin() - 1; i += 3) {
			DrawUtils.drawLine(i, getTopMargin() + offsetY, i, getTopMargin() + offsetY, canvas);
		}
		offsetY += this.smallRowHeight - QuoteTextFormatter.textHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		QuoteTextFormatter.drawTextWhite(canvas, "涨跌", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		QuoteTextFormatter.drawTextWhite(canvas, "均价", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		QuoteTextFormatter.drawTextWhite(canvas, "总手", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		QuoteTextFormatter.drawTextWhite(canvas, "现手", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		QuoteTextFormatter.drawTextWhite(canvas, "持仓", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		DrawUtils.shapePaint.setColor(Color.parseColor("#676767"));
		for (int i = getLeftMargin() + 1; i < getLeftMargin() + getRightMargin() - 1; i += 3) {
			DrawUtils.drawLine(i, getTopMargin() + offsetY, i, getTopMargin() + offsetY, canvas);
		}
		offsetY += this.smallRowHeight - QuoteTextFormatter.textHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		QuoteTextFormatter.drawTextWhite(canvas, "增仓", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		QuoteTextFormatter.drawTextWhite(canvas, "日增", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		QuoteTextFormatter.drawTextWhite(canvas, "结算", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		QuoteTextFormatter.drawTextWhite(canvas, "前结", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
	}

	/***
	 * Draw the values of the futures panel
	 * 
	 * @param canvas
	 */
	private void drawExtremeColumn(Canvas canvas) {
		// Values follow the label rows of drawFlowColumn. The first two rows each show a
		// price/volume pair, with the price two text widths left of the volume. Loop steps 2 and 3
		// draw nothing, so slots 4 and 5 fill rows three and four.
		if (this.sellLabels == null) {
			return;
		}

		int offsetY = this.smallRowHeight - QuoteTextFormatter.textHeight;

		for (int i = 0; i < 6; i++) {
			if (i < 2) {
				DrawUtils.titlePaint.setColor(this.sellLabelColors[i * 2]);
				QuoteTextFormatter.drawTextRightAlign(canvas, this.sellLabels[i * 2], getLeftMargin() + getRightMargin() - 4
						- QuoteTextFormatter.textSize * 2, getTopMargin() + offsetY, 24);
				DrawUtils.titlePaint.setColor(this.sellLabelColors[i * 2 + 1]);
				QuoteTextFormatter.drawTextRightAlign(canvas, this.sellLabels[i * 2 + 1], getLeftMargin() + getRightMargin()
						- 4, getTopMargin() + offsetY, 24);
				offsetY += this.smallRowHeight;
			} else if (i >= 4) {
				DrawUtils.titlePaint.setColor(this.sellLabelColors[i]);
				QuoteTextFormatter.drawTextRightAlign(canvas, this.sellLabels[i], getLeftMargin() + getRightMargin() - 4, getTopMargin() + offsetY, 24);
				offsetY += this.smallRowHeight;
			}
		}

		// This gap matches the dotted line and spacing after the fourth label. Slots 6 to 10 sit
		// beside the next five labels, and slots 11 to 14, after a second gap, beside the last
		// four.
		offsetY += (this.smallRowHeight - QuoteTextFormatter.textHeight);

		for (int i = 6; i < 11; i++) {
			DrawUtils.titlePaint.setColor(this.sellLabelColors[i]);
			QuoteTextFormatter.drawTextRightAlign(canvas, this.sellLabels[i], getLeftMargin() + getRightMargin() - 4, getTopMargin() + offsetY, 24);
			offsetY += this.smallRowHeight;
		}
		offsetY += this.smallRowHeight - QuoteTextFormatter.textHeight;
		for (int i = 11; i < 15; i++) {
			DrawUtils.titlePaint.setColor(this.sellLabelColors[i]);
			QuoteTextFormatter.drawTextRightAlign(canvas, this.sellLabels[i], getLeftMargin() + getRightMargin() - 4, getTopMargin() + offsetY, 24);
			offsetY += this.smallRowHeight;
		}
	}

	/***
	 * Draw the turnover labels, stopping at the bottom of the view
	 * 
	 * @param canvas
	 */
	private void drawTurnoverColumn(Canvas canvas) {
		// A dotted separator comes first, and the labels start one more row minus the text height
		// down, which is where drawTenDayColumn begins.
		int offsetY = this.smallRowHeight - QuoteTextFormatter.textHeight;
		DrawUtils.shapePaint.setColor(Color.parseColor("#676767"));
		DrawUtils.linePaint.setColor(Color.parseColor("#676767"));
		for (int i = getLeftMargin() + 1; i < getLeftMargin() + getRightMargin() - 1; i += 3) {
			DrawUtils.drawLine(i, getTopMargin() + offsetY, i, getTopMargin() + offsetY, canvas);
		}

		offsetY += this.smallRowHeight - QuoteTextFormatter.textHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		QuoteTextFormatter.drawTextWhite(canvas, "最高", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		QuoteTextFormatter.drawTextWhite(canvas, "最低", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		QuoteTextFormatter.drawTextWhite(canvas, "昨收", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		QuoteTextFormatter.drawTextWhite(canvas, "振幅", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		QuoteTextFormatter.drawTextWhite(canvas, "量比", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}

		DrawUtils.shapePaint.setColor(Color.parseColor("#676767"));
		for (int i = getLeftMargin() + 1; i < getLeftMargin() + getRightMargin() - 1; i += 3) {
			DrawUtils.drawLine(i, getTopMargin() + offsetY, i, getTopMargin() + offsetY, canvas);
		}

		offsetY += this.smallRowHeight - QuoteTextFormatter.textHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		QuoteTextFormatter.drawTextWhite(canvas, "内盘", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		QuoteTextFormatter.drawTextWhite(canvas, "外盘", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		QuoteTextFormatter.drawTextWhite(canvas, "涨停", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
		offsetY += this.smallRowHeight;
		if (offsetY > getBottomMargin()) {
			return;
		}
		QuoteTextFormatter.drawTextWhite(canvas, "跌停", getLeftMargin() + 1, getTopMargin() + offsetY, 20);
	}

	/***
	 * Draw the turnover values
	 * 
	 * @param canvas
	 */
	private void drawTenDayColumn(Canvas canvas) {
		int offsetY;

		if (this.buyLabels == null) {
			return;
		}

		// Two steps of smallRowHeight minus the text height skip the separator row and gap that
		// drawTurnoverColumn places before its first label.
		offsetY = this.smallRowHeight - QuoteTextFormatter.textHeight;
		offsetY = this.smallRowHeight - QuoteTextFormatter.textHeight + offsetY;

		for (int i = 6; i < 11; i++) {
			DrawUtils.titlePaint.setColor(this.buyLabelColors[i]);
			QuoteTextFormatter.drawTextRightAlign(canvas, this.buyLabels[i], getLeftMargin() + getRightMargin() - 4, getTopMargin() + offsetY, 24);
			offsetY += this.smallRowHeight;
		}

		// This gap mirrors the separator after the fifth label.
		offsetY = this.smallRowHeight - QuoteTextFormatter.textHeight + offsetY;
		for (int i = 11; i < 15; i++) {
			DrawUtils.titlePaint.setColor(this.buyLabelColors[i]);
			QuoteTextFormatter.drawTextRightAlign(canvas, this.buyLabels[i], getLeftMargin() + getRightMargin() - 4, getTopMargin() + offsetY, 24);
			offsetY += this.smallRowHeight;
		}
	}

	/**
	 * Draw trade list rows
	 * 
	 * @param canvas
	 */
	private void drawTradeRows(Canvas canvas) {
		// Returns when no rows are stored.
		if (this.tradeRows == null) {
			return;
		}
		int space = this.tradeRowHeight;
		View view = (View) this.getParent();
		int top, bottom;
		boolean draw;
		// In a ScrollView only the visible rectangle, inset by 2 pixels at top and bottom, is
		// drawn into; all rows are still iterated.
		if (view != null && view instanceof ScrollView) {
			Rect rect = new Rect();
			view.getDrawingRect(rect);
			top = rect.top;
			bottom = rect.bottom;
			draw = true;
		} else {
			bottom = 0;
			top = 0;
			draw = false;
		}
		canvas.save();
		if (draw) {
			DrawUtils.clipRect(getLeftMargin(), top + 2, getRightMargin(), bottom - 4
					- top, canvas);
		}

		float offsetY = UiUtils.scaleFloatByDensity(6.0F);
		if (this.tradeRows != null) {
			for (int i = 0; i < this.tradeRows.length; i++) {
				// The type code chooses the color and the center caption. Any other code draws no
				// caption and leaves the paint in its previous color, which the left and right
				// texts then use. A non-numeric code throws NumberFormatException.
				switch (Integer.parseInt(this.tradeRows[i][2])) {
				case 0:
					this.paint.setColor(Color.parseColor("#FF5254"));
					DrawUtils.drawTextWithAlignAndPaint(tradeRows[i][1] + " 大笔买入",
							getLeftMargin() + (getRightMargin() >> 1), getTopMargin() + offsetY, Paint.Align.CENTER,
							canvas, this.paint);
					break;
				case 1:
					this.paint.setColor(Color.parseColor("#52FF52"));
					DrawUtils.drawTextWithAlignAndPaint(tradeRows[i][1] + " 大笔卖出",
							getLeftMargin() + (getRightMargin() >> 1), getTopMargin() + offsetY, Paint.Align.CENTER,
							canvas, this.paint);
					break;
				case 2:
					this.paint.setColor(Color.parseColor("#FF5254"));
					DrawUtils.drawTextWithAlignAndPaint(tradeRows[i][1] + " 机构吃货",
							getLeftMargin() + (getRightMargin() >> 1), getTopMargin() + offsetY, Paint.Align.CENTER,
							canvas, this.paint);
					break;
				case 3:
					this.paint.setColor(Color.parseColor("#52FF52"));
					DrawUtils.drawTextWithAlignAndPaint(tradeRows[i][1] + " 机构吐货",
							getLeftMargin() + (getRightMargin() >> 1), getTopMargin() + offsetY, Paint.Align.CENTER,
							canvas, this.paint);
					break;
				default:
					break;
				}
				DrawUtils.drawTextWithAlignAndPaint(tradeRows[i][0], getLeftMargin() + 1,
						getTopMargin() + offsetY, Paint.Align.LEFT, canvas, this.paint);
				DrawUtils.drawTextWithAlignAndPaint(tradeRows[i][3],
						getLeftMargin() + getRightMargin() - 4, getTopMargin() + offsetY, Paint.Align.RIGHT, canvas,
						this.paint);
				offsetY += space;
			}
		}
		canvas.restore();

		if (draw) {
			canvas.save();
			DrawUtils.clipRect(getLeftMargin(), top, getRightMargin(), bottom - top,
					canvas);

			DrawUtils.shapePaint.setColor(windowActivity.getResources().getColor(2131165245));
			canvas.drawLine(getLeftMargin() + 1, top + 1, getLeftMargin()
					+ getRightMargin() - 2, top + 1, DrawUtils.shapePaint);
			canvas.drawLine(getLeftMargin() + 1, bottom - 1, getLeftMargin()
					+ getRightMargin() - 2, bottom - 1, DrawUtils.shapePaint);
			canvas.restore();
		}
	}

	/**
	 * Draw the order counts and the trade entries
	 * 
	 * @param canvas
	 */
	private void drawOrderSummary(Canvas canvas) {
		int space = this.tradeRowHeight;
		View view = (View) this.getParent();

		boolean draw;
		int top, bottom;
		if (view != null && view instanceof ScrollView) {
			Rect rect = new Rect();
			view.getDrawingRect(rect);
			top = rect.top;
			bottom = rect.bottom;
			draw = true;
		} else {
			draw = false;
			top = bottom = 0;
		}
		canvas.save();

		if (draw) {
			DrawUtils.clipRect(getLeftMargin(), top + 2, getRightMargin(), bottom - 4
					- top, canvas);
		}

		// Eight summary rows come first, each a colored label with a formatted count on the right;
		// updateTradeHeight adds these eight rows when sizing the view.
		float offsetY = UiUtils.scaleFloatByDensity(6.0F);
		this.paint.setColor(Color.RED);
		DrawUtils.drawTextWithAlignAndPaint("特大买单", getLeftMargin() + 1, getTopMargin() + offsetY,
				Paint.Align.LEFT, canvas, this.paint);
		// Counts are taken out of order: indexes 2, 1 and 0 for the buy rows, and 5, 4 and 3 for
		// the sell rows.
		DrawUtils.drawTextWithAlignAndPaint(
				QuoteTextFormatter.formatPercentOrDash(this.orderCounts[2]), getLeftMargin() + getRightMargin()
						- 4, getTopMargin() + offsetY, Paint.Align.RIGHT, canvas, this.paint);
		offsetY += space;
		this.paint.setColor(Color.parseColor("#FE4644"));
		DrawUtils.drawTextWithAlignAndPaint("大买单", getLeftMargin() + 1, getTopMargin() + offsetY,
				Paint.Align.LEFT, canvas, this.paint);
		DrawUtils.drawTextWithAlignAndPaint(
				QuoteTextFormatter.formatPercentOrDash(this.orderCounts[1]), getLeftMargin() + getRightMargin()
						- 4, getTopMargin() + offsetY, Paint.Align.RIGHT, canvas, this.paint);
		offsetY += space;
		this.paint.setColor(Color.parseColor("#FE8789"));
		DrawUtils.drawTextWithAlignAndPaint("中买单", getLeftMargin() + 1, getTopMargin() + offsetY,
				Paint.Align.LEFT, canvas, this.paint);
		DrawUtils.drawTextWithAlignAndPaint(
				QuoteTextFormatter.formatPercentOrDash(this.orderCounts[0]), getLeftMargin() + getRightMargin()
						- 4, getTopMargin() + offsetY, Paint.Align.RIGHT, canvas, this.paint);
		offsetY += space;
		this.paint.setColor(Color.parseColor("#FF5254"));
		DrawUtils.drawTextWithAlignAndPaint("机构吃货", getLeftMargin() + 1, getTopMargin() + offsetY,
				Paint.Align.LEFT, canvas, this.paint);
		StringBuffer buffer = new StringBuffer();
		// Index 8 prints as a count with the 笔 suffix, or "--" when zero; index 9 is handled the
		// same way below.
		if (this.orderCounts[8] == 0) {
			buffer.append("--");
		} else {
			buffer.append(this.orderCounts[8]).append("笔");
		}
		DrawUtils.drawTextWithAlignAndPaint(buffer.toString(), getLeftMargin() + getRightMargin() - 4, getTopMargin()
				+ offsetY, Paint.Align.RIGHT, canvas, this.paint);
		offsetY += space;
		this.paint.setColor(Color.GREEN);
		DrawUtils.drawTextWithAlignAndPaint("特大卖单", getLeftMargin() + 1, getTopMargin() + offsetY,
				Paint.Align.LEFT, canvas, this.paint);
		DrawUtils.drawTextWithAlignAndPaint(
				QuoteTextFormatter.formatPercentOrDash(this.orderCounts[5]), getLeftMargin() + getRightMargin()
						- 4, getTopMargin() + offsetY, Paint.Align.RIGHT, canvas, this.paint);
		offsetY += space;
		this.paint.setColor(Color.parseColor("#42FF46"));
		DrawUtils.drawTextWithAlignAndPaint("大卖单", getLeftMargin() + 1, getTopMargin() + offsetY,
				Paint.Align.LEFT, canvas, this.paint);
		DrawUtils.drawTextWithAlignAndPaint(
				QuoteTextFormatter.formatPercentOrDash(this.orderCounts[4]), getLeftMargin() + getRightMargin()
						- 4, getTopMargin() + offsetY, Paint.Align.RIGHT, canvas, this.paint);
		offsetY += space;
		this.paint.setColor(Color.parseColor("#89FE89"));
		DrawUtils.drawTextWithAlignAndPaint("中卖单", getLeftMargin() + 1, getTopMargin() + offsetY,
				Paint.Align.LEFT, canvas, this.paint);
		DrawUtils.drawTextWithAlignAndPaint(
				QuoteTextFormatter.formatPercentOrDash(this.orderCounts[3]), getLeftMargin() + getRightMargin()
						- 4, getTopMargin() + offsetY, Paint.Align.RIGHT, canvas, this.paint);
		offsetY += space;
		this.paint.setColor(Color.parseColor("#52FF52"));
		DrawUtils.drawTextWithAlignAndPaint("机构吐货", getLeftMargin() + 1, getTopMargin() + offsetY,
				Paint.Align.LEFT, canvas, this.paint);
		StringBuffer buffer1 = new StringBuffer();
		if (this.orderCounts[9] == 0) {
			buffer1.append("--");
		} else {
			buffer1.append(this.orderCounts[9]).append("笔");
		}
		DrawUtils.drawTextWithAlignAndPaint(buffer1.toString(), getLeftMargin() + getRightMargin() - 4, getTopMargin()
				+ offsetY, Paint.Align.RIGHT, canvas, this.paint);
		offsetY += space;
		DrawUtils.linePaint.setColor(Color.parseColor("#676767"));
		// A dotted rule of antialiased points separates the summary from the entries and is
		// followed by a 3dp gap.
		for (int i = getLeftMargin() + 1; i < getLeftMargin() + getRightMargin() - 3; i += 3) {
			DrawUtils.drawAntialiasedLine(i, getTopMargin() + offsetY, i, getTopMargin() + offsetY, canvas);
		}
		offsetY += UiUtils.scaleByDensity(3);
		if (this.tradeEntries != null) {
			for (int i = 0; i < this.tradeEntries.length; i++) {
				// Entry type codes use the same four captions and colors as drawTradeRows. Other
				// codes leave the paint color from the previous row or from the summary.
				switch (Integer.parseInt(this.tradeEntries[i][1])) {
				case 0:
					this.paint.setColor(Color.parseColor("#FF5254"));
					DrawUtils.drawTextWithAlignAndPaint("大笔买入", getLeftMargin() + (getRightMargin() >> 1),
							getTopMargin() + offsetY, Paint.Align.CENTER, canvas, this.paint);
					break;
				case 1:
					this.paint.setColor(Color.parseColor("#52FF52"));
					DrawUtils.drawTextWithAlignAndPaint("大笔卖出", getLeftMargin() + (getRightMargin() >> 1),
							getTopMargin() + offsetY, Paint.Align.CENTER, canvas, this.paint);
					break;
				case 2:
					this.paint.setColor(Color.parseColor("#FF5254"));
					DrawUtils.drawTextWithAlignAndPaint("机构吃货", getLeftMargin() + (getRightMargin() >> 1),
							getTopMargin() + offsetY, Paint.Align.CENTER, canvas, this.paint);
					break;
				case 3:
					this.paint.setColor(Color.parseColor("#52FF52"));
					DrawUtils.drawTextWithAlignAndPaint("机构吐货", getLeftMargin() + (getRightMargin() >> 1),
							getTopMargin() + offsetY, Paint.Align.CENTER, canvas, this.paint);
					break;
				default:
					break;
				}
				DrawUtils.drawTextWithAlignAndPaint(this.tradeEntries[i][0],
						getLeftMargin() + 1, getTopMargin() + offsetY, Paint.Align.LEFT, canvas, this.paint);
				DrawUtils.drawTextWithAlignAndPaint(this.tradeEntries[i][2],
						getLeftMargin() + getRightMargin() - 4, getTopMargin() + offsetY, Paint.Align.RIGHT, canvas,
						this.paint);
				offsetY += space;
			}
		}
		canvas.restore();

		if (draw) {
			canvas.save();
			DrawUtils.clipRect(getLeftMargin(), top, getRightMargin(), bottom - top,
					canvas);

			DrawUtils.shapePaint.setColor(windowActivity.getResources().getColor(2131165245));
			canvas.drawLine(getLeftMargin() + 1, top + 1, getLeftMargin()
					+ getRightMargin() - 2, top + 1, DrawUtils.shapePaint);
			canvas.drawLine(getLeftMargin() + 1, bottom - 1, getLeftMargin()
					+ getRightMargin() - 2, bottom - 1, DrawUtils.shapePaint);
			canvas.restore();
		}
	}

	/**
	 * Draw order: base class, text size of the shared shape paint, frame, then the routines chosen
	 * by panelType and subType. Within MODE_FLOW on ordinary panels, drawSellBook must run before
	 * drawBuyBook, which reuses its rowSpacing.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		DrawUtils.shapePaint.setTextSize(GlobalState.thumbSize);
		this.drawFrame(canvas);

		if (this.panelType == 0) {
			if (this.subType == MODE_BASIC) {
				drawIndexLabels(canvas);
				this.drawValueGrid(canvas);
			} else if (this.subType == MODE_DETAIL) {
				this.drawTradeRows(canvas);
			}
		} else if (this.panelType != 7 && this.panelType != 8 && this.panelType != 17) {
			if (this.values != null) {
				switch (this.subType) {
				case MODE_BASIC:
					drawCenterLine(canvas);
					drawSideBars(canvas);
					break;
				case MODE_DETAIL:
					drawTradeLabels(canvas);
					drawPriceChanges(canvas);
					break;
				case MODE_LEVEL:
					drawTimeline(canvas);
					break;
				case MODE_STATUS:
					drawOrderSummary(canvas);
					break;
				case MODE_SUMMARY:
					drawSummaryColumn(canvas);
					break;
				case MODE_FLOW:
					drawColumnDividers(canvas);
					drawSellBook(canvas);
					drawBuyBook(canvas);
					drawPriceBlock(canvas);
					break;
				default:
					break;
				}
			}
		} else {
			switch (this.subType) {
			case MODE_BASIC:
				this.drawFlowColumn(canvas);
				this.drawExtremeColumn(canvas);
				break;
			case MODE_FLOW:
				this.drawTurnoverColumn(canvas);
				this.drawTenDayColumn(canvas);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Format volume information
	 * 
	 * @param volume
	 * 
	 * @return formatted Volume infomation String
	 */
	private String formatVolume(String volume) {
		// Drops the last four characters, which is how drawValueGrid moves from the 万 suffix to 亿.
		// When fewer than six characters remain, it appends a point and the characters up to index
		// 6. "1234567" gives "123.456", and "1234567890" gives "123456" with no fraction.
		// drawValueGrid only passes strings of seven or more characters.
		int length = volume.length();
		StringBuffer buffer = new StringBuffer(volume);
		buffer.delete(length - 4, length);
		length = buffer.length();
		if (length < 6) {
			buffer.append(".");
			buffer.append(volume.substring(length, 6));
		}
		return buffer.toString();
	}

	/**
	 * Format ratio information
	 * 
	 * @param smallX
	 * @param bigX
	 * 
	 * @return formatted String of values
	 */
	private String formatRatio(String smallX, String bigX) {
		String string;
		// A dash in either input, or a zero count, yields "-"; any other non-numeric text throws
		// NumberFormatException.
		if (smallX.equals("-") || bigX.equals("-") || bigX.equals("0")) {
			string = "-";
		} else {
			// The ratio is computed in tenths as smallX * 10 / bigX, truncated. Above 999 tenths
			// the fraction is dropped, from 10 to 999 one decimal is shown, and below 10 it
			// becomes "0." plus the digit. 1234 over 100 shows "12.3", 5 over 10 "0.5", and 5000
			// over 3 "1666". The multiply is int arithmetic, so smallX must stay under
			// Integer.MAX_VALUE / 10.
			int result = Integer.parseInt(smallX);
			int value = Integer.parseInt(bigX);
			result *= 10;
			result /= value;
			if (result > 999) {
				string = String.valueOf(result / 10);
			} else if (result > 9) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(result / 10).append(".").append(result % 10);
				string = buffer.toString();
			} else {
				StringBuffer buffer = new StringBuffer();
				buffer.append("0.").append(result);
				string = buffer.toString();
			}
		}
		return string;
	}

	/**
	 * Get this sub style
	 * 
	 * @return subType
	 */
	public int getSubType() {
		return subType;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the measure specs and reports getRightMargin() as the width and
		// getBottomMargin() as the height.
		setMeasuredDimension(this.getRightMargin(), this.getBottomMargin());
	}

	/**
	 * Nothing happens here; all drawing is done in onDraw.
	 */
	@Override
	public void drawChart() {

	}

	/**
	 * Touch input is ignored by this view, here and in the move and up handlers.
	 */
	@Override
	public void onTouchDown(int x, int y) {

	}

	@Override
	public void onTouchMove(int x, int y) {

	}

	@Override
	public void onTouchUp(int x, int y) {

	}

	@Override
	public void setSettings(Rect2 newSettings) {
		// Sizes are recomputed on every call. Orientation 1 uses 16 rows with 13 text heights and
		// a column of 130 percent of GlobalState.screenWidth; any other orientation uses 10 rows
		// with 7 text heights and 105 percent of screenDensity. For a height of 500 and textHeight
		// 20, landscape rowHeight is (500 - 1 - 260) / 16 + 20 = 34.
		super.setSettings(newSettings);
		this.headerHeight = 1;
		if (windowActivity.getOrientation() == 1) {
			this.rowHeight = (this.getSettings().getHeight() - this.headerHeight - QuoteTextFormatter.textHeight * 13) / 16;
			this.rowHeight += QuoteTextFormatter.textHeight;
			this.columnWidth = GlobalState.screenWidth * 130 / 100;
		} else {
			this.rowHeight = (this.getSettings().getHeight() - this.headerHeight - QuoteTextFormatter.textHeight * 7) / 10;
			this.rowHeight += QuoteTextFormatter.textHeight;
			this.columnWidth = GlobalState.screenDensity * 105 / 100;
		}
		this.largeRowHeight = (this.getSettings().getHeight() - QuoteTextFormatter.textHeight * 12) / 16;
		this.largeRowHeight += QuoteTextFormatter.textHeight;
		this.smallRowHeight = (this.getSettings().getHeight() - QuoteTextFormatter.textHeight * 13) / 16;
		this.smallRowHeight += QuoteTextFormatter.textHeight;
		this.scrollOffset = 0;
	}

	/**
	 * initLayout gets a copy() of the settings together with the class, which the height updates
	 * later reuse through viewClass.
	 */
	public void setLayout(Rect2 newSettings, Class<?> cls) {
		this.initLayout(newSettings.copy(), cls);
	}

	/**
	 * Must be called before setTenDayData, which returns without building labels while this is
	 * null; drawPriceChanges reads it too.
	 */
	public void setTenValues(int[] tenValues) {
		this.tenValues = tenValues;
	}

	/**
	 * Build the labels of the futures panel
	 * 
	 * @param baseInfo
	 * @param bigSellArray
	 */
	public void setTenDayData(int[] baseInfo, int[] bigSellArray) {
		// baseInfo is read at indexes 0, 2, 3, 4, 6, 7, 8, 9, 10, 11 and 12, so it needs at least
		// 13 entries. Slots 4 and 5 are shared by both label arrays and are built from baseInfo[0]
		// against tenValues[7].
		if (this.tenValues == null)
			return;
		this.sellLabels = new String[15];
		this.buyLabels = new String[15];
		this.sellLabelColors = new int[15];
		this.buyLabelColors = new int[15];


		int lastPrice = baseInfo[0];

		this.buyLabels[4] = this.sellLabels[4] = QuoteTextFormatter.formatFixedPoint(
				lastPrice, this.tenValues[1]);
		this.buyLabelColors[4] = this.sellLabelColors[4] = QuoteTextFormatter
				.diffColor(lastPrice, this.tenValues[7]);
		this.buyLabels[5] = this.sellLabels[5] = QuoteTextFormatter
				.formatPercentWithSign(lastPrice, this.tenValues[7]);
		this.buyLabelColors[5] = this.sellLabelColors[5] = this.sellLabelColors[4];

		// sellLabels 6 to 10 sit beside the five labels after the first separator of
		// drawFlowColumn, and buyLabels 6 to 10 beside the first five labels of
		// drawTurnoverColumn.
		this.sellLabels[6] = QuoteTextFormatter.formatDiff(lastPrice,
				this.tenValues[7], this.tenValues[1]);
		this.sellLabelColors[6] = this.sellLabelColors[5];
		this.buyLabels[6] = QuoteTextFormatter.formatFixedPoint(
				baseInfo[2], this.tenValues[1]);
		this.buyLabelColors[6] = QuoteTextFormatter.diffColor(baseInfo[2],
				this.tenValues[7]);
		this.buyLabels[7] = QuoteTextFormatter.formatFixedPoint(baseInfo[3],
				this.tenValues[1]);
		this.buyLabelColors[7] = QuoteTextFormatter.diffColor(baseInfo[3],
				this.tenValues[7]);

		this.buyLabels[8] = QuoteTextFormatter.formatFixedPoint(
				this.tenValues[3], this.tenValues[1]);
		this.buyLabelColors[8] = Color.WHITE;
		this.buyLabels[9] = QuoteTextFormatter.formatPercentPlus(
				baseInfo[2] - baseInfo[3], this.tenValues[7]);
		this.buyLabelColors[9] = Color.WHITE;

		this.sellLabels[8] = String.valueOf(baseInfo[4]);
		this.sellLabelColors[8] = Color.parseColor("#FFFF52");

		this.buyLabels[11] = String.valueOf(baseInfo[6]);
		this.buyLabelColors[11] = Color.GREEN;
		// buyLabels[12] is baseInfo[4] minus baseInfo[6], so the figures in slots 11 and 12 add up
		// to baseInfo[4].
		int increment = baseInfo[4]-baseInfo[6];
		this.buyLabels[12] = String.valueOf(increment);
		this.buyLabelColors[12] = Color.RED;

		this.sellLabels[9] = String.valueOf(baseInfo[7]);
		this.sellLabelColors[9] = Color.parseColor("#FFFF52");

		this.sellLabels[7] = QuoteTextFormatter.formatFixedPoint(baseInfo[8],
				this.tenValues[1]);
		this.sellLabelColors[7] = Color.WHITE;
		int feeAmount = baseInfo[9];
		int bigAmount = baseInfo[10];
		int midAmount = baseInfo[11];
		
		this.sellLabels[13] = QuoteTextFormatter.formatFixedPoint(feeAmount, this.tenValues[1]);
		this.sellLabelColors[13] = Color.WHITE;

		this.sellLabels[10] = QuoteTextFormatter.formatIntOrDash(bigAmount);
		this.sellLabelColors[10] = Color.WHITE;
		
		
		this.sellLabels[11] = QuoteTextFormatter.formatIntOrDash(midAmount);
		this.sellLabelColors[11] = Color.WHITE;
		// formatDiff here compares the baseInfo[10] amount against tenValues[6] with a zero format
		// argument.
		this.sellLabels[12] = QuoteTextFormatter.formatDiff(bigAmount, this.tenValues[6],
				0);
		this.sellLabelColors[12] = Color.WHITE;

		// Unlike the other figures, this label uses a fixed format argument of 2 instead of
		// tenValues[1].
		this.buyLabels[10] = QuoteTextFormatter.formatFixedPoint(baseInfo[12], 2);
		this.buyLabelColors[10] = Color.WHITE;

		// only the first two price/volume pairs are shown
		for (int i = 0; i < (bigSellArray.length / 2); i++) {
			// Pairs are a price followed by a volume, and a trailing odd element is ignored by the
			// halved length. With fewer than two pairs, slots 0 to 3 stay null.
			int price = bigSellArray[i * 2];
			int volume = bigSellArray[i * 2 + 1];

			if (i < 2) {
				this.buyLabels[i * 2] = this.sellLabels[i * 2] = QuoteTextFormatter
						.formatFixedPoint(price, this.tenValues[1]);
				this.sellLabelColors[i * 2] = this.buyLabelColors[i * 2] = QuoteTextFormatter
						.diffColor(price, this.tenValues[7]);
				this.sellLabels[i * 2 + 1] = this.buyLabels[i * 2 + 1] = String
						.valueOf(volume);
				this.sellLabelColors[i * 2 + 1] = this.buyLabelColors[i * 2 + 1] = Color.YELLOW;
			}
		}

		// tenValues 7, 4 and 5 fill the last rows of each column: sell slot 14 and buy slots 13
		// and 14.
		this.sellLabels[14] = QuoteTextFormatter.formatFixedPoint(this.tenValues[7],
				this.tenValues[1]);
		this.sellLabelColors[14] = Color.WHITE;
		this.buyLabels[13] = QuoteTextFormatter.formatFixedPoint(this.tenValues[4],
				this.tenValues[1]);
		this.buyLabelColors[13] = Color.RED;

		this.buyLabels[14] = QuoteTextFormatter.formatFixedPoint(this.tenValues[5],
				this.tenValues[1]);
		this.buyLabelColors[14] = Color.GREEN;

	}

	/**
	 * Stored as given; drawSummaryColumn reads twelve entries whenever it is non-null.
	 */
	public void setExtraValues(String[] extraValues) {
		this.extraValues = extraValues;
	}

	/**
	 * Both arrays are kept by reference, so changes the caller makes to them show up on the next
	 * draw.
	 */
	public void setValues(String[] values, int[] valueColors) {
		this.values = values;
		this.valueColors = valueColors;
	}

	/**
	 * Both books and the price block read these, and drawSellBook also needs buyColors, so set all
	 * four together.
	 */
	public void setBookData(String[] buyNames, int[] buyColors, String[] sellNames, int[] sellColors) {
		this.buyNames = buyNames;
		this.buyColors = buyColors;
		this.sellNames = sellNames;
		this.sellColors = sellColors;
	}

	/**
	 * update variable
	 * 
	 * @param bigOrderSummary
	 * @param bigOrderDetails
	 * @param midOrderSummary
	 * @param midOrderDetails
	 */
	public void setBigOrderData(String[] bigOrderSummary, String[] bigOrderDetails, String[] midOrderSummary,
			String[] midOrderDetails) {
		this.bigOrderSummary = bigOrderSummary;
		this.bigOrderDetails = bigOrderDetails;
		this.midOrderSummary = midOrderSummary;
		this.midOrderDetails = midOrderDetails;
	}

	/**
	 * Stores the entries, then lets updateTradeHeight grow the view when the panel and subType
	 * match.
	 */
	public void setTradeEntries(String[][] entries) {
		this.tradeEntries = entries;
		this.updateTradeHeight();
	}

	/**
	 * The three arrays are indexed by the same row number; storing them may grow the view through
	 * updateTimelineHeight.
	 */
	public void setTimelineRows(String[][] timelineRows, int[] timelineRowColors, int[] timelineValueColors) {
		this.timelineRows = timelineRows;
		this.timelineRowColors = timelineRowColors;
		this.timelineValueColors = timelineValueColors;
		this.updateTimelineHeight();
	}

	/**
	 * Only for MODE_LEVEL: each row needs textHeight + 7, plus 5 pixels and the header, so 30 rows
	 * at textHeight 20 need 27 * 30 + 5 + 1 = 816. The height is only increased, then initLayout
	 * reruns with the stored class. Set subType before the rows, or no growth happens.
	 */
	public void updateTimelineHeight() {
		if (this.subType == MODE_LEVEL && this.timelineRows != null) {
			int height = (7 + QuoteTextFormatter.textHeight) * this.timelineRows.length + 5 + this.headerHeight;
			if (height > this.getSettings().getHeight()) {
				this.getSettings().setHeight(height);
				this.initLayout(this.getSettings(), this.viewClass);
			}
		}
	}

	/**
	 * The array needs at least ten entries, since drawOrderSummary reads indexes 8 and 9.
	 */
	public void setOrderCounts(int[] counts) {
		this.orderCounts = counts;
	}

	/**
	 * A null colors argument leaves the previous side data in place. barWidth here is an estimate
	 * over the full height that drawSideBars replaces.
	 */
	public void setSideData(String[] values, int[] colors) {
		if (colors != null) {
			this.sideValues = values;
			this.sideColors = colors;
			this.barWidth = (getBottomMargin() - this.sideColors.length / 2 * QuoteTextFormatter.textHeight)
					/ (this.sideColors.length / 2 + 1);
		}
	}

	/**
	 * Stores the rows, then lets updateTradeHeight grow the view for panel 0 in MODE_DETAIL.
	 */
	public void setTradeRows(String[][] tradeRows) {
		this.tradeRows = tradeRows;
		this.updateTradeHeight();
	}

	/**
	 * Grow the view height so that all trade rows fit
	 */
	public void updateTradeHeight() {
		// Panel 1 with MODE_STATUS sizes for the entries plus the eight summary rows; panel 0 with
		// MODE_DETAIL sizes for the trade rows alone. Both add 9dp and the header and only ever
		// enlarge the settings. With density 1 and tradeRowHeight 23, twelve entries need 9 + 23 *
		// 20 + 1 = 470.
		if (this.panelType == 1) {
			if (this.subType == MODE_STATUS && this.tradeEntries != null) {
				int height = UiUtils.scaleByDensity(9) + this.tradeRowHeight * (this.tradeEntries.length + 8)
						+ this.headerHeight;
				if (height > this.getSettings().getHeight()) {
					this.getSettings().setHeight(height);
					this.initLayout(this.getSettings(), this.viewClass);
				}
			}
		} else if (this.panelType == 0 && this.subType == MODE_DETAIL && this.tradeRows != null) {
			int height = UiUtils.scaleByDensity(9) + this.tradeRowHeight * this.tradeRows.length
					+ this.headerHeight;
			if (height > this.getSettings().getHeight()) {
				this.getSettings().setHeight(height);
				this.initLayout(this.getSettings(), this.viewClass);
			}
		}
	}

	/**
	 * Changing the panel recomputes no sizes or heights; only the next draw picks it up.
	 */
	public void setPanelType(int panelType) {
		this.panelType = panelType;
	}

	/**
	 * Does not rerun the height updates, so any growth for the new mode waits for the next setter
	 * that calls them.
	 */
	public void setSubType(int subType) {
		this.subType = subType;
	}
}
