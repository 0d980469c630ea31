/*
 * Holds the app's process-wide mutable state as public static fields: screen and touch metrics,
 * login and session strings, the current stock selection, request timestamps, layout preferences,
 * panel rectangles, icons and scratch buffers, all read and written directly by other classes. A
 * few static methods act on that state. initLayoutSizes derives the spacing fields from
 * Constants.SCREEN_PADDING_TABLE through three index fields, so those indexes must be set before
 * it runs. The stock-list methods keep freeStocks and laterStocks free of duplicates and persist
 * them as byte blobs in StockMineListScreen.settingsDb under fixed keys.
 * ActivityStack.finishAllExceptMain also reads sortOrder as an array index.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.core;

import android.graphics.Bitmap;

import com.renvinix.MainActivityAMC.QuotesQuery.dzh.database.KeyValueDatabase;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Field2;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.StockMineListScreen;

import java.util.Vector;

/**
 * 全局状态管理类
 * 存储应用运行时的各种状态数据
 */
public class GlobalState {

	/**
	 * 全局通信buffer
	 */
	public static byte[] packetBuffer;
	/*全局通用数据*/
	/**
	 * 屏幕宽度
	 */
	public static int screenWidth;
	/**
	 * 屏幕高度
	 */
	public static int screenHeight;
	/**
	 * 屏幕密度
	 */
	public static int screenDensity;
	/**
	 * 触摸屏横向放大系数
	 */
	public static float touchScaleX;
	/**
	 * 触摸屏纵向放大系数
	 */
	public static float touchScaleY;
	/**
	 * 触摸屏放大因子
	 */
	public static float touchScaleFactor;
	/**
	 * 列表显示条目数
	 */
	public static int lineCount;
	/**
	 * 列表选中行
	 */
	public static int selectedRow;
	/**
	 * 列表选中列
	 */
	public static int selectedColumn;
	/**
	 * 列表标题列
	 */
	public static String[] columnTitles;
	/**
	 * 列表最大有效行数
	 */
	public static int maxRows;
	/**
	 * 列表总列数
	 */
	public static int colCount;
	/**
	 * 列表条目的高度
	 */
	public static int rowHeight;
	/**
	 * 字体大小
	 */
	public static int fontSize;
	/**
	 * 标题高度
	 */
	public static int titleHeight;
	/**
	 * 条目高度
	 */
	public static int itemHeight;
	/**
	 * 是否已登录
	 */
	public static boolean logged;
	/**
	 * 当前页签视图索引
	 */
	public static int currentPage = 0;
	/**
	 * 循环次数
	 */
	public static int frameCount;
	/**
	 * 数据是否加载中
	 */
	public static boolean isLoading = false;
	/**
	 * 是否自动刷新
	 */
	public static boolean autoRefresh = true;
	/**
	 * 声音开关
	 */
	public static boolean soundEnabled = true;
	/**
	 * 待处理请求
	 */
	public static int pendingRequest = 0;
	/**
	 * 异常标志
	 */
	public static int errorCode = 0;
	/**
	 * 异常信息
	 */
	public static String lastError = null;
	/**
	 * 刷新频率
	 */
	public static int refreshInterval = 0;
	/**
	 * 一级菜单选中索引
	 */
	public static int tabIndex = 0;
	/**
	 * 二级菜单选择索引
	 */
	public static int subTabIndex = 0;
	/**
	 * 排序字段
	 */
	public static int sortType = 0;
	/**
	 * 排序方式
	 */
	public static int sortOrder = 0;
	/**
	 * 上次记录的秒数
	 */
	public static int lastSecond = 0;
	/**
	 * 视图刷新计数器
	 */
	public static int updateCounter = 0;
	/**
	 * 当前登录账户名
	 */
	public static String userCode = "";
	/**
	 * 当前登录用户名
	 */
	public static String userName = "";
	/**
	 * 当前登录令牌
	 */
	public static String loginToken = "";
	/**
	 * 当前会话id
	 */
	public static String sessionId = "";
	/**
	 * 当前客户账号
	 */
	public static String accountNo = "";
	/**
	 * 当前客户名称
	 */
	public static String accountName = "";
	/**
 	 * 是否有新版app
	 */
	public static boolean hasNewVersion = false;
	/**
	 * 当前股票市场代码
	 */
	public static String marketCode = "";
	/**
	 * 当前股票种类代码
	 */
	public static String stockTypeCode = "";
	/**
	 * 当前股票代码
	 */
	public static String stockCode = "";
	/**
	 * 当前股票索引
	 */
	public static int stockIndex = 0;
	/**
	 * 最近所查看证券名称
	 */
	public static String lastStockName = null;
	/**
	 * 当前选中 股票code
	 */
	public static String currentStock = "";
	/**
	 * 上一页打开的股票code
	 */
	public static String lastStock = "";
	/**
	 * 开始时间
	 */
	public static long startTime = 0;
	/**
	 * 结束时间
	 */
	public static long lastTime = 0;
	/**
	 * 最近所查看证券索引
	 */
	public static int[] recentIndexes = null;
	/**
	 * 一级菜单名称
	 */
	public static String[] menuNames = new String[14];
	/**
	 * 当前界面级联框选中索引首选项
	 */
	public static int menuIndex = 0;
	/**
	 * 当前界面级联框选中索引从属项
	 */
	public static int menuSub = 0;
	/**
	 * 请求密钥
	 */
	public static String requestKey = "";
	/**
	 * 最近同步时间
	 */
	public static long lastSyncTime = 0;
	/**
	 * 最近一次处理刷新消息的时间
	 */
	public static long lastHandleTime = 0;
	/**
	 * 六档行情内容请求时间
	 */
	public static long lastQuoteTime = 0;
	/**
	 * K线图内容请求时间
	 */
	public static long lastKlineTime = 0;
	/**
	 * 分时图内容请求时间
	 */
	public static long lastMinuteTime = 0;
	/**
	 * 分笔图内容请求时间
	 */
	public static long lastTradeTime = 0;
	/**
	 * 委买卖盘请求时间
	 */
	public static long lastDepthTime = 0;
	/**
	 * 字体比例
	 */
	public static int fontScale = 0;
	/**
	 * 列表行间距
	 */
	public static int lineSpacing = 0;
	/**
	 * 图片数据
	 */
	public static byte[] imageBytes = null;
	/**
	 * 分页步长，默认为1
	 */
	public static int pageStep = 1;
	/**
	 * 后台推送是否已启动
	 */
	public static boolean pushEnabled = false;
	/*
	*最近一次访问的日期
	*/
	public static String lastDate = "";
	/**
	 * 过滤条件类型
	 */
	public static int filterType = 0;
	/**
	 * 过滤条件值
	 */
	public static int filterValue = 0;
	
