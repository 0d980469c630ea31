/*
 * Shows an intraday price chart for the symbol in GlobalState.titleText, with a quote header,
 * order-book levels, trade lists and extra statistics. A KlineChart and three SubChartView panels
 * draw them, and the panels are fed the same decoded arrays. onInitViews builds the views and
 * calls requestData. onResponse decodes the fields of each Response: first the symbol block (field
 * 2939), which sets quoteData, screenType and the chart's point count; then the chart points; then
 * it passes the rest to applyDetailPacket, applyVolumeDetail or applyTickPacket according to
 * screenType. While the chart holds fewer points than a full session, onResponse calls
 * buildRequest again, so requests and responses repeat until the chart is complete. Layout
 * rectangles are computed into GlobalState by computeLayoutSizes and read back by refreshLayout
 * and layoutDetail, while lastRequest keeps the packet to resend on return or pass to
 * dispatchRequest when leaving.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.R;
import com.renvinix.MainActivityAMC.QuotesQuery.QuotesQueryActivityGroup;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.DialogHelper;
import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;
import com.renvinix.MainActivityAMC.QuotesQuery.core.Rect2;
import com.renvinix.MainActivityAMC.QuotesQuery.core.WindowActivity;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.chart.KlineChart;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.chart.SubChartView;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.database.KeyValueDatabase;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.DataReader;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Field2;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Packet;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Response;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget.ActivityLayout;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.DrawUtils;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.Logger;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.QuoteTextFormatter;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.StringUtil;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.UiUtils;

// Intraday (minute) chart screen with quote details, order book and trade lists.

public class MinuteScreen extends WindowActivity {

    /**
     * Returned as the screen title, and used as the activity id when showTitleForPage or
     * reopenMinuteScreen start this screen again inside the group.
     */
    public static final String SCREEN_NAME = "MINUTE_SCREEN";
    /**
     * Panel in the detail area. Besides the arrays all three panels share, it alone receives the
     * trade rows from fields 2932 and 2931 and the tick counters from field 2931. updateTabs gives
     * it a different sub type from volumeView and listView.
     */
    SubChartView detailView;
    /**
     * Toolbar buttons inflated from mini_toolbar in onInitViews. updateTabs shows, hides and
     * restyles them per screen type, and their click listeners differ between the normal and the
     * other state.
     */
    Button leftButton;
    Button rightButton;
    private SubChartView volumeView;
    private KlineChart chartView;
    private SubChartView listView;
    /**
     * Container that holds the chart. refreshLayout resizes it on each call, to the full width in
     * full-screen mode and otherwise to the chart width alone.
     */
    private RelativeLayout chartContainer = null;
    private RelativeLayout volumeContainer = null;
    private RelativeLayout infoPanel = null;
    private RelativeLayout headerBar = null;
    private TextView priceText = null;
    private TextView totalVolumeText = null;
    private TextView highText = null;
    private TextView changeText = null;
    private TextView openText = null;
    private TextView lowText = null;
    private TextView turnoverText = null;
    private TextView amountText = null;
    private ImageButton starButton = null;
    /**
     * Starts false, and no code in this class changes it. refreshLayout reads it to choose between
     * the narrow chart with the volume container shown and the wide chart with it hidden.
     */
    private boolean fullScreen = false;
    /**
     * Copied from quoteData[1] in onResponse. It is passed as the decimal-places argument (the
     * sortType parameter) to the decoders and formatters, and as a byte to loadKlineData.
     */
    private int preClose = 0;
    private TextView tabOne;
    private TextView tabTwo;
    private TextView tabThree;
    private FrameLayout contentFrame;
    private FrameLayout topFrame;
    private FrameLayout chartFrame;
    private FrameLayout volumeFrame;
    private FrameLayout detailFrame;
    private FrameLayout listFrame;
    private FrameLayout buttonFrame;
    private RelativeLayout toolbar;
    private View minuteView;

    private ScrollView detailScroll;
    private ScrollView listScroll;

    KeyValueDatabase dataHolder;

    /**
     * Read from field 2957 in each response that carries it, and written back into field 2957 of
     * every request buildRequest makes; requestData writes 0 there instead.
     */
    private int periodType;
    private int touchAction;
    /**
     * Selects both the layout and the decoder: 0, the group 7/8/17, and every other value. -1
     * means unset; onInitViews turns it into 1, and onResponse overwrites it with quoteData[0].
     */
    int screenType = -1;
    /**
     * Market code set by setMarketFromCode from the first two letters of the symbol, with values
     * 0, 1, 3, 4, 5 or 6. requestData and buildRequest pick their field lists by it, and
     * onResponse picks the chart's point count by it.
     */
    int marketType;
    private final int defaultTab = 1;
    /**
     * Screen type last applied by updateTabs, which reconfigures buttons and panels only when
     * screenType differs from it; -1 forces the first call to reconfigure.
     */
    private int lastScreenType = -1;
    /**
     * Filled from field 2932 in the same reversed order as the trade rows built there.
     */
    private String[] timeLabels = null;
    /**
     * Ten counters overwritten in place from field 2931 and passed as the same array to
     * detailView.setOrderCounts.
     */
    private int[] tickCounts = new int[10];
    /**
     * updateTabs resets both offsets to 0 when the screen type changes; lastListOffset takes
     * listOffset's value when field 2929, or field 2941 for types 7/8/17, is decoded.
     */
    private int listOffset = 0;
    private int lastListOffset = 0;
    /**
     * Snapshot of GlobalState.titleText and subtitleText taken by showKlineWindow; restoreSymbol
     * writes them back.
     */
    String savedCode = "";
    String savedName = "";
    /**
     * From the "checkInputSymbol" extra or setCheckSymbol. While true, onResponse accepts a
     * returned code that does not match the requested one and rebuilds GlobalState.tableData once,
     * then clears the flag.
     */
    private boolean checkSymbol = false;
    /**
     * Set only by requestCapital and not cleared anywhere in this class. Once true, buildRequest
     * for markets 0 and 1 sends 13 fields instead of 10.
     */
    private boolean extendedMode = false;
    String[] detailHeaders = {"时间", "价格", "量", "增仓", "性质"};
    String[] minuteHeaders = {"股票名称", "最新", "涨幅", "涨跌", "昨收",
            "成交量", "成交额", "最高", "最低", "代码"};
    String[] chartTitles = {"分时DDX", "成交单数", "买卖总量", "还原"};

    /**
     * Eight labels; getOrderTypeLabel returns orderTypeNames[type - 1] for a type from 1 to 8.
     */
    String[] orderTypeNames = {
            "多开仓", "多平仓", "空开仓", "空平仓",
            "双开仓", "双平仓", "多换手", "空换手"
    };

    /**
     * Eight ints read from field 2939: two bytes, an unsigned short and five ints, in that order.
     * Slot 0 becomes screenType; slot 1 is the decimals count (preClose); slot 2 goes to
     * formatSmallFraction; slot 3 is the reference price for colors and the chart base; slot 6 is
     * the base for the volume ratio in applyTickPacket; slot 7 is the alternative base and color
     * reference for types 7, 8 and 17. All slots are zero until the first field 2939 arrives.
     */
    protected int[] quoteData = new int[8];

    /**
     * Packet most recently built by buildRequest, requestData or requestMinuteType.
     * onReturnToScreen resends it, and it goes to dispatchRequest when the screen is left, paused,
     * or the chart is complete.
     */
    Packet lastRequest;

    /**
     * Set through setKlineScreen. switchSymbol finishes that screen and clears the reference
     * before it loads another symbol.
     */
    KlineScreen klineScreen = null;

    @Override
    public String getScreenTitle() {
        return SCREEN_NAME;
    }

    @Override
    public boolean canRefresh() {
        return false;
    }

    /**
     * In the normal state, the first left view of the title bar is cast to Button and shows the
     * current time. Each view that exists is then asked to redraw with postInvalidate, which only
     * queues a redraw and can be called off the UI thread. The null checks cover calls made before
     * initCharts has run.
     */
    @Override
    public void loadData() {
        if (UiUtils.isNormalState(this)) {
            ((Button) this.titleBar.getLeftView(0)).setText(UiUtils
                    .getCurrentTime());
        }

        if (chartView != null) {
            chartView.postInvalidate();
        }

        if (volumeView != null) {
            volumeView.postInvalidate();
        }

        if (detailView != null) {
            detailView.postInvalidate();
        }

        if (listView != null) {
            listView.postInvalidate();
        }

    }

    @Override
    public void onReturnToScreen() {
        // Sends the remembered packet again so the data catches up after the screen returns; with
        // no earlier request nothing is sent. If requestMinuteType ran last, only its single field
        // is repeated.
        if (lastRequest != null) {
            this.sendRequest(lastRequest);
        }
    }

    @Override
    public void onScreenClosed() {
        // Removes the current symbol from the free-stock list, the list that needsLogin adds to
        // and requestTrend sends.
        GlobalState.removeFreeStock(GlobalState.titleText);
    }

    @Override
    public void initViews() {
        // Delegates to openStockMineList, which acts only outside the normal state.
        openStockMineList();
    }

    /**
     * Acts only outside the normal state. It passes lastRequest to dispatchRequest, empties the
     * group's content container, starts StockMineListScreen under the id "STOCK_MINE_LIST" through
     * the group's LocalActivityManager, and adds the returned window's decor view as the new
     * content. showTitleForPage, reopenMinuteScreen and showKlineWindow follow the same steps for
     * other targets.
     */
    public void openStockMineList() {
        if (UiUtils.isNotNormalState(this)) {
            this.dispatchRequest(lastRequest);

            LinearLayout group = (LinearLayout) QuotesQueryActivityGroup
                    .getInstance().getWindow()
                    .findViewById(R.id.LinearLayout_quotes_query_group_content);
            // The container is a LinearLayout, so without clearing it first the new decor view
            // would be appended after the old content instead of replacing it.
            group.removeAllViews();
            Intent intent = new Intent();
            intent.setClass(QuotesQueryActivityGroup.getInstance(),
                    StockMineListScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Window subWindow = QuotesQueryActivityGroup.getInstance()
                    .getLocalActivityManager()
                    .startActivity("STOCK_MINE_LIST", intent);
            group.addView(subWindow.getDecorView());
        }
    }

    @Override
    public void releaseResources() {
        // Delegates to chartView.drawChart; nothing is released in this class.
        chartView.drawChart();
    }

    public boolean isFullScreen() {

        return fullScreen;
    }

    /**
     * Starts this screen again under SCREEN_NAME, in the same steps as reopenMinuteScreen, after
     * handing lastRequest to dispatchRequest.
     */
    public void showTitleForPage() {
        this.dispatchRequest(lastRequest);
        LinearLayout group = (LinearLayout) QuotesQueryActivityGroup
                .getInstance().getWindow().findViewById(R.id.LinearLayout_quotes_query_group_content);
        group.removeAllViews();
        Intent intent = new Intent();
        intent.setClass(QuotesQueryActivityGroup.getInstance(),
                MinuteScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Window subWindow = QuotesQueryActivityGroup.getInstance()
                .getLocalActivityManager()
                .startActivity(SCREEN_NAME, intent);
        group.addView(subWindow.getDecorView());
    }

    public void reopenMinuteScreen() {
        this.dispatchRequest(lastRequest);
        LinearLayout group = (LinearLayout) QuotesQueryActivityGroup
                .getInstance().getWindow().findViewById(R.id.LinearLayout_quotes_query_group_content);
        group.removeAllViews();
        Intent intent = new Intent();
        intent.setClass(QuotesQueryActivityGroup.getInstance(),
                MinuteScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Window subWindow = QuotesQueryActivityGroup.getInstance()
                .getLocalActivityManager()
                .startActivity(SCREEN_NAME, intent);
        group.addView(subWindow.getDecorView());
    }

    /**
     * Puts back the code and name that showKlineWindow saved, which undoes any change made to the
     * two GlobalState fields since then.
     */
    public void restoreSymbol() {
        GlobalState.titleText = savedCode;
        GlobalState.subtitleText = savedName;
    }

    /**
     * Needs the frames that onInitViews looks up, and GlobalState.filterPanel from
     * computeLayoutSizes for volumeView's size. The chart starts with 241 points, and onResponse
     * reallocates it per market. listView is not placed here; updateTabs puts it into listScroll
     * for the general screen types.
     */
    public void initCharts() {
        chartView = new KlineChart(this);
        chartView.allocate(241);
        volumeView = new SubChartView(this);
        detailView = new SubChartView(this);
        listView = new SubChartView(this);
        listScroll = new ScrollView(this);
        detailScroll = new ScrollView(this);
        volumeView.setLayout(GlobalState.filterPanel, FrameLayout.class);
        chartFrame.addView(chartView);
        volumeFrame.addView(volumeView);
        detailScroll.addView(detailView);
        detailFrame.addView(detailScroll);
        listFrame.addView(listScroll);
    }

    public void onLayoutReady() {

    }

    public int getMarketType() {

        return marketType;
    }

    public int getLayoutType() {

        return 0;
    }

    public void requestTrend() {
        // Field 2955 carries two little-endian shorts and then the free-stock vector. It is sent
        // without the blocking progress flag, and the field is closed after the packet has been
        // built and sent.
        Field2 marketField = new Field2(2955);
        marketField.writeShortLE(107);
        marketField.writeShortLE(1);

        marketField.writeShortPrefixedStringVector(GlobalState.freeStocks);
        Packet trendPacket = new Packet(marketField, pageId);
        this.sendRequestWithProgress(trendPacket, false);
        marketField.close();
    }

    public void requestDetail() {
        // Field 2931 for the current symbol followed by the shorts 0 and 20, the same content as
        // the last field requestData sends for markets 0 and 1. applyTickPacket decodes the reply
        // into tickCounts and detailView's trade entries.
        Field2[] detailFields = {
                new Field2(2931)
        };
        detailFields[0].writeShortPrefixedString(GlobalState.titleText);
        detailFields[0].writeShortLE(0);
        detailFields[0].writeShortLE(20);
        Packet detailPacket = new Packet(detailFields, pageId);
        this.sendRequestWithProgress(detailPacket, false);
    }

    public void requestCapital() {
        // Sends field 2930 once and then sets extendedMode. From then on, buildRequest for markets
        // 0 and 1 also asks for fields 2922, 2924 and 2930. applyTickPacket passes their replies
        // to the chart's trend and order loaders and to the panels' extra values.
        Field2[] capitalFields = {
                new Field2(2930)
        };
        capitalFields[0].writeShortPrefixedString(GlobalState.titleText);
        Packet capitalPacket = new Packet(capitalFields, pageId);
        this.sendRequestWithProgress(capitalPacket, false);

        extendedMode = true;
    }

    // Derives the open/close position type of a futures trade from volume and open-interest changes.
    public String getOrderTypeLabel(int priceDirection, int currentVol,
                                    int askVol, int bidVol) {

        // applyVolumeDetail passes the trade volume, then the record's open interest, then the
        // previous record's open interest; priceDirection is the price's sign bit shifted down, so
        // it is 0 or -1. orderType stays 0, and the result is "-", when any of the three volumes
        // is zero.
        int orderType = 0;

        if (currentVol != 0 && askVol != 0 && bidVol != 0) {
            // Example: volume 10, open interest 106 now and 100 before. bidShare = (10 + 106 -
            // 100) / 2 = 8 and askShare = 2; with priceDirection 0, bidShare > askShare gives type
            // 3, which is orderTypeNames[2]. Integer division truncates, so volume 5 with
            // unchanged interest gives bidShare 2 and askShare 3.
            int bidShare = (currentVol + askVol - bidVol) / 2;
            int askShare = currentVol - bidShare;
            // The two one-sided cases are tested before priceDirection, so types 6 and 5 do not
            // depend on it. Equal shares give 8 when priceDirection is 0 and 7 otherwise; for
            // example, direction -1 with shares 4 and 4 gives orderTypeNames[6].
            if (bidShare == 0 && askShare > 0) {
                orderType = 6;
            } else if (bidShare > 0 && askShare == 0) {
                orderType = 5;
            } else if (priceDirection == 0) {
                orderType = bidShare > askShare ? 3 : (bidShare < askShare ? 2 : 8);
            } else {
                orderType = bidShare > askShare ? 1 : (bidShare < askShare ? 4 : 7);
            }
        }

        // Maps types 1 to 8 onto indices 0 to 7; the range check returns "-" for the unset type 0.
        return orderType >= 1 && orderType <= 8 ? this.orderTypeNames[orderType - 1] : "-";
    }

    /**
     * Fills eight GlobalState rectangles at origin (0, 0) from screen sizes held in GlobalState
     * and from dimension resources. refreshLayout places the chart in newsPanel or rankPanel in
     * the normal state and in noticePanel or sortPanel otherwise, and sizes the list from
     * footerPanel or toolbarPanel; layoutDetail uses headerPanel, and initCharts sizes volumeView
     * from filterPanel. It reads titleBar.getBarHeight, so onInitViews creates titleBar before
     * calling it.
     */
    private void computeLayoutSizes() {
        int minutePanelDim = GlobalState.minItems;
        int fullScreenGap = GlobalState.columnWidth - this.titleBar.getBarHeight();
        int normalGap = UiUtils.getDimensionPixels(this, R.dimen.minute_chart_width);
        // Chart height outside the normal state: the content height minus the title bar and the
        // info strip. For example, filterType 800, bar 80 and chartTopHeight 60 give 660.
        int tochartline = GlobalState.filterType - (this.titleBar.getBarHeight() + UiUtils.getDimensionPixels(this, R.dimen.chartTopHeight));
        int orderListLayout = UiUtils.getDimensionPixels(this, R.dimen.minute_order_list_layout);
        int minuteChartLayout = UiUtils.getDimensionPixels(this, R.dimen.detailViewHeight);
        int minuteOrderNormal = UiUtils.getDimensionPixels(this, R.dimen.minute_order_list_normal);
        int minuteToolbar = UiUtils.getDimensionPixels(this, R.dimen.minute_toolbar_layout);
        GlobalState.newsPanel = new Rect2(0, 0, minutePanelDim, fullScreenGap);
        GlobalState.rankPanel = new Rect2(0, 0, GlobalState.filterValue, fullScreenGap);
        GlobalState.noticePanel = new Rect2(0, 0, normalGap, tochartline);
        GlobalState.sortPanel = new Rect2(0, 0, GlobalState.filterValue, tochartline);
        GlobalState.filterPanel = new Rect2(0, 0, minuteChartLayout, orderListLayout);
        GlobalState.headerPanel = new Rect2(0, 0, minuteChartLayout, UiUtils.getDimensionPixels(this, R.dimen.detailViewHeightNormal));
        GlobalState.footerPanel = new Rect2(0, 0, minuteChartLayout, minuteOrderNormal);
        GlobalState.toolbarPanel = new Rect2(0, 0, minuteChartLayout, minuteToolbar);
    }

    final void layoutDetail() {
        // For type 0, both the scroll view and the panel get headerPanel's height plus
        // detailViewAddHeight; for example, 300 + 40 gives 340. The other types use headerPanel
        // unchanged. The scroll view and the panel are given matching sizes before
        // updateTradeHeight.
        if (this.screenType == 0) {
            this.detailScroll.setLayoutParams(new FrameLayout.LayoutParams(GlobalState.headerPanel.getWidth(),
                    GlobalState.headerPanel.getHeight() + UiUtils.getDimensionPixels(this, R.dimen.detailViewAddHeight)));
            this.detailView.setLayout(new Rect2(GlobalState.headerPanel.getX(), GlobalState.headerPanel.getY(), GlobalState.headerPanel.getWidth(),
                    GlobalState.headerPanel.getHeight() + UiUtils.getDimensionPixels(this, R.dimen.detailViewAddHeight)), FrameLayout.class);
            this.detailView.updateTradeHeight();
        } else {
            this.detailScroll.setLayoutParams(new FrameLayout.LayoutParams(GlobalState.headerPanel.getWidth(), GlobalState.headerPanel.getHeight()));
            this.detailView.setLayout(GlobalState.headerPanel, FrameLayout.class);
            this.detailView.updateTradeHeight();
        }
    }

    final void updateStarIcon() {
        // Shows the favor icon when the current symbol is not in the free-stock list and the
        // cancel icon when it is. onInitViews and reloadSymbol call it so the icon follows the
        // current symbol.
        if (!GlobalState.containsFreeStock(GlobalState.titleText)) {
            this.starButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.detail_header_favor));
        } else {
            this.starButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.detail_header_favor_cancel));
        }
    }

    private void refreshLayout() {
        // The two state branches run the same steps with different rectangles. First the chart
        // type is set per screen type. Then come the list and detail sizes, the list scroll, the
        // chart region and container width chosen by fullScreen, and finally minuteView sized to
        // filterValue by (filterType - bar height). updateTabs calls it on every pass.
        int contentHeight = GlobalState.filterType - this.titleBar.getBarHeight();
        int fullWidth = GlobalState.filterValue;
        if (UiUtils.isNormalState(this)) {
            if (this.screenType == 0) {
                this.chartView.setChartType(0);
            } else {
                if (this.screenType != 7
                        && this.screenType != 8
                        && this.screenType != 17) {
                    this.chartView.setChartType(0);
                } else {
                    // In the normal state, types 7, 8 and 17 use chart type 4 and every other type
                    // uses 0.
                    if (this.chartView.getChartType() != 4) {
                        this.chartView.setChartType(4);
                    }
                }
            }

            // Normal state: the list scroll view and listView both take footerPanel's size, and
            // the detail area is laid out before listView.
            this.listScroll.setLayoutParams(new FrameLayout.LayoutParams(GlobalState.footerPanel.getWidth(), GlobalState.footerPanel.getHeight()));
            this.layoutDetail();
            this.listView.setLayout(GlobalState.footerPanel, FrameLayout.class);
            this.listView.updateTimelineHeight();
            // Run after listView has been resized, so the scroll position is set against the new
            // height.
            UiUtils.scrollToBottom(this.listScroll, this.listView);
            // Full screen hides the volume area and widens the chart to filterValue.
            if (this.fullScreen) {
                this.volumeContainer.setVisibility(View.GONE);
                this.chartView.setRegion(GlobalState.rankPanel, FrameLayout.class);
                this.chartContainer.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                GlobalState.filterValue, GlobalState.filterType
                                - this.titleBar.getBarHeight()));
            } else {
                this.volumeContainer.setVisibility(View.VISIBLE);
                this.chartView.setRegion(GlobalState.newsPanel, FrameLayout.class);
                this.chartContainer.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                GlobalState.minItems, GlobalState.filterType
                                - this.titleBar.getBarHeight()));
            }

            android.view.ViewGroup.LayoutParams layoutParams = this.minuteView
                    .getLayoutParams();
            // Existing layout params are changed in place; new ones are created only when
            // minuteView has none.
            if (layoutParams != null) {
                layoutParams.width = fullWidth;
                layoutParams.height = contentHeight;
            } else {
                this.minuteView.setLayoutParams(new ViewGroup.LayoutParams(fullWidth,
                        contentHeight));
            }

        } else {
            // Outside the normal state, types other than 7, 8 and 17 use chart type 1. Those three
            // use 5, unless the chart is already at 4, which is kept.
            if (this.screenType == 0) {
                this.chartView.setChartType(1);
            } else {
                if (this.screenType != 7
                        && this.screenType != 8
                        && this.screenType != 17) {
                    this.chartView.setChartType(1);
                } else {
                    if (this.chartView.getChartType() != 4) {
                        this.chartView.setChartType(5);
                    }
                }

            }

            this.listScroll.setLayoutParams(new FrameLayout.LayoutParams(GlobalState.toolbarPanel.getWidth(), GlobalState.toolbarPanel.getHeight()));
            this.layoutDetail();
            // A copy of toolbarPanel is handed to listView here, while the normal branch passes
            // footerPanel itself.
            this.listView.setLayout(GlobalState.toolbarPanel.copy(), FrameLayout.class);
            this.listView.updateTimelineHeight();
            UiUtils.scrollToBottom(this.listScroll, this.listView);
            if (this.fullScreen) {
                this.volumeContainer.setVisibility(View.GONE);
                this.chartView.setRegion(GlobalState.sortPanel, FrameLayout.class);
                this.chartContainer.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                GlobalState.filterValue, GlobalState.filterType
                                - this.titleBar.getBarHeight()));
            } else {
                this.volumeContainer.setVisibility(View.VISIBLE);
                this.chartView.setRegion(GlobalState.noticePanel, FrameLayout.class);
                // The narrow chart width comes straight from minute_chart_width, the same
                // dimension computeLayoutSizes used for noticePanel's width.
                this.chartContainer.setLayoutParams(
                        new RelativeLayout.LayoutParams(UiUtils.getDimensionPixels(this, R.dimen.minute_chart_width), GlobalState.filterType - this.titleBar.getBarHeight()));
            }

            android.view.ViewGroup.LayoutParams layoutParams = this.minuteView
                    .getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = fullWidth;
                layoutParams.height = contentHeight;
            } else {
                this.minuteView.setLayoutParams(new ViewGroup.LayoutParams(fullWidth, contentHeight));
            }
        }
    }

    private void showSymbolName() {
        // Does nothing without a bar. The normal state shows the name followed by the code with
        // its prefix removed by StringUtil.stripPrefix; the other state shows only the name.
        if (this.titleBar.hasBar()) {
            if (!UiUtils.isNormalState(this)) {
                this.titleBar.setTitle(GlobalState.subtitleText);
            } else {
                this.titleBar.setTitle(GlobalState.subtitleText
                        + " "
                        + StringUtil.stripPrefix(GlobalState.titleText));
            }
        }

    }

    // Used when screenType == 0.
    private void applyDetailPacket(Response response, int sortType) {
        // Builds one 15-slot text and color pair shared by the three panels: field 2940 fills
        // slots 0 to 7, and field 2206 fills slots 8 to 14. When only field 2206 arrives, a fresh
        // blank pair is made, so slots 0 to 7 stay empty and referencePrice stays 0.
        String[] orderNames = null;
        int[] orderColors = null;
        int referencePrice = 0;
        byte[] packetData = response.getField(2940);
        if (packetData != null) {
            orderNames = new String[15];

            for (int i = 0; i < orderNames.length; ++i) {
                orderNames[i] = "";
            }

            orderColors = new int[15];
            DataReader packetReader = new DataReader(packetData);

            // Field 2940 layout: a flag byte, four price ints, two scaled ints, three ints
            // skipped, three more skipped when the flag is 1, a skipped short, and a counted list
            // of int pairs. Nothing after the second scaled int is used in this method.
            int extendedFlag = packetReader.readByte();
            int currentPrice = packetReader.readInt();
            int openPrice = packetReader.readInt();
            int highPrice = packetReader.readInt();
            int lowPrice = packetReader.readInt();
            long totalVolume = QuoteTextFormatter.decodeScaled(packetReader.readInt());
            long totalAmount = QuoteTextFormatter.decodeScaled(packetReader.readInt());
            packetReader.readInt();
            packetReader.readInt();
            packetReader.readInt();
            if (extendedFlag == 1) {
                packetReader.readInt();
                packetReader.readInt();
                packetReader.readInt();
            }

            packetReader.readUnsignedShort();
            int pairCount = packetReader.readUnsignedShort();

            for (int v = 0; v < pairCount; ++v) {
                packetReader.readInt();
                packetReader.readInt();
            }

            // Slot order: 0 price, 1 difference, 2 percent, 3 amount, 4 reference, 5 open, 6 high,
            // 7 low. Colors come from diffColor against quoteData[3], except the fixed colors of
            // slots 3 and 4. onResponse decodes field 2939 before calling this method, so
            // quoteData[3] belongs to the same response when that response carries it.
            orderNames[3] = QuoteTextFormatter.formatLongOrDash(totalAmount);
            orderColors[3] = Color.CYAN;
            referencePrice = this.quoteData[3];
            orderNames[0] = QuoteTextFormatter.formatFixedOrDash(currentPrice, sortType);
            orderColors[0] = QuoteTextFormatter.diffColor(currentPrice, referencePrice);
            orderNames[1] = QuoteTextFormatter.formatDiff(currentPrice, referencePrice, sortType);
            orderColors[1] = QuoteTextFormatter.diffColor(currentPrice, referencePrice);
            orderNames[2] = QuoteTextFormatter.formatPercentWithSign(currentPrice, referencePrice);
            orderColors[2] = QuoteTextFormatter.diffColor(currentPrice, referencePrice);
            orderNames[4] = QuoteTextFormatter.formatFixedOrDash(referencePrice, sortType);
            orderColors[4] = Color.WHITE;
            orderNames[5] = QuoteTextFormatter.formatFixedOrDash(openPrice, sortType);
            orderColors[5] = QuoteTextFormatter.diffColor(openPrice, referencePrice);
            orderNames[6] = QuoteTextFormatter.formatFixedOrDash(highPrice, sortType);
            orderColors[6] = QuoteTextFormatter.diffColor(highPrice, referencePrice);
            orderNames[7] = QuoteTextFormatter.formatFixedOrDash(lowPrice, sortType);
            orderColors[7] = QuoteTextFormatter.diffColor(lowPrice, referencePrice);
            // The same two arrays are handed to all three panels. Field 2206 below then writes
            // into them and hands them over again.
            this.volumeView.setValues(orderNames, orderColors);
            this.detailView.setValues(orderNames, orderColors);
            this.listView.setValues(orderNames, orderColors);
            String openText = QuoteTextFormatter.formatFixedOrDash(openPrice, sortType);
            int openColor = QuoteTextFormatter.diffColor(openPrice, referencePrice);
            String referenceText = QuoteTextFormatter.formatFixedOrDash(referencePrice, sortType);

            // lowText receives the open price text and color, turnoverText the total volume, and
            // amountText slot 3 passed through formatTurnover.
            this.lowText.setText(openText);
            this.lowText.setTextColor(openColor);
            this.turnoverText.setText(QuoteTextFormatter.formatLongOrDash(totalVolume));
            this.amountText.setText(this.formatTurnover(orderNames[3]));

            // The chart gets high and low as limits, labels from slots 6 and 7 with the open and
            // reference texts, and the total volume, cast to int, as its origin.
            this.chartView.setLimits(highPrice, lowPrice);

            this.chartView.setInfoLabels(orderNames[6], orderNames[7], openText, referenceText);
            this.chartView.setBounds(orderColors[6], orderColors[7], openColor, -1);
            this.chartView.setOriginX((int) totalVolume);
        }

        byte[] packetData1 = response.getField(2206);
        if (packetData1 != null) {
            if (orderNames == null) {
                orderNames = new String[15];
                for (int i = 0; i < orderNames.length; ++i) {
                    orderNames[i] = "";
                }
                orderColors = new int[15];
            }
            DataReader packetReader = new DataReader(packetData1);

            // Field 2206: three unsigned shorts go to slots 12 to 14, two ints to slots 10 and 11
            // as prices, then two ints to slots 9 and 8 in that order.
            orderNames[12] = String.valueOf(packetReader.readUnsignedShort());
            orderNames[13] = String.valueOf(packetReader.readUnsignedShort());
            orderNames[14] = String.valueOf(packetReader.readUnsignedShort());
            int avgVol = packetReader.readInt();
            int avgPrice = packetReader.readInt();
            orderNames[9] = QuoteTextFormatter.formatIntOrDash(packetReader.readInt());
            // Slots 8 and 9 take slot 0's color, which is 0 when this response carried no field
            // 2940.
            orderColors[9] = orderColors[0];
            orderNames[8] = QuoteTextFormatter.formatIntOrDash(packetReader.readInt());
            orderColors[8] = orderColors[0];
            orderNames[10] = QuoteTextFormatter.formatFixedOrDash(avgVol, sortType);
            orderNames[11] = QuoteTextFormatter.formatFixedOrDash(avgPrice, sortType);
            orderColors[12] = Color.RED;
            orderColors[13] = Color.CYAN;
            orderColors[14] = Color.GREEN;
            // When field 2940 was absent, referencePrice is still 0 here, so these two colors
            // compare against 0.
            orderColors[10] = QuoteTextFormatter.diffColor(avgVol, referencePrice);
            orderColors[11] = QuoteTextFormatter.diffColor(avgPrice, referencePrice);
            this.volumeView.setValues(orderNames, orderColors);
            this.detailView.setValues(orderNames, orderColors);
            this.listView.setValues(orderNames, orderColors);
        }

        byte[] packetData2 = response.getField(2929);
        if (packetData2 != null) {
            DataReader packetReader = new DataReader(packetData2);
            int count = packetReader.readUnsignedShort();
            String[][] rows = new String[count][4];
            String[][] names = new String[2][count];
            String[] captions = new String[count];
            int[] captionColors = new int[count];

            int[][] rowColors = new int[count][4];
            for (int i = 0; i < count; ++i) {
                String name = packetReader.readString();
                rows[i][0] = packetReader.readString();
                captions[i] = name;
                captionColors[i] = this.getResources().getColor(R.color.label_color);
                names[0][i] = name;
                names[1][i] = rows[i][0];
                rows[i][2] = QuoteTextFormatter.formatFixedOrDash(packetReader.readInt(), 2);
                // The change arrives as a signed short and is shifted by 10000 so that
                // formatPercentWithSign and diffColor compare it with 10000. For example, 250
                // compares 10250 with 10000, and -100 compares 9900 with 10000.
                int changeRate = packetReader.readSignedShort();
                rows[i][1] = QuoteTextFormatter.formatPercentWithSign(changeRate + 10000, 10000);
                rows[i][3] = name;
                rowColors[i][0] = this.getResources().getColor(R.color.value_color);
                rowColors[i][1] = QuoteTextFormatter.diffColor(changeRate + 10000, 10000);
                rowColors[i][2] = Color.WHITE;
                rowColors[i][3] = Color.YELLOW;
            }
            this.lastListOffset = this.listOffset;
        }

        byte[] packetData3 = response.getField(2932);
        // Field 2932: a skipped short, a count, then records written from the last index down to
        // 0, so the first record read ends up in the bottom row. Each record holds two strings, a
        // byte, a time and an int.
        if (packetData3 != null) {
            DataReader packetReader = new DataReader(packetData3);
            packetReader.readUnsignedShort();
            int count = packetReader.readUnsignedShort();

            String[][] rows = new String[count][5];
            timeLabels = new String[count];

            for (int i = count - 1; i >= 0; --i) {
                rows[i][4] = packetReader.readString();
                timeLabels[i] = rows[i][4];
                rows[i][1] = packetReader.readString();
                rows[i][2] = String.valueOf(packetReader.readByte()).trim();
                // The time is an unsigned short in hours and minutes: 930 becomes "9:30" and 1405
                // becomes "14:05". A value with fewer than three digits leaves rows[i][0] null.
                String timeText = String.valueOf(packetReader.readUnsignedShort());
                if (timeText.length() == 4) {
                    rows[i][0] = timeText.substring(0, 2) + ":"
                            + timeText.substring(2, 4);
                } else if (timeText.length() == 3) {
                    rows[i][0] = timeText.substring(0, 1) + ":"
                            + timeText.substring(1, 3);
                }

                rows[i][3] = String.valueOf(packetReader.readInt());
            }

            this.detailView.setTradeRows(rows);
        }

    }

    private void applyTickPacket(Response response, int sortType) {
        // referencePrice is set from quoteData[3] in the field 2940 block and then replaced by the
        // first int of field 2204. The trade, tick and pattern colors below use whichever value
        // was set last, and 0 if neither block was present.
        int referencePrice = 0;
        byte[] quotePacket = response.getField(2940);
        if (quotePacket != null) {
            String[] texts = new String[14];

            for (int i = 0; i < texts.length; ++i) {
                texts[i] = "";
            }

            int[] colors = new int[14];
            DataReader reader = new DataReader(quotePacket);
            // Field 2940 layout here: a flag byte, current, open, high and low prices, volume,
            // scaled amount, inner volume, last volume, one skipped int, three more skipped when
            // the flag is 1, then the turnover rate as a short and a counted list of int pairs,
            // which is skipped.
            int extendedFlag = reader.readByte();
            int currentPrice = reader.readInt();
            int openPrice = reader.readInt();
            int highPrice = reader.readInt();
            int lowPrice = reader.readInt();
            int volume = reader.readInt();
            long amount = QuoteTextFormatter.decodeScaled(reader.readInt());
            int innerVolume = reader.readInt();
            int lastVolume = reader.readInt();
            reader.readInt();
            if (extendedFlag == 1) {
                reader.readInt();
                reader.readInt();
                reader.readInt();
            }

            int turnoverRate = reader.readUnsignedShort();
            int pairCount = reader.readUnsignedShort();

            for (int i = 0; i < pairCount; ++i) {
                reader.readInt();
                reader.readInt();
            }

            referencePrice = this.quoteData[3];
            int volumeBase = this.quoteData[6];
            String openText = QuoteTextFormatter.formatFixedOrDash(openPrice, sortType);
            int openColor = QuoteTextFormatter.diffColor(openPrice, referencePrice);

            texts[0] = QuoteTextFormatter.formatFixedOrDash(currentPrice, sortType);
            colors[0] = QuoteTextFormatter.diffColor(currentPrice, referencePrice);
            // The average price is scaled to the price's decimals: 10000 times the amount for up
            // to two decimals and 100000 times for more, divided by volume. For example, amount
            // 50, volume 1000 and sortType 2 give 500 shown with two decimals. Zero volume leaves
            // 0.
            long averagePrice = 0L;
            if (volume > 0 && sortType <= 2) {
                averagePrice = 10000L * amount / volume;
            } else if (volume > 0 && sortType > 2) {
                averagePrice = 100000L * amount / volume;
            }
            texts[1] = QuoteTextFormatter.formatFixedOrDash((int) averagePrice, sortType);
            colors[1] = QuoteTextFormatter.diffColor((int) averagePrice, referencePrice);
            texts[2] = QuoteTextFormatter.formatDiff(currentPrice, referencePrice,
                    sortType);
            colors[2] = QuoteTextFormatter.diffColor(currentPrice, referencePrice);
            // Volume as a percent of quoteData[6], computed as (volume + base) against base, with
            // a leading '+' removed. For example, volume 500 on base 10000 compares 10500 with
            // 10000.
            texts[3] = QuoteTextFormatter.formatPercentWithSign(volume
                    + volumeBase, volumeBase);

            if (texts[3].startsWith("+")) {
                texts[3] = texts[3].substring(1);
            }

            colors[3] = Color.YELLOW;
            texts[4] = QuoteTextFormatter.formatPercentWithSign(currentPrice, referencePrice);
            colors[4] = QuoteTextFormatter.diffColor(currentPrice, referencePrice);
            texts[5] = openText;
            colors[5] = openColor;

            // Slots 6 and 8 hold volume and last volume in a fixed color. Slots 7 and 9 hold high
            // and low. Slot 10 is 10000 times the decoded amount, slot 11 the turnover rate at two
            // decimals, slot 12 the inner volume, and slot 13 the volume minus the inner volume.
            texts[6] = QuoteTextFormatter.formatIntOrDash(volume);
            colors[6] = -11337729;
            texts[7] = QuoteTextFormatter.formatFixedOrDash(highPrice, sortType);
            colors[7] = QuoteTextFormatter.diffColor(highPrice, referencePrice);
            texts[8] = QuoteTextFormatter.formatIntOrDash(lastVolume);
            colors[8] = -11337729;
            texts[9] = QuoteTextFormatter.formatFixedOrDash(lowPrice, sortType);
            colors[9] = QuoteTextFormatter.diffColor(lowPrice, referencePrice);
            texts[10] = StringUtil.formatNumber(10000L * amount);
            colors[10] = Color.YELLOW;
            texts[11] = QuoteTextFormatter.formatFixedOrDash(turnoverRate, 2);
            colors[11] = Color.YELLOW;
            texts[12] = QuoteTextFormatter.formatIntOrDash(innerVolume);
            colors[12] = Color.GREEN;
            texts[13] = QuoteTextFormatter.formatIntOrDash(volume - innerVolume);
            colors[13] = Color.RED;
            this.volumeView.setValues(texts, colors);
            this.detailView.setValues(texts, colors);
            this.listView.setValues(texts, colors);

            this.lowText.setText(openText);
            this.lowText.setTextColor(openColor);
            this.turnoverText.setText(texts[6]);
            // amountText shows the same 10000-times amount, shortened by formatAmount with a "万"
            // or "亿" suffix.
            this.amountText.setText(this.formatAmount("" + amount * 10000L));
            String[] baseStrings = new String[3];
            int[] baseColors = new int[3];
            baseStrings[0] = texts[0];
            baseColors[0] = colors[0];
            baseStrings[1] = texts[3];
            baseColors[1] = colors[3];
            baseStrings[2] = texts[4];

            this.chartView.setLimits(highPrice, lowPrice);
            // The chart's info labels here are the amount, the turnover rate, the open price and
            // the inner volume, colored like their panel slots.
            this.chartView.setInfoLabels(texts[10], texts[11],
                    openText, texts[12]);
            this.chartView.setBounds(colors[10], colors[11], openColor, colors[12]);
            this.chartView.setOriginX(volume);
        }

        byte[] orderGroup = response.getField(2204);
        if (orderGroup != null) {
            String[] bidTexts = new String[20];
            String[] askTexts = new String[20];
            int[] bidColors = new int[10];
            int[] askColors = new int[10];
            DataReader reader = new DataReader(orderGroup);
            // Field 2204 begins with its own reference price, which replaces referencePrice for
            // the rest of this method, and then a level count; each level is a price int and a
            // volume int.
            referencePrice = reader.readInt();
            int levelCount = reader.readUnsignedShort();
            // Levels are stored as price/volume text pairs. The copy loop below reads levels 0..9
            // and leaves the slots of missing levels empty.
            String[] levelTexts = new String[levelCount * 2];

            for (int i = 0; i < levelTexts.length; ++i) {
                levelTexts[i] = "";
            }

            int[] levelColors = new int[levelCount];
            for (int i = 0; i < levelCount; ++i) {
                int price = reader.readInt();
                levelTexts[(i * 2) + 0] = QuoteTextFormatter.formatFixedOrDash(price, sortType);
                levelTexts[(i * 2) + 1] = QuoteTextFormatter.formatIntOrDash(reader.readInt());
                levelColors[i] = QuoteTextFormatter.diffColor(price, referencePrice);
            }

            this.volumeView.setSideData(levelTexts, levelColors);
            this.detailView.setSideData(levelTexts, levelColors);
            this.listView.setSideData(levelTexts, levelColors);

            // Slot mapping: levels 0 to 4 go to ask slots 10 to 19 and askColors 5 to 9, and
            // levels 5 to 9 go to bid slots 0 to 9 and bidColors 0 to 4. For example, with
            // levelCount 3, ask slots 10 to 15 are filled and the rest of both arrays stay empty.
            for (int i = 0; i < 5; ++i) {
                askTexts[(i * 2) + 10] = i < levelCount ? levelTexts[(i * 2) + 0] : "";
                askTexts[(i * 2) + 1 + 10] = i < levelCount ? levelTexts[(i * 2) + 1] : "";
                bidTexts[(i * 2) + 0] = i + 5 < levelCount ? levelTexts[(i * 2) + 10] : "";
                bidTexts[(i * 2) + 1] = i + 5 < levelCount ? levelTexts[(i * 2) + 1 + 10] : "";
                askColors[i + 5] = i < levelCount ? levelColors[(i + 0)] : 0;
                bidColors[i + 0] = i + 5 < levelCount ? levelColors[(i + 5)] : 0;
            }

            // Field 2915 is read only inside the field 2204 block: four skipped ints, then a count
            // of price and volume pairs. Entries 0 to 4 fill ask slots 0 to 9 and askColors 0 to
            // 4, and entries 5 to 9 fill bid slots 10 to 19 and bidColors 5 to 9. setBookData runs
            // only when this field is present.
            byte[] orderNoGroup = response.getField(2915);
            if (orderNoGroup != null) {
                DataReader orderReader = new DataReader(orderNoGroup);
                orderReader.readInt();
                orderReader.readInt();
                orderReader.readInt();
                orderReader.readInt();
                int len = orderReader.readUnsignedShort();

                for (int i = 0; i < len; ++i) {
                    int price = orderReader.readInt();
                    if (i < 5) {
                        askTexts[i * 2] = QuoteTextFormatter.formatFixedOrDash(price, sortType);
                        askColors[i] = QuoteTextFormatter.diffColor(price, referencePrice);
                    } else {
                        bidTexts[i * 2] = QuoteTextFormatter.formatFixedOrDash(price, sortType);
                        bidColors[i] = QuoteTextFormatter.diffColor(price, referencePrice);
                    }

                    int orderVolume = orderReader.readInt();
                    if (i < 5) {
                        askTexts[(i * 2) + 1] = QuoteTextFormatter.formatIntOrDash(orderVolume);
                    } else {
                        bidTexts[(i * 2) + 1] = QuoteTextFormatter.formatIntOrDash(orderVolume);
                    }
                }

                this.volumeView.setBookData(bidTexts, bidColors, askTexts, askColors);
                this.detailView.setBookData(bidTexts, bidColors, askTexts, askColors);
                this.listView.setBookData(bidTexts, bidColors, askTexts, askColors);
            }
        }

        byte[] tradePacket = response.getField(2941);
        if (tradePacket != null) {
            // Field 2941: a flag byte, a skipped int, a count, then for each trade a time, a price
            // whose top bit carries the direction, a volume, and one extra int when the flag is 1.
            DataReader reader = new DataReader(tradePacket);
            int extendedFlag = reader.readByte();
            reader.readInt();
            int count = reader.readUnsignedShort();
            int[][] values = new int[count][3];
            int[] priceColors = new int[count];
            int[] directionColors = new int[count];
            String[][] rows = new String[count][3];
            for (int i = 0; i < count; ++i) {
                int time = reader.readInt();
                int rawPrice = reader.readInt();
                // The arithmetic shift gives 0 for a clear top bit and -1 for a set one, and the
                // mask keeps the price. For example, 0x80000064 gives direction -1 and price 100,
                // which is colored red.
                int direction = rawPrice >> 31;
                int price = rawPrice & 0x7fffffff;
                int tradeVolume = reader.readInt();
                if (extendedFlag == 1) {
                    reader.readInt();
                }
                values[i][0] = time;
                values[i][1] = price;
                values[i][2] = tradeVolume;
                priceColors[i] = QuoteTextFormatter.diffColor(price, referencePrice);
                if (direction == 0) {
                    directionColors[i] = Color.GREEN;
                } else {
                    directionColors[i] = Color.RED;
                }
                rows[i][0] = QuoteTextFormatter.formatTimeHourMinute(values[i][0]);
                rows[i][1] = QuoteTextFormatter.formatFixedOrDash(values[i][1], sortType);
                rows[i][2] = QuoteTextFormatter.formatIntOrDash(values[i][2]);
            }

            this.volumeView.setTimelineRows(rows, priceColors, directionColors);
            this.detailView.setTimelineRows(rows, priceColors, directionColors);
            this.listView.setTimelineRows(rows, priceColors, directionColors);
        }

        byte[] fiveQuotes = response.getField(2916);
        if (fiveQuotes != null) {
            // Field 2916: a skipped int, a count, then time, price and volume ints per row.
            DataReader fiveQuotesReader = new DataReader(fiveQuotes);
            fiveQuotesReader.readInt();
            int fiveQuotesLength = fiveQuotesReader.readUnsignedShort();
            int[][] ts = new int[fiveQuotesLength][3];
            for (int i = 0; i < fiveQuotesLength; ++i) {
                ts[i][0] = fiveQuotesReader.readInt();
                ts[i][1] = fiveQuotesReader.readInt();
                // The volume is divided by 100 and a zero result becomes 1; for example, 250
                // becomes 2 and 50 becomes 1.
                ts[i][2] = fiveQuotesReader.readInt() / 100;
                if (ts[i][2] == 0) {
                    ts[i][2] = 1;
                }
            }

            int[] fiveQuotesColor = new int[ts.length];
            if (ts.length > 0) {
                for (int i = 0; i < ts.length; ++i) {
                    fiveQuotesColor[i] = QuoteTextFormatter.diffColor(ts[i][1], referencePrice);
                }
            }

            // The first row is colored against referencePrice, and each later row against the
            // previous row's price. An unchanged price keeps the previous color. Prices 100, 101,
            // 101, 99 give diffColor(100, ref), diffColor(101, 100), the same again, then
            // diffColor(99, 101).
            int[] fiveQuotesPattern = new int[fiveQuotesLength];
            if (fiveQuotesLength > 0) {
                int trendColor = QuoteTextFormatter.diffColor(ts[0][1], referencePrice);
                fiveQuotesPattern[0] = trendColor;
                if (ts.length > 0) {
                    for (int i = 1; i < ts.length; ++i) {
                        if (ts[i][1] != ts[(i - 1)][1]) {
                            trendColor = QuoteTextFormatter.diffColor(ts[i][1], ts[(i - 1)][1]);
                        }
                        fiveQuotesPattern[i] = trendColor;
                    }
                }
            }

            // A row with the same time as the one before shows a running number instead of the
            // time. Times t, t, t, u show as t's hour and minute, "2", "3", then u's hour and
            // minute.
            int sameTimeIndex = 0;
            String[][] rowData = new String[fiveQuotesLength][3];
            for (int i = 0; i < fiveQuotesLength; ++i) {
                if (i > 0 && ts[(i - 1)][0] == ts[i][0]) {
                    if (sameTimeIndex == 0) {
                        sameTimeIndex = 2;
                    } else {
                        ++sameTimeIndex;
                    }

                    rowData[i][0] = String.valueOf(sameTimeIndex);
                } else {
                    sameTimeIndex = 0;
                    rowData[i][0] = QuoteTextFormatter.formatTimeHourMinute(ts[i][0]);
                }

                rowData[i][1] = QuoteTextFormatter.formatFixedOrDash(ts[i][1], sortType);
                rowData[i][2] = QuoteTextFormatter.formatIntOrDash(ts[i][2]);
            }

            // This block runs after field 2941, so when one response carries both, these rows
            // replace the trade rows on all three panels.
            this.volumeView.setTimelineRows(rowData, fiveQuotesColor, fiveQuotesPattern);
            this.detailView.setTimelineRows(rowData, fiveQuotesColor, fiveQuotesPattern);
            this.listView.setTimelineRows(rowData, fiveQuotesColor, fiveQuotesPattern);
        }


        byte[] bigOrderData = response.getField(2917);
        if (bigOrderData != null && bigOrderData.length != 0) {
            // Field 2917: a skipped int, a side count byte, then per side a type byte (0 for buy,
            // anything else for sell), a price, a volume and an int array of parts formatted with
            // quoteData[2].
            DataReader fundStructure = new DataReader(bigOrderData);

            fundStructure.readInt();
            int sideCount = fundStructure.readByte();
            String[] buyFractions = null;
            String[] buyPair = null;
            String[] sellFractions = null;
            String[] sellPair = null;

            for (int side = 0; side < sideCount; ++side) {
                int sideType = fundStructure.readByte();
                int price = fundStructure.readInt();
                int orderVolume = fundStructure.readInt();

                int[] parts = fundStructure.readIntArray();
                if (sideType == 0) {
                    buyPair = new String[]{QuoteTextFormatter.formatFixedOrDash(price, sortType), String.valueOf(orderVolume)};
                    if (parts.length > 0) {
                        buyFractions = new String[parts.length];
                        for (int i = 0; i < parts.length; ++i) {
                            buyFractions[i] = QuoteTextFormatter.formatSmallFraction(parts[i], this.quoteData[2]);
                        }
                    }
                } else {
                    sellPair = new String[]{QuoteTextFormatter.formatFixedOrDash(price, sortType), String.valueOf(orderVolume)};
                    if (parts.length > 0) {
                        sellFractions = new String[parts.length];
                        for (int i = 0; i < parts.length; ++i) {
                            sellFractions[i] = QuoteTextFormatter.formatSmallFraction(parts[i], this.quoteData[2]);
                        }
                    }
                }

                // The panels are updated inside the loop, after each side. After the first side
                // the other side's arrays are still null, and the final call carries both sides.
                this.volumeView.setBigOrderData(sellPair, sellFractions, buyPair, buyFractions);
                this.detailView.setBigOrderData(sellPair, sellFractions, buyPair, buyFractions);
                this.listView.setBigOrderData(sellPair, sellFractions, buyPair, buyFractions);
            }
        }

        byte[] volumeData = response.getField(2923);
        if (volumeData != null) {
            // Fields 2923, 2922 and 2924 are passed as raw bytes to the chart's own loaders;
            // buildRequest asks for the last two only in extendedMode.
            this.chartView.loadVolumeData(volumeData);
        }

        byte[] trend = response.getField(2922);
        if (trend != null) {
            this.chartView.loadTrendData(trend);
        }

        byte[] orderData = response.getField(2924);
        if (orderData != null) {
            this.chartView.loadOrderData(orderData);
        }

        byte[] tickData = response.getField(2931);
        if (tickData != null) {
            // Field 2931: ten unsigned short counters stored in tickCounts, a skipped short, a row
            // count, then rows read from the last index down. Each row holds a byte, a time in
            // hours and minutes, and an int; the times are formatted as in field 2932.
            DataReader reader = new DataReader(tickData);

            for (int i = 0; i < this.tickCounts.length; ++i) {
                this.tickCounts[i] = reader.readUnsignedShort();
            }

            this.detailView.setOrderCounts(this.tickCounts);
            reader.readUnsignedShort();
            int rowCount = reader.readUnsignedShort();
            String[][] rows = new String[rowCount][3];

            for (int i = rowCount - 1; i >= 0; --i) {
                rows[i][1] = String.valueOf(reader.readByte()).trim();
                String timeText = String.valueOf(reader.readUnsignedShort());

                if (timeText.length() == 4) {
                    rows[i][0] = timeText.substring(0, 2) + ":" + timeText.substring(2, 4);
                } else if (timeText.length() == 3) {
                    rows[i][0] = timeText.substring(0, 1) + ":" + timeText.substring(1, 3);
                }

                rows[i][2] = String.valueOf(reader.readInt());
            }

            this.detailView.setTradeEntries(rows);
        }

        byte[] ext = response.getField(2930);
        if (ext != null) {
            DataReader reader = new DataReader(ext);
            // Java evaluates array initializers left to right, so the twelve reads fill the slots
            // in the order the field stores them. Slots 1 and 3 are prices, slot 4 is a signed
            // short shown with three decimals, and the rest are plain ints.
            String[] baseStrings = new String[]{String.valueOf(reader.readInt()), QuoteTextFormatter.formatFixedOrDash(reader.readInt(), sortType), String.valueOf(reader.readInt()), QuoteTextFormatter.formatFixedOrDash(reader.readInt(), sortType), QuoteTextFormatter.formatFixedOrDash(reader.readSignedShort(), 3), String.valueOf(reader.readInt()), String.valueOf(reader.readInt()), String.valueOf(reader.readInt()), String.valueOf(reader.readInt()), String.valueOf(reader.readInt()), String.valueOf(reader.readInt()), String.valueOf(reader.readInt())};
            this.volumeView.setExtraValues(baseStrings);
            this.detailView.setExtraValues(baseStrings);
            this.listView.setExtraValues(baseStrings);
        }

    }

    private String formatAmount(String text) {
        // Called only with 10000 times the amount, so any nonzero amount has at least five
        // characters. For example, "123450000" (9 characters) becomes "12345万" and "1234500000"
        // (10 characters) becomes "12亿"; "0" is returned unchanged.
        if (text.length() >= 5) {
            text = text.length() < 10 ? this.stripUnit(text) + "万" : this.stripUnit(text) + "亿";
        }

        return text;
    }

    /**
     * Precondition: at least 5 characters. Its only caller passes 7 or more. The method inserts a
     * dot four places from the end, keeps the first five characters, and then drops a trailing '.'.
     * Examples: "1234567" -> "123.4567" -> "123.4"; "12345678" -> "1234." -> "1234"; "1230456" ->
     * "123.0".
     */
    private String trimDecimal(String text) {
        text = text.trim();
        int length = text.length();
        StringBuffer buffer = new StringBuffer();
        buffer.append(text.substring(0, length - 4)).append(".").append(
                text.substring(length - 4, length));
        text = buffer.toString();
        buffer = new StringBuffer();
        buffer.append(text.substring(0, 5));
        text = buffer.toString();
        // buffer already holds the five characters, so it is returned unchanged unless the fifth
        // one is the inserted dot.
        if (text.charAt(4) == '.') {
            buffer = new StringBuffer();
            buffer.append(text.substring(0, 4));
        }

        return buffer.toString();
    }

    /**
     * Texts of seven or more characters go through trimDecimal and get "亿"; shorter ones get "万".
     * For example, "1234567" gives "123.4亿" and "12345" gives "12345万".
     */
    private String formatTurnover(String text) {
        return text.length() >= 7 ? this.trimDecimal(text) + "亿" : text + "万";
    }

    private String stripUnit(String text) {

        // Drops the last four characters below ten characters and the last eight from ten on:
        // "123450000" gives "12345" and "1234500000" gives "12". formatAmount only calls it with
        // at least five characters.
        text = text.trim();
        int length = text.length();
        String result;
        if (length < 10) {
            StringBuffer buffer = new StringBuffer();
            result = buffer.append(text.substring(0, length - 4)).toString();
        } else {
            StringBuffer buffer = new StringBuffer();
            result = buffer.append(text.substring(0, length - 8)).toString();
        }

        return result;
    }

    void showKlineWindow(Bundle bundle) {
        // Starts KlineScreen in the group's container under "KLINE_SCREEN", with the given extras
        // when bundle is not null, using the same steps as openStockMineList. The current code and
        // name are saved after the switch, for restoreSymbol.
        this.dispatchRequest(this.lastRequest);
        LinearLayout group = (LinearLayout) QuotesQueryActivityGroup
                .getInstance().getWindow().findViewById(R.id.LinearLayout_quotes_query_group_content);
        group.removeAllViews();
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        intent.setClass(QuotesQueryActivityGroup.getInstance(),
                KlineScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Window subWindow = QuotesQueryActivityGroup
                .getInstance()
                .getLocalActivityManager()
                .startActivity("KLINE_SCREEN", intent);
        group.addView(subWindow.getDecorView());
        this.savedCode = GlobalState.titleText;
        this.savedName = GlobalState.subtitleText;
    }

    @Override
    public void onInitViews() {
        // A Bundle's getInt returns 0 for a missing key, so screenType stays -1, and then becomes
        // 1, only when the intent has no extras at all.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.checkSymbol = extras.getBoolean("checkInputSymbol");
            this.screenType = extras.getInt("type");
            Logger.log("MINUTE_TYPE_GET_BUNDLEL:" + this.screenType);
        }

        if (this.screenType == -1) {
            this.screenType = 1;
        }
        Logger.log("MINUTE_TYPE:" + this.screenType);

        // Both branches build the same views in the same order, with different page ids, listeners
        // and initial sizes. titleBar is created before computeLayoutSizes, which reads its
        // height. The frames are found before initCharts. setMarketFromCode runs before
        // requestData, which chooses fields by marketType, and updateTabs comes after the charts
        // exist.
        if (UiUtils.isNormalState(this)) {
            this.pageId = 2006;
            this.titleBar = new ActivityLayout(this, this.pageId);
            this.computeLayoutSizes();
            this.titleBar.setRightClickListener(0,
                    new MinuteOpenKlineListener(this));
            this.contentFrame = this.titleBar.getThirdTab();
            this.showSymbolName();
            this.minuteView = this.inflateLayout(R.layout.minute_layout);
            // This first height is only provisional, because refreshLayout, called through
            // updateTabs, resizes minuteView to filterValue by (filterType - bar height).
            this.minuteView
                    .setLayoutParams(new RelativeLayout.LayoutParams(-1, GlobalState.columnWidth
                            - titleBar.getBarHeight()));
            this.chartContainer = (RelativeLayout) this.minuteView
                    .findViewById(R.id.layout_top);
            this.volumeContainer = (RelativeLayout) this.minuteView
                    .findViewById(R.id.tvAmount);
            this.topFrame = (FrameLayout) this.minuteView
                    .findViewById(R.id.layout_k0);
            this.chartFrame = (FrameLayout) this.minuteView
                    .findViewById(R.id.layout_k1);
            this.volumeFrame = (FrameLayout) this.minuteView
                    .findViewById(R.id.m_chart);
            this.detailFrame = (FrameLayout) this.minuteView
                    .findViewById(R.id.layout_detail);
            this.listFrame = (FrameLayout) this.minuteView
                    .findViewById(R.id.list_details);
            this.buttonFrame = (FrameLayout) this.minuteView
                    .findViewById(R.id.toolbar);
            this.toolbar = (RelativeLayout) this
                    .inflateLayout(R.layout.mini_toolbar);
            this.leftButton = (Button) this.toolbar
                    .findViewById(R.id.common_refresh);
            this.rightButton = (Button) this.toolbar
                    .findViewById(R.id.common_links);
            // Normal-state toolbar buttons use MinuteTabOneListener and MinuteTabThreeListener;
            // the other branch uses their Alt variants.
            this.leftButton.setOnClickListener(new MinuteTabOneListener(this));
            this.rightButton.setOnClickListener(new MinuteTabThreeListener(this));
            this.buttonFrame.addView(this.toolbar);
            this.infoPanel = (RelativeLayout) this
                    .inflateLayout(R.layout.minute_info_panel);
            this.infoPanel.setLayoutParams(new ViewGroup.LayoutParams(-1, UiUtils
                    .getDimensionPixels(this, R.dimen.chartTopHeight)));
            this.headerBar = (RelativeLayout) this.infoPanel
                    .findViewById(R.id.kHeadPanel);
            this.priceText = (TextView) this.infoPanel
                    .findViewById(R.id.kHeadNewPrice);
            this.starButton = (ImageButton) this.infoPanel
                    .findViewById(R.id.kLabelButton);
            this.totalVolumeText = (TextView) this.infoPanel
                    .findViewById(R.id.kHeadVolume);
            this.highText = (TextView) this.infoPanel
                    .findViewById(R.id.kHeadHigh);
            this.changeText = (TextView) this.infoPanel
                    .findViewById(R.id.kHeadFlu);
            this.openText = (TextView) this.infoPanel
                    .findViewById(R.id.kHeadOpen);
            this.lowText = (TextView) this.infoPanel
                    .findViewById(R.id.kHeadlow);
            this.turnoverText = (TextView) this.infoPanel
                    .findViewById(R.id.kHeadUp);
            this.amountText = (TextView) this.infoPanel
                    .findViewById(R.id.kHeadAmount);
            this.tabOne = (TextView) this.infoPanel
                    .findViewById(R.id.clock);
            this.tabOne.setOnClickListener(new MinuteKlineClickListener(this));
            this.tabTwo = (TextView) this.infoPanel
                    .findViewById(R.id.pHeadOne);
            this.tabTwo.setOnClickListener(new MinuteKlinePeriod6ClickListener(this));
            this.tabThree = (TextView) this.infoPanel
                    .findViewById(R.id.pHeadTwo);
            this.tabThree.setOnClickListener(new MinuteKlinePeriod7ClickListener(this));
            TextPaint paint = this.priceText.getPaint();
            paint.setFakeBoldText(true);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint = this.totalVolumeText.getPaint();
            paint.setFakeBoldText(true);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint = this.changeText.getPaint();
            paint.setFakeBoldText(true);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            this.updateStarIcon();
            this.topFrame.addView(this.infoPanel);
            // In the normal state the info panel is added and then hidden; the other branch leaves
            // it visible.
            this.infoPanel.setVisibility(View.GONE);
            this.starButton
                    .setOnClickListener(new MinuteFavoriteToggleListener(this));
            this.setMarketFromCode(GlobalState.titleText);
            this.initCharts();
            this.updateTabs();
            this.contentFrame.addView(this.minuteView);
            // The first request asks for as many points as the chart was allocated in initCharts,
            // that is 241.
            this.requestData(this.chartView.getTotalPoints());
        } else {
            // Outside the normal state the page id is 2000 and the left title button also gets
            // MinuteOpenMineListListener.
            this.pageId = 2000;
            this.titleBar = new ActivityLayout(this, this.pageId);

            this.computeLayoutSizes();
            this.titleBar.setLeftClickListener(0,
                    new MinuteOpenMineListListener(this));

            this.titleBar.setRightClickListener(0,
                    new MinuteOpenKlineListener(this));
            this.contentFrame = this.titleBar.getThirdTab();
            this.showSymbolName();
            this.minuteView = this.inflateLayout(R.layout.minute_layout);
            this.minuteView.setLayoutParams(new ViewGroup.LayoutParams(-1,
                    GlobalState.filterType - titleBar.getBarHeight()));
            this.chartContainer = (RelativeLayout) this.minuteView
                    .findViewById(R.id.layout_top);
            this.volumeContainer = (RelativeLayout) this.minuteView
                    .findViewById(R.id.tvAmount);
            this.topFrame = (FrameLayout) this.minuteView
                    .findViewById(R.id.layout_k0);
            this.chartFrame = (FrameLayout) this.minuteView
                    .findViewById(R.id.layout_k1);
            this.volumeFrame = (FrameLayout) this.minuteView
                    .findViewById(R.id.m_chart);
            this.detailFrame = (FrameLayout) this.minuteView
                    .findViewById(R.id.layout_detail);
            this.listFrame = (FrameLayout) this.minuteView
                    .findViewById(R.id.list_details);
            this.buttonFrame = (FrameLayout) this.minuteView
                    .findViewById(R.id.toolbar);
            this.toolbar = (RelativeLayout) this
                    .inflateLayout(R.layout.mini_toolbar);
            this.leftButton = (Button) this.toolbar
                    .findViewById(R.id.common_refresh);
            this.rightButton = (Button) this.toolbar
                    .findViewById(R.id.common_links);
            this.leftButton
                    .setOnClickListener(new MinuteTabOneAltListener(this));
            this.rightButton
                    .setOnClickListener(new MinuteTabThreeAltListener(this));
            this.buttonFrame.addView(this.toolbar);
            this.infoPanel = (RelativeLayout) this
                    .inflateLayout(R.layout.minute_info_panel);
            this.infoPanel.setLayoutParams(new ViewGroup.LayoutParams(-1, UiUtils
                    .getDimensionPixels(this, R.dimen.chartTopHeight)));
            this.headerBar = (RelativeLayout) this.infoPanel
                    .findViewById(R.id.kHeadPanel);
            this.priceText = (TextView) this.infoPanel
                    .findViewById(R.id.kHeadNewPrice);
            this.starButton = (ImageButton) this.infoPanel
                    .findViewById(R.id.kLabelButton);
            this.totalVolumeText = (TextView) this.infoPanel
                    .findViewById(R.id.kHeadVolume);
            this.highText = (TextView) this.infoPanel
                    .findViewById(R.id.kHeadHigh);
            this.changeText = (TextView) this.infoPanel
                    .findViewById(R.id.kHeadFlu);
            this.openText = (TextView) this.infoPanel
                    .findViewById(R.id.kHeadOpen);
            this.lowText = (TextView) this.infoPanel
                    .findViewById(R.id.kHeadlow);
            this.turnoverText = (TextView) this.infoPanel
                    .findViewById(R.id.kHeadUp);
            this.amountText = (TextView) this.infoPanel
                    .findViewById(R.id.kHeadAmount);
            this.tabOne = (TextView) this.infoPanel.findViewById(R.id.clock);
            this.tabOne.setOnClickListener(new MinuteKlineClickListener(this));
            this.tabTwo = (TextView) this.infoPanel.findViewById(R.id.pHeadOne);
            this.tabTwo.setOnClickListener(new MinuteKlinePeriod6ClickListener(this));
            this.tabOne = (TextView) this.infoPanel.findViewById(R.id.pHeadTwo);
            this.tabOne.setOnClickListener(new MinuteKlinePeriod7ClickListener(this));
            TextPaint paint = this.priceText.getPaint();
            paint.setFakeBoldText(true);
            paint.setTypeface(Typeface.DEFAULT_BOLD);

            paint = this.totalVolumeText.getPaint();
            paint.setFakeBoldText(true);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint = this.changeText.getPaint();
            paint.setFakeBoldText(true);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            this.updateStarIcon();

            this.topFrame.addView(this.infoPanel);
            this.starButton
                    .setOnClickListener(new MinuteFavoriteToggleListener(this));
            this.setMarketFromCode(GlobalState.titleText);
            this.initCharts();
            this.updateTabs();
            this.contentFrame.addView(this.minuteView);
            this.requestData(this.chartView.getTotalPoints());
        }

    }

    private void updateTabs() {
        // The panel type is pushed on every call. Buttons, sub types and list contents change only
        // when the type differs from lastScreenType, and refreshLayout runs in every case.
        this.volumeView.setPanelType(this.screenType);
        this.detailView.setPanelType(this.screenType);
        this.listView.setPanelType(this.screenType);
        if (this.lastScreenType != this.screenType) {
            // Type 0 keeps both buttons but hides the toolbar, uses chart type 0 with panel sub
            // types 0, 1 and 2, empties listScroll and resets both offsets.
            if (this.screenType == 0) {
                this.rightButton.setVisibility(View.VISIBLE);
                this.leftButton.setVisibility(View.VISIBLE);
                this.chartView.setChartType(0);
                this.volumeView.setSubType(0);
                this.detailView.setSubType(1);
                this.listView.setSubType(2);
                if (this.toolbar.getVisibility() == View.VISIBLE) {
                    this.toolbar.setVisibility(View.GONE);
                }

                this.listScroll.removeAllViews();
                this.listOffset = 0;
                this.lastListOffset = 0;
            } else if (this.screenType == 7
                    || this.screenType == 8
                    || this.screenType == 17) {
                // Types 7, 8 and 17 hide the right button, use chart type 4 and detail sub type
                // 11, empty listScroll, reset both offsets and show the toolbar.
                this.rightButton.setVisibility(View.GONE);
                this.leftButton.setVisibility(View.VISIBLE);
                if (this.chartView.getChartType() != 4) {
                    this.chartView.setChartType(4);
                }

                this.volumeView.setSubType(0);
                this.detailView.setSubType(11);
                this.listView.setSubType(2);
                this.listScroll.removeAllViews();
                this.listOffset = 0;
                this.lastListOffset = 0;
                this.rightButton.setBackgroundResource(R.drawable.minute_period_left_selector);
                this.leftButton.setBackgroundResource(R.drawable.minute_period_right_unselected);
                if (this.toolbar.getVisibility() == View.GONE) {
                    this.toolbar.setVisibility(View.VISIBLE);
                }
            } else {

                this.rightButton.setVisibility(View.VISIBLE);
                this.leftButton.setVisibility(View.VISIBLE);
                this.chartView.setChartType(0);
                this.volumeView.setSubType(0);
                this.detailView.setSubType(1);
                this.listView.setSubType(2);
                // A ScrollView accepts a single direct child, so listScroll is emptied before
                // listView is added; adding it twice would throw.
                this.listScroll.removeAllViews();
                this.listScroll.addView(listView);
                this.rightButton.setBackgroundResource(R.drawable.minute_period_left_selector);
                this.leftButton.setBackgroundResource(R.drawable.minute_period_right_unselected);
                if (this.toolbar.getVisibility() == View.GONE) {
                    this.toolbar.setVisibility(View.VISIBLE);
                }
            }

            // layoutDetail runs here because type 0 gives the detail area a different height;
            // lastScreenType is stored afterwards, so the next call with the same type skips this
            // block.
            this.layoutDetail();
            this.lastScreenType = this.screenType;
        }

        this.refreshLayout();
    }

    @Override
    public void onInitialize() {
        // Decodes the shared icons into GlobalState; iconStar is iconRefresh rotated by 180
        // degrees.
        GlobalState.iconRefresh = UiUtils.decodeBitmap(this.getResources(),
                R.drawable.baomi_top_right_down_tab);
        GlobalState.iconStar = DrawUtils.rotateBitmap(GlobalState.iconRefresh,
                180);
        GlobalState.iconAdd = UiUtils.decodeBitmap(this.getResources(),
                R.drawable.baomi_icon_add);
        GlobalState.iconDelete = UiUtils.decodeBitmap(this.getResources(),
                R.drawable.baomi_icon_delete);
        GlobalState.iconSearch = UiUtils.decodeBitmap(this.getResources(),
                R.drawable.baomi_icon_search);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stores screenType under "type", the same key onInitViews reads from the intent extras.
        bundle.putInt("type", this.screenType);

    }

    // Requests the quote set for the current symbol; the fields depend on the market.
    private void buildRequest() {
        // Builds the repeat request that onResponse sends while the chart is short of points. It
        // differs from requestData in writing periodType into field 2957 and, for markets 0 and 1,
        // the point count into field 2923. It is sent with sendRequest alone, and the packet
        // becomes lastRequest.
        Field2[] fields;
        if (this.marketType != 1 && this.marketType != 0) {
            // With the values setMarketFromCode assigns, this branch is taken only for market 6,
            // which gets seven fields; markets 3, 4 and 5 fall to the shorter list below.
            if (this.marketType <= 1 || this.marketType == 6) {
                fields = new Field2[7];
                fields[0] = new Field2(2939);
                fields[0].writeShortPrefixedString(GlobalState.titleText);
                fields[1] = new Field2(2940);
                fields[1].writeShortPrefixedString(GlobalState.titleText);
                fields[2] = new Field2(2942);
                fields[2].writeShortPrefixedString(GlobalState.titleText);
                fields[2].writeShortLE(this.chartView.getTotalPoints());
                fields[3] = new Field2(2204);
                fields[3].writeShortPrefixedString(GlobalState.titleText);
                fields[4] = new Field2(2206);
                fields[4].writeShortPrefixedString(GlobalState.titleText);
                fields[5] = new Field2(2941);
                fields[5].writeShortPrefixedString(GlobalState.titleText);
                fields[5].writeFourBytes(0);
                fields[5].writeShortLE(30);
                fields[6] = new Field2(2957);
                fields[6].writeShortPrefixedString(GlobalState.titleText);
                fields[6].writeFourBytes(this.periodType);
            } else {
                fields = this.quoteData == null ? new Field2[5] : new Field2[4];
                fields[0] = new Field2(2942);
                fields[0].writeShortPrefixedString(GlobalState.titleText);
                fields[0].writeShortLE(this.chartView.getTotalPoints());
                fields[1] = new Field2(2940);
                fields[1].writeShortPrefixedString(GlobalState.titleText);
                fields[2] = new Field2(2957);
                fields[2].writeShortPrefixedString(GlobalState.titleText);
                fields[2].writeFourBytes(this.periodType);
                fields[3] = new Field2(2941);
                fields[3].writeShortPrefixedString(GlobalState.titleText);
                fields[3].writeFourBytes(0);
                fields[3].writeShortLE(30);
                if (this.quoteData == null) {
                    fields[4] = new Field2(2939);
                    fields[4].writeShortPrefixedString(GlobalState.titleText);
                }
            }
        } else {
            // Markets 0 and 1 always get the ten base fields, and extendedMode adds fields 2922,
            // 2924 and 2930 as slots 10 to 12.
            if (!this.extendedMode) {
                fields = new Field2[10];
            } else {
                fields = new Field2[13];
            }

            fields[0] = new Field2(2939);
            fields[0].writeShortPrefixedString(GlobalState.titleText);
            fields[1] = new Field2(2940);
            fields[1].writeShortPrefixedString(GlobalState.titleText);
            fields[2] = new Field2(2942);
            fields[2].writeShortPrefixedString(GlobalState.titleText);
            fields[2].writeShortLE(this.chartView.getTotalPoints());
            fields[3] = new Field2(2204);
            fields[3].writeShortPrefixedString(GlobalState.titleText);
            fields[4] = new Field2(2206);
            fields[4].writeShortPrefixedString(GlobalState.titleText);
            fields[5] = new Field2(2941);
            fields[5].writeShortPrefixedString(GlobalState.titleText);
            fields[5].writeFourBytes(0);
            fields[5].writeShortLE(30);
            fields[6] = new Field2(2915);
            fields[6].writeShortPrefixedString(GlobalState.titleText);
            fields[7] = new Field2(2917);
            fields[7].writeShortPrefixedString(GlobalState.titleText);
            fields[7].writeFourBytes(0);
            fields[8] = new Field2(2923);
            fields[8].writeShortPrefixedString(GlobalState.titleText);
            fields[8].writeFourBytes(this.chartView.getTotalPoints());
            fields[9] = new Field2(2957);
            fields[9].writeShortPrefixedString(GlobalState.titleText);
            fields[9].writeFourBytes(this.periodType);
            if (this.extendedMode) {
                fields[10] = new Field2(2922);
                fields[10].writeShortPrefixedString(GlobalState.titleText);
                fields[10].writeFourBytes(this.chartView.getTotalPoints());
                fields[11] = new Field2(2924);
                fields[11].writeShortPrefixedString(GlobalState.titleText);
                fields[11].writeFourBytes(this.chartView.getTotalPoints());
                fields[12] = new Field2(2930);
                fields[12].writeShortPrefixedString(GlobalState.titleText);
            }
        }

        Packet packet = new Packet(fields, this.pageId);
        this.sendRequest(packet);
        this.lastRequest = packet;
    }

    private void commitSymbol() {
        // Adds the current symbol to the later-stock list and saves that list; onResponse calls it
        // once per accepted field 2939.
        GlobalState.addLaterStock(GlobalState.titleText);
        GlobalState.saveLaterStocks();
    }

    // Sends the initial request; totalPoints is the number of chart points to load.
    private void requestData(int totalPoints) {
        // Initial request for a symbol, also used by reloadSymbol. Markets 0 and 1 get eleven
        // fields, including the order, trade and tick fields that applyTickPacket decodes. Market
        // 6 gets seven, and markets 3, 4 and 5 get five. Field 2957 is sent with 0 here rather
        // than periodType.
        Field2[] fields;
        if (this.marketType != 1 && this.marketType != 0) {
            if (this.marketType > 1 && this.marketType != 6) {
                fields = new Field2[5];
                fields[0] = new Field2(2942);
                fields[0].writeShortPrefixedString(GlobalState.titleText);
                fields[0].writeShortLE(totalPoints);
                fields[1] = new Field2(2939);
                fields[1].writeShortPrefixedString(GlobalState.titleText);
                fields[2] = new Field2(2940);
                fields[2].writeShortPrefixedString(GlobalState.titleText);
                fields[3] = new Field2(2941);
                fields[3].writeShortPrefixedString(GlobalState.titleText);
                fields[3].writeFourBytes(0);
                fields[3].writeShortLE(30);
                fields[4] = new Field2(2957);
                fields[4].writeShortPrefixedString(GlobalState.titleText);
                fields[4].writeFourBytes(0);
            } else {
                fields = new Field2[7];
                fields[0] = new Field2(2939);
                fields[0].writeShortPrefixedString(GlobalState.titleText);
                fields[1] = new Field2(2940);
                fields[1].writeShortPrefixedString(GlobalState.titleText);
                fields[2] = new Field2(2942);
                fields[2].writeShortPrefixedString(GlobalState.titleText);
                fields[2].writeShortLE(totalPoints);
                fields[3] = new Field2(2204);
                fields[3].writeShortPrefixedString(GlobalState.titleText);
                fields[4] = new Field2(2206);
                fields[4].writeShortPrefixedString(GlobalState.titleText);
                fields[5] = new Field2(2941);
                fields[5].writeShortPrefixedString(GlobalState.titleText);
                fields[5].writeFourBytes(0);
                fields[5].writeShortLE(30);
                fields[6] = new Field2(2957);
                fields[6].writeShortPrefixedString(GlobalState.titleText);
                fields[6].writeFourBytes(0);
            }
        } else {
            fields = new Field2[11];
            fields[0] = new Field2(2939);
            fields[0].writeShortPrefixedString(GlobalState.titleText);
            fields[1] = new Field2(2940);
            fields[1].writeShortPrefixedString(GlobalState.titleText);
            fields[2] = new Field2(2942);
            fields[2].writeShortPrefixedString(GlobalState.titleText);
            fields[2].writeShortLE(totalPoints);
            fields[3] = new Field2(2204);
            fields[3].writeShortPrefixedString(GlobalState.titleText);
            fields[4] = new Field2(2206);
            fields[4].writeShortPrefixedString(GlobalState.titleText);
            fields[5] = new Field2(2941);
            fields[5].writeShortPrefixedString(GlobalState.titleText);
            fields[5].writeFourBytes(0);
            fields[5].writeShortLE(30);
            fields[6] = new Field2(2915);
            fields[6].writeShortPrefixedString(GlobalState.titleText);
            fields[7] = new Field2(2917);
            fields[7].writeShortPrefixedString(GlobalState.titleText);
            fields[7].writeFourBytes(0);
            fields[8] = new Field2(2923);
            fields[8].writeShortPrefixedString(GlobalState.titleText);
            fields[8].writeFourBytes(0);
            fields[9] = new Field2(2957);
            fields[9].writeShortPrefixedString(GlobalState.titleText);
            fields[9].writeFourBytes(0);
            fields[10] = new Field2(2931);
            fields[10].writeShortPrefixedString(GlobalState.titleText);
            fields[10].writeShortLE(0);
            fields[10].writeShortLE(20);
        }

        // The packet is passed to sendRequestWithProgress and to sendRequest, stored as
        // lastRequest, and each field is closed once the packet holds it.
        Packet packet = new Packet(fields, this.pageId);
        this.sendRequestWithProgress(packet, true);
        this.sendRequest(packet);
        this.lastRequest = packet;
        for (int i = 0; i < fields.length; i++) {
            fields[i].close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // Reports the back key as handled and every other key as unhandled, without calling the
        // superclass.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent e) {
        // Key releases go to the chart and the volume panel before the superclass sees them.
        this.chartView.handleKey(keyCode);
        this.volumeView.handleKey(keyCode);
        return super.onKeyUp(keyCode, e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y is moved into chart coordinates. In the normal state only the title bar is subtracted;
        // for example, y 300 with bar 80 gives 220. Otherwise GlobalState.touchX and the info
        // strip height are subtracted as well.
        this.touchAction = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        int adjustY;
        if (UiUtils.isNormalState(this)) {
            adjustY = y - this.titleBar.getBarHeight();
        } else {
            adjustY = y - (GlobalState.touchX + this.titleBar.getBarHeight() + UiUtils.getDimensionPixels(this, R.dimen.chartTopHeight));
        }

        // The gesture detector sees every event before the switch. Actions 0, 1 and 2 are
        // MotionEvent's down, up and move.
        this.gestureDetector.onTouchEvent(event);
        switch (this.touchAction) {
            // On down, dragging is set when exceedsBounds reports the point for the chart. The
            // down event itself is passed to the chart wherever it lands.
            case 0:
                if (this.chartView.getSettings().exceedsBounds(x, adjustY)) {
                    this.chartView.setDragging(true);
                    this.volumeView.setDragging(false);
                }

                this.chartView.onTouchDown(x, adjustY);
                break;
            // Up goes to the chart when exceedsBounds reports the point for the chart, otherwise
            // to the volume panel under the same test, and to neither when both tests fail.
            case 1:
                if (this.chartView.getSettings().exceedsBounds(x, adjustY)) {
                    this.chartView.onTouchUp(x, adjustY);
                } else if (this.volumeView.getSettings().exceedsBounds(x, adjustY)) {
                    this.volumeView.onTouchUp(x, adjustY);
                }
                break;
            // On move, only the view whose test passes is marked as dragging; when neither passes,
            // both are cleared.
            case 2:
                if (this.chartView.getSettings().exceedsBounds(x, adjustY)) {
                    this.chartView.setDragging(true);
                    this.volumeView.setDragging(false);
                    this.chartView.onTouchMove(x, adjustY);
                } else if (this.volumeView.getSettings().exceedsBounds(x, adjustY)) {
                    this.volumeView.setDragging(true);
                    this.chartView.setDragging(false);
                    this.volumeView.onTouchMove(x, adjustY);
                } else {
                    this.volumeView.setDragging(false);
                    this.chartView.setDragging(false);
                }
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public boolean needsLogin() {
        // Adds the current symbol to the free-stock list and saves it, returning true. When
        // addFreeStock refuses and the list already holds 50 or more, dialog 32 is shown;
        // otherwise nothing is shown and false is returned.
        boolean added = false;
        if (GlobalState.addFreeStock(GlobalState.titleText)) {
            GlobalState.saveFreeStocks();
            added = true;
        } else if (GlobalState.freeStocks.size() >= 50) {
            DialogHelper.show(32, null, null);
            DialogHelper.show(this);
        }

        return added;
    }

    public void switchSymbol(String symbol, String name) {
        // Finishes any attached kline screen first, then sets the global code and name. A null
        // name is stored as an empty string, so showSymbolName does not print "null".
        if (this.klineScreen != null) {
            this.klineScreen.finish();
            this.klineScreen = null;
        }

        GlobalState.titleText = symbol;
        if (name != null) {
            GlobalState.subtitleText = name;
        } else {
            GlobalState.subtitleText = "";
        }

        this.reloadSymbol();
    }

    private void reloadSymbol() {
        // The chart goes back to 241 points and is reset before the new request. onResponse
        // reallocates it for markets 4 and 5 and for "HK" codes once field 2939 arrives.
        this.showSymbolName();
        this.chartView.allocate(241);
        this.chartView.reset();
        this.requestData(this.chartView.getTotalPoints());
        this.updateStarIcon();
    }

    public void requestMinuteType(int requestType) {
        // Sends field 2941 alone, with requestType in place of the 0 that the full requests write,
        // and 30 as the row count.
        Field2 tradeField = new Field2(2941);
        tradeField.writeShortPrefixedString(GlobalState.titleText);
        tradeField.writeFourBytes(requestType);
        tradeField.writeShortLE(30);
        Packet packet = new Packet(tradeField, this.pageId);
        this.sendRequestWithProgress(packet, false);
        this.sendRequest(packet);
        // lastRequest now holds just this single-field request, so later resends repeat only it.
        lastRequest = packet;
    }

    public void setKlineScreen(KlineScreen screen) {
        this.klineScreen = screen;
    }

    public void setCheckSymbol(boolean checkSymbol) {
        this.checkSymbol = checkSymbol;
    }

    @Override
    public void onTapEvent(MotionEvent event) {
        int relY = (int) event.getY() - (titleBar.getBarHeight() + UiUtils.getDimensionPixels(this, R.dimen.chartTopHeight));
    }

    @Override
    public void onSetupViews() {
    }

    @Override
    public void onFailure(Exception exception) {
    }

    @Override
    public void onResponse(Response response) {
        byte[] a6Packet = response.getField(2955);
        if (a6Packet != null) {
            DataReader a6Reader = new DataReader(a6Packet);
            a6Reader.readUnsignedShort();
            if (1 == a6Reader.readUnsignedShort()) {
                a6Reader.readUnsignedShort();
                int recordCount = a6Reader.readUnsignedShort();
                String[][] texts = new String[2][recordCount];
                String[][] detailTexts = new String[recordCount][6];
                int[][] detailPalette = new int[recordCount][6];
                String[] captions = new String[recordCount];
                int[] captionPalette = new int[recordCount];

                int recordIndex = 0;
                while (recordIndex < recordCount) {
                    captions[recordIndex] = a6Reader.readString();
                    captionPalette[recordIndex] = this.getResources().getColor(R.color.label_color);
                    detailTexts[recordIndex][0] = a6Reader.readString();
                    detailPalette[recordIndex][0] = this.getResources().getColor(R.color.value_color);
                    texts[0][recordIndex] = captions[recordIndex];
                    texts[1][recordIndex] = detailTexts[recordIndex][0];
                    int decimals = a6Reader.readByte();
                    a6Reader.readByte();
                    int storedPrice = a6Reader.readInt();
                    a6Reader.readInt();
                    int currentVolume = a6Reader.readInt();
                    a6Reader.readInt();
                    a6Reader.readInt();
                    a6Reader.readInt();
                    a6Reader.readUnsignedShort();
                    int marketCap = a6Reader.readInt();
                    detailTexts[recordIndex][1] = QuoteTextFormatter.formatFixedOrDash(currentVolume, decimals);
                    detailPalette[recordIndex][1] = QuoteTextFormatter.diffColor(currentVolume, storedPrice);
                    detailTexts[recordIndex][2] = QuoteTextFormatter.formatPercentWithSign(currentVolume, storedPrice);
                    detailPalette[recordIndex][2] = detailPalette[recordIndex][1];
                    detailTexts[recordIndex][3] = QuoteTextFormatter.formatDiff(currentVolume, storedPrice, decimals);
                    detailPalette[recordIndex][3] = detailPalette[recordIndex][1];
                    detailTexts[recordIndex][4] = QuoteTextFormatter.formatFixedOrDash(storedPrice, decimals);
                    detailPalette[recordIndex][4] = Color.WHITE;
                    detailTexts[recordIndex][5] = StringUtil.formatNumber(QuoteTextFormatter.decodeScaled(marketCap));
                    detailPalette[recordIndex][5] = Color.YELLOW;
                    recordIndex += 1;
                }
            }
        }

        // Field 2939 is handled before field 2942 and before the panel decoders, because they read
        // quoteData, screenType and the chart size it sets.
        byte[] infoData = response.getField(2939);
        DataReader reader;
        if (infoData != null) {
            // An empty field 2939 shows dialog 3, opens the stock list outside the normal state,
            // and returns without decoding the rest of the response.
            if (infoData.length == 0) {
                DialogHelper.show(3, null, null);
                DialogHelper.show(this);
                this.openStockMineList();
                return;
            }

            reader = new DataReader(infoData);
            String readCode = reader.readString();
            String readTitle = reader.readString();
            this.quoteData = new int[8];
            this.quoteData[0] = reader.readByte();
            this.quoteData[1] = reader.readByte();
            this.quoteData[2] = reader.readUnsignedShort();
            this.quoteData[3] = reader.readInt();
            this.quoteData[4] = reader.readInt();
            this.quoteData[5] = reader.readInt();
            this.quoteData[6] = reader.readInt();
            this.quoteData[7] = reader.readInt();
            this.volumeView.setTenValues(this.quoteData);
            this.detailView.setTenValues(this.quoteData);
            this.listView.setTenValues(this.quoteData);
            this.chartView.setPreCloses(this.quoteData);

            // The point count follows the market: 271 for market 4, 201 for market 5, 301 for
            // codes starting "HK" and 241 otherwise. The chart is reallocated only when its size
            // differs. The test reads GlobalState.titleText, which has not yet been updated to
            // readCode.
            this.setMarketFromCode(readCode);
            if (this.marketType == 4) {
                if (this.chartView.getPointCount() != 271) {
                    this.chartView.allocate(271);
                }
            } else if (this.marketType == 5) {
                if (this.chartView.getPointCount() != 201) {
                    this.chartView.allocate(201);
                }
            } else {
                // substring(0, 2) throws on a code shorter than two characters; the catch then
                // falls back to 241 points.
                try {
                    if (GlobalState.titleText.substring(0, 2).equals("HK")) {
                        if (this.chartView.getPointCount() != 301) {
                            this.chartView.allocate(301);
                        }
                    } else if (this.chartView.getPointCount() != 241) {
                        this.chartView.allocate(241);
                    }
                } catch (Exception e) {
                    if (this.chartView.getPointCount() != 241) {
                        this.chartView.allocate(241);
                    }
                }
            }

            // A reply for a code that neither equals the requested one nor ends with it is
            // dropped, along with the rest of the response, unless checkSymbol is set. For
            // example, requesting "600000" and receiving "SH600000" passes the endsWith test.
            if (!GlobalState.titleText.equals(readCode)
                    && !readCode.endsWith(GlobalState.titleText)
                    && !this.checkSymbol) {
                return;
            }

            // The server's code and name replace the global ones when either differs, and the
            // title is refreshed.
            if (!readCode.equals(GlobalState.titleText)
                    || !readTitle.equals(GlobalState.subtitleText)) {
                GlobalState.titleText = readCode;
                GlobalState.subtitleText = readTitle;
                this.showSymbolName();
            }

            this.commitSymbol();
            // With checkSymbol set, tableData row 0 is rebuilt from the later-stock list and
            // tableRows is set to its last index. Clearing the flag makes this happen once.
            if (this.checkSymbol) {
                GlobalState.tableData = new String[2][GlobalState.laterStocks.size()];
                GlobalState.laterStocks.toArray(GlobalState.tableData[0]);
                GlobalState.tableRows = GlobalState.tableData[0].length - 1;
                this.checkSymbol = false;
            }

            // The server decides the screen type; updateTabs reconfigures the views only if the
            // type changed.
            this.screenType = this.quoteData[0];
            this.chartView.setPriceMode(this.screenType);
            this.updateTabs();

            this.preClose = this.quoteData[1];
        }

        byte[] periodPacket = response.getField(2957);
        DataReader periodReader;
        // An empty field 2957 is ignored, so periodType keeps its previous value.
        if (periodPacket != null && periodPacket.length > 0) {
            periodReader = new DataReader(periodPacket);
            this.periodType = periodReader.readInt();
            this.chartView.setSelectedTime(this.periodType);
        }

        byte[] priceData = response.getField(2942);
        if (priceData != null) {
            // Types 7, 8 and 17 use quoteData[7] as the chart base unless it is 0, in which case
            // they fall back to quoteData[3] like the other types.
            if (this.screenType != 7 && this.screenType != 8 && this.screenType != 17) {
                this.chartView.setBasePrice(this.quoteData[3]);
            } else if (this.quoteData[7] == 0) {
                this.chartView.setBasePrice(this.quoteData[3]);
            } else {
                this.chartView.setBasePrice(this.quoteData[7]);
            }

            this.chartView.loadKlineData(priceData, (byte) this.preClose);
            this.priceText.setText(this.chartView.getLastPriceText());
            // The header background depends on the sign of the last price minus the base: zero or
            // above selects title_bule_bg, below selects title_red_bg.
            if (this.chartView.getLastPrice() - this.chartView.getBasePrice() >= 0) {
                this.headerBar.setBackgroundResource(R.drawable.title_bule_bg);
            } else {
                this.headerBar.setBackgroundResource(R.drawable.title_red_bg);
            }

            // Keep requesting the full set until the chart holds a whole trading day.
            if (this.marketType == 4) {
                // Thresholds: 271 for market 4, 201 for market 5, 300 for "HK" codes and 241
                // otherwise. For example, an "HK" chart with 280 points triggers buildRequest, and
                // at 300 or more lastRequest goes to dispatchRequest.
                if (this.chartView.getCount() < 271) {
                    this.buildRequest();
                } else {
                    this.dispatchRequest(this.lastRequest);
                }
            } else if (this.marketType == 5) {
                if (this.chartView.getCount() < 201) {
                    this.buildRequest();
                } else {
                    this.dispatchRequest(this.lastRequest);
                }
            } else {
                try {
                    if (GlobalState.titleText.substring(0, 2).equals("HK")) {
                        if (this.chartView.getCount() < 300) {
                            this.buildRequest();
                        } else {
                            this.dispatchRequest(this.lastRequest);
                        }
                    } else if (this.chartView.getCount() < 241) {
                        this.buildRequest();
                    } else {
                        this.dispatchRequest(this.lastRequest);
                    }
                } catch (Exception e) {
                    if (this.chartView.getCount() < 241) {
                        this.buildRequest();
                    } else {
                        this.dispatchRequest(this.lastRequest);
                    }
                }
            }
        }

        // screenType may have just been changed by field 2939 above, so the decoder matches the
        // type the server reported in this same response.
        if (this.screenType == 0) {
            this.applyDetailPacket(response, this.preClose);
        } else if (this.screenType == 7 || this.screenType == 8 || this.screenType == 17) {
            this.applyVolumeDetail(response);
        } else {

            this.applyTickPacket(response, this.preClose);
        }

        // The header percent and difference come from the chart's last and base prices and are
        // formatted with preClose decimals. This runs for every response, even one with no chart
        // data.
        String percentText = QuoteTextFormatter.formatPercentSigned(this.chartView.getLastPrice(), this.chartView.getBasePrice());
        String diffText = QuoteTextFormatter.formatSignedDiff(this.chartView.getLastPrice(), this.chartView.getBasePrice(), this.preClose);
        QuoteTextFormatter.diffColor(this.chartView.getLastPrice(), this.chartView.getBasePrice());
        this.totalVolumeText.setText(percentText);
        this.changeText.setText(diffText);

        // High and low come from the chart's limits, each colored against the chart's base price.
        int showColor = QuoteTextFormatter.diffColor(this.chartView.getLimitHigh(), this.chartView.getBasePrice());
        int lowColor = QuoteTextFormatter.diffColor(this.chartView.getLimitLow(), this.chartView.getBasePrice());
        this.highText.setTextColor(showColor);
        this.openText.setTextColor(lowColor);
        this.highText.setText(QuoteTextFormatter.formatFixedOrDash(this.chartView.getLimitHigh(), this.preClose));
        this.openText.setText(QuoteTextFormatter.formatFixedOrDash(this.chartView.getLimitLow(), this.preClose));

    }

    public void setMarketFromCode(String symbolCode) {
        // Maps the first two letters of the code: "SH" gives 0; "SZ" and "FE" give 1; "SC", "DC"
        // and "ZC" give 3; "SF" gives 4; "SG" gives 5; anything else gives 6. A code that is null
        // or shorter than two characters throws inside the try, and marketType keeps its previous
        // value.
        try {
            String prefix = symbolCode.substring(0, 2);
            if (prefix.equals("SH")) {
                this.marketType = 0;
            } else if (prefix.equals("SZ")) {
                this.marketType = 1;
            } else if (prefix.equals("FE")) {
                this.marketType = 1;
            } else if (prefix.equals("SC")
                    || prefix.equals("DC")
                    || prefix.equals("ZC")) {
                this.marketType = 3;
            } else if (prefix.equals("SF")) {
                this.marketType = 4;
            } else if (prefix.equals("SG")) {
                this.marketType = 5;
            } else  {
                this.marketType = 6;
            }
        } catch (Exception e) {
            ;
        }

    }

    /**
     * Decoder for screen types 7, 8 and 17, called from onResponse. Field 2940 goes into a 13-int
     * array passed to the panels' ten-day setter, and field 2941 builds per-trade rows using
     * quoteData[1] for decimals and quoteData[7] as the color reference.
     */
    public void applyVolumeDetail(Response response) {
        byte[] quotePacket = response.getField(2940);

        DataReader reader;
        if (quotePacket != null) {
            int[] values = new int[13];
            reader = new DataReader(quotePacket);

            int extendedFlag = reader.readByte();
            values[0] = reader.readInt();
            values[1] = reader.readInt();
            values[2] = reader.readInt();
            values[3] = reader.readInt();
            values[4] = reader.readInt();
            values[5] = reader.readInt();
            values[6] = reader.readInt();
            values[7] = reader.readInt();
            values[8] = reader.readInt();
            // values[9] to values[11] stay 0 when the flag is not 1. values[12] is an unsigned
            // short, and the counted pairs are kept in a flat array as two ints each.
            if (extendedFlag == 1) {
                values[9] = reader.readInt();
                values[10] = reader.readInt();
                values[11] = reader.readSignedInt();
            }

            values[12] = reader.readUnsignedShort();
            int pairCount = reader.readUnsignedShort();
            int[] pairs = new int[pairCount * 2];

            for (int i = 0; i < pairCount; ++i) {
                pairs[i * 2] = reader.readInt();
                pairs[(i * 2) + 1] = reader.readInt();
            }

            this.volumeView.setTenDayData(values, pairs);
            this.detailView.setTenDayData(values, pairs);
            this.listView.setTenDayData(values, pairs);
            this.chartView.setOriginX(values[4]);
            // The chart labels are read back from volumeView's sell and buy label arrays, so they
            // depend on setTenDayData having filled them first.
            this.chartView.setInfoLabels(this.volumeView.sellLabels[6],
                    this.volumeView.sellLabels[7], this.volumeView.sellLabels[8],
                    this.volumeView.buyLabels[4]);
            this.chartView.setBounds(this.volumeView.sellLabelColors[6],
                    this.volumeView.sellLabelColors[7], this.volumeView.sellLabelColors[8],
                    this.volumeView.buyLabelColors[4]);
            // values[2] and values[3] become the chart's limits, and values[4] becomes its origin.
            this.chartView.setLimits(values[2], values[3]);
        }

        byte[] tradePacket = response.getField(2941);
        if (tradePacket != null) {
            reader = new DataReader(tradePacket);

            int extendedFlag = reader.readByte();
            reader.readInt();
            int count = reader.readUnsignedShort();
            int[] openInterests = new int[count];
            int[] prices = new int[count];
            String[] times = new String[count];
            // Only records from index 1 on make rows, so the row arrays have count - 1 entries, or
            // none when count is 0 or 1.
            int lastIndex = 0;
            if (count - 1 > 0) {
                lastIndex = count - 1;
            }

            String[][] rows = new String[lastIndex][5];
            int[][] rowColors = new int[lastIndex][5];

            for (int i = 0; i < count; ++i) {
                int time = reader.readInt();
                int price = reader.readInt();
                // As in applyTickPacket, the top bit of the price gives a direction of 0 or -1,
                // and the mask leaves the price.
                int direction = price >> 31;
                price = 0x7fffffff & price;
                prices[i] = price;
                int tradeVolume = reader.readInt();
                int openInterest = 0;
                if (extendedFlag == 1) {
                    openInterest = reader.readInt();
                }

                openInterests[i] = openInterest;
                // The first record only supplies the previous price and open interest for the next
                // record's comparisons.
                if (i > 0) {
                    // Record i goes to row |i - lastIndex|, so the newest record is row 0. For
                    // example, with count 4: record 1 goes to row 2, record 2 to row 1, and record
                    // 3 to row 0.
                    int row = Math.abs(i - lastIndex);
                    times[i] = QuoteTextFormatter.formatTimeHms(time);

                    // When the first five characters of the time match the previous record's, only
                    // the remainder after them is shown. If either substring throws, the row falls
                    // back to the first five characters, or to the whole text when it is shorter.
                    try {
                        String minuteText = times[i].substring(0, 5);
                        if (minuteText.equals(times[i - 1].substring(0, 5))) {
                            rows[row][0] = times[i].substring(5);
                        } else {
                            rows[row][0] = minuteText;
                        }
                    } catch (Exception e) {
                        if (times[i].length() >= 5) {
                            rows[row][0] = times[i].substring(0, 5);
                        } else {
                            rows[row][0] = times[i];
                        }
                    }

                    rowColors[row][0] = Color.WHITE;
                    String priceText = QuoteTextFormatter.formatFixedNoSign(price, this.quoteData[1]);
                    rowColors[row][1] = QuoteTextFormatter.diffColor(price, this.quoteData[7]);
                    // An arrow marks a rise or fall against the previous record's price; an
                    // unchanged price gets no arrow.
                    int priceChange = prices[i] - prices[i - 1];
                    if (priceChange > 0) {
                        priceText = priceText + "↑";
                    } else if (priceChange < 0) {
                        priceText = priceText + "↓";
                    }

                    rows[row][1] = priceText;
                    // The open-interest change is shown only when the flag is 1, because otherwise
                    // both interests are 0 and "-" is shown instead.
                    int interestChange = openInterests[i] - openInterests[i - 1];
                    if (extendedFlag == 1) {
                        rows[row][3] = QuoteTextFormatter.formatFixedNoSign(interestChange, 0);
                    } else {
                        rows[row][3] = "-";
                    }

                    rowColors[row][3] = Color.CYAN;
                    // The volume column uses the same color as the order-type label, which comes
                    // from the trade direction.
                    rows[row][4] = this.getOrderTypeLabel(direction, tradeVolume, openInterest, openInterests[i - 1]);
                    rowColors[row][4] = QuoteTextFormatter.trendColor(direction);
                    rows[row][2] = String.valueOf(tradeVolume);
                    rowColors[row][2] = rowColors[row][4];
                }
            }

            this.lastListOffset = this.listOffset;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // After the superclass pause, the remembered packet is passed to dispatchRequest, as is
        // done before navigating away.
        this.dispatchRequest(this.lastRequest);
    }

}
