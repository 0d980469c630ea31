/*
 * Drives a quote screen built around a KlineView chart and three SubChartView panels that are fed
 * the same texts. onInitViews reads the intent extras, builds one of two layouts chosen by
 * UiUtils.isNormalState, stores the panel rectangles in GlobalState, creates the views and sends
 * the first request. Replies reach onResponse, which loads the instrument parameters into
 * colorCache, klineType and decimalDigits, then passes the remaining fields to one of three
 * parsers picked by klineType. The symbol shown is held in GlobalState.titleText and subtitleText.
 * The last packet sent stays in pendingRequest, so it can be resent or handed to dispatchRequest
 * when the screen is left.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.QuotesQuery.QuotesQueryActivityGroup;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.DialogHelper;
import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;
import com.renvinix.MainActivityAMC.QuotesQuery.core.Rect2;
import com.renvinix.MainActivityAMC.QuotesQuery.core.WindowActivity;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.chart.KlineView;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.chart.SubChartView;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.database.KeyValueDatabase;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.DataReader;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Field2;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Packet;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Response;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.DrawUtils;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.Logger;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.QuoteTextFormatter;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.StringUtil;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.UiUtils;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget.ActivityLayout;

import java.lang.reflect.Array;
import java.util.Vector;

/**
 * K线详情页面 - 主K线图与副图面板
 * 包含K线周期切换、技术指标切换、切换品种等交互
 */
public class KlineScreen extends WindowActivity {

    /**
     * Returned by getScreenTitle. The same text is the id given to the LocalActivityManager when
     * openKlineScreen and openKlineScreenMapped start this screen again.
     */
    public static final String SCREEN_NAME = "KLINE_SCREEN";

    // ========== UI 组件 ==========
    private static WindowActivity activeScreen;
    /**
     * Container obtained from titleBar.getThirdTab() in onInitViews. contentView is added to it
     * only after the chart views and tabs have been set up.
     */
    private FrameLayout rootLayout;
    /**
     * Inflated screen body. updateLayout gives it width GlobalState.filterValue and height
     * filterType minus the title bar, editing its existing layout params in place when it has
     * them.
     */
    private View contentView;
    /**
     * Main chart. Most request and response methods use it without a null check, so they rely on
     * bindChartViews having run; only loadData, onKeyDown, onKeyUp and scrollChart test it for
     * null.
     */
    private KlineView chartView;
    /**
     * Its width follows the layout state. It is the full width in the normal state and in
     * full-screen mode, and otherwise a width read from a dimension resource.
     */
    private RelativeLayout topPanel = null;
    /**
     * Hidden by updateLayout while fullScreen is set, and shown otherwise.
     */
    private RelativeLayout periodPanel = null;
    private FrameLayout headerContainer;
    private FrameLayout chartContainer;
    /**
     * Holds upperView, which is added once in bindChartViews.
     */
    private FrameLayout subChartContainer;
    /**
     * Holds middleScroll, which in turn holds middleView.
     */
    private FrameLayout middleScrollContainer;
    /**
     * Holds lowerScroll. Whether lowerView sits inside that scroll view is decided by refreshTabs
     * from klineType.
     */
    private FrameLayout lowerScrollContainer;
    private FrameLayout toolbarContainer;
    /**
     * Inflated toolbar holding leftButton and rightButton. When klineType changes, refreshTabs
     * hides it for type 0 and shows it for every other type.
     */
    private RelativeLayout toolbar;
    /**
     * Laid out once in bindChartViews with GlobalState.tradePanel. Unlike the other two panels, it
     * also receives key releases and touch positions from this screen.
     */
    private SubChartView upperView;     // 右侧副图面板
    /**
     * Resized by updateSubCharts. It is the only panel that receives the trade rows, order counts
     * and trade entries parsed from replies.
     */
    SubChartView middleView;            // 中间副图面板
    /**
     * Resized by updateLayout to searchPanel or alertPanel, depending on the layout state.
     */
    private SubChartView lowerView;     // 底部副图面板
    private ScrollView middleScroll;
    private ScrollView lowerScroll;
    private RelativeLayout headerPanel = null;
    private RelativeLayout secondHeaderPanel = null;
    private RelativeLayout priceBackground = null;
    /**
     * Favorite toggle. updateFavoriteIcon sets its background to one of two drawables, depending
     * on whether the current code is in the favorites list.
     */
    private ImageButton FundQueryState = null;  // 自选按钮
    /**
     * In the normal state onInitViews rebinds priceLabel, changeLabel and percentLabel to views in
     * secondHeaderPanel. highLabel and lowLabel keep pointing into headerPanel.
     */
    private TextView priceLabel = null;
    private TextView changeLabel = null;
    private TextView highLabel = null;
    private TextView percentLabel = null;
    private TextView lowLabel = null;
    private TextView tabSwitch;
    private TextView tabOne;
    private TextView tabTwo;
    private TextView tabThree;
    private TextView tabFour;
    private TextView tabFive;
    /**
     * Both parse methods write the formatted open price here, coloured against the base price.
     */
    private TextView volumeLabel = null;
    /**
     * Gets the decoded amount from the 2940 field when klineType is 0, and the volume text in
     * parseKlineFields.
     */
    private TextView amountLabel = null;
    /**
     * Gets the 2940 total through formatWanOrYi when klineType is 0, and ten thousand times the
     * amount through formatWithUnit otherwise.
     */
    private TextView amountUnitLabel = null;
    /**
     * Click listeners differ between the two layout states. refreshTabs hides rightButton for
     * klineType 7, 8 and 17 and shows both buttons for the other types.
     */
    Button leftButton;
    Button rightButton;
    KeyValueDatabase database;

    // ========== 状态标志 ==========
    private boolean fullScreen = false;     // 是否全屏模式
    /**
     * Tab index last given to setPeriodType. openKlineScreen passes it back as the "zhouqitype"
     * extra, so a restarted screen opens on the same tab.
     */
    private int zhouqiType = 0;             // 周期类型
    /**
     * Copied from colorCache[1] after each accepted 2939 field. Used as the decimal count for
     * price formatting in onResponse and the parsers it calls.
     */
    private int decimalDigits = 0;          // 小数位数
    /**
     * Later overwritten by onResponse with colorCache[0]. A value of 0 selects parseTradeFields,
     * 7, 8 and 17 select parseMinuteFields, and any other value selects parseKlineFields.
     */
    int klineType = -1;                     // 品种类型 (在onInitViews中解析)
    int minuteType;                         // 分时图类型 (返回分时图时使用)
    /**
     * Starts at -1, a value klineType no longer holds after onInitViews. The first refreshTabs
     * call therefore always sets up the buttons and the panel sub types.
     */
    private int lastKlineType = -1;         // 上一次的品种类型（用于判断Tab是否变化）
    /**
     * Most recent packet built by sendKlineRequest or requestChartData. dispatchRequest receives
     * it in onPause, before another screen is started and before an adjustment request.
     * onReturnToScreen resends it. The indicator and adjustment requests do not replace it.
     */
    Packet pendingRequest;                  // 当前请求包
    /**
     * Filled from the 2932 field in reverse order of reading.
     */
    private String[] stockNames = null;
    /**
     * Ten shorts read from the 2931 field and passed to middleView.setOrderCounts. The same array
     * is refilled by every such reply.
     */
    private int[] pageSizes = new int[10];
    /**
     * Start position written as the four-byte index of the 2944 field. switchPeriod and onMessage
     * reset it to 0, and scrollChart moves it to the first loaded date through sendKlineRequest.
     */
    private int selectedIndex;              // 当前数据起始位置
    /**
     * When true, onResponse accepts a returned code that does not match GlobalState.titleText and
     * rebuilds GlobalState.tableData from the later-stock list. The flag is then cleared.
     */
    private boolean checkInputSymbol = false; // 是否通过输入代码查询
    /**
     * Index use in this class: [0] becomes klineType and the amount unit, [1] the decimal digits,
     * [2] the scale for formatSmallFraction, [3] the base price for most colours and changes, [6]
     * the base volume, and [7] the base for tick colours in parseMinuteFields. onResponse replaces
     * the whole array for each 2939 field.
     */
    protected int[] colorCache = new int[8];  // 品种参数 (来自 2939 响应)
    /**
     * Written as the second short of the 2955 request.
     */
    private int defaultPeriod = 1;
    /**
     * Set to 0 whenever refreshTabs handles types 0, 7, 8 or 17. The parsers copy it into
     * lastPageOffset.
     */
    private int pageOffset = 0;             // 页码偏移
    private int lastPageOffset = 0;         // 上一次页码偏移
    /**
     * Period code written into the 2944 field. switchPeriod maps tab indices 0 to 4 onto codes 1
     * to 5, and indices 5 to 7 onto codes 7 to 9. Mode 1 of the indicator requests and indicator
     * indices 11 to 13 force code 7.
     */
    private int chartPeriod = 7;            // 当前K线周期
    /**
     * 0 for plain data, and 1 or 2 after requestOrderBook. Passed with each 2944 field to
     * chartView.setKlineData.
     */
    private int subscribeMode = 0;          // 复权模式 (0=不复权)
    /**
     * Last touch position relative to the chart area. A release sets both coordinates to -1, and
     * onTapEvent overwrites them too.
     */
    private int touchX;                     // 触摸X坐标
    private int touchY;                     // 触摸Y坐标
    /**
     * Set by setMarketType from the first two letters of the code. sendKlineRequest and
     * requestChartData build different field sets from it. setMarketType never assigns 2.
     */
    private int marketType;                 // 市场类型 (0=SH,1=SZ/FE,3=SC/DC/ZC,4=SF,5=SG,6=其他)
    /**
     * Set by onKeyDown and cleared to 0 by onKeyUp.
     */
    int lastKeyCode;                        // 上一次按键码
    private final int sortMode = 0;
    private final int maxDisplayRows = 2;

    // ========== 捏合缩放 ==========
    private int lastAction;                 // 上一次触摸事件类型
    /**
     * Set to 2 when a second finger lands more than pinchThreshold away. Cleared by a release and
     * after each zoom, so one pinch triggers at most one zoom.
     */
    private int pinchState = 0;             // 0=空闲, 2=捏合中
    /**
     * Pixel distance used both as the minimum finger spacing that arms a pinch and as the change
     * in spacing needed to zoom.
     */
    private final float pinchThreshold = 10.0f;  // 捏合灵敏度
    private float pinchDistance = 0;        // 两指按下时的间距

    /**
     * trendLabel maps its kinds 1 to 8 onto these eight names, in this order.
     */
    String[] actionNames;                   // 开平仓性质名称

    /**
     * Only fills actionNames; all views are created later, in onInitViews.
     */
    public KlineScreen() {
        actionNames = new String[]{"多开仓", "多平仓", "空开仓", "空平仓", "双开仓", "双平仓", "多换手", "空换手"};
    }

    /**
     * Returns whatever setActiveScreen stored. releaseResources resets it to null.
     */
    public static WindowActivity getActiveScreen() {
        return activeScreen;
    }

    @Override
    public String getScreenTitle() {
        return SCREEN_NAME;
    }