	//列表视图定义
	/**
	 * 显示列表视图宽度
	 */
	public static int columnWidth = 0;
	/**
	 * 显示列表视图高度
	 */
	public static int rowCount = 0;
	/**
	 * 显示列表视图滚动偏移
	 */
	public static int scrollOffset = 0;
	/**
	 * 显示列表视图最大条目数
	 */
	public static int maxItems = 0;
	/**
	 * 显示列表视图最小条目数
	 */
	public static int minItems = 0;
	
	//存储本地自选股票
	/**
	 * 本地自选编码数组
	 */
	public static Vector<String> freeStocks = new Vector<String>();
	/**
	 * 最近浏览的股票编码数组
	 */
	public static Vector<String> laterStocks = new Vector<String>();
	
	
	
	//Preferences
	/**
	 * 列表竖向顶部偏移
	 */
	public static int listTopMargin = 10;
	/**
	 * 列表竖向底部偏移
	 */
	public static int listBottomMargin = 80;
	/**
	 * 可显示列宽
	 */
	public static int itemWidth = 15;
	/**
	 * 条目纵向之间间距
	 */
	public static int vSpacing = 5;
	/**
	 * 水平侧边距
	 */
	public static int sideMargin = 15;
	/**
	 * 竖向最上面的垂直距离
	 */
	public static int topMargin = 15;
	/**
	 * 自动刷新间隔的秒数
	 */
	public static int refreshSeconds = 15;
	/**
	 * 宽度档位索引
	 */
	public static int columnIndex = 0;
	/**
	 * 间距档位索引
	 */
	public static int rowIndex = 0;
	/**
	 * 刷新间隔档位索引
	 */
	public static int sizeIndex = 0;
	
