/*
 * Gathers shared constants in an interface, so every field is implicitly public static final and
 * can be read by implementing Constants or by qualifying with the interface name. The groups cover
 * punctuation strings, small integer codes for states, sorting, levels and field positions,
 * query-string fragments, brace and colon bytes, key names, layout sizes and market codes.
 * INDEX_ARRAY is chosen once, when the interface is initialized, from ServerUrls.isTestServer
 * through DEBUG_FLAG, and each branch holds one address. SCREEN_PADDING_TABLE has three rows of
 * four values that GlobalState.initLayoutSizes reads by index.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.core;

import com.renvinix.ServerUrls;

/**
 * 常量接口
 */
public interface Constants {
	//---------------------------------------基础常量---------------------------------------//
	public static final String PIPE_SEPARATOR = "|";
	public static final String SEMICOLON = ";";
	public static final String DOT = ".";
	public static final String PERCENT = "%";
	public static final String ASTERISK = "*";
	public static final String DASH = "-";
	public static final String COLON = ":";
	public static final String PLUS = "+";
	/**
	 * A single Unicode ellipsis character, so its length() is 1, not the 3 that three dots would
	 * give.
	 */
	public static final String ELLIPSIS = "…";
	public static final String SPACE = " ";
	/**
	 * These are the full-width CJK brackets, not ASCII [ and ], so splitting or matching on them
	 * needs these exact characters.
	 */
	public static final String LEFT_BRACKET = "【";
	public static final String RIGHT_BRACKET = "】";

	//---------------------------------------状态常量---------------------------------------//
	public static final int STATE_IDLE = 0;

	//---------------------------------------刷新常量---------------------------------------//
	public static final int REFRESH_OFFSET = -60;

	//---------------------------------------排序常量---------------------------------------//
	public static final int SORT_NONE = 0;
	/**
	 * Sort codes run 0 to 3 with SORT_NONE at 0; other groups such as STATE_ZERO to STATE_THREE
	 * reuse the same numbers, so a value alone cannot tell which group it came from.
	 */
	public static final int SORT_ASC = 1;
	public static final int SORT_DESC = 2;
	public static final int SORT_THREE = 3;

	//---------------------------------------列表/图表常量---------------------------------------//
	public static final int LIST_PAGE_SIZE = 50;
	/**
	 * Page size, list cap and both chart limits all equal 50; GlobalState's stock lists cap at a
	 * literal 50 instead, so changing LIST_MAX_SIZE does not change those caps.
	 */
	public static final int LIST_MAX_SIZE = 50;
	public static final int CHART_POINT_LIMIT = 50;
	public static final int CHART_BAR_LIMIT = 50;

	//---------------------------------------档位常量---------------------------------------//
	public static final int LEVEL_LOW = 0;
	public static final int LEVEL_MID = 1;
	public static final int LEVEL_HIGH = 2;
	/**
	 * SEVENTEEN is the only constant here equal to 17; the CODE_ run below goes from CODE_SIXTEEN
	 * straight to CODE_EIGHTEEN.
	 */
	public static final int SEVENTEEN = 17;
	public static final int MENU_INDEX_FIRST = 0;
	public static final int MENU_INDEX_SECOND = 1;
	public static final int SIZE_INDEX_DEFAULT = 1;
	/**
	 * MENU_TYPE_E to MENU_TYPE_H hold 3 to 6, and TYPE_A to TYPE_C repeat 3 to 5, so these two
	 * groups overlap in value.
	 */
	public static final int MENU_TYPE_E = 3;
	public static final int MENU_TYPE_F = 4;
	public static final int MENU_TYPE_G = 5;
	public static final int MENU_TYPE_H = 6;
	public static final int KIND_A = 0;
	public static final int KIND_B = 1;
	public static final int KIND_C = 2;
	public static final int KIND_D = 3;
	public static final int KIND_E = 4;
	public static final int KIND_F = 5;
	public static final int KIND_G = 6;
	/**
	 * FIELD_INDEX_0 to FIELD_INDEX_10 each equal their own suffix, so FIELD_INDEX_n always means
	 * position n.
	 */
	public static final int FIELD_INDEX_0 = 0;
	public static final int FIELD_INDEX_1 = 1;
	public static final int FIELD_INDEX_2 = 2;
	public static final int FIELD_INDEX_3 = 3;
	public static final int FIELD_INDEX_4 = 4;
	public static final int FIELD_INDEX_5 = 5;
	public static final int FIELD_INDEX_6 = 6;
	public static final int FIELD_INDEX_7 = 7;
	public static final int FIELD_INDEX_8 = 8;
	public static final int FIELD_INDEX_9 = 9;
	public static final int FIELD_INDEX_10 = 10;
	public static final int TYPE_A = 3;
	public static final int TYPE_B = 4;
	public static final int TYPE_C = 5;
	