    /**
     * 更新布局 - 根据屏幕状态和全屏状态调整视图尺寸
     */
    private void updateLayout() {
        // height and width give the space left under the title bar. Both branches below apply them
        // to contentView at the end.
        int height = GlobalState.filterType - this.titleBar.getBarHeight();
        int width = GlobalState.filterValue;
        // The normal state lays out the lower panel with searchPanel and the chart with listPanel
        // or detailPanel. The other state uses alertPanel with chartPanel or infoPanel. In full
        // screen the chart takes the full-width rectangle and the period row is hidden.
        if (UiUtils.isNormalState(this)) {
            this.lowerScroll.setLayoutParams(new FrameLayout.LayoutParams(GlobalState.searchPanel.getWidth(), GlobalState.searchPanel.getHeight()));
            // The middle panel is resized on every layout pass, because its height depends on
            // klineType.
            this.updateSubCharts();
            this.lowerView.setLayout(GlobalState.searchPanel, FrameLayout.class);
            this.lowerView.updateTimelineHeight();
            UiUtils.scrollToBottom(this.lowerScroll, this.lowerView);
            if (this.fullScreen) {
                this.periodPanel.setVisibility(View.GONE);
                this.chartView.attach(GlobalState.detailPanel, FrameLayout.class);
                this.topPanel.setLayoutParams(new RelativeLayout.LayoutParams(GlobalState.filterValue, GlobalState.filterType - this.titleBar.getBarHeight()));
            } else {
                this.periodPanel.setVisibility(View.VISIBLE);
                this.chartView.attach(GlobalState.listPanel, FrameLayout.class);
                this.topPanel.setLayoutParams(new RelativeLayout.LayoutParams(GlobalState.filterValue, GlobalState.filterType - this.titleBar.getBarHeight()));
            }
            // Existing layout params are edited in place. New params are created only when the
            // view has none.
            ViewGroup.LayoutParams layoutParams = this.contentView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                layoutParams.height = height;
            } else {
                this.contentView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            }
        } else {
            this.lowerScroll.setLayoutParams(new FrameLayout.LayoutParams(GlobalState.alertPanel.getWidth(), GlobalState.alertPanel.getHeight()));
            this.updateSubCharts();
            this.lowerView.setLayout(GlobalState.alertPanel.copy(), FrameLayout.class);
            this.lowerView.updateTimelineHeight();
            UiUtils.scrollToBottom(this.lowerScroll, this.lowerView);
            if (this.fullScreen) {
                this.periodPanel.setVisibility(View.GONE);
                this.chartView.attach(GlobalState.infoPanel, FrameLayout.class);
                this.topPanel.setLayoutParams(new RelativeLayout.LayoutParams(GlobalState.filterValue, GlobalState.filterType - this.titleBar.getBarHeight()));
            } else {
                this.periodPanel.setVisibility(View.VISIBLE);
                this.chartView.attach(GlobalState.chartPanel, FrameLayout.class);
                // This width comes from the same dimension resource as GlobalState.chartPanel's
                // width, so the top panel matches the chart rectangle beside it.
                this.topPanel.setLayoutParams(new RelativeLayout.LayoutParams(UiUtils.getDimensionPixels(this, 2131296305), GlobalState.filterType - this.titleBar.getBarHeight()));
            }
            ViewGroup.LayoutParams layoutParams = this.contentView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                layoutParams.height = height;
            } else {
                this.contentView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            }
        }
    }

    /**
     * 更新中间副图布局尺寸 (klineType 为 0 时加高)
     */
    final void updateSubCharts() {
        // For klineType 0, the middle scroll view and its panel both get the menuPanel height plus
        // one extra dimension. Other types use menuPanel unchanged. Either way the scroll view and
        // its content get the same size.
        if (this.klineType == 0) {
            this.middleScroll.setLayoutParams(new FrameLayout.LayoutParams(GlobalState.menuPanel.getWidth(),
                    GlobalState.menuPanel.getHeight() + UiUtils.getDimensionPixels(this, 2131296316)));
            this.middleView.setLayout(new Rect2(GlobalState.menuPanel.getX(), GlobalState.menuPanel.getY(), GlobalState.menuPanel.getWidth(),
                    GlobalState.menuPanel.getHeight() + UiUtils.getDimensionPixels(this, 2131296316)), FrameLayout.class);
            this.middleView.updateTradeHeight();
        } else {
            this.middleScroll.setLayoutParams(new FrameLayout.LayoutParams(GlobalState.menuPanel.getWidth(), GlobalState.menuPanel.getHeight()));
            this.middleView.setLayout(GlobalState.menuPanel, FrameLayout.class);
            this.middleView.updateTradeHeight();
        }
    }

    /**
     * 更新自选图标状态
     */
    final void updateFavoriteIcon() {
        // The current code is GlobalState.titleText. A code that is not among the favorites
        // selects the first drawable.
        if (!GlobalState.containsFreeStock(GlobalState.titleText)) {
            FundQueryState.setBackgroundDrawable(this.getResources().getDrawable(2130837762));
        } else {
            FundQueryState.setBackgroundDrawable(this.getResources().getDrawable(2130837760));
        }
    }

    /**
     * 更新标题栏文字
     */
    private void updateTitle() {
        // Nothing is set when the layout has no title bar. The normal state adds the code, with
        // its prefix removed by StringUtil.stripPrefix, after the name.
        if (this.titleBar.hasBar()) {
            if (!UiUtils.isNormalState(this)) {
                this.titleBar.setTitle(GlobalState.subtitleText);
            } else {
                this.titleBar.setTitle(GlobalState.subtitleText + " " + StringUtil.stripPrefix(GlobalState.titleText));
            }
        }
    }

    /**
     * 切换品种后重新加载图表 - 清除数据 → 更新标题 → 发送请求
     */
    private void reloadChart() {
        // The chart is cleared and given the new symbol before sendKlineRequest asks for bars. The
        // request uses the current period and start position, because selectedIndex is not reset
        // here.
        this.updateTitle();
        this.chartView.clearData();
        this.chartView.resetToFirst();
        this.chartView.setStockInfo(GlobalState.titleText, GlobalState.subtitleText);
        this.sendKlineRequest(this.chartPeriod, this.selectedIndex, true);
        this.updateFavoriteIcon();
    }

    // ========== 布局管理 ==========

    /**
     * 根据 klineType 切换底部按钮和副图的显示
     */
    private void refreshTabs() {
        // Panel types are pushed on every call. The buttons, sub types and lower scroll view are
        // reworked only when klineType differs from lastKlineType.
        this.upperView.setPanelType(this.klineType);
        this.middleView.setPanelType(this.klineType);
        this.lowerView.setPanelType(this.klineType);

        if (this.lastKlineType != this.klineType) {
            // For klineType 0 the toolbar is hidden and lowerScroll is emptied, so no lower panel
            // is shown, and the page offsets restart at 0.
            if (klineType == 0) {
                rightButton.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.VISIBLE);
                upperView.setSubType(0);
                middleView.setSubType(1);
                lowerView.setSubType(2);
                if (toolbar.getVisibility() == View.VISIBLE) {
                    toolbar.setVisibility(View.GONE);
                }
                this.lowerScroll.removeAllViews();
                pageOffset = 0;
                lastPageOffset = 0;
            } else if (klineType != 7 && klineType != 8 && klineType != 17) {
                rightButton.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.VISIBLE);
                upperView.setSubType(0);
                middleView.setSubType(1);
                lowerView.setSubType(2);
                this.lowerScroll.removeAllViews();
                this.lowerScroll.addView(this.lowerView);
                rightButton.setBackgroundResource(2130837975);
                leftButton.setBackgroundResource(2130837976);
                if (toolbar.getVisibility() == View.GONE) {
                    toolbar.setVisibility(View.VISIBLE);
                }
            } else {
                rightButton.setVisibility(View.GONE);
                leftButton.setVisibility(View.VISIBLE);
                upperView.setSubType(0);
                middleView.setSubType(11);
                lowerView.setSubType(2);
                this.lowerScroll.removeAllViews();
                pageOffset = 0;
                lastPageOffset = 0;
                rightButton.setBackgroundResource(2130837975);
                leftButton.setBackgroundResource(2130837976);
                if (toolbar.getVisibility() == View.GONE) {
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
            // The middle panel height depends on whether klineType is 0, so it is recomputed
            // whenever the type changes.
            this.updateSubCharts();
            this.lastKlineType = this.klineType;
        }

        // Runs on every call, whether or not the type changed.
        this.updateLayout();
    }

    /**
     * 计算布局尺寸 - 根据屏幕尺寸计算各面板的区域
     */
    private void computeLayoutSizes() {
        // Stores every panel rectangle in GlobalState, where bindChartViews, updateLayout and
        // updateSubCharts read them. onInitViews therefore calls this after the title bar exists,
        // because its height is subtracted, and before any view is created.
        int screenWidth = GlobalState.minItems;
        // listHeight is GlobalState.columnWidth minus the title bar and one header dimension.
        // chartHeight is GlobalState.filterType minus the title bar and a different header
        // dimension.
        int listHeight = GlobalState.columnWidth - this.titleBar.getBarHeight() - UiUtils.getDimensionPixels(this, 2131296309);
        int panelWidth = UiUtils.getDimensionPixels(this, 2131296305);
        int chartHeight = GlobalState.filterType - (this.titleBar.getBarHeight() + UiUtils.getDimensionPixels(this, 2131296307));
        int tradeHeight = UiUtils.getDimensionPixels(this, 2131296313);
        int subWidth = UiUtils.getDimensionPixels(this, 2131296314);
        int searchHeight = UiUtils.getDimensionPixels(this, 2131296317);
        int alertHeight = UiUtils.getDimensionPixels(this, 2131296318);
        // The list and detail rectangles share listHeight and differ only in width. The chart and
        // info rectangles likewise share chartHeight. The four sub-panel rectangles all use
        // subWidth.
        GlobalState.listPanel = new Rect2(0, 0, screenWidth, listHeight);
        GlobalState.detailPanel = new Rect2(0, 0, GlobalState.filterValue, listHeight);
        GlobalState.chartPanel = new Rect2(0, 0, panelWidth, chartHeight);
        GlobalState.infoPanel = new Rect2(0, 0, GlobalState.filterValue, chartHeight);
        GlobalState.tradePanel = new Rect2(0, 0, subWidth, tradeHeight);
        GlobalState.menuPanel = new Rect2(0, 0, subWidth, UiUtils.getDimensionPixels(this, 2131296315));
        GlobalState.searchPanel = new Rect2(0, 0, subWidth, searchHeight);
        GlobalState.alertPanel = new Rect2(0, 0, subWidth, alertHeight);
    }

    /**
     * 记录当前品种并持久化
     */
    private void saveStockSelection() {
        // The code is added to the later-stock list, and the list is saved straight away, once for
        // each accepted 2939 field.
        GlobalState.addLaterStock(GlobalState.titleText);
        GlobalState.saveLaterStocks();
    }

    /**
     * 发送K线数据请求 - 根据市场类型构建不同协议包
     * @param period 周期类型
     * @param index 数据起始位置
     * @param forceRun 是否强制发送
     */
    private void sendKlineRequest(int period, int index, boolean forceRun) {
        // Builds one packet whose layout depends on marketType: ten fields for 0 and 1, five for
        // 3, 4 and 5, and seven for 6. Every layout includes 2944 with the period byte, the
        // four-byte start and chartView.getMaxBars(), plus 2958 with a zero byte.
        this.selectedIndex = index;
        Logger.log("position = " + this.selectedIndex + "SEND");
        this.chartView.setPeriod(period);
        Field2[] fields;
        // Example: marketType 4 passes both tests (not 0 or 1, greater than 1 and not 6) and gets
        // five fields. marketType 6 fails the second test and gets seven.
        if (this.marketType != 1 && this.marketType != 0) {
            if (this.marketType > 1 && this.marketType != 6) {
                fields = new Field2[5];
                fields[0] = new Field2(2944);
                fields[0].writeShortPrefixedString(GlobalState.titleText);
                fields[0].writeByte(period);
                fields[0].writeFourBytes(index);
                fields[0].writeShortLE(this.chartView.getMaxBars());
                fields[1] = new Field2(2958);
                fields[1].writeShortPrefixedString(GlobalState.titleText);
                fields[1].writeByte(0);
                fields[2] = new Field2(2939);
                fields[2].writeShortPrefixedString(GlobalState.titleText);
                fields[3] = new Field2(2940);
                fields[3].writeShortPrefixedString(GlobalState.titleText);
                fields[4] = new Field2(2941);
                fields[4].writeShortPrefixedString(GlobalState.titleText);
                fields[4].writeFourBytes(0);
                fields[4].writeShortLE(30);
            } else {
                fields = new Field2[7];
                fields[0] = new Field2(2939);
                fields[0].writeShortPrefixedString(GlobalState.titleText);
                fields[1] = new Field2(2940);
                fields[1].writeShortPrefixedString(GlobalState.titleText);
                fields[2] = new Field2(2944);
                fields[2].writeShortPrefixedString(GlobalState.titleText);
                fields[2].writeByte(period);
                fields[2].writeFourBytes(index);
                fields[2].writeShortLE(this.chartView.getMaxBars());
                fields[3] = new Field2(2958);
                fields[3].writeShortPrefixedString(GlobalState.titleText);
                fields[3].writeByte(0);
                fields[4] = new Field2(2204);
                fields[4].writeShortPrefixedString(GlobalState.titleText);
                fields[5] = new Field2(2206);
                fields[5].writeShortPrefixedString(GlobalState.titleText);
                fields[6] = new Field2(2941);
                fields[6].writeShortPrefixedString(GlobalState.titleText);
                fields[6].writeFourBytes(0);
                fields[6].writeShortLE(30);
            }
        } else {
            fields = new Field2[10];
            fields[0] = new Field2(2939);
            fields[0].writeShortPrefixedString(GlobalState.titleText);
            fields[1] = new Field2(2940);
            fields[1].writeShortPrefixedString(GlobalState.titleText);
            fields[2] = new Field2(2944);
            fields[2].writeShortPrefixedString(GlobalState.titleText);
            fields[2].writeByte(period);
            fields[2].writeFourBytes(index);
            fields[2].writeShortLE(this.chartView.getMaxBars());
            fields[3] = new Field2(2958);
            fields[3].writeShortPrefixedString(GlobalState.titleText);
            fields[3].writeByte(0);
            fields[4] = new Field2(2204);
            fields[4].writeShortPrefixedString(GlobalState.titleText);
            fields[5] = new Field2(2206);
            fields[5].writeShortPrefixedString(GlobalState.titleText);
            fields[6] = new Field2(2941);
            fields[6].writeShortPrefixedString(GlobalState.titleText);
            fields[6].writeFourBytes(0);
            fields[6].writeShortLE(30);
            fields[7] = new Field2(2917);
            fields[7].writeShortPrefixedString(GlobalState.titleText);
            fields[7].writeFourBytes(0);
            fields[8] = new Field2(2923);
            fields[8].writeShortPrefixedString(GlobalState.titleText);
            fields[8].writeFourBytes(0);
            fields[9] = new Field2(2931);
            fields[9].writeShortPrefixedString(GlobalState.titleText);
            fields[9].writeShortLE(0);
            fields[9].writeShortLE(20);
        }
        // The same packet goes through sendRequestWithProgress, which alone receives forceRun, and
        // then through sendRequest. It becomes pendingRequest, and only then are its fields
        // closed.
        Packet packet = new Packet(fields, this.pageId);
        this.sendRequestWithProgress(packet, forceRun);
        this.sendRequest(packet);
        this.pendingRequest = packet;
        int length = fields.length;
        for (int i = 0; i < length; i++) {
            fields[i].close();
        }
    }

    /**
     * 设置当前活动页面
     */
    public void setMinuteType(int minuteType) {
        this.minuteType = minuteType;
    }

    /**
     * releaseResources clears the value again.
     */
    public static void setActiveScreen(WindowActivity windowActivity) {
        KlineScreen.activeScreen = windowActivity;
    }

    // ========== 响应解析 ==========

    /**
     * 解析 klineType 为 0 时的响应字段 (2940/2206/2929/2932)
     */
    private void parseTradeFields(Response response, int decimals) {
        // Handles klineType 0. The fields 2940, 2206, 2929 and 2932 are each optional and parsed
        // in that order. texts and colors are shared between 2940 and 2206, so the panels receive
        // one fifteen-slot array filled by both.
        String[] texts = null;
        int[] colors = null;
        int preClose = 0;
        // The reads follow a fixed sequence. Discarded reads step over values this screen does not
        // show, and three more ints are present only when the first byte is 1.
        byte[] quoteData = response.getField(2940);
        if (quoteData != null) {
            texts = new String[15];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = "";
            }
            colors = new int[15];
            DataReader reader = new DataReader(quoteData);
            int extended = reader.readByte();
            int price = reader.readInt();
            int open = reader.readInt();
            int high = reader.readInt();
            int low = reader.readInt();
            long amount = QuoteTextFormatter.decodeScaled(reader.readInt());
            long total = QuoteTextFormatter.decodeScaled(reader.readInt());
            reader.readInt();
            reader.readInt();
            reader.readInt();
            if (extended == 1) {
                reader.readInt();
                reader.readInt();
                reader.readInt();
            }
            reader.readUnsignedShort();
            int pairCount = reader.readUnsignedShort();
            for (int i = 0; i < pairCount; i++) {
                reader.readInt();
                reader.readInt();
            }
            // Slots 0 to 7 hold price, change, percent, total, preClose, open, high and low. Price
            // colours compare with colorCache[3], so a 2939 field must have arrived earlier or in
            // this same reply.
            texts[3] = QuoteTextFormatter.formatLongOrDash(total);
            colors[3] = -16711681;
            preClose = this.colorCache[3];
            texts[0] = QuoteTextFormatter.formatFixedOrDash(price, decimals);
            colors[0] = QuoteTextFormatter.diffColor(price, preClose);
            texts[1] = QuoteTextFormatter.formatDiff(price, preClose, decimals);
            colors[1] = QuoteTextFormatter.diffColor(price, preClose);
            texts[2] = QuoteTextFormatter.formatPercentWithSign(price, preClose);
            colors[2] = QuoteTextFormatter.diffColor(price, preClose);
            texts[4] = QuoteTextFormatter.formatFixedOrDash(preClose, decimals);
            colors[4] = -1;
            texts[5] = QuoteTextFormatter.formatFixedOrDash(open, decimals);
            colors[5] = QuoteTextFormatter.diffColor(open, preClose);
            texts[6] = QuoteTextFormatter.formatFixedOrDash(high, decimals);
            colors[6] = QuoteTextFormatter.diffColor(high, preClose);
            texts[7] = QuoteTextFormatter.formatFixedOrDash(low, decimals);
            colors[7] = QuoteTextFormatter.diffColor(low, preClose);
            String openText = QuoteTextFormatter.formatFixedOrDash(open, decimals);
            int openColor = QuoteTextFormatter.diffColor(open, preClose);
            this.volumeLabel.setText(openText);
            this.volumeLabel.setTextColor(openColor);
            this.amountLabel.setText(QuoteTextFormatter.formatLongOrDash(amount));
            // texts[3] is the total formatted by formatLongOrDash. formatWanOrYi shows it with 万,
            // or with 亿 and one decimal from seven characters upward.
            this.amountUnitLabel.setText(this.formatWanOrYi(texts[3]));
            this.upperView.setValues(texts, colors);
            this.middleView.setValues(texts, colors);
            this.lowerView.setValues(texts, colors);
        }

        byte[] statData = response.getField(2206);
        if (statData != null) {
            // When 2206 arrives without 2940, fresh arrays are created. preClose stays 0 and
            // colors[0] is 0, so slots 8 and 9 get colour 0 and slots 10 and 11 are compared with
            // 0.
            if (texts == null) {
                texts = new String[15];
                for (int i = 0; i < texts.length; i++) {
                    texts[i] = "";
                }
                colors = new int[15];
            }
            DataReader reader = new DataReader(statData);
            // Slots 12 to 14 get three counts with fixed colours. The two prices read next go to
            // slots 10 and 11, and the following two ints fill slot 9 before slot 8.
            texts[12] = String.valueOf(reader.readUnsignedShort());
            texts[13] = String.valueOf(reader.readUnsignedShort());
            texts[14] = String.valueOf(reader.readUnsignedShort());
            int first = reader.readInt();
            int second = reader.readInt();
            texts[9] = QuoteTextFormatter.formatIntOrDash(reader.readInt());
            colors[9] = colors[0];
            texts[8] = QuoteTextFormatter.formatIntOrDash(reader.readInt());
            colors[8] = colors[0];
            texts[10] = QuoteTextFormatter.formatFixedOrDash(first, decimals);
            texts[11] = QuoteTextFormatter.formatFixedOrDash(second, decimals);
            colors[12] = -65536;
            colors[13] = -16711681;
            colors[14] = -16711936;
            colors[10] = QuoteTextFormatter.diffColor(first, preClose);
            colors[11] = QuoteTextFormatter.diffColor(second, preClose);
            this.upperView.setValues(texts, colors);
            this.middleView.setValues(texts, colors);
            this.lowerView.setValues(texts, colors);
        }

        // Each entry holds two strings, a price with two decimals and a signed short change. The
        // change is passed as change + 10000 against 10000, so 250 becomes 10250 over 10000.
        byte[] listData = response.getField(2929);
        if (listData != null) {
            DataReader reader = new DataReader(listData);
            int count = reader.readUnsignedShort();
            String[][] rows = (String[][]) Array.newInstance(String.class, new int[]{count, 4});
            int[][] rowColors = (int[][]) Array.newInstance(int.class, new int[]{count, 4});
            String[][] columns = (String[][]) Array.newInstance(String.class, new int[]{2, count});
            String[] names = new String[count];
            int[] nameColors = new int[count];
            for (int i = 0; i < count; i++) {
                String name = reader.readString();
                rows[i][0] = reader.readString();
                names[i] = name;
                nameColors[i] = -1;
                columns[0][i] = name;
                columns[1][i] = rows[i][0];
                rows[i][2] = QuoteTextFormatter.formatFixedOrDash(reader.readInt(), 2);
                int change = reader.readSignedShort();
                rows[i][1] = QuoteTextFormatter.formatPercentWithSign(change + 10000, 10000);
                rows[i][3] = name;
                rowColors[i][0] = -25600;
                rowColors[i][1] = QuoteTextFormatter.diffColor(change + 10000, 10000);
                rowColors[i][2] = -1;
                rowColors[i][3] = -256;
            }
            this.lastPageOffset = this.pageOffset;
        }

        // Rows are filled from the last index down, so the first record read ends up last.
        byte[] timeData = response.getField(2932);
        if (timeData != null) {
            DataReader reader = new DataReader(timeData);
            reader.readUnsignedShort();
            int count = reader.readUnsignedShort();
            String[][] rows = (String[][]) Array.newInstance(String.class, new int[]{count, 5});
            this.stockNames = new String[count];
            for (int i = count - 1; i >= 0; i--) {
                rows[i][4] = reader.readString();
                this.stockNames[i] = rows[i][4];
                rows[i][1] = reader.readString();
                rows[i][2] = String.valueOf(reader.readByte()).trim();
                // The time short is split by its length: 930 gives "9:30" and 1405 gives "14:05".
                // Values with one or two digits leave the time cell null.
                String time = String.valueOf(reader.readUnsignedShort());
                if (time.length() == 4) {
                    rows[i][0] = time.substring(0, 2) + ":" + time.substring(2, 4);
                } else if (time.length() == 3) {
                    rows[i][0] = time.substring(0, 1) + ":" + time.substring(1, 3);
                }
                rows[i][3] = String.valueOf(reader.readInt());
            }
            this.middleView.setTradeRows(rows);
        }
    }

    /**
     * 解析K线响应字段 (2940/2204/2915/2941/2916/2917/2931/2930)
     */
    private void parseKlineFields(Response response, int decimals) {
        // Handles every klineType except 0, 7, 8 and 17. basePrice starts at 0, is set from
        // colorCache[3] in the 2940 block and is overwritten by the first int of 2204. Later
        // blocks therefore colour against whichever of these came last.
        int basePrice = 0;
        byte[] quoteData = response.getField(2940);
        if (quoteData != null) {
            String[] texts = new String[14];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = "";
            }
            int[] colors = new int[14];
            DataReader reader = new DataReader(quoteData);
            int extended = reader.readByte();
            int price = reader.readInt();
            int open = reader.readInt();
            int high = reader.readInt();
            int low = reader.readInt();
            int volume = reader.readInt();
            long amount = QuoteTextFormatter.decodeScaled(reader.readInt());
            int innerVolume = reader.readInt();
            int currentVolume = reader.readInt();
            reader.readInt();
            if (extended == 1) {
                reader.readInt();
                reader.readInt();
                reader.readInt();
            }
            int rate = reader.readUnsignedShort();
            int pairCount = reader.readUnsignedShort();
            for (int i = 0; i < pairCount; i++) {
                reader.readInt();
                reader.readInt();
            }
            basePrice = this.colorCache[3];
            int baseVolume = this.colorCache[6];
            String openText = QuoteTextFormatter.formatFixedOrDash(open, decimals);
            int openColor = QuoteTextFormatter.diffColor(open, basePrice);
            texts[0] = QuoteTextFormatter.formatFixedOrDash(price, decimals);
            colors[0] = QuoteTextFormatter.diffColor(price, basePrice);
            long average = 0L;
            // The average depends on the decimals: with at most two it is 10000 × amount / volume,
            // otherwise 100000 × amount / volume. Example: amount 50 and volume 1000 with two
            // decimals give 500. Zero volume leaves 0.
            if (volume > 0 && decimals <= 2) {
                average = 10000L * amount / volume;
            } else if (volume > 0 && decimals > 2) {
                average = 100000L * amount / volume;
            }
            texts[1] = QuoteTextFormatter.formatFixedOrDash((int) average, decimals);
            colors[1] = QuoteTextFormatter.diffColor((int) average, basePrice);
            texts[2] = QuoteTextFormatter.formatDiff(price, basePrice, decimals);
            colors[2] = QuoteTextFormatter.diffColor(price, basePrice);
            // Volume is measured against colorCache[6]. Volume 200 over a base of 10000 becomes
            // formatPercentWithSign(10200, 10000), and any leading "+" is then removed.
            texts[3] = QuoteTextFormatter.formatPercentWithSign(volume + baseVolume, baseVolume);
            if (texts[3].startsWith("+")) {
                texts[3] = texts[3].substring(1);
            }
            colors[3] = -256;
            texts[4] = QuoteTextFormatter.formatPercentWithSign(price, basePrice);
            colors[4] = QuoteTextFormatter.diffColor(price, basePrice);
            texts[5] = openText;
            colors[5] = openColor;
            texts[6] = QuoteTextFormatter.formatIntOrDash(volume);
            colors[6] = -11337729;
            texts[7] = QuoteTextFormatter.formatFixedOrDash(high, decimals);
            colors[7] = QuoteTextFormatter.diffColor(high, basePrice);
            texts[8] = QuoteTextFormatter.formatIntOrDash(currentVolume);
            colors[8] = -11337729;
            texts[9] = QuoteTextFormatter.formatFixedOrDash(low, decimals);
            colors[9] = QuoteTextFormatter.diffColor(low, basePrice);
            // Slot 10 shows 10000 × amount through StringUtil.formatNumber. Slot 13 is volume
            // minus innerVolume.
            texts[10] = StringUtil.formatNumber(10000L * amount);
            colors[10] = -256;
            texts[11] = QuoteTextFormatter.formatFixedOrDash(rate, 2);
            colors[11] = -256;
            texts[12] = QuoteTextFormatter.formatIntOrDash(innerVolume);
            colors[12] = -16711936;
            texts[13] = QuoteTextFormatter.formatIntOrDash(volume - innerVolume);
            colors[13] = -65536;
            this.upperView.setValues(texts, colors);
            this.middleView.setValues(texts, colors);
            this.lowerView.setValues(texts, colors);
            this.volumeLabel.setText(openText);
            this.volumeLabel.setTextColor(openColor);
            this.amountLabel.setText(texts[6]);
            // Example: amount 123 gives "1230000", seven characters, which formatWithUnit turns
            // into "123万".
            this.amountUnitLabel.setText(this.formatWithUnit("" + 10000L * amount));
            String[] summaryTexts = new String[3];
            int[] summaryColors = new int[3];
            summaryTexts[0] = texts[0];
            summaryColors[0] = colors[0];
            summaryTexts[1] = texts[3];
            summaryColors[1] = colors[3];
            summaryTexts[2] = texts[4];
        }

        byte[] depthData = response.getField(2204);
        if (depthData != null) {
            String[] askTexts = new String[20];
            String[] bidTexts = new String[20];
            int[] askColors = new int[10];
            int[] bidColors = new int[10];
            DataReader reader = new DataReader(depthData);
            // From here on, basePrice is this field's first int, not colorCache[3].
            basePrice = reader.readInt();
            int count = reader.readUnsignedShort();
            String[] depthTexts = new String[count * 2];
            for (int i = 0; i < depthTexts.length; i++) {
                depthTexts[i] = "";
            }
            int[] depthColors = new int[count];
            // depthTexts alternates price and quantity, so level i sits at positions 2i and 2i+1,
            // with one colour per level.
            for (int i = 0; i < count; i++) {
                int price = reader.readInt();
                depthTexts[i * 2] = QuoteTextFormatter.formatFixedOrDash(price, decimals);
                depthTexts[i * 2 + 1] = QuoteTextFormatter.formatIntOrDash(reader.readInt());
                depthColors[i] = QuoteTextFormatter.diffColor(price, basePrice);
            }
            this.upperView.setSideData(depthTexts, depthColors);
            this.middleView.setSideData(depthTexts, depthColors);
            this.lowerView.setSideData(depthTexts, depthColors);
            // Levels 0 to 9 are copied where the depth entry exists. With fewer entries, the
            // slots of the missing levels are left empty.
            for (int i = 0; i < 5; i++) {
                // Levels 0 to 4 go to bidTexts slots 10 to 19 and bidColors 5 to 9. Levels 5 to 9
                // go to askTexts slots 0 to 9 and askColors 0 to 4.
                bidTexts[i * 2 + 10] = i < count ? depthTexts[i * 2] : "";
                bidTexts[i * 2 + 1 + 10] = i < count ? depthTexts[i * 2 + 1] : "";
                askTexts[i * 2] = i + 5 < count ? depthTexts[i * 2 + 10] : "";
                askTexts[i * 2 + 1] = i + 5 < count ? depthTexts[i * 2 + 1 + 10] : "";
                bidColors[i + 5] = i < count ? depthColors[i] : 0;
                askColors[i] = i + 5 < count ? depthColors[i + 5] : 0;
            }
            // 2915 is read only when 2204 is present, and setBookData is called only when both
            // are. Its first five entries fill bidTexts 0 to 9 and bidColors 0 to 4. Later entries
            // fill askTexts from slot 10 and askColors from 5.
            byte[] extraDepthData = response.getField(2915);
            if (extraDepthData != null) {
                DataReader extraReader = new DataReader(extraDepthData);
                extraReader.readInt();
                extraReader.readInt();
                extraReader.readInt();
                extraReader.readInt();
                int extraCount = extraReader.readUnsignedShort();
                for (int i = 0; i < extraCount; i++) {
                    int price = extraReader.readInt();
                    if (i < 5) {
                        bidTexts[i * 2] = QuoteTextFormatter.formatFixedOrDash(price, decimals);
                        bidColors[i] = QuoteTextFormatter.diffColor(price, basePrice);
                    } else {
                        askTexts[i * 2] = QuoteTextFormatter.formatFixedOrDash(price, decimals);
                        askColors[i] = QuoteTextFormatter.diffColor(price, basePrice);
                    }
                    int quantity = extraReader.readInt();
                    if (i < 5) {
                        bidTexts[i * 2 + 1] = QuoteTextFormatter.formatIntOrDash(quantity);
                    } else {
                        askTexts[i * 2 + 1] = QuoteTextFormatter.formatIntOrDash(quantity);
                    }
                }
                this.upperView.setBookData(askTexts, askColors, bidTexts, bidColors);
                this.middleView.setBookData(askTexts, askColors, bidTexts, bidColors);
                this.lowerView.setBookData(askTexts, askColors, bidTexts, bidColors);
            }
        }

        byte[] dealData = response.getField(2941);
        if (dealData != null) {
            DataReader reader = new DataReader(dealData);
            int extended = reader.readByte();
            reader.readInt();
            int count = reader.readUnsignedShort();
            int[][] deals = (int[][]) Array.newInstance(int.class, new int[]{count, 3});
            int[] priceColors = new int[count];
            int[] sideColors = new int[count];
            String[][] rows = (String[][]) Array.newInstance(String.class, new int[]{count, 3});
            for (int i = 0; i < count; i++) {
                int time = reader.readInt();
                int rawPrice = reader.readInt();
                // The top bit of the price carries the side. The arithmetic shift gives 0 or -1,
                // and the mask keeps the remaining bits. Example: 0x80000064 gives side -1 and
                // price 100.
                int side = rawPrice >> 31;
                int price = rawPrice & 0x7fffffff;
                int quantity = reader.readInt();
                if (extended == 1) {
                    reader.readInt();
                }
                deals[i][0] = time;
                deals[i][1] = price;
                deals[i][2] = quantity;
                priceColors[i] = QuoteTextFormatter.diffColor(price, basePrice);
                // Side 0 takes one colour and side -1 the other.
                if (side == 0) {
                    sideColors[i] = -16711936;
                } else {
                    sideColors[i] = -65536;
                }
                rows[i][0] = QuoteTextFormatter.formatTimeHourMinute(deals[i][0]);
                rows[i][1] = QuoteTextFormatter.formatFixedOrDash(deals[i][1], decimals);
                rows[i][2] = QuoteTextFormatter.formatIntOrDash(deals[i][2]);
            }
            this.upperView.setTimelineRows(rows, priceColors, sideColors);
            this.middleView.setTimelineRows(rows, priceColors, sideColors);
            this.lowerView.setTimelineRows(rows, priceColors, sideColors);
        }

        byte[] tickData = response.getField(2916);
        if (tickData != null) {
            DataReader reader = new DataReader(tickData);
            reader.readInt();
            int count = reader.readUnsignedShort();
            int[][] ticks = (int[][]) Array.newInstance(int.class, new int[]{count, 3});
            for (int i = 0; i < count; i++) {
                ticks[i][0] = reader.readInt();
                ticks[i][1] = reader.readInt();
                // The third value is divided by 100 with truncation, and a result of 0 is raised
                // to 1. Examples: 250 gives 2, and 50 gives 1.
                ticks[i][2] = reader.readInt() / 100;
                if (ticks[i][2] == 0) {
                    ticks[i][2] = 1;
                }
            }
            int[] priceColors = new int[ticks.length];
            if (ticks.length > 0) {
                for (int i = 0; i < ticks.length; i++) {
                    priceColors[i] = QuoteTextFormatter.diffColor(ticks[i][1], basePrice);
                }
            }
            // Each trend colour compares a price with the one before and is carried forward across
            // equal prices. Example: prices 10, 10, 11 give the first colour against basePrice,
            // the same colour again, then diffColor(11, 10).
            int[] trendColors = new int[count];
            if (count > 0) {
                int trendColor = QuoteTextFormatter.diffColor(ticks[0][1], basePrice);
                trendColors[0] = trendColor;
                if (ticks.length > 0) {
                    for (int i = 1; i < ticks.length; i++) {
                        if (ticks[i][1] != ticks[i - 1][1]) {
                            trendColor = QuoteTextFormatter.diffColor(ticks[i][1], ticks[i - 1][1]);
                        }
                        trendColors[i] = trendColor;
                    }
                }
            }
            String[][] rows = (String[][]) Array.newInstance(String.class, new int[]{count, 3});
            // 同一时间的连续记录以序号代替时间
            int repeat = 0;
            for (int i = 0; i < count; i++) {
                // Example: times t, t, t, u produce the cells t, "2", "3", u. The counter starts
                // at 2 on the first repeat.
                if (i > 0 && ticks[i - 1][0] == ticks[i][0]) {
                    if (repeat == 0) {
                        repeat = 2;
                    } else {
                        repeat++;
                    }
                    rows[i][0] = String.valueOf(repeat);
                } else {
                    repeat = 0;
                    rows[i][0] = QuoteTextFormatter.formatTimeHourMinute(ticks[i][0]);
                }
                rows[i][1] = QuoteTextFormatter.formatFixedOrDash(ticks[i][1], decimals);
                rows[i][2] = QuoteTextFormatter.formatIntOrDash(ticks[i][2]);
            }
            this.upperView.setTimelineRows(rows, priceColors, trendColors);
            this.middleView.setTimelineRows(rows, priceColors, trendColors);
            this.lowerView.setTimelineRows(rows, priceColors, trendColors);
        }

        byte[] queueData = response.getField(2917);
        // An empty byte array is skipped, just like a missing field.
        if (queueData != null && queueData.length != 0) {
            DataReader reader = new DataReader(queueData);
            reader.readInt();
            int count = reader.readByte();
            String[] firstItems = null;
            String[] firstHead = null;
            String[] secondItems = null;
            String[] secondHead = null;
            for (int i = 0; i < count; i++) {
                // Side 0 fills the first head and items, and any other side fills the second. The
                // values are scaled with colorCache[2].
                int side = reader.readByte();
                int price = reader.readInt();
                int quantity = reader.readInt();
                int[] values = reader.readIntArray();
                if (side == 0) {
                    firstHead = new String[]{QuoteTextFormatter.formatFixedOrDash(price, decimals), String.valueOf(quantity)};
                    if (values.length > 0) {
                        firstItems = new String[values.length];
                        for (int j = 0; j < values.length; j++) {
                            firstItems[j] = QuoteTextFormatter.formatSmallFraction(values[j], this.colorCache[2]);
                        }
                    }
                } else {
                    secondHead = new String[]{QuoteTextFormatter.formatFixedOrDash(price, decimals), String.valueOf(quantity)};
                    if (values.length > 0) {
                        secondItems = new String[values.length];
                        for (int j = 0; j < values.length; j++) {
                            secondItems[j] = QuoteTextFormatter.formatSmallFraction(values[j], this.colorCache[2]);
                        }
                    }
                }
                // The panels are updated after every entry, with the second side passed first.
                // After the last entry they hold both sides.
                this.upperView.setBigOrderData(secondHead, secondItems, firstHead, firstItems);
                this.middleView.setBigOrderData(secondHead, secondItems, firstHead, firstItems);
                this.lowerView.setBigOrderData(secondHead, secondItems, firstHead, firstItems);
            }
        }

        byte[] timeData = response.getField(2931);
        if (timeData != null) {
            DataReader reader = new DataReader(timeData);
            // The first ten shorts fill pageSizes. One more short is skipped before the row count.
            for (int i = 0; i < this.pageSizes.length; i++) {
                this.pageSizes[i] = reader.readUnsignedShort();
            }
            this.middleView.setOrderCounts(this.pageSizes);
            reader.readUnsignedShort();
            int count = reader.readUnsignedShort();
            String[][] rows = (String[][]) Array.newInstance(String.class, new int[]{count, 3});
            // Rows are filled from the end, with the same time splitting as in the 2932 block.
            for (int i = count - 1; i >= 0; i--) {
                rows[i][1] = String.valueOf(reader.readByte()).trim();
                String time = String.valueOf(reader.readUnsignedShort());
                if (time.length() == 4) {
                    rows[i][0] = time.substring(0, 2) + ":" + time.substring(2, 4);
                } else if (time.length() == 3) {
                    rows[i][0] = time.substring(0, 1) + ":" + time.substring(1, 3);
                }
                rows[i][2] = String.valueOf(reader.readInt());
            }
            this.middleView.setTradeEntries(rows);
        }

        byte[] summaryData = response.getField(2930);
        if (summaryData != null) {
            DataReader reader = new DataReader(summaryData);
            // Java evaluates array initialisers left to right, so the twelve reads happen in the
            // order listed. The fifth value is a signed short shown with three decimals.
            String[] summary = {String.valueOf(reader.readInt()), QuoteTextFormatter.formatFixedOrDash(reader.readInt(), decimals),
                    String.valueOf(reader.readInt()), QuoteTextFormatter.formatFixedOrDash(reader.readInt(), decimals),
                    QuoteTextFormatter.formatFixedOrDash(reader.readSignedShort(), 3), String.valueOf(reader.readInt()),
                    String.valueOf(reader.readInt()), String.valueOf(reader.readInt()), String.valueOf(reader.readInt()),
                    String.valueOf(reader.readInt()), String.valueOf(reader.readInt()), String.valueOf(reader.readInt())};
            this.upperView.setExtraValues(summary);
            this.middleView.setExtraValues(summary);
            this.lowerView.setExtraValues(summary);
        }
    }

    /**
     * 数字字符串转为万/亿单位
     */
    private String formatWithUnit(String s) {
        // Strings under five characters come back unchanged, five to nine get 万, and ten or more
        // get 亿. Examples: "12345" gives "1万" and "1234567890" gives "12亿".
        if (s.length() >= 5) {
            if (s.length() < 10) {
                s = this.dropUnitDigits(s) + "万";
            } else {
                s = this.dropUnitDigits(s) + "亿";
            }
        }
        return s;
    }

    /**
     * 以万为单位的数字转为亿并保留一位小数
     */
    private String formatYiDecimal(String s) {
        // A point is inserted four digits from the end, and only the first five characters are
        // kept: "1234567" becomes "123.4567" and then "123.4". formatWanOrYi calls this only for
        // seven or more characters, so both substrings stay in range.
        String trimmed = s.trim();
        int length = trimmed.length();
        StringBuffer buffer = new StringBuffer();
        buffer.append(trimmed.substring(0, length - 4)).append(".").append(trimmed.substring(length - 4, length));
        String withPoint = buffer.toString();
        StringBuffer result = new StringBuffer();
        result.append(withPoint.substring(0, 5));
        String head = result.toString();
        // If the fifth character is the point, it is dropped: "12345678" gives "1234". A 0 stays:
        // "1230456" gives "123.0".
        if (head.charAt(4) == '.') {
            result = new StringBuffer();
            result.append(head.substring(0, 4));
        }
        return result.toString();
    }

    /**
     * 以万为单位的数字显示为万或亿
     */
    private String formatWanOrYi(String s) {
        // Examples: "12345" becomes "12345万" and "1234567" becomes "123.4亿".
        return s.length() >= 7 ? this.formatYiDecimal(s) + "亿" : s + "万";
    }

    /**
     * 去掉末尾的 4 位（不足 10 位）或 8 位数字
     */
    private String dropUnitDigits(String s) {
        // Under ten characters the last four digits are removed, otherwise the last eight:
        // "1230000" gives "123" and "1234560000" gives "12". formatWithUnit passes only strings of
        // five or more characters, so the cut stays in range.
        String trimmed = s.trim();
        int length = trimmed.length();
        String result;
        if (length < 10) {
            StringBuffer buffer = new StringBuffer();
            length -= 4;
            result = buffer.append(trimmed.substring(0, length)).toString();
        } else {
            StringBuffer buffer = new StringBuffer();
            length -= 8;
            result = buffer.append(trimmed.substring(0, length)).toString();
        }
        return result;
    }

    /**
     * 请求 DDX 指标数据 (2918)
     */
    private void requestDdxData(int mode) {
        // Mode 0 asks only for the parameters and for this indicator from start 0. Mode 1 first
        // clears the chart and forces period code 7, then also asks for 2944 bars. setIndicator
        // uses mode 0 only when the chart is on code 7 from position 0 and holds no series. The
        // packet is not kept in pendingRequest.
        Field2[] fields;
        if (mode == 0) {
            fields = new Field2[2];
            fields[0] = new Field2(2939);
            fields[0].writeShortPrefixedString(GlobalState.titleText);
            fields[1] = new Field2(2918);
            fields[1].writeShortPrefixedString(GlobalState.titleText);
            fields[1].writeFourBytes(0);
            fields[1].writeShortLE(this.chartView.getMaxBars());
        } else {
            this.chartView.clearData();
            this.chartView.resetToFirst();
            this.chartView.setSimplifiedFormat(false);
            this.chartPeriod = 7;
            fields = new Field2[3];
            fields[0] = new Field2(2944);
            fields[0].writeShortPrefixedString(GlobalState.titleText);
            fields[0].writeByte(this.chartPeriod);
            fields[0].writeFourBytes(0);
            fields[0].writeShortLE(this.chartView.getMaxBars());
            fields[1] = new Field2(2939);
            fields[1].writeShortPrefixedString(GlobalState.titleText);
            fields[2] = new Field2(2918);
            fields[2].writeShortPrefixedString(GlobalState.titleText);
            fields[2].writeFourBytes(0);
            fields[2].writeShortLE(this.chartView.getMaxBars());
        }
        this.sendRequestWithProgress(new Packet(fields, this.pageId), false);
    }

    /**
     * 请求 DDY 指标数据 (2919)
     */
    private void requestDdyData(int mode) {
        // Same two modes as requestDdxData, asking for 2919 instead.
        Field2[] fields;
        if (mode == 0) {
            fields = new Field2[2];
            fields[0] = new Field2(2939);
            fields[0].writeShortPrefixedString(GlobalState.titleText);
            fields[1] = new Field2(2919);
            fields[1].writeShortPrefixedString(GlobalState.titleText);
            fields[1].writeFourBytes(0);
            fields[1].writeShortLE(this.chartView.getMaxBars());
        } else {
            this.chartView.clearData();
            this.chartView.resetToFirst();
            this.chartView.setSimplifiedFormat(false);
            this.chartPeriod = 7;
            fields = new Field2[3];
            fields[0] = new Field2(2944);
            fields[0].writeShortPrefixedString(GlobalState.titleText);
            fields[0].writeByte(this.chartPeriod);
            fields[0].writeFourBytes(0);
            fields[0].writeShortLE(this.chartView.getMaxBars());
            fields[1] = new Field2(2939);
            fields[1].writeShortPrefixedString(GlobalState.titleText);
            fields[2] = new Field2(2919);
            fields[2].writeShortPrefixedString(GlobalState.titleText);
            fields[2].writeFourBytes(0);
            fields[2].writeShortLE(this.chartView.getMaxBars());
        }
        this.sendRequestWithProgress(new Packet(fields, this.pageId), false);
    }

    /**
     * 请求 DDZ 指标数据 (2920)
     */
    private void requestDdzData(int mode) {
        // Same two modes as requestDdxData, asking for 2920 instead.
        Field2[] fields;
        if (mode == 0) {
            fields = new Field2[2];
            fields[0] = new Field2(2939);
            fields[0].writeShortPrefixedString(GlobalState.titleText);
            fields[1] = new Field2(2920);
            fields[1].writeShortPrefixedString(GlobalState.titleText);
            fields[1].writeFourBytes(0);
            fields[1].writeShortLE(this.chartView.getMaxBars());
        } else {
            this.chartView.clearData();
            this.chartView.resetToFirst();
            this.chartView.setSimplifiedFormat(false);
            this.chartPeriod = 7;
            fields = new Field2[3];
            fields[0] = new Field2(2944);
            fields[0].writeShortPrefixedString(GlobalState.titleText);
            fields[0].writeByte(this.chartPeriod);
            fields[0].writeFourBytes(0);
            fields[0].writeShortLE(this.chartView.getMaxBars());
            fields[1] = new Field2(2939);
            fields[1].writeShortPrefixedString(GlobalState.titleText);
            fields[2] = new Field2(2920);
            fields[2].writeShortPrefixedString(GlobalState.titleText);
            fields[2].writeFourBytes(0);
            fields[2].writeShortLE(this.chartView.getMaxBars());
        }
        this.sendRequestWithProgress(new Packet(fields, this.pageId), false);
    }

    /**
     * 请求 SUPL 指标数据 (2928)
     */
    private void requestSuplData(int mode) {
        // Same two modes as requestDdxData, asking for 2928 instead.
        Field2[] fields;
        if (mode == 0) {
            fields = new Field2[2];
            fields[0] = new Field2(2939);
            fields[0].writeShortPrefixedString(GlobalState.titleText);
            fields[1] = new Field2(2928);
            fields[1].writeShortPrefixedString(GlobalState.titleText);
            fields[1].writeFourBytes(0);
            fields[1].writeShortLE(this.chartView.getMaxBars());
        } else {
            this.chartView.clearData();
            this.chartView.resetToFirst();
            this.chartView.setSimplifiedFormat(false);
            this.chartPeriod = 7;
            fields = new Field2[3];
            fields[0] = new Field2(2944);
            fields[0].writeShortPrefixedString(GlobalState.titleText);
            fields[0].writeByte(this.chartPeriod);
            fields[0].writeFourBytes(0);
            fields[0].writeShortLE(this.chartView.getMaxBars());
            fields[1] = new Field2(2939);
            fields[1].writeShortPrefixedString(GlobalState.titleText);
            fields[2] = new Field2(2928);
            fields[2].writeShortPrefixedString(GlobalState.titleText);
            fields[2].writeFourBytes(0);
            fields[2].writeShortLE(this.chartView.getMaxBars());
        }
        this.sendRequestWithProgress(new Packet(fields, this.pageId), false);
    }

    /**
     * 请求 SIGNAL 指标数据 (2933)
     */
    private void requestSignalData(int mode) {
        // Same two modes, asking for 2933. Mode 0 writes selectedIndex as the start, and
        // setIndicator takes that path only when selectedIndex is 0.
        Field2[] fields;
        if (mode == 0) {
            fields = new Field2[2];
            fields[0] = new Field2(2939);
            fields[0].writeShortPrefixedString(GlobalState.titleText);
            fields[1] = new Field2(2933);
            fields[1].writeShortPrefixedString(GlobalState.titleText);
            fields[1].writeFourBytes(this.selectedIndex);
            fields[1].writeShortLE(this.chartView.getMaxBars());
        } else {
            this.chartView.clearData();
            this.chartView.resetToFirst();
            this.chartView.setSimplifiedFormat(false);
            this.chartPeriod = 7;
            fields = new Field2[3];
            fields[0] = new Field2(2944);
            fields[0].writeShortPrefixedString(GlobalState.titleText);
            fields[0].writeByte(this.chartPeriod);
            fields[0].writeFourBytes(0);
            fields[0].writeShortLE(this.chartView.getMaxBars());
            fields[1] = new Field2(2939);
            fields[1].writeShortPrefixedString(GlobalState.titleText);
            fields[2] = new Field2(2933);
            fields[2].writeShortPrefixedString(GlobalState.titleText);
            fields[2].writeFourBytes(0);
            fields[2].writeShortLE(this.chartView.getMaxBars());
        }
        this.sendRequestWithProgress(new Packet(fields, this.pageId), false);
    }

    /**
     * 请求复权K线数据
     * @param mode 0 对应复权模式 1, 1 对应复权模式 2
     */
    private void requestOrderBook(int mode) {
        // The current packet goes to dispatchRequest before the new one is sent. Mode 0 sets
        // subscribeMode to 1 and mode 1 sets it to 2. The mode byte goes into 2958, while 2944
        // uses the current period and selectedIndex, which onMessage resets to 0.
        this.dispatchRequest(this.pendingRequest);
        if (mode == 0) {
            this.subscribeMode = 1;
        } else if (mode == 1) {
            this.subscribeMode = 2;
        }
        Field2[] fields = new Field2[2];
        fields[0] = new Field2(2944);
        fields[0].writeShortPrefixedString(GlobalState.titleText);
        fields[0].writeByte(this.chartPeriod);
        fields[0].writeFourBytes(this.selectedIndex);
        fields[0].writeShortLE(this.chartView.getMaxBars());
        fields[1] = new Field2(2958);
        fields[1].writeShortPrefixedString(GlobalState.titleText);
        fields[1].writeByte(mode);
        this.sendRequestWithProgress(new Packet(fields, this.pageId), false);
    }

    /**
     * 刷新标题栏时间并重绘图表
     */
    @Override
    public void loadData() {
        // Only the normal layout sets the current time on the title bar's first left view. All
        // four views are redrawn through postInvalidate, which Android allows from any thread.
        if (UiUtils.isNormalState(this)) {
            ((Button) this.titleBar.getLeftView(0)).setText(UiUtils.getCurrentTime());
        }
        if (this.chartView != null) {
            this.chartView.postInvalidate();
        }
        if (this.upperView != null) {
            this.upperView.postInvalidate();
        }
        if (this.middleView != null) {
            this.middleView.postInvalidate();
        }
        if (this.lowerView != null) {
            this.lowerView.postInvalidate();
        }
    }

    @Override
    public void initViews() {
        // Acts only when UiUtils.isNotNormalState holds. It hands off pendingRequest and replaces
        // the content of the group window's container with StockMineListScreen. onResponse also
        // calls it when a code is not found.
        if (UiUtils.isNotNormalState(this)) {
            this.dispatchRequest(this.pendingRequest);
            LinearLayout layout = (LinearLayout) QuotesQueryActivityGroup.getInstance().getWindow().findViewById(2131428593);
            layout.removeAllViews();
            Intent intent = new Intent();
            intent.setClass(QuotesQueryActivityGroup.getInstance(), StockMineListScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            layout.addView(QuotesQueryActivityGroup.getInstance().getLocalActivityManager()
                    .startActivity("STOCK_MINE_LIST", intent).getDecorView());
        }
    }

    @Override
    public void releaseResources() {
        KlineScreen.activeScreen = null;
        this.chartView.destroy();
    }

    // ========== 图表视图管理 ==========

    /**
     * 是否全屏模式
     */
    public boolean isFullScreen() {
        return this.fullScreen;
    }

    /**
     * 创建主K线视图与各副图面板并加入容器
     */
    public void bindChartViews() {
        // Must run after onInitViews has looked up the containers. Only middleView gets a sub type
        // here. lowerView is placed in lowerScroll later by refreshTabs, and only for types other
        // than 0, 7, 8 and 17.
        this.chartView = new KlineView(this);
        this.upperView = new SubChartView(this);
        this.middleView = new SubChartView(this);
        this.middleView.setSubType(1);
        this.lowerView = new SubChartView(this);
        this.lowerScroll = new ScrollView(this);
        this.middleScroll = new ScrollView(this);
        this.upperView.setLayout(GlobalState.tradePanel, FrameLayout.class);
        this.chartContainer.addView(this.chartView);
        this.subChartContainer.addView(this.upperView);
        this.middleScroll.addView(this.middleView);
        this.middleScrollContainer.addView(this.middleScroll);
        this.lowerScrollContainer.addView(this.lowerScroll);
        this.chartView.clearData();
    }

    public void resetSubViews() {
    }

    /**
     * 获取当前市场类型
     */
    public int getMarketType() {
        return this.marketType;
    }

    /**
     * 请求自选品种列表数据 (2955)
     */
    public void requestStockList() {
        // Writes 107 and defaultPeriod as shorts, then the favorites from GlobalState.freeStocks.
        Field2 field = new Field2(2955);
        field.writeShortLE(107);
        field.writeShortLE(this.defaultPeriod);
        field.writeShortPrefixedStringVector(GlobalState.freeStocks);
        this.sendRequestWithProgress(new Packet(field, this.pageId), false);
    }

    /**
     * 请求当前市场的品种列表 (2929)
     */
    public void requestStockInfo() {
        // The first two characters of the code, as bytes in the platform charset, go into the
        // field. A code shorter than two characters makes substring throw. The request covers 20
        // entries from 0.
        Field2 field = new Field2(2929);
        byte[] market = GlobalState.titleText.substring(0, 2).getBytes();
        field.writeByte(market[0]);
        field.writeByte(market[1]);
        field.writeByte(1);
        field.writeShortLE(0);
        field.writeShortLE(20);
        this.sendRequestWithProgress(new Packet(field, this.pageId), false);
        field.close();
    }

    /**
     * 以当前周期重新打开K线页面
     */
    public void openKlineScreen() {
        // Hands off pendingRequest, then starts this screen again through the activity group with
        // FLAG_ACTIVITY_CLEAR_TOP. onInitViews reads "zhouqitype" back and calls setPeriodType
        // with force.
        this.dispatchRequest(this.pendingRequest);
        LinearLayout layout = (LinearLayout) QuotesQueryActivityGroup.getInstance().getWindow().findViewById(2131428593);
        layout.removeAllViews();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("zhouqitype", this.zhouqiType);
        intent.putExtras(bundle);
        intent.setClass(QuotesQueryActivityGroup.getInstance(), KlineScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        layout.addView(QuotesQueryActivityGroup.getInstance().getLocalActivityManager().startActivity("KLINE_SCREEN", intent)
                .getDecorView());
    }

    /**
     * 重新打开K线页面 (周期 2、4 映射为 5)
     */
    public void openKlineScreenMapped() {
        this.dispatchRequest(this.pendingRequest);
        LinearLayout layout = (LinearLayout) QuotesQueryActivityGroup.getInstance().getWindow().findViewById(2131428593);
        layout.removeAllViews();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Tab indices 2 and 4 become 5, and all others pass unchanged. Example: a screen on index
        // 4 reopens on index 5.
        bundle.putInt("zhouqitype", this.zhouqiType != 2 && this.zhouqiType != 4 ? this.zhouqiType : 5);
        intent.putExtras(bundle);
        intent.setClass(QuotesQueryActivityGroup.getInstance(), KlineScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        layout.addView(QuotesQueryActivityGroup.getInstance().getLocalActivityManager().startActivity("KLINE_SCREEN", intent)
                .getDecorView());
    }

    public void clearSelection() {
    }

    /**
     * 获取当前图表周期
     */
    public int getChartPeriod() {
        return this.chartPeriod;
    }

    /**
     * 获取当前副图指标类型
     */
    public int getBarCount() {
        return this.chartView.getIndicatorType();
    }

    public int getDecimalPrecision() {
        return 2;
    }

    /**
     * 根据成交量和持仓量变化判断开平仓性质
     * @param direction 成交方向标志
     * @param volume 成交量
     * @param openInterest 当前持仓量
     * @param lastOpenInterest 上一笔持仓量
     * @return 开平仓性质名称，无法判断时为 "-"
     */
    public String trendLabel(int direction, int volume, int openInterest, int lastOpenInterest) {
        // opened is half of volume plus the change in open interest, using integer division, and
        // closed is the rest of the volume. Example: volume 10 with interest 106 after 100 gives
        // opened 8 and closed 2. Direction 0 then gives kind 3, "空开仓"; any other direction gives
        // kind 1, "多开仓". A zero in any of the three values gives "-".
        int kind = 0;
        if (volume != 0 && openInterest != 0 && lastOpenInterest != 0) {
            int opened = (volume + openInterest - lastOpenInterest) / 2;
            int closed = volume - opened;
            // Pure closing is kind 6 whatever the direction: interest 90 after 100 on volume 10
            // gives opened 0 and closed 10. Pure opening is kind 5: 110 after 100 gives opened 10
            // and closed 0.
            if (opened == 0 && closed > 0) {
                kind = 6;
            } else if (opened > 0 && closed == 0) {
                kind = 5;
            } else if (direction == 0) {
                if (opened > closed) {
                    kind = 3;
                } else if (opened < closed) {
                    kind = 2;
                } else {
                    kind = 8;
                }
            } else if (opened > closed) {
                kind = 1;
            } else if (opened < closed) {
                kind = 4;
            } else {
                kind = 7;
            }
        }
        String label;
        if (kind >= 1 && kind <= 8) {
            String[] names = this.actionNames;
            kind--;
            label = names[kind];
        } else {
            label = "-";
        }
        return label;
    }

    // ========== 周期切换 ==========

    /**
     * 设置K线周期类型并切换图表
     * @param type 周期索引
     * @param force 是否强制切换 (即使已经是当前周期)
     */
    public void setPeriodType(int type, boolean force) {
        // Each tab index matches one period code (0→1, 1→2, 2→3, 3→4, 4→5, 5→7, 6→8, 7→9).
        // switchPeriod runs only when the chart is on another code or force is set. zhouqiType is
        // stored even when nothing switches.
        this.zhouqiType = type;
        if (type == 0) {
            if (this.getChartPeriod() != 1 || force) {
                this.switchPeriod(0);
            }
        } else if (type == 1 && (this.getChartPeriod() != 2 || force)) {
            this.switchPeriod(1);
        }

        if (type == 2) {
            if (this.getChartPeriod() != 3 || force) {
                this.switchPeriod(2);
            }
        } else if (type == 3) {
            if (this.getChartPeriod() != 4 || force) {
                this.switchPeriod(3);
            }
        } else if (type == 4) {
            if (this.getChartPeriod() != 5 || force) {
                this.switchPeriod(4);
            }
        } else if (type == 5) {
            if (this.getChartPeriod() != 7 || force) {
                this.switchPeriod(5);
            }
        } else if (type == 6) {
            if (this.getChartPeriod() != 8 || force) {
                this.switchPeriod(6);
            }
        } else if (type == 7 && (this.getChartPeriod() != 9 || force)) {
            this.switchPeriod(7);
        }
    }

    @Override
    public void onTapEvent(MotionEvent event) {
        int x = (int) event.getX();
        // y is made relative to the chart by subtracting the title bar and header heights.
        int y = (int) event.getY() - (this.titleBar.getBarHeight() + UiUtils.getDimensionPixels(this, 2131296307));
        Logger.log("LongPressControl", x);
        this.touchX = x;
        this.touchY = y;
    }

    @Override
    public void onMessage(String s, int v) {
        switch (v) {
            // Values 0 and 1 ask for the two adjusted data sets, and 2 returns to plain data. Each
            // runs only when it changes subscribeMode, clears the chart and restarts from position
            // 0.
            case 0:
                if (this.subscribeMode != 1) {
                    this.selectedIndex = 0;
                    this.chartView.clearData();
                    this.requestOrderBook(0);
                }
                break;
            case 1:
                if (this.subscribeMode != 2) {
                    this.selectedIndex = 0;
                    this.chartView.clearData();
                    this.requestOrderBook(1);
                }
                break;
            case 2:
                if (this.subscribeMode != 0) {
                    this.selectedIndex = 0;
                    this.subscribeMode = 0;
                    this.chartView.clearData();
                    this.sendKlineRequest(this.chartPeriod, this.selectedIndex, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选项菜单: 指标 (setIndicator 的 0-13) 与复权 (onMessage 的 0-2)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Group 0 item ids are the setIndicator indices 0 to 13. Group 1 ids 0 to 2 are the
        // onMessage values, ordered after the indicators.
        String[] indicators = {"DDX", "DDY", "DDZ", "SUPL", "信号", "MACD", "KDJ", "RSI", "WR", "BIAS", "OBV", "CCI", "PSY", "ROC"};
        for (int i = 0; i < indicators.length; i++) {
            menu.add(0, i, i, indicators[i]);
        }
        String[] modes = {"前复权", "后复权", "不复权"};
        for (int i = 0; i < modes.length; i++) {
            menu.add(1, i, indicators.length + i, modes[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For group 1 the title is passed as well, but onMessage switches on the id alone.
        if (item.getGroupId() == 0) {
            this.setIndicator(item.getItemId());
        } else {
            this.onMessage(item.getTitle().toString(), item.getItemId());
        }
        return true;
    }

    public void setCheckInputSymbol(boolean checkInputSymbol) {
        this.checkInputSymbol = checkInputSymbol;
    }

    @Override
    public void onFailure(Exception exception) {
    }

    public void setDataLoading(boolean dataLoading) {
        // Writes the chart's flag directly. onResponse clears it when parsing throws.
        this.chartView.dataLoading = dataLoading;
    }

    /**
     * 处理网络响应数据 - 解析各类型字段并更新UI
     */
    @Override
    public void onResponse(Response response) {
        // Fields are handled in a fixed order. Parameters (2939) come first, because the header
        // colours, klineType and decimalDigits used further down depend on them. Then come the
        // list, header quote, adjustment tables, bars and indicator series, and finally the
        // klineType-specific parser. An exception stops processing and only clears the loading
        // flag; updates already applied remain.
        try {
            byte[] infoData = response.getField(2939);
            if (infoData != null) {
                // An empty 2939 field means the code was not found. A dialog is shown, initViews
                // runs, and the rest of the reply is ignored.
                if (infoData.length == 0) {
                    DialogHelper.show(DialogHelper.MSG_NO_SUCH_CODE, null, null);
                    DialogHelper.show(this);
                    this.initViews();
                    return;
                }
                DataReader reader = new DataReader(infoData);
                String code = reader.readString();
                String name = reader.readString();
                // The array is replaced rather than reused. It is pushed to the three panels
                // before the symbol check, so a reply for another code still updates them and
                // marketType.
                this.colorCache = new int[8];
                this.colorCache[0] = reader.readByte();
                this.colorCache[1] = reader.readByte();
                this.colorCache[2] = reader.readUnsignedShort();
                this.colorCache[3] = reader.readInt();
                this.colorCache[4] = reader.readInt();
                this.colorCache[5] = reader.readInt();
                this.colorCache[6] = reader.readInt();
                this.colorCache[7] = reader.readInt();
                this.upperView.setTenValues(this.colorCache);
                this.middleView.setTenValues(this.colorCache);
                this.lowerView.setTenValues(this.colorCache);
                this.setMarketType(code);
                // A reply is accepted when its code equals titleText, ends with it (for example
                // "SH123456" after "123456" was entered), or when checkInputSymbol is set.
                // Otherwise the rest of the reply is skipped.
                if (!GlobalState.titleText.equals(code) && !code.endsWith(GlobalState.titleText) && !this.checkInputSymbol) {
                    return;
                }
                if (!code.equals(GlobalState.titleText) || !name.equals(GlobalState.subtitleText)) {
                    GlobalState.titleText = code;
                    GlobalState.subtitleText = name;
                    this.updateTitle();
                }
                this.saveStockSelection();
                if (this.checkInputSymbol) {
                    // The list is copied into row 0 of a new two-row table whose row 1 stays
                    // empty, and tableRows points at the last entry. switchSymbol then shows an
                    // empty subtitle for these entries.
                    GlobalState.tableData = (String[][]) Array.newInstance(String.class, new int[]{2, GlobalState.laterStocks.size()});
                    GlobalState.laterStocks.toArray(GlobalState.tableData[0]);
                    GlobalState.tableRows = GlobalState.tableData[0].length - 1;
                    this.checkInputSymbol = false;
                }
                // klineType must be set before refreshTabs reads it. decimalDigits is only updated
                // after that call.
                this.klineType = this.colorCache[0];
                this.chartView.setPanelW(this.colorCache[3]);
                this.chartView.setBaseVolume(this.colorCache[6]);
                this.chartView.setAmountUnit(this.colorCache[0]);
                this.refreshTabs();
                this.decimalDigits = this.colorCache[1];
            }

            byte[] listData = response.getField(2955);
            if (listData != null) {
                DataReader reader = new DataReader(listData);
                reader.readUnsignedShort();
                reader.readUnsignedShort();
                reader.readUnsignedShort();
                int count = reader.readUnsignedShort();
                String[][] rows = (String[][]) Array.newInstance(String.class, new int[]{count, 7});
                int[][] rowColors = (int[][]) Array.newInstance(int.class, new int[]{count, 7});
                for (int i = 0; i < count; i++) {
                    String code = reader.readString();
                    rows[i][6] = code;
                    rowColors[i][6] = -553471;
                    rows[i][0] = reader.readString();
                    rowColors[i][0] = this.getResources().getColor(2131165243);
                    int decimals = reader.readByte();
                    reader.readByte();
                    int preClose = reader.readInt();
                    reader.readInt();
                    int price = reader.readInt();
                    reader.readInt();
                    reader.readInt();
                    reader.readInt();
                    reader.readUnsignedShort();
                    int amount = reader.readInt();
                    rows[i][1] = QuoteTextFormatter.formatFixedOrDash(price, decimals);
                    rowColors[i][1] = QuoteTextFormatter.diffColor(price, preClose);
                    rows[i][2] = QuoteTextFormatter.formatPercentWithSign(price, preClose);
                    rowColors[i][2] = rowColors[i][1];
                    rows[i][3] = QuoteTextFormatter.formatDiff(price, preClose, decimals);
                    rowColors[i][3] = rowColors[i][1];
                    rows[i][4] = QuoteTextFormatter.formatFixedOrDash(preClose, decimals);
                    rowColors[i][4] = -1;
                    rows[i][5] = StringUtil.formatNumber(QuoteTextFormatter.decodeScaled(amount));
                    rowColors[i][5] = -256;
                }
            }

            // The header price colour comes from diffTrendColor and the change colours from
            // diffColor; both are applied only in the normal state. The background uses one
            // drawable when the price is at or above colorCache[3] and another when it is below.
            byte[] quoteData = response.getField(2940);
            if (quoteData != null) {
                DataReader reader = new DataReader(quoteData);
                reader.readByte();
                int price = reader.readInt();
                reader.readInt();
                int high = reader.readInt();
                int low = reader.readInt();
                this.chartView.setPanelV(price);
                this.chartView.setCursorPosition(high, low);
                String changeText = QuoteTextFormatter.formatSignedDiff(price, this.colorCache[3], this.decimalDigits);
                String percentText = QuoteTextFormatter.formatPercentSigned(price, this.colorCache[3]);
                int changeColor = QuoteTextFormatter.diffColor(price, this.colorCache[3]);
                this.priceLabel.setText(QuoteTextFormatter.formatFixedOrDash(price, this.decimalDigits));
                int priceColor = QuoteTextFormatter.diffTrendColor(price, this.colorCache[3]);
                if (UiUtils.isNormalState(this)) {
                    this.priceLabel.setTextColor(priceColor);
                    this.changeLabel.setTextColor(changeColor);
                    this.percentLabel.setTextColor(changeColor);
                }
                if (price - this.colorCache[3] >= 0) {
                    this.priceBackground.setBackgroundResource(2130838010);
                } else {
                    this.priceBackground.setBackgroundResource(2130838006);
                }
                this.changeLabel.setText(changeText);
                this.percentLabel.setText(percentText);
                int highColor = QuoteTextFormatter.diffColor(high, this.colorCache[3]);
                int lowColor = QuoteTextFormatter.diffColor(low, this.colorCache[3]);
                this.highLabel.setTextColor(highColor);
                this.lowLabel.setTextColor(lowColor);
                this.highLabel.setText(QuoteTextFormatter.formatFixedOrDash(high, this.decimalDigits));
                this.lowLabel.setText(QuoteTextFormatter.formatFixedOrDash(low, this.decimalDigits));
            }

            // Triples of a date and two signed values, passed together to the chart.
            byte[] adjustData = response.getField(2958);
            if (adjustData != null) {
                DataReader reader = new DataReader(adjustData);
                int count = reader.readUnsignedShort();
                int[] dates = new int[count];
                int[] firstValues = new int[count];
                int[] secondValues = new int[count];
                for (int i = 0; i < count; i++) {
                    dates[i] = reader.readInt();
                    firstValues[i] = reader.readSignedInt();
                    secondValues[i] = reader.readSignedInt();
                }
                this.chartView.setAdjustTables(dates, firstValues, secondValues);
            }

            // Each bar reply triggers requestChartData, which asks only for the newest bar and
            // replaces pendingRequest. A reply to that request which again carries 2944 sends the
            // next one.
            byte[] klineData = response.getField(2944);
            if (klineData != null) {
                this.chartView.setKlineData(klineData, this.decimalDigits, this.subscribeMode);
                this.chartView.setStockInfo(GlobalState.titleText, GlobalState.subtitleText);
                this.requestChartData(this.chartPeriod);
            }

            byte[] ddxData = response.getField(2918);
            if (ddxData != null) {
                this.chartView.setDdxData(ddxData, this.decimalDigits);
            }

            byte[] ddyData = response.getField(2919);
            if (ddyData != null) {
                this.chartView.setDdyData(ddyData, this.decimalDigits);
            }

            byte[] ddzData = response.getField(2920);
            if (ddzData != null) {
                this.chartView.setDdzData(ddzData, this.decimalDigits);
            }

            byte[] suplData = response.getField(2928);
            if (suplData != null) {
                this.chartView.setSuplData(suplData, this.decimalDigits);
            }

            byte[] signalData = response.getField(2933);
            if (signalData != null) {
                this.chartView.setSignalData(signalData, this.decimalDigits);
            }

            if (this.chartView.needsRebuild) {
                this.chartView.needsRebuild = false;
            }

            // The parser choice matches refreshTabs: type 0, then types 7, 8 and 17, then all the
            // rest.
            if (this.klineType == 0) {
                this.parseTradeFields(response, this.decimalDigits);
            } else if (this.klineType != 7 && this.klineType != 8 && this.klineType != 17) {
                this.parseKlineFields(response, this.decimalDigits);
            } else {
                this.parseMinuteFields(response);
            }
        } catch (Exception e) {
            this.setDataLoading(false);
        }
    }

    public void setMarketType(String s) {
        // SZ and FE share 1, SC, DC and ZC share 3, and any other prefix gives 6. A code shorter
        // than two characters makes substring throw, and the catch leaves marketType as it was.
        try {
            String prefix = s.substring(0, 2);
            if (prefix.equals("SH")) {
                this.marketType = 0;
            } else if (prefix.equals("SZ")) {
                this.marketType = 1;
            } else if (prefix.equals("FE")) {
                this.marketType = 1;
            } else if (!prefix.equals("SC") && !prefix.equals("DC") && !prefix.equals("ZC")) {
                if (prefix.equals("SF")) {
                    this.marketType = 4;
                } else if (prefix.equals("SG")) {
                    this.marketType = 5;
                } else {
                    this.marketType = 6;
                }
            } else {
                this.marketType = 3;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 解析 klineType 为 7/8/17 时的响应字段 (2940/2941)
     */
    public void parseMinuteFields(Response response) {
        // Used for klineType 7, 8 and 17. The 2940 field fills thirteen values: nine ints, three
        // more only when the first byte is 1 (otherwise they stay 0), then a short. The int pairs
        // that follow are passed as one flat array.
        byte[] quoteData = response.getField(2940);
        if (quoteData != null) {
            int[] values = new int[13];
            DataReader reader = new DataReader(quoteData);
            int extended = reader.readByte();
            values[0] = reader.readInt();
            values[1] = reader.readInt();
            values[2] = reader.readInt();
            values[3] = reader.readInt();
            values[4] = reader.readInt();
            values[5] = reader.readInt();
            values[6] = reader.readInt();
            values[7] = reader.readInt();
            values[8] = reader.readInt();
            if (extended == 1) {
                values[9] = reader.readInt();
                values[10] = reader.readInt();
                values[11] = reader.readSignedInt();
            }
            values[12] = reader.readUnsignedShort();
            int pairCount = reader.readUnsignedShort();
            int[] pairs = new int[pairCount * 2];
            for (int i = 0; i < pairCount; i++) {
                pairs[i * 2] = reader.readInt();
                pairs[i * 2 + 1] = reader.readInt();
            }
            this.upperView.setTenDayData(values, pairs);
            this.middleView.setTenDayData(values, pairs);
            this.lowerView.setTenDayData(values, pairs);
        }

        byte[] dealData = response.getField(2941);
        if (dealData != null) {
            DataReader reader = new DataReader(dealData);
            int extended = reader.readByte();
            reader.readInt();
            int count = reader.readUnsignedShort();
            int[] openInterests = new int[count];
            int[] prices = new int[count];
            String[] times = new String[count];
            int lastRow;
            // The table has one row fewer than there are records, and never fewer than zero rows.
            // The first record only supplies the previous price and interest.
            if (count - 1 > 0) {
                lastRow = count - 1;
            } else {
                lastRow = 0;
            }
            String[][] rows = (String[][]) Array.newInstance(String.class, new int[]{lastRow, 5});
            int[][] rowColors = (int[][]) Array.newInstance(int.class, new int[]{lastRow, 5});
            for (int i = 0; i < count; i++) {
                int time = reader.readInt();
                int rawPrice = reader.readInt();
                int direction = rawPrice >> 31;
                int price = 0x7fffffff & rawPrice;
                prices[i] = price;
                int volume = reader.readInt();
                int openInterest = 0;
                if (extended == 1) {
                    openInterest = reader.readInt();
                }
                openInterests[i] = openInterest;
                if (i > 0) {
                    // 行按时间倒序排列
                    int row = Math.abs(i - lastRow);
                    times[i] = QuoteTextFormatter.formatTimeHms(time);
                    // times[0] is never assigned, so for i = 1 the comparison throws and the catch
                    // writes the first five characters. Later rows show only the part after the
                    // first five characters when the minute repeats.
                    try {
                        String minute = times[i].substring(0, 5);
                        if (minute.equals(times[i - 1].substring(0, 5))) {
                            rows[row][0] = times[i].substring(5);
                        } else {
                            rows[row][0] = minute;
                        }
                    } catch (Exception e) {
                        if (times[i].length() >= 5) {
                            rows[row][0] = times[i].substring(0, 5);
                        } else {
                            rows[row][0] = times[i];
                        }
                    }
                    rowColors[row][0] = -1;
                    String priceText = QuoteTextFormatter.formatFixedPoint(price, this.colorCache[1]);
                    rowColors[row][1] = QuoteTextFormatter.diffColor(price, this.colorCache[7]);
                    // An arrow marks a rise or fall against the previous record's price. Equal
                    // prices get no arrow.
                    int priceChange = prices[i] - prices[i - 1];
                    if (priceChange > 0) {
                        priceText = priceText + "↑";
                    } else if (priceChange < 0) {
                        priceText = priceText + "↓";
                    }
                    rows[row][1] = priceText;
                    int interestChange = openInterests[i] - openInterests[i - 1];
                    // The interest change is shown only when the records carry interest; otherwise
                    // the cell is "-".
                    if (extended == 1) {
                        rows[row][3] = QuoteTextFormatter.formatFixedPoint(interestChange, 0);
                    } else {
                        rows[row][3] = "-";
                    }
                    rowColors[row][3] = -16711681;
                    // direction is 0 or -1 from the shift, so -1 takes trendLabel's non-zero
                    // branch.
                    rows[row][4] = this.trendLabel(direction, volume, openInterest, openInterests[i - 1]);
                    rowColors[row][4] = QuoteTextFormatter.upDownColor(direction);
                    rows[row][2] = String.valueOf(volume);
                    rowColors[row][2] = rowColors[row][4];
                }
            }
            this.lastPageOffset = this.pageOffset;
        }
    }

    @Override
    public void onSetupViews() {
    }

    /**
     * 在品种列表中切换到下一个 (1) 或上一个 (0) 品种
     */
    public void switchSymbol(int direction) {
        // Does nothing without a table or when its first row is empty. The index wraps both ways:
        // with five entries, next from 4 gives 0, and previous from 0 gives (0 + 5 - 1) % 5 = 4.
        // Any other direction keeps the index but still reloads.
        if (GlobalState.tableData != null && GlobalState.tableData[0].length != 0) {
            if (direction == 1) {
                GlobalState.tableRows = (GlobalState.tableRows + 1) % GlobalState.tableData[0].length;
            } else if (direction == 0) {
                GlobalState.tableRows = (GlobalState.tableRows + GlobalState.tableData[0].length - 1) % GlobalState.tableData[0].length;
            }
            GlobalState.titleText = GlobalState.tableData[0][GlobalState.tableRows];
            // The name comes from row 1 only when that row is long enough and holds a value.
            // Otherwise the subtitle is set to empty.
            if (GlobalState.tableData[1] != null && GlobalState.tableData[1].length > GlobalState.tableRows
                    && GlobalState.tableData[1][GlobalState.tableRows] != null) {
                GlobalState.subtitleText = GlobalState.tableData[1][GlobalState.tableRows];
            } else {
                GlobalState.subtitleText = "";
            }
            this.reloadChart();
        }
    }

    // ========== 生命周期 ==========

    @Override
    public void onInitialize() {
        // Loads shared bitmaps into GlobalState. The second is the first one rotated by 180
        // degrees, and the last two are decoded with scale factors.
        GlobalState.iconRefresh = UiUtils.decodeBitmap(this.getResources(), 2130837917);
        GlobalState.iconStar = DrawUtils.rotateBitmap(GlobalState.iconRefresh, 180);
        GlobalState.iconDown = UiUtils.decodeBitmap(this.getResources(), 2130837520);
        GlobalState.iconBack = UiUtils.decodeBitmap(this.getResources(), 2130838070);
        GlobalState.iconAdd = UiUtils.scaleBitmap(this.getResources(), 2130837644, GlobalState.touchScaleY, 1.0F);
        GlobalState.iconMore = UiUtils.scaleBitmap(this.getResources(), 2130837972, 1.4F, 1.0F);
    }

    public void noOpHook(int v) {
    }

    // ========== 请求构建 ==========

    /**
     * 构建并发送最新一根K线及行情的请求包
     * @param period 周期
     */
    public void requestChartData(int period) {
        // Requests the newest bar: 2944 from start 0 for one bar, plus 2940, plus 2941 for 30
        // entries. marketType 6 gets only the first two fields. The packet is sent without the
        // progress variant and kept in pendingRequest.
        Field2[] fields;
        if (this.marketType != 1 && this.marketType != 0 && (this.marketType <= 1 || this.marketType == 6)) {
            fields = new Field2[2];
        } else {
            fields = new Field2[3];
        }
        fields[0] = new Field2(2944);
        fields[0].writeShortPrefixedString(GlobalState.titleText);
        fields[0].writeByte(period);
        fields[0].writeFourBytes(0);
        fields[0].writeShortLE(1);
        fields[1] = new Field2(2940);
        fields[1].writeShortPrefixedString(GlobalState.titleText);
        if (this.marketType == 1 || this.marketType == 0 || this.marketType > 1 && this.marketType != 6) {
            fields[2] = new Field2(2941);
            fields[2].writeShortPrefixedString(GlobalState.titleText);
            fields[2].writeFourBytes(0);
            fields[2].writeShortLE(30);
        }
        Packet packet = new Packet(fields, this.pageId);
        this.sendRequest(packet);
        this.pendingRequest = packet;
    }

    /**
     * 翻页加载更早的K线数据
     * @param v 方向 (仅 5 时加载)
     */
    public void scrollChart(int v) {
        // Only direction 5, with at least one loaded date, asks for more. The request starts at
        // the first date in the chart's sequence.
        if (this.chartView != null) {
            Vector<Integer> dates = this.chartView.getDateSequence();
            int size = dates.size();
            if (v != 4 && v == 5 && size > 0) {
                int first = dates.elementAt(0).intValue();
                this.sendKlineRequest(this.chartPeriod, first, true);
                this.chartView.needsRebuild = false;
            }
        }
    }

    /**
     * 切换K线周期
     * @param v 周期索引 (0-7)
     */
    public void switchPeriod(int v) {
        // Every index from 0 to 7 clears the chart and requests from position 0. Indices 0 to 4
        // turn simplified formatting on and 5 to 7 turn it off. An index outside 0 to 7 only
        // resets selectedIndex.
        this.selectedIndex = 0;
        switch (v) {
            case 0:
                this.chartView.clearData();
                this.chartView.resetToFirst();
                this.chartView.setSimplifiedFormat(true);
                this.chartPeriod = 1;
                this.sendKlineRequest(this.chartPeriod, this.selectedIndex, true);
                break;
            case 1:
                this.chartView.clearData();
                this.chartView.resetToFirst();
                this.chartView.setSimplifiedFormat(true);
                this.chartPeriod = 2;
                this.sendKlineRequest(this.chartPeriod, this.selectedIndex, true);
                break;
            case 2:
                this.chartView.clearData();
                this.chartView.resetToFirst();
                this.chartView.setSimplifiedFormat(true);
                this.chartPeriod = 3;
                this.sendKlineRequest(this.chartPeriod, this.selectedIndex, true);
                break;
            case 3:
                this.chartView.clearData();
                this.chartView.resetToFirst();
                this.chartView.setSimplifiedFormat(true);
                this.chartPeriod = 4;
                this.sendKlineRequest(this.chartPeriod, this.selectedIndex, true);
                break;
            case 4:
                this.chartView.clearData();
                this.chartView.resetToFirst();
                this.chartView.setSimplifiedFormat(true);
                this.chartPeriod = 5;
                this.sendKlineRequest(this.chartPeriod, this.selectedIndex, true);
                break;
            case 5:
                this.chartView.clearData();
                this.chartView.resetToFirst();
                this.chartView.setSimplifiedFormat(false);
                this.chartPeriod = 7;
                this.sendKlineRequest(this.chartPeriod, this.selectedIndex, true);
                break;
            case 6:
                this.chartView.clearData();
                this.chartView.resetToFirst();
                this.chartView.setSimplifiedFormat(false);
                this.chartPeriod = 8;
                this.sendKlineRequest(this.chartPeriod, this.selectedIndex, true);
                break;
            case 7:
                this.chartView.clearData();
                this.chartView.resetToFirst();
                this.chartView.setSimplifiedFormat(false);
                this.chartPeriod = 9;
                this.sendKlineRequest(this.chartPeriod, this.selectedIndex, true);
                break;
            default:
                break;
        }
    }

    /**
     * 设置技术指标 - 切换副图指标类型
     * @param v 指标索引 (0-4 需请求指标数据，11-13 需切换到周期 7)
     */
    public void setIndicator(int v) {
        // Indices 5 and up are always applied. Indices 0 to 4 need klineType other than 0, plus
        // StringUtil.isEnabledFor(12, this) for 0 to 3 or StringUtil.isEnabledFor(9, this) for 4.
        // Example: index 2 with klineType 0 does nothing.
        if (v >= 5 || this.klineType != 0 && (v < 4 ? StringUtil.isEnabledFor(12, this)
                : StringUtil.isEnabledFor(9, this))) {
            // Indices 0 to 4 become indicator types 9 to 13 and fetch their series. Mode 0 is used
            // when the chart is already on code 7 from the start and holds no series, mode 1 when
            // it is on another period or position. Choosing the type already shown does nothing.
            if (v == 0) {
                if (this.chartView.getIndicatorType() != 9) {
                    this.chartView.setIndicatorType(9);
                    if (this.chartPeriod == 7 && this.selectedIndex == 0) {
                        if (this.chartView.getDdxData() == null || this.chartView.getDdxData()[0].length == 0) {
                            this.requestDdxData(0);
                        }
                    } else {
                        this.requestDdxData(1);
                    }
                }
            } else if (v == 1) {
                if (this.chartView.getIndicatorType() != 10) {
                    this.chartView.setIndicatorType(10);
                    if (this.chartPeriod == 7 && this.selectedIndex == 0) {
                        if (this.chartView.getDdyData() == null || this.chartView.getDdyData()[0].length == 0) {
                            this.requestDdyData(0);
                        }
                    } else {
                        this.requestDdyData(1);
                    }
                }
            } else if (v == 2) {
                if (this.chartView.getIndicatorType() != 11) {
                    this.chartView.setIndicatorType(11);
                    if (this.chartPeriod == 7 && this.selectedIndex == 0) {
                        if (this.chartView.getDdzData() == null || this.chartView.getDdzData()[0].length == 0) {
                            this.requestDdzData(0);
                        }
                    } else {
                        this.requestDdzData(1);
                    }
                }
            } else if (v == 3) {
                if (this.chartView.getIndicatorType() != 12) {
                    this.chartView.setIndicatorType(12);
                    if (this.chartPeriod == 7 && this.selectedIndex == 0) {
                        if (this.chartView.getSuplValues() == null || this.chartView.getSuplValues().length == 0) {
                            this.requestSuplData(0);
                        }
                    } else {
                        this.requestSuplData(1);
                    }
                }
            } else if (v == 4) {
                if (this.chartView.getIndicatorType() != 13) {
                    this.chartView.setIndicatorType(13);
                    if (this.chartPeriod == 7 && this.selectedIndex == 0) {
                        if (this.chartView.getSignalValues() == null || this.chartView.getSignalValues().length == 0) {
                            this.requestSignalData(0);
                        }
                    } else {
                        this.requestSignalData(1);
                    }
                }
            } else if (v == 5) {
                // Indices 5 to 13 map to types 0 to 8 without a request. The exceptions are 11 to
                // 13, which reload bars at code 7 when another period is shown.
                this.chartView.setIndicatorType(0);
            } else if (v == 6) {
                this.chartView.setIndicatorType(1);
            } else if (v == 7) {
                this.chartView.setIndicatorType(2);
            } else if (v == 8) {
                this.chartView.setIndicatorType(3);
            } else if (v == 9) {
                this.chartView.setIndicatorType(4);
            } else if (v == 10) {
                this.chartView.setIndicatorType(5);
            } else if (v == 11) {
                this.chartView.setIndicatorType(6);
                if (this.chartPeriod != 7) {
                    this.chartView.clearData();
                    this.chartView.resetToFirst();
                    this.chartView.setSimplifiedFormat(false);
                    this.chartPeriod = 7;
                    this.sendKlineRequest(this.chartPeriod, 0, true);
                }
            } else if (v == 12) {
                this.chartView.setIndicatorType(7);
                if (this.chartPeriod != 7) {
                    this.chartView.clearData();
                    this.chartView.resetToFirst();
                    this.chartView.setSimplifiedFormat(false);
                    this.chartPeriod = 7;
                    this.sendKlineRequest(this.chartPeriod, 0, true);
                }
            } else if (v == 13) {
                this.chartView.setIndicatorType(8);
                if (this.chartPeriod != 7) {
                    this.chartView.clearData();
                    this.chartView.resetToFirst();
                    this.chartView.setSimplifiedFormat(false);
                    this.chartPeriod = 7;
                    this.sendKlineRequest(this.chartPeriod, 0, true);
                }
            }
        }
    }

    /**
     * 更新周期Tab按钮选中状态 - 颜色和背景
     * @param v 周期索引
     */
    public void updateTabs(int v) {
        // Gives the tab for the index one colour and background pair and the other tabs a second
        // pair. Indices not listed change nothing. The normal layout maps 2 to tabFour, 4 to
        // tabFive, 5 to tabOne, 6 to tabTwo and 7 to tabThree. The other layout only handles 5, 6
        // and 7.
        if (UiUtils.isNormalState(this)) {
            if (v == 2) {
                this.tabFour.setTextColor(this.getResources().getColor(2131165233));
                this.tabFour.setBackgroundResource(2130837970);
                this.tabTwo.setTextColor(this.getResources().getColor(2131165239));
                this.tabTwo.setBackgroundResource(2130837969);
                this.tabThree.setTextColor(this.getResources().getColor(2131165239));
                this.tabThree.setBackgroundResource(2130837969);
                this.tabOne.setTextColor(this.getResources().getColor(2131165239));
                this.tabOne.setBackgroundResource(2130837969);
                this.tabFive.setTextColor(this.getResources().getColor(2131165239));
                this.tabFive.setBackgroundResource(2130837969);
            } else if (v == 4) {
                this.tabFive.setTextColor(this.getResources().getColor(2131165233));
                this.tabFive.setBackgroundResource(2130837970);
                this.tabTwo.setTextColor(this.getResources().getColor(2131165239));
                this.tabTwo.setBackgroundResource(2130837969);
                this.tabThree.setTextColor(this.getResources().getColor(2131165239));
                this.tabThree.setBackgroundResource(2130837969);
                this.tabOne.setTextColor(this.getResources().getColor(2131165239));
                this.tabOne.setBackgroundResource(2130837969);
                this.tabFour.setTextColor(this.getResources().getColor(2131165239));
                this.tabFour.setBackgroundResource(2130837969);
            } else if (v == 5) {
                this.tabFour.setTextColor(this.getResources().getColor(2131165239));
                this.tabFour.setBackgroundResource(2130837969);
                this.tabFive.setTextColor(this.getResources().getColor(2131165239));
                this.tabFive.setBackgroundResource(2130837969);
                this.tabTwo.setTextColor(this.getResources().getColor(2131165239));
                this.tabTwo.setBackgroundResource(2130837969);
                this.tabThree.setTextColor(this.getResources().getColor(2131165239));
                this.tabThree.setBackgroundResource(2130837969);
                this.tabOne.setTextColor(this.getResources().getColor(2131165233));
                this.tabOne.setBackgroundResource(2130837970);
            } else if (v == 6) {
                this.tabFour.setTextColor(this.getResources().getColor(2131165239));
                this.tabFour.setBackgroundResource(2130837969);
                this.tabFive.setTextColor(this.getResources().getColor(2131165239));
                this.tabFive.setBackgroundResource(2130837969);
                this.tabOne.setTextColor(this.getResources().getColor(2131165239));
                this.tabOne.setBackgroundResource(2130837969);
                this.tabThree.setTextColor(this.getResources().getColor(2131165239));
                this.tabThree.setBackgroundResource(2130837969);
                this.tabTwo.setTextColor(this.getResources().getColor(2131165233));
                this.tabTwo.setBackgroundResource(2130837970);
            } else if (v == 7) {
                this.tabFour.setTextColor(this.getResources().getColor(2131165239));
                this.tabFour.setBackgroundResource(2130837969);
                this.tabFive.setTextColor(this.getResources().getColor(2131165239));
                this.tabFive.setBackgroundResource(2130837969);
                this.tabOne.setTextColor(this.getResources().getColor(2131165239));
                this.tabOne.setBackgroundResource(2130837969);
                this.tabTwo.setTextColor(this.getResources().getColor(2131165239));
                this.tabTwo.setBackgroundResource(2130837969);
                this.tabThree.setTextColor(this.getResources().getColor(2131165233));
                this.tabThree.setBackgroundResource(2130837970);
            }
        } else if (v == 5) {
            this.tabTwo.setTextColor(this.getResources().getColor(2131165239));
            this.tabTwo.setBackgroundResource(2130837969);
            this.tabThree.setTextColor(this.getResources().getColor(2131165239));
            this.tabThree.setBackgroundResource(2130837969);
            this.tabOne.setTextColor(this.getResources().getColor(2131165233));
            this.tabOne.setBackgroundResource(2130837970);
        } else if (v == 6) {
            this.tabOne.setTextColor(this.getResources().getColor(2131165239));
            this.tabOne.setBackgroundResource(2130837969);
            this.tabThree.setTextColor(this.getResources().getColor(2131165239));
            this.tabThree.setBackgroundResource(2130837969);
            this.tabTwo.setTextColor(this.getResources().getColor(2131165233));
            this.tabTwo.setBackgroundResource(2130837970);
        } else if (v == 7) {
            this.tabOne.setTextColor(this.getResources().getColor(2131165239));
            this.tabOne.setBackgroundResource(2130837969);
            this.tabTwo.setTextColor(this.getResources().getColor(2131165239));
            this.tabTwo.setBackgroundResource(2130837969);
            this.tabThree.setTextColor(this.getResources().getColor(2131165233));
            this.tabThree.setBackgroundResource(2130837970);
        }
    }

    // ========== 事件处理 ==========

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        Logger.log("keyCode=" + keyCode);
        this.lastKeyCode = keyCode;
        if (this.chartView != null) {
            this.chartView.onPageChanged(keyCode);
        }
        // Only the Back key is consumed. Every key, including that one, is also passed to the chart.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        Logger.log("release=" + keyCode);
        // upperView gets the release before the chart, without a null check.
        this.upperView.onKeyReleased(keyCode);
        this.lastKeyCode = 0;
        if (this.chartView != null) {
            this.chartView.onKeyReleased(keyCode);
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pending packet goes to dispatchRequest whenever the screen pauses, and
        // onReturnToScreen sends it again.
        this.dispatchRequest(this.pendingRequest);
    }

    /**
     * 处理触摸事件 - 捏合缩放、拖动翻页等手势操作
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.lastAction = event.getAction();
        int x = (int) event.getX();
        int rawY = (int) event.getY();
        int y;
        if (UiUtils.isNormalState(this)) {
            // y is made relative to the chart. The normal layout subtracts the title bar and one
            // header dimension. The other layout subtracts GlobalState.touchX, the title bar and a
            // different header dimension.
            y = rawY - (this.titleBar.getBarHeight() + UiUtils.getDimensionPixels(this, 2131296309));
        } else {
            y = rawY - (GlobalState.touchX + this.titleBar.getBarHeight() + UiUtils.getDimensionPixels(this, 2131296307));
        }
        // The gesture detector sees each event before the two switches below.
        this.gestureDetector.onTouchEvent(event);
        // Values 0, 1 and 2 are MotionEvent's down, up and move codes. Any other value, including
        // actions that carry a pointer index, falls to default.
        switch (this.lastAction) {
            case 0:
                this.touchX = x;
                this.touchY = y;
                // A press inside the chart panel gives the drag to the chart and takes it from
                // upperView. The chart receives the press position either way.
                if (this.chartView.getPanel().exceedsBounds(x, y)) {
                    Logger.log("kline on touch");
                    this.chartView.setDragging(true);
                    this.upperView.setDragging(false);
                }
                this.chartView.onTouchDown(x, y);
                break;
            case 1:
                this.touchX = -1;
                this.touchY = -1;
                // A release clears the tracked position and passes the point to the chart, and
                // also to upperView when it lies inside that panel.
                this.chartView.onTouchMove(x, y);
                if (this.upperView.getSettings().exceedsBounds(x, y)) {
                    this.upperView.onTouchMove(x, y);
                }
                break;
            case 2: {
                // f is the horizontal step since the last event. Moving from 200 to 180 gives -20
                // and onScrollStep(5); a step to the right gives 6.
                float f = x - this.touchX;
                this.touchX = x;
                this.touchY = y;
                // The test uses the coordinates just stored, so positions at or left of 0, or at
                // or above the top, do not scroll.
                if (this.touchX > 0 && this.touchY > 0 && this.chartView.getPanel().exceedsBounds(this.touchX, this.touchY)) {
                    if (f < 0.0F) {
                        this.chartView.onScrollStep(5);
                    } else if (f > 0.0F) {
                        this.chartView.onScrollStep(6);
                    }
                }
                // The drag goes to whichever of the chart or upperView contains the point, with
                // the chart checked first. Outside both, neither panel drags.
                if (this.chartView.getPanel().exceedsBounds(x, y)) {
                    this.chartView.setDragging(true);
                    this.upperView.setDragging(false);
                    this.chartView.onTouchUp(x, y);
                    break;
                }
                if (this.upperView.getSettings().exceedsBounds(x, y)) {
                    this.upperView.setDragging(true);
                    this.chartView.setDragging(false);
                    this.upperView.onTouchUp(x, y);
                    break;
                }
                this.upperView.setDragging(false);
                this.chartView.setDragging(false);
                break;
            }
            default:
                break;
        }

        // The masked action exposes pointer events. 5 and 6 are MotionEvent's codes for another
        // finger going down and up.
        switch (event.getAction() & 0xFF) {
            case 1:
            case 6:
                this.pinchState = 0;
                break;
            case 5:
                // Measures the starting finger spacing. Above pinchThreshold the pinch is armed,
                // and the same event is then tested in the move case.
                this.pinchDistance = (float) Math.sqrt((event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1))
                        + (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)));
                if (this.pinchDistance > this.pinchThreshold) {
                    this.pinchState = 2;
                }
                // 继续执行 case 2 的判断
            case 2:
                if (this.pinchState == 2) {
                    float distance = (float) Math.sqrt((event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1))
                            + (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)));
                    if (distance > this.pinchThreshold) {
                        // Growth of more than pinchThreshold zooms in, and shrinkage of more than
                        // that zooms out, but only inside the chart. Example: from 100 to 115
                        // zooms in, while from 100 to 95 does nothing.
                        if (distance - this.pinchDistance > this.pinchThreshold) {
                            if (this.chartView.getPanel().exceedsBounds(x, y)) {
                                this.chartView.zoomIn();
                                this.pinchState = 0;
                            }
                        } else if (this.pinchDistance - distance > this.pinchThreshold && this.chartView.getPanel().exceedsBounds(x, y)) {
                            this.chartView.zoomOut();
                            this.pinchState = 0;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Every touch is reported as consumed.
        return true;
    }

    @Override
    public boolean canRefresh() {
        return false;
    }

    /**
     * 将当前品种加入自选；自选已满 50 个时提示
     */
    @Override
    public boolean needsLogin() {
        // Adds the current code to the favorites and saves them, returning whether it was added.
        // When adding fails and the list holds 50 or more codes, message 32 is shown.
        boolean ret = false;
        if (GlobalState.addFreeStock(GlobalState.titleText)) {
            GlobalState.saveFreeStocks();
            ret = true;
        } else if (GlobalState.freeStocks.size() >= 50) {
            DialogHelper.show(32, null, null);
            DialogHelper.show(this);
        }
        return ret;
    }

    @Override
    public void onScreenClosed() {
        // Removes the current code from the favorites. Nothing is saved here.
        GlobalState.removeFreeStock(GlobalState.titleText);
    }

    @Override
    public void onReturnToScreen() {
        // Resends the last packet from sendKlineRequest or requestChartData, if there is one.
        if (this.pendingRequest != null) {
            this.sendRequest(this.pendingRequest);
        }
    }

    @Override
    public void onInitViews() {
        // klineType comes from the "type" extra. Bundle.getInt returns 0 when the key is missing,
        // so only a screen with no extras at all keeps -1 and falls back to 1.
        int period = 0;
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.checkInputSymbol = extras.getBoolean("checkInputSymbol");
            this.klineType = extras.getInt("type");
            Logger.log("MINUTE_TYPE_GET_BUNDLEL:" + this.klineType);
        }
        if (this.klineType == -1) {
            this.klineType = 1;
        }
        Logger.log("Kline_TYPE:" + this.klineType);
        // The normal layout uses page id 2102 and two header panels. headerPanel supplies the
        // favorite button and several labels but is not added to headerContainer.
        // secondHeaderPanel is added, and the price, change and percent labels and all five period
        // tabs are rebound to it.
        if (UiUtils.isNormalState(this)) {
            this.pageId = 2102;
            this.titleBar = new ActivityLayout(this, this.pageId);
            this.computeLayoutSizes();
            this.titleBar.setRightClickListener(0, new KlineOpenMinuteListener(this));
            this.rootLayout = this.titleBar.getThirdTab();
            this.updateTitle();
            this.contentView = this.inflateLayout(2130903187);
            this.contentView.setLayoutParams(new ViewGroup.LayoutParams(-1, GlobalState.filterType - this.titleBar.getBarHeight()));
            this.topPanel = (RelativeLayout) this.contentView.findViewById(2131428246);
            this.periodPanel = (RelativeLayout) this.contentView.findViewById(2131428250);
            this.headerContainer = (FrameLayout) this.contentView.findViewById(2131428247);
            this.chartContainer = (FrameLayout) this.contentView.findViewById(2131428248);
            this.subChartContainer = (FrameLayout) this.contentView.findViewById(2131428251);
            this.middleScrollContainer = (FrameLayout) this.contentView.findViewById(2131428253);
            this.lowerScrollContainer = (FrameLayout) this.contentView.findViewById(2131428254);
            this.toolbarContainer = (FrameLayout) this.contentView.findViewById(2131428252);
            this.toolbar = (RelativeLayout) this.inflateLayout(2130903188);
            this.leftButton = (Button) this.toolbar.findViewById(2131428255);
            this.rightButton = (Button) this.toolbar.findViewById(2131428256);
            this.leftButton.setOnClickListener(new KlineFirstButtonClickListener(this));
            this.rightButton.setOnClickListener(new KlineTabThreeListener(this));
            this.toolbarContainer.addView(this.toolbar);
            this.headerPanel = (RelativeLayout) this.inflateLayout(2130903164);
            this.headerPanel.setLayoutParams(new ViewGroup.LayoutParams(-1, UiUtils.getDimensionPixels(this, 2131296307)));
            this.priceBackground = (RelativeLayout) this.headerPanel.findViewById(2131428121);
            this.priceLabel = (TextView) this.headerPanel.findViewById(2131428109);
            this.FundQueryState = (ImageButton) this.headerPanel.findViewById(2131428118);
            this.changeLabel = (TextView) this.headerPanel.findViewById(2131428111);
            this.highLabel = (TextView) this.headerPanel.findViewById(2131428127);
            this.percentLabel = (TextView) this.headerPanel.findViewById(2131428110);
            this.lowLabel = (TextView) this.headerPanel.findViewById(2131428130);
            this.tabSwitch = (TextView) this.headerPanel.findViewById(2131428119);
            this.tabSwitch.setOnClickListener(new KlineOpenMinuteAltListener(this));
            this.tabOne = (TextView) this.headerPanel.findViewById(2131428112);
            this.tabOne.setOnClickListener(new KlineSetPeriodFiveListener(this));
            this.tabTwo = (TextView) this.headerPanel.findViewById(2131428115);
            this.tabTwo.setOnClickListener(new KlineSetPeriodSixListener(this));
            this.tabThree = (TextView) this.headerPanel.findViewById(2131428116);
            this.tabThree.setOnClickListener(new KlineSetPeriodSevenListener(this));
            this.volumeLabel = (TextView) this.headerPanel.findViewById(2131428124);
            this.amountLabel = (TextView) this.headerPanel.findViewById(2131428136);
            this.amountUnitLabel = (TextView) this.headerPanel.findViewById(2131428133);
            TextPaint textPaint = this.priceLabel.getPaint();
            textPaint.setFakeBoldText(true);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            TextPaint paint1 = this.changeLabel.getPaint();
            paint1.setFakeBoldText(true);
            paint1.setTypeface(Typeface.DEFAULT_BOLD);
            TextPaint paint2 = this.percentLabel.getPaint();
            paint2.setFakeBoldText(true);
            paint2.setTypeface(Typeface.DEFAULT_BOLD);
            this.secondHeaderPanel = (RelativeLayout) this.inflateLayout(2130903163);
            this.secondHeaderPanel.setLayoutParams(new ViewGroup.LayoutParams(-1, UiUtils.getDimensionPixels(this, 2131296310)));
            // FundQueryState must already be found before updateFavoriteIcon sets its background.
            this.updateFavoriteIcon();
            this.priceLabel = (TextView) this.secondHeaderPanel.findViewById(2131428109);
            TextPaint paint3 = this.priceLabel.getPaint();
            paint3.setFakeBoldText(true);
            paint3.setTypeface(Typeface.DEFAULT_BOLD);
            this.changeLabel = (TextView) this.secondHeaderPanel.findViewById(2131428111);
            this.percentLabel = (TextView) this.secondHeaderPanel.findViewById(2131428110);
            this.tabOne = (TextView) this.secondHeaderPanel.findViewById(2131428112);
            this.tabOne.setOnClickListener(new KlineSetPeriodFiveListener(this));
            this.tabTwo = (TextView) this.secondHeaderPanel.findViewById(2131428115);
            this.tabTwo.setOnClickListener(new KlineSetPeriodSixListener(this));
            this.tabThree = (TextView) this.secondHeaderPanel.findViewById(2131428116);
            this.tabThree.setOnClickListener(new KlineSetPeriodSevenListener(this));
            this.tabFour = (TextView) this.secondHeaderPanel.findViewById(2131428113);
            this.tabFour.setOnClickListener(new KlineSetPeriodTwoListener(this));
            this.tabFive = (TextView) this.secondHeaderPanel.findViewById(2131428114);
            this.tabFive.setOnClickListener(new KlineSetPeriodFourListener(this));
            this.headerContainer.addView(this.secondHeaderPanel);
            this.FundQueryState.setOnClickListener(new KlineFavoriteToggleListener(this));
            // The market type is set from the current code before any request is built. The views
            // are created before refreshTabs and the chart reset use them.
            this.setMarketType(GlobalState.titleText);
            this.bindChartViews();
            this.refreshTabs();
            this.rootLayout.addView(this.contentView);
            this.chartView.clearData();
            this.chartView.resetToFirst();
            this.chartView.setIndicatorType(0);
            this.chartView.setSimplifiedFormat(false);
            this.chartView.setStockInfo(GlobalState.titleText, GlobalState.subtitleText);
            if (extras != null) {
                period = extras.getInt("zhouqitype");
            }
            // A zero period sends the first request directly, with the default code 7 from
            // position 0. Any other index goes through setPeriodType with force, so a request is
            // sent even when the code already matches, and updateTabs marks that tab.
            if (period != 0) {
                this.setPeriodType(period, true);
                this.updateTabs(period);
            } else {
                this.sendKlineRequest(this.chartPeriod, this.selectedIndex, true);
            }
        } else {
            // The other layout uses page id 2100, adds headerPanel itself, wires the title bar's
            // left button and never looks up tabFour or tabFive. updateTabs touches those two only
            // in the normal layout.
            this.pageId = 2100;
            this.titleBar = new ActivityLayout(this, this.pageId);
            this.computeLayoutSizes();
            this.titleBar.setLeftClickListener(0, new KlineOpenMineListListener(this));
            this.titleBar.setRightClickListener(0, new KlineOpenMinuteListener(this));
            // the bar is the intraday screen's too: here its button opens 分时
            ((TextView) this.titleBar.getRightView(0)).setText("分时");
            this.rootLayout = this.titleBar.getThirdTab();
            this.updateTitle();
            this.contentView = this.inflateLayout(2130903187);
            this.contentView.setLayoutParams(new ViewGroup.LayoutParams(-1, GlobalState.filterType - this.titleBar.getBarHeight()));
            this.topPanel = (RelativeLayout) this.contentView.findViewById(2131428246);
            this.periodPanel = (RelativeLayout) this.contentView.findViewById(2131428250);
            this.headerContainer = (FrameLayout) this.contentView.findViewById(2131428247);
            this.chartContainer = (FrameLayout) this.contentView.findViewById(2131428248);
            this.subChartContainer = (FrameLayout) this.contentView.findViewById(2131428251);
            this.middleScrollContainer = (FrameLayout) this.contentView.findViewById(2131428253);
            this.lowerScrollContainer = (FrameLayout) this.contentView.findViewById(2131428254);
            this.toolbarContainer = (FrameLayout) this.contentView.findViewById(2131428252);
            this.toolbar = (RelativeLayout) this.inflateLayout(2130903188);
            this.leftButton = (Button) this.toolbar.findViewById(2131428255);
            this.rightButton = (Button) this.toolbar.findViewById(2131428256);
            this.leftButton.setOnClickListener(new KlineTabOneListener(this));
            this.rightButton.setOnClickListener(new KlineTabThreeAltListener(this));
            this.toolbarContainer.addView(this.toolbar);
            this.headerPanel = (RelativeLayout) this.inflateLayout(2130903164);
            this.headerPanel.setLayoutParams(new ViewGroup.LayoutParams(-1, UiUtils.getDimensionPixels(this, 2131296307)));
            this.priceBackground = (RelativeLayout) this.headerPanel.findViewById(2131428121);
            this.priceLabel = (TextView) this.headerPanel.findViewById(2131428109);
            this.FundQueryState = (ImageButton) this.headerPanel.findViewById(2131428118);
            this.changeLabel = (TextView) this.headerPanel.findViewById(2131428111);
            this.highLabel = (TextView) this.headerPanel.findViewById(2131428127);
            this.percentLabel = (TextView) this.headerPanel.findViewById(2131428110);
            this.lowLabel = (TextView) this.headerPanel.findViewById(2131428130);
            this.tabSwitch = (TextView) this.headerPanel.findViewById(2131428119);
            this.tabSwitch.setOnClickListener(new KlineOpenMinuteAltListener(this));
            this.tabOne = (TextView) this.headerPanel.findViewById(2131428112);
            this.tabOne.setOnClickListener(new KlineSetPeriodFiveListener(this));
            this.tabTwo = (TextView) this.headerPanel.findViewById(2131428115);
            this.tabTwo.setOnClickListener(new KlineSetPeriodSixListener(this));
            this.tabThree = (TextView) this.headerPanel.findViewById(2131428116);
            this.tabThree.setOnClickListener(new KlineSetPeriodSevenListener(this));
            this.volumeLabel = (TextView) this.headerPanel.findViewById(2131428124);
            this.amountLabel = (TextView) this.headerPanel.findViewById(2131428136);
            this.amountUnitLabel = (TextView) this.headerPanel.findViewById(2131428133);
            TextPaint textPaint1 = this.priceLabel.getPaint();
            textPaint1.setFakeBoldText(true);
            textPaint1.setTypeface(Typeface.DEFAULT_BOLD);
            TextPaint paint4 = this.changeLabel.getPaint();
            paint4.setFakeBoldText(true);
            paint4.setTypeface(Typeface.DEFAULT_BOLD);
            TextPaint paint5 = this.percentLabel.getPaint();
            paint5.setFakeBoldText(true);
            paint5.setTypeface(Typeface.DEFAULT_BOLD);
            this.updateFavoriteIcon();
            this.headerContainer.addView(this.headerPanel);
            this.FundQueryState.setOnClickListener(new KlineFavoriteToggleListener(this));
            this.setMarketType(GlobalState.titleText);
            this.bindChartViews();
            this.refreshTabs();
            this.rootLayout.addView(this.contentView);
            this.chartView.clearData();
            this.chartView.resetToFirst();
            this.chartView.setIndicatorType(0);
            this.chartView.setSimplifiedFormat(false);
            this.chartView.setStockInfo(GlobalState.titleText, GlobalState.subtitleText);
            int initialPeriod;
            if (extras != null) {
                initialPeriod = extras.getInt("zhouqitype");
            } else {
                initialPeriod = 0;
            }
            // Same start-up choice as in the normal layout.
            if (initialPeriod != 0) {
                this.setPeriodType(initialPeriod, true);
                this.updateTabs(initialPeriod);
            } else {
                this.sendKlineRequest(this.chartPeriod, this.selectedIndex, true);
            }
        }
    }
}