    /**
     * 当前区域
     */
    public static Rect2 currentPanel = null;
    /**
     * 当前触控点X坐标
     */
    public static int touchX = 0;
    /**
     * 当前触控点Y坐标
     */
    public static int touchY = 0;
    /**
     * 当前动作
     */
    public static int touchAction = 0;
    /**
     * 两点间距
     */
    public static float touchDistance = 0;
    
    //Panels panel定义
    /**
     * 行情表格列表
     */
    public static Rect2 listPanel = null;
    /**
     * 图表
     */
    public static Rect2 chartPanel = null;
    /**
     * 股票行情信息
     */
    public static Rect2 detailPanel = null;
    /**
     * 个股详情
     */
    public static Rect2 infoPanel = null;
    /**
     * 交易面板
     */
    public static Rect2 tradePanel = null;
    /**
     * 菜单
     */
    public static Rect2 menuPanel = null;
    /**
     * 搜索查询
     */
    public static Rect2 searchPanel = null;
    /**
     * 预警栏
     */
    public static Rect2 alertPanel = null;
    /**
     * 资讯
     */
    public static Rect2 newsPanel = null;
    /**
     * 公告
     */
    public static Rect2 noticePanel = null;
    /**
     * 排行榜
     */
    public static Rect2 rankPanel = null;
    /**
     * 排序面板
     */
    public static Rect2 sortPanel = null;
    /**
     * 筛选面板
     */
    public static Rect2 filterPanel = null;
    /**
     * 顶部导航区
     */
    public static Rect2 headerPanel = null;
    /**
     * 底部操作区
     */
    public static Rect2 footerPanel = null;
    /**
     * 工具栏
     */
    public static Rect2 toolbarPanel = null;
    
    //Images 图标资源
    /**
     * 上涨箭头图标
     */
    public static Bitmap iconUp = null;
    /**
     * 下跌箭头图标
     */
    public static Bitmap iconDown = null;
    /**
     * 返回按钮图标
     */
    public static Bitmap iconBack = null;
    /**
     * 刷新按钮图标
     */
    public static Bitmap iconRefresh = null;
    /**
     * 自选按钮图标
     */
    public static Bitmap iconStar = null;
    /**
     * 添加按钮图标
     */
    public static Bitmap iconAdd = null;
    /**
     * 删除按钮图标
     */
    public static Bitmap iconDelete = null;
    /**
     * 搜索按钮图标
     */
    public static Bitmap iconSearch = null;
    /**
     * 更多按钮图标
     */
    public static Bitmap iconMore = null;
    
    /**
     * 缩略图宽度
     */
    public static int thumbSize = 20;
    //热点区域
    /**
     * 识别热点左上角横坐标
     */
    public static int hitX = 0;
    /**
     * 识别热点左上角纵坐标
     */
    public static int hitY = 0;
    /**
     * 识别热点宽度
     */
    public static int hitWidth = 0;
    /**
     * 识别热点高度
     */
    public static int hitHeight = 0;
    
    //拖拽状态
    /**
     * 滑动开始的X坐标
     */
    public static int dragStartX = 0;
    /**
     * 滑动开始的Y坐标
     */
    public static int dragStartY = 0;
    /**
     * 滑动结束的X坐标
     */
    public static int dragEndX = 0;
    /**
     * 滑动结束的Y坐标
     */
    public static int dragEndY = 0;
    /**
     * Y轴方向的滑动距离
     */
    public static int dragDelta = 0;
    
    
    
    //界面状态
    /**
     * 导航的标题内容文字
     */
    public static String titleText = "";
    /**
     * 导航的子标题文字内容
     */
    public static String subtitleText = "";
    /**
     * 选中的标签索引
     */
    public static int selectedTab = 0;
    
    //数据模型
    /**
     * 表格数据
     */
    public static String[][] tableData = null;
    