	//---------------------------------------服务器常量 ---------------------------------------//
	public static final String DEFAULT_SERVER = "203.0.113.10:7777";
	
	/**
	 * 当前版本
	 */
	public static final String APP_VERSION = "1.00";
	
	/**
	 * 客服电话
	 */
	public static final String SERVICE_PHONE = "400-00000000";
	
	/**
	 * 渠道标识
	 */
	public static final String CHANNEL_CODE = "gpad";

	/*
	 * 字节常量
	 */
	public static final byte BYTE_OPEN = (byte) '{';

	/**
	 * Casting an ASCII character to byte keeps its code unchanged, since every ASCII code is below
	 * 128 and fits a signed byte.
	 */
	public static final byte BYTE_CLOSE = (byte) '}';

	public static final byte BYTE_COLON = (byte) ':';

	/**
	 * The numeric byte constants hold raw values 0 and 2 to 6, not the characters '0' or '2', so
	 * they match byte values, not digit text.
	 */
	public static final byte BYTE_ZERO = (byte) 0;

	public static final byte BYTE_TWO = (byte) 2;

	public static final byte BYTE_THREE = (byte) 3;

	public static final byte BYTE_FOUR = (byte) 4;

	public static final byte BYTE_FIVE = (byte) 5;

	public static final byte BYTE_SIX = (byte) 6;
	
	/**
	 * Many names below carry equal values (FLAG_NONE, ZERO_VALUE, STATE_ZERO and CODE_ZERO are all
	 * 0), and each is a compile-time constant inlined into the classes that use it, so after
	 * changing one those classes must be recompiled.
	 */
	public static final int FLAG_NONE = 0;
	
	public static final int NO_INDEX = -1;
	
	public static final int ZERO_VALUE = 0;
	
	public static final int ONE_VALUE = 1;
	
	public static final int THREE_VALUE = 3;
	
	public static final int SIX_VALUE = 6;
	
	public static final int SEVEN_VALUE = 7;
	
	public static final int EIGHT_VALUE = 8;
	
	public static final int TWENTY_FIVE = 25;
	
	public static final int TWENTY_SIX = 26;
	
	public static final int TWENTY_SEVEN = 27;
	
	public static final int TWENTY_EIGHT = 28;
	
	public static final int LEVEL_ONE = 1;
	
	public static final int LEVEL_TWO = 2;
	
	public static final int LEVEL_THREE = 3;
	
	public static final int LEVEL_FOUR = 4;
	
	public static final int STATE_ZERO = 0;
	
	public static final int STATE_ONE = 1;
	
	public static final int STATE_TWO = 2;
	
	public static final int STATE_THREE = 3;
	
	public static final int STATE_FOUR = 4;
	
	public static final int STATE_FIVE = 5;
	
	public static final int STATE_SIX = 6;
	
	public static final int STATE_SEVEN = 7;
	
	public static final int STATE_EIGHT = 8;
	
	public static final int STATE_NINE = 9;
	
	public static final int STATE_TEN = 10;
	
	public static final int STATE_ELEVEN = 11;
	
	public static final int STATE_TWELVE = 12;
	
	public static final int STATE_THIRTEEN = 13;
	
	/*
	 * 数据长度参数
	 */
	public static final String PARAM_LENGTH_1024 = "l=1024&";
	
	/**
	 * Each length fragment ends with an ampersand, so the next parameter can be appended directly
	 * without adding a separator.
	 */
	public static final String PARAM_LENGTH_8192 = "l=8192&";
	
	/*
	 * Unicode替换字符
	 */
	public static final int REPLACEMENT_CHAR = 65533;
	
	/*
	 * int类型 0的常量
	 */
	public static final int CODE_ZERO = 0;
	
