/*
 * Resource ids for dimension resources under type byte 0x09 and package byte 0x7f: 75 constants
 * with entry indices 0x00 through 0x4a. Each id is a key that code passes to the resource system
 * to get a size; no size is stored here. Names in the same group occupy contiguous index ranges,
 * even though the alphabetical listing interleaves them.
 */
package com.renvinix.MainActivityAMC;

public final class R$dimen {
    /**
     * The custom_select_win constants occupy 0x44 to 0x47, in the index order _width, _height,
     * _listview_height, _delete_all_padding.
     */
    public static final int custom_select_win_delete_all_padding=0x7f090047;
    public static final int custom_select_win_height=0x7f090045;
    public static final int custom_select_win_listview_height=0x7f090046;
    public static final int custom_select_win_width=0x7f090044;
    /**
     * The dip constants follow dipN = 0x0e + N: dip0 is 0x0e, dip19 is 0x0e + 19 = 0x21, and dip30
     * ends the run at 0x2c. Sorting by characters lists dip2 after dip19, but the indices still
     * follow N.
     */
    public static final int dip0=0x7f09000e;
    public static final int dip1=0x7f09000f;
    public static final int dip10=0x7f090018;
    public static final int dip11=0x7f090019;
    public static final int dip12=0x7f09001a;
    public static final int dip13=0x7f09001b;
    public static final int dip14=0x7f09001c;
    public static final int dip15=0x7f09001d;
    public static final int dip16=0x7f09001e;
    public static final int dip17=0x7f09001f;
    public static final int dip18=0x7f090020;
    public static final int dip19=0x7f090021;
    public static final int dip2=0x7f090010;
    public static final int dip20=0x7f090022;
    public static final int dip21=0x7f090023;
    public static final int dip22=0x7f090024;
    public static final int dip23=0x7f090025;
    public static final int dip24=0x7f090026;
    public static final int dip25=0x7f090027;
    public static final int dip26=0x7f090028;
    public static final int dip27=0x7f090029;
    public static final int dip28=0x7f09002a;
    public static final int dip29=0x7f09002b;
    public static final int dip3=0x7f090011;
    public static final int dip30=0x7f09002c;
    public static final int dip4=0x7f090012;
    public static final int dip5=0x7f090013;
    public static final int dip6=0x7f090014;
    public static final int dip7=0x7f090015;
    public static final int dip8=0x7f090016;
    public static final int dip9=0x7f090017;
    /**
     * The three edit_my_stock_list constants take the last indices, 0x48 to 0x4a.
     */
    public static final int edit_my_stock_list_item_height=0x7f090049;
    public static final int edit_my_stock_list_text_width=0x7f090048;
    public static final int edit_my_stock_list_textsize=0x7f09004a;
    /**
     * The fourteen font constants fill 0x00 to 0x0d. font_extreme is index 0 and font_mini is
     * 0x0d, so their index order differs from the alphabetical order.
     */
    public static final int font_28dip=0x7f090005;
    public static final int font_36sp=0x7f090003;
    public static final int font_extreme=0x7f090000;
    public static final int font_large=0x7f090008;
    public static final int font_larger=0x7f090007;
    public static final int font_largest=0x7f090006;
    public static final int font_medium=0x7f090009;
    public static final int font_mini=0x7f09000d;
    public static final int font_small=0x7f09000a;
    public static final int font_smaller=0x7f09000b;
    public static final int font_smallest=0x7f09000c;
    public static final int font_super=0x7f090004;
    public static final int font_superer=0x7f090002;
    public static final int font_superest=0x7f090001;
    /**
     * Indices 0x2d to 0x43 belong to the minute_screen_title_nosrc_padding, kline and minuteScreen
     * constants, assigned in an order unrelated to the listing: minute_screen_title_nosrc_padding
     * has the first index, 0x2d, yet is listed last.
     */
    public static final int klineScreenLandFenShiXianHeight=0x7f090030;
    public static final int klineScreenLandFenShiXianWidth=0x7f09002f;
    public static final int minuteScreenBuySellDetailLandHeight=0x7f09003d;
    public static final int minuteScreenBuySellDetailPortHeight=0x7f09003e;
    public static final int minuteScreenFiveLevelHeight=0x7f090039;
    public static final int minuteScreenFiveLevelWidth=0x7f09003a;
    public static final int minuteScreenInfoDialogPositionX=0x7f09003f;
    public static final int minuteScreenInfoDialogPositionY=0x7f090040;
    public static final int minuteScreenInfoTableHeight=0x7f090043;
    public static final int minuteScreenInfoTableLeftTabWidth=0x7f090042;
    public static final int minuteScreenInfoTableWidth=0x7f090041;
    public static final int minuteScreenLandFenShiXianHeight=0x7f09002e;
    public static final int minuteScreenPankouButtonHeight=0x7f09003c;
    public static final int minuteScreenPankouHeight=0x7f09003b;
    public static final int minuteScreenPortFenShiXianHeight=0x7f090032;
    public static final int minuteScreenPortFenShiXianWidth=0x7f090031;
    public static final int minuteScreenfenShiXianLandTitleButtonHeight=0x7f090036;
    public static final int minuteScreenfenShiXianTitleButtonHeight=0x7f090035;
    public static final int minuteScreenfenShiXianTitleCurrentPriceWidth=0x7f090037;
    public static final int minuteScreenfenShiXianTitleHeight=0x7f090033;
    public static final int minuteScreenfenShiXianTitleTopHeight=0x7f090034;
    public static final int minuteScreenfenShiXianTitleZhangDiePriceWidth=0x7f090038;
    public static final int minute_screen_title_nosrc_padding=0x7f09002d;
}