    /**
     * 表格行数
     */
    public static int tableRows = 0;
    
    //滚动状态
    /**
     * 是否正在拖拽
     */
    public static boolean isDragging = false;
    
    /**
     * 是否正在滚动
     */
    public static boolean isScrolling = false;
    
    /**
     * 滚动位置
     */
    public static int scrollPosition = 0;
    
    /**
     * 最后停止滚动的时间戳
     */
    public static long lastScrollTime = 0;
    
    /**
     * 按下计数
     */
    public static int pressCount = 0;
    
    public static int releaseCount = 0;
    
    public static boolean isFullscreen = false;
    
    
    //Buffer 缓冲队列
    /**
     * 未处理的索引队列
     */
    public static Vector<int[]> pendingIndexes = new Vector<int[]>();
    
    /**
     * 待处理数据
     */
    public static Vector<String[]> pendingRows = new Vector<String[]>();
    
    /**
     * 待处理名称
     */
    public static Vector<String> pendingNames = new Vector<String>();
    
    public static String pendingKey = "";
    
    //缓冲数组
    /**
     * 键集合名称
     */
    public static String[] keyNames = null;
    /**
     * 键状态
     */
    public static boolean[] keyStates = null;
    /**
     * 键数据
     */
    public static byte[] keyBytes = null;
    /**
     * 值集合
     */
    public static String[] valueNames = null;
    /**
     * 值状态
     */
    public static boolean[] valueStates = null;
    /**
     * 值数据
     */
    public static byte[] valueBytes = null;
    /**
     * 标签集合
     */
    public static String[] labelNames = null;
    /**
     * 标签状态
     */
    public static boolean[] labelStates = null;
    /**
     * 标签数据
     */
    public static byte[] labelBytes = null;
    
    //状态标记
    /**
     * 待处理数量
     */
    public static int pendingCount = 0;
    /**
     * 待处理标志
     */
    public static boolean isPending = false;
    public static String pendingText = "";
    public static String pendingLabel = "";
    
    public static boolean isVisible = true;
    /**
     * 最后选中的索引（未选为-1）
     */
    public static int lastIndex = -1;
    /**
     * 最大索引
     */
    public static int maxIndex = 14;
    
    /**
     * 初始化所有布局尺寸
     * 根据columnIndex/rowIndex/sizeIndex三个索引
     * 从SCREEN_PADDING_TABLE查找对应的尺寸值
     */
    public static void initLayoutSizes() {
        // itemWidth and topMargin come from row 0 at columnIndex, vSpacing and sideMargin from row
        // 1 at rowIndex, and refreshSeconds from row 2 at sizeIndex; each row has four entries, so
        // every index must be 0 to 3 or the lookup throws ArrayIndexOutOfBoundsException. With all
        // three indexes at their default 0, every field becomes 5, replacing the initial 15, 5,
        // 15, 15 and 15; sizeIndex 3 gives refreshSeconds 20.
        itemWidth = Constants.SCREEN_PADDING_TABLE[0][columnIndex];
        topMargin = Constants.SCREEN_PADDING_TABLE[0][columnIndex];
        vSpacing = Constants.SCREEN_PADDING_TABLE[1][rowIndex];
        sideMargin = Constants.SCREEN_PADDING_TABLE[1][rowIndex];
        refreshSeconds = Constants.SCREEN_PADDING_TABLE[2][sizeIndex];
    }

    /**
     * 保存最近访问股票
     * 去重后插入列表头部
     *
     * @param stockCode 股票编码
     */
    public static void addLaterStock(String stockCode) {
        // 查找并删除已存在的相同股票
        for (int i = 0; i < laterStocks.size(); i++) {
            // stockCode is dereferenced here, so null throws NullPointerException whenever the
            // list is non-empty; break is enough because this method removes any earlier copy
            // before each insert, so while it is the only writer each code appears once.
            if (stockCode.equals((String) laterStocks.elementAt(i))) {
                laterStocks.removeElementAt(i);
                break;
            }
        }
        // 最多保存50个
        if (laterStocks.size() >= 50) {
            laterStocks.removeElementAt(laterStocks.size() - 1);
        }
        // Index 0 holds the most recently viewed code, so the list runs from newest to oldest.
        laterStocks.add(0, stockCode);
    }

