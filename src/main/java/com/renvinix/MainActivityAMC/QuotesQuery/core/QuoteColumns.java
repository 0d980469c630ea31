/*
 * Parallel lookup tables for a quote list: marketCodes and marketNames pair a numeric market ID
 * with its name through a shared index, and columnIds and columnTitles do the same for columns.
 * The MARKET_ and COLUMN_ constants are indices into those arrays, not IDs, so a lookup goes from
 * constant to array slot, as in marketCodes[MARKET_SZ_A] giving 21. Adding an entry means
 * inserting it into both arrays of a pair at the same position and shifting every later index
 * constant.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.core;

public interface QuoteColumns {

    // 市场ID
    static final int[] marketCodes = new int[] {
            0,
            1,
            2,
            3,
            11,
            12,
            13,
            14,
            15,
            16,
            17,
            21,
            22,
            23,
            24,
            25,
            26,
            26,
            30,
            31,
            32,
            33,
            34,
            35,
            36,
            37,
            38,
            101,
            102,
            103,
            104,
            105,
            106,
            107
    };

    // 市场ID对应的市场名称
    static final String[] marketNames = new String[] {
            "沪深\uff21股",
            "中小企业",
            "沪深B股",
            "沪深权证",
            "上证\uff21股",
            "上证\uff22股",
            "上证国债",
            "上证基金",
            "ETF基金",
            "LOF基金",
            "重点指数",
            "深证\uff21股",
            "深证\uff22股",
            "深证国债",
            "深证基金",
            "创业板",
            "沪深300",
            "特定指数",
            "香港指数",
            "国企股",
            "红筹股",
            "蓝筹股",
            "\uff21\uff28股",
            "香港主板",
            "香港权证",
            "香港债券 ",
            "香港信托",
            "大盘指数",
            "全球指数",
            "期货市场",
            "外汇市场",
            "板块市场",
            "最新浏览",
            "自选股"
    };

    // 列ID
    static final int[] columnIds = new int[] {
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            15,
            16,
            20,
            21,
            22,
            23,
            24,
            25,
            26,
            -1,
            -1,
            -1,
            -1,
            -1
    };

    // 列ID对应的列名称
    static final String[] columnTitles = new String[] {
            "",
            "涨幅%",
            "成交量",
            "成交额",
            "最新",
            "7日涨幅%",
            "7日换手%",
            "30日涨幅%",
            "30日换手%",
            "代码",
            "当日ddx",
            "当日ddy",
            "当日ddz",
            "60日ddx",
            "60日ddy",
            "10日飘红",
            "连续飘红",
            "量比",
            "换手%",
            "振幅%",
            "市盈",
            "市净",
            "涨速%",
            "委比%",
            "名称",
            "涨跌",
            "昨收",
            "最高",
            "最低"
    };

    // 列名称数组的下标
    static final int COLUMN_NONE = -1;
    /**
     * COLUMN_BLANK selects an empty title with column ID 0, while COLUMN_NONE (-1) lies outside
     * every array, so indexing with it throws ArrayIndexOutOfBoundsException.
     */
    static final int COLUMN_BLANK = 0;
    static final int COLUMN_CHANGE_PERCENT = 1;
    static final int COLUMN_VOLUME = 2;
    static final int COLUMN_AMOUNT = 3;
    static final int COLUMN_LATEST = 4;
    static final int COLUMN_CHANGE_PERCENT_7D = 5;
    static final int COLUMN_TURNOVER_7D = 6;
    static final int COLUMN_CHANGE_PERCENT_30D = 7;
    static final int COLUMN_TURNOVER_30D = 8;
    static final int COLUMN_CODE = 9;
    static final int COLUMN_DDX = 10;
    static final int COLUMN_DDY = 11;
    static final int COLUMN_DDZ = 12;
    static final int COLUMN_DDX_60D = 13;
    static final int COLUMN_DDY_60D = 14;
    // 市场名称数组的下标
    static final int MARKET_HS_A = 0;
    /**
     * Market indices run from 0 to 33, one for each of the 34 entries that marketCodes and
     * marketNames both hold.
     */
    static final int MARKET_SME = 1;
    static final int MARKET_HS_B = 2;
    static final int MARKET_HS_WARRANT = 3;
    static final int MARKET_SH_A = 4;
    static final int MARKET_SH_B = 5;
    static final int MARKET_SH_BOND = 6;
    static final int MARKET_SH_FUND = 7;
    static final int MARKET_ETF = 8;
    static final int MARKET_LOF = 9;
    static final int MARKET_KEY_INDEX = 10;
    static final int MARKET_SZ_A = 11;
    static final int MARKET_SZ_B = 12;
    static final int MARKET_SZ_BOND = 13;
    static final int MARKET_SZ_FUND = 14;
    static final int MARKET_GEM = 15;
    /**
     * MARKET_HS300 (16) and MARKET_SPECIAL_INDEX (17) both map to market code 26, so a search from
     * code back to index that stops at the first match returns 16.
     */
    static final int MARKET_HS300 = 16;
    static final int MARKET_SPECIAL_INDEX = 17;
    static final int MARKET_HK_INDEX = 18;
    static final int MARKET_H_SHARES = 19;
    static final int MARKET_RED_CHIPS = 20;
    static final int MARKET_BLUE_CHIPS = 21;
    static final int MARKET_AH = 22;
    static final int MARKET_HK_MAIN = 23;
    static final int MARKET_HK_WARRANT = 24;
    /**
     * The name at index 25 ends with a space, so an exact string comparison against it has to
     * include that space.
     */
    static final int MARKET_HK_BOND = 25;
    static final int MARKET_HK_TRUST = 26;
    static final int MARKET_MAJOR_INDEX = 27;
    static final int MARKET_GLOBAL_INDEX = 28;
    static final int MARKET_FUTURES = 29;
    static final int MARKET_FOREX = 30;
    static final int MARKET_SECTOR = 31;
    static final int MARKET_RECENT = 32;
    static final int MARKET_FAVORITES = 33;
    /**
     * Column indices resume here at 15, after the market block interrupts them.
     */
    static final int COLUMN_RED_10D = 15;
    static final int COLUMN_RED_STREAK = 16;
    /**
     * From index 17 on, the column ID no longer equals the index: COLUMN_VOLUME_RATIO is 17 but
     * columnIds[17] is 20, and COLUMN_PE at 20 maps to ID 23.
     */
    static final int COLUMN_VOLUME_RATIO = 17;
    static final int COLUMN_TURNOVER = 18;
    static final int COLUMN_AMPLITUDE = 19;
    static final int COLUMN_PE = 20;
    static final int COLUMN_PB = 21;
    static final int COLUMN_RISE_SPEED = 22;
    static final int COLUMN_ORDER_RATIO = 23;
    /**
     * COLUMN_NAME through COLUMN_LOW (24 to 28) all map to column ID -1, the same value as
     * COLUMN_NONE, so their IDs cannot tell them apart.
     */
    static final int COLUMN_NAME = 24;
    static final int COLUMN_CHANGE = 25;
    static final int COLUMN_PREV_CLOSE = 26;
    static final int COLUMN_HIGH = 27;
    static final int COLUMN_LOW = 28;

}