	/*
	 * int类型 11的常量
	 */
	public static final int ELEVEN = 11;
	
	/*
	 * int类型 12的常量
	 */
	public static final int TWELVE = 12;
	
	/*
	 * int类型 13的常量
	 */
	public static final int THIRTEEN = 13;
	
	/**
	 * CODE_ONE to CODE_TWENTY_FOUR equal their spelled number, e.g. CODE_TWENTY_ONE is 21.
	 */
	public static final int CODE_ONE = 1;
	
	public static final int CODE_TWO = 2;
	
	public static final int CODE_THREE = 3;
	
	public static final int CODE_FOUR = 4;
	
	public static final int CODE_FIVE = 5;
	
	public static final int CODE_SIX = 6;
	
	public static final int CODE_SEVEN = 7;
	
	public static final int CODE_EIGHT = 8;
	
	public static final int CODE_NINE = 9;
	
	public static final int CODE_TEN = 10;

	public static final int CODE_ELEVEN = 11;
	
	public static final int CODE_TWELVE = 12;
	
	public static final int CODE_THIRTEEN = 13;
	
	public static final int CODE_FOURTEEN = 14;
	
	public static final int CODE_FIFTEEN = 15;
	
	public static final int CODE_SIXTEEN = 16;
	
	public static final int CODE_EIGHTEEN = 18;
	
	public static final int CODE_NINETEEN = 19;
	
	public static final int CODE_TWENTY = 20;
	
	public static final int CODE_TWENTY_ONE = 21;
	
	public static final int CODE_TWENTY_TWO = 22;
	
	public static final int CODE_TWENTY_THREE = 23;
	
	public static final int CODE_TWENTY_FOUR = 24;
	
	/**
	 * RefreshHandler turns refreshSeconds into milliseconds with a literal 1000, not with this
	 * constant.
	 */
	public static final int THOUSAND = 1000;
	
	/**
	 * The lettered codes restart at each group: CODE_J to CODE_O run 1 to 6, CODE_P to CODE_Z run
	 * 0 to 10 and CODE_A to CODE_H run 1 to 8, so a letter does not give its value.
	 */
	public static final int CODE_J = 1;
	
	public static final int CODE_K = 2;
	
	public static final int CODE_L = 3;
	
	public static final int CODE_M = 4;
	
	public static final int CODE_N = 5;
	
	public static final int CODE_O = 6;
	
	public static final int CODE_P = 0;
	
	public static final int CODE_Q = 1;
	
	public static final int CODE_R = 2;
	
	public static final int CODE_S = 3;
	
	public static final int CODE_T = 4;
	
	public static final int CODE_U = 5;
	
	public static final int CODE_V = 6;
	
	public static final int CODE_W = 7;
	
	public static final int CODE_X = 8;
	
	public static final int CODE_Y = 9;
	
	public static final int CODE_Z = 10;
	
	public static final int CODE_A = 1;
	
	public static final int CODE_B = 2;
	
	public static final int CODE_C = 3;
	
	public static final int CODE_D = 4;
	
	public static final int CODE_E = 5;
	
	public static final int CODE_F = 6;
	
	public static final int CODE_G = 7;
	
	public static final int CODE_H = 8;
	
	/**
	 * The _ALT codes repeat values defined above; CODE_FOUR_ALT comes before CODE_THREE_ALT, which
	 * has no effect because declaration order does not matter for constants.
	 */
	public static final int CODE_MINUS_ONE = -1;
	
	public static final int CODE_ZERO_ALT = 0;
	
	public static final int CODE_ONE_ALT = 1;
	
	public static final int CODE_TWO_ALT = 2;
	
	public static final int CODE_FOUR_ALT = 4;
	
	public static final int CODE_THREE_ALT = 3;
	
	/*
	 * 键名常量
	 */
	public static final String KEY_LENGTH = "length";
	
	public static final String KEY_DATA = "data";
	
	public static final String KEY_TYPE = "type";
	
	public static final String KEY_ZHOUQI_TYPE = "zhouqitype";
	
	public static final String KEY_TRADE_ID = "tradeid";
	
	public static final String KEY_CODES = "codes";
	
	public static final String KEY_COLOR = "color";
	