    /**
     * 添加自选股（批量）
     * 去重后添加新股票
     *
     * @param stockCodes 股票编码数组
     */
    public static void addFreeStocks(String[] stockCodes) {
        if (stockCodes.length == 0) {
            return;
        }
        // New codes are appended at the end, unlike addFreeStock, which inserts at the front, and
        // there is no 50-entry cap here. Each check scans the growing freeStocks, so a code
        // repeated in the input is added once. Nothing is saved; saveFreeStocks must be called
        // afterwards to persist.
        for (int i = 0; i < stockCodes.length; i++) {
            boolean exists = false;
            // 检查是否已存在
            for (int j = 0; j < freeStocks.size(); j++) {
                if (((String) freeStocks.elementAt(j)).equals(stockCodes[i])) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                freeStocks.addElement(stockCodes[i]);
            }
        }
    }

    /**
     * 清空所有自选股
     * 并保存到数据库
     */
    public static void clearFreeStocks() {
        // Saving right after clearing overwrites the stored STOCK_FREE blob with an empty list.
        freeStocks.removeAllElements();
        saveFreeStocks();
    }

    /**
     * 添加自选股（单个）
     * 去重检查，最多保存50个
     *
     * @param stockCode 股票编码
     * @return true-添加成功，false-已存在或达上限
     */
    public static boolean addFreeStock(String stockCode) {
        boolean added = false;
        // The size check comes first, so at 50 entries the method returns false even for a code
        // already present; false therefore means either full or duplicate. A new code goes to
        // index 0 and is stored only when saveFreeStocks runs.
        if (freeStocks.size() < 50) {
            // 检查是否已存在
            boolean exists = false;
            for (int i = 0; i < freeStocks.size(); i++) {
                // equals is called on the stored entry, so a null stockCode matches nothing and,
                // when there is room, is inserted.
                if (((String) freeStocks.elementAt(i)).equals(stockCode)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                freeStocks.add(0, stockCode);
                added = true;
            }
        }
        return added;
    }

    /**
     * 保存自选股列表到数据库
     * 将freeStocks转换为字节数组存储
     */
    public static void saveFreeStocks() {
        // settingsDb is a static field of StockMineListScreen and must be set before this runs, or
        // putBlob throws NullPointerException. Field2 turns the whole vector into one byte array
        // stored under STOCK_FREE, and unlike saveLaterStocks the database is left open.
        KeyValueDatabase kvDb = StockMineListScreen.settingsDb;
        Field2 field = new Field2();
        field.writeShortPrefixedStringVector(freeStocks);
        byte[] data = field.toByteArray();
        kvDb.putBlob("STOCK_FREE", data);
    }

    /**
     * 判断股票是否在自选股列表中
     *
     * @param stockCode 股票编码
     * @return true-在自选中，false-不在自选中
     */
    public static boolean containsFreeStock(String stockCode) {
        boolean found = false;
        // A linear scan that stops at the first match; because equals is called on the stored
        // entry, a null argument returns false instead of throwing.
        for (int i = 0; i < freeStocks.size(); i++) {
            if (((String) freeStocks.elementAt(i)).equals(stockCode)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * 保存最近访问的股票列表到数据库
     * 将laterStocks转换为字节数组存储
     */
    public static void saveLaterStocks() {
        KeyValueDatabase kvDb = StockMineListScreen.settingsDb;
        Field2 field = new Field2();
        field.writeShortPrefixedStringVector(laterStocks);
        byte[] data = field.toByteArray();
        kvDb.putBlob("STOCK_LATER", data);
        // The shared settingsDb is closed after writing, so any later use of it, including
        // saveFreeStocks, comes after this close.
        kvDb.close();
    }

    /**
     * 从自选股列表中删除股票
     *
     * @param stockCode 股票编码
     */
    public static void removeFreeStock(String stockCode) {
        // Vector.removeElement drops only the first entry equal to stockCode, and the list is
        // saved even when nothing matched.
        freeStocks.removeElement(stockCode);
        saveFreeStocks();
    }
}