	public static final String KEY_NEXT_URL = "nexturl";
	
	public static final String KEY_STOCK_INFO = "stockinfo";
	
	public static final String KEY_TITLE_NAME = "titleName";
	
	public static final String KEY_LEFT_TITLE = "lefttitle";
	
	public static final String KEY_VALUE_STRINGS = "valueStrings";
	
	public static final String KEY_VALUE_INTS = "valueInts";
	
	public static final String KEY_SCREEN_ID = "screenId";
	
	public static final String KEY_PREVIOUS_SCREEN_ID = "previousScreenId";
	
	public static final String KEY_NAMES = "names";
	
	public static final String KEY_SUBMENU_ID = "submenuid";
	
	public static final String KEY_BROWSER_TITLE = "browsertitle";
	
	public static final String KEY_IS_STOCK = "isStock";
	
	public static final String KEY_ADD = "isadd";
	
	public static final String KEY_CHECK_INPUT_SYMBOL = "checkInputSymbol";
	
	public static final int ELEVEN_ALT = 11;
	
	public static final int TWELVE_ALT = 12;
	
	public static final int THIRTEEN_ALT = 13;
	
	public static final String KEY_REGION = "region";
	
	/**
	 * KEY_TYPE_ALT has the same text as KEY_TYPE; both are constant strings, so they are interned
	 * to one String object and compare equal with both equals and ==.
	 */
	public static final String KEY_TYPE_ALT = "type";
	
	public static final String KEY_ACCOUNT = "account";
	
	public static final String KEY_DEPART = "depart";
	
	public static final String KEY_COMPANY = "company";
	
	public static final String KEY_COMPANY2 = "company2";
	
	public static final String COMPANY_CODE = "CORP";
	
	public static final int SIX = 6;
	
	public static final int TEN = 10;
	
	public static final int TWENTY_FIVE_ALT = 25;
	
	public static final int THIRTY_FIVE = 35;
	
	public static final int SIXTY_FIVE = 65;
	
	public static final int ONE = 1;
	
	/**
	 * ZERO_J, ZERO_K and ZERO_O are all 0 and ONE_L and ONE_P are 1; the letter suffix carries no
	 * value of its own.
	 */
	public static final int ZERO_J = 0;
	
	public static final int ZERO_K = 0;
	
	public static final int ONE_L = 1;
	
	public static final int MINUS_ONE = -1;
	
	public static final short MINUS_SIXTY = 30;
	
	public static final int ZERO_O = 0;
	
	public static final int ONE_P = 1;
	
	public static final int TWO_Q = 2;

	//-----------------------------尺寸常量-----------------------------//
	//按档位索引取值的配置表
	public static final int[][] SCREEN_PADDING_TABLE = {
			{5, 10, 15, 20}, {5, 10, 15, 20}, {5, 10, 15, 20},
			};
	
	public static final int WIDTH_480 = 480;
	
	public static final int HEIGHT_295 = 295;
	
	public static final int HEIGHT_320 = 320;
	
	public static final int HEIGHT_455 = 455;
	
	public static final String COMMA = ",";
	
	public static final String HASH = "#";
	/**
	 * PLUS_TEXT has the same text as PLUS, and both are interned to one String object.
	 */
	public static final String PLUS_TEXT = "+";
	
	public static final String EQUALS = "=";

	//---------------------------------------调试/服务器配置---------------------------------------//
	public static final boolean DEBUG_FLAG = ServerUrls.isTestServer;

	//测试环境与正式环境的地址
	public static final String[] INDEX_ARRAY = DEBUG_FLAG ? new String[]{"203.0.113.11:12346"} : new String[]{"203.0.113.12:12346"};
	/**
	 * The trailing comma is allowed in a Java array initializer and adds no element, so
	 * INDEX_CODES has exactly two entries.
	 */
	public static final String[] INDEX_CODES = {"SH000001", "SZ399001",};
	/**
	 * Seven widths, the same count as MARKET_CODES below; final fixes only the array reference, so
	 * assigning an element changes it for every user of the array.
	 */
	public static final int[] COLUMN_WIDTHS = {5, 10, 11, 12, 13, 14, 15};

	public static final String[] MARKET_CODES = {"SZ", "SH", "BI", "SC", "DC", "ZC", "SF"};
}
