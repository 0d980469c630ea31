/*
 * Keeps preference key strings as interface constants. Every value is a copy of its own constant
 * name except PREFERENCES_NAME, whose text differs. The hotkey keys come in title, id and check
 * triples: a base set, and sets with the suffixes _2 and _3.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.core;

public interface PreferenceKeys {
    static final String HOTKEY_TITLE_3 = "HOTKEY_TITLE_3";
    static final String HOTKEY_ID_3 = "HOTKEY_ID_3";
    static final String HOTKEY_CHECK_3 = "HOTKEY_CHECK_3";
    static final String TIME_LIST = "TIME_LIST";
    static final String TIME_ZOU_SHI = "TIME_ZOU_SHI";
    static final String TIME_DA_PAN = "TIME_DA_PAN";
    static final String MARK_NAME = "MARK_NAME";
    static final String AUTO_LOGIN = "AUTO_LOGIN";
    static final String FIRST_VIEW = "FIRST_VIEW";
    static final String INFO_AUTO_SHOW = "INFO_AUTO_SHOW";
    static final String IS_VIP = "IS_VIP";
    static final String LIMITS = "LIMITS";
    static final String SERIP = "SERIP";
    static final String CONNCET_SUCCESS = "CONNCET_SUCCESS";
    static final String SHOUYE_CAN_SHOW_MYSTOCK = "SHOUYE_CAN_SHOW_MYSTOCK";
    /**
     * PREFERENCES_NAME is the one value that does not copy its constant name, so renaming the
     * constant keeps the same string, while editing the text here changes the name used by every
     * lookup that goes through it.
     */
    static final String PREFERENCES_NAME = "DAZHIHUIHUAXIA";
    static final String STOCK_FREE = "STOCK_FREE";
    static final String STOCK_LATER = "STOCK_LATER";
    static final String PHONE_NUMBER = "PHONE_NUMBER";
    static final String USER_ID = "USER_ID";
    static final String AD_IMAGE_ID = "AD_IMAGE_ID";
    static final String SYSTEM_ID = "SYSTEM_ID";
    static final String GPRS_CHOICE = "GPRS_CHOICE";
    static final String SERVER_CHOICE = "SERVER_CHOICE";
    static final String SHORTCUT_CHOICE = "SHORTCUT_CHOICE";
    static final String MESSAGEBOX_CHOICE = "MESSAGEBOX_CHOICE";
    static final String SMSMESSAGEBOX_CHOICE = "SMSMESSAGEBOX_CHOICE";
    static final String USER_NAME = "USER_NAME";
    static final String USER_PASSWORD = "USER_PASSWORD";
    static final String USER_RANID = "USER_RANID";
    static final String WARNING_ID = "WARNING_ID";
    static final String STOCKPOND_ID = "STOCKPOND_ID";

    static final String AD_IMAGE = "AD_IMAGE";
    /**
     * HOTKEY_TITLE, HOTKEY_ID and HOTKEY_CHECK form the base triple; the _2 and _3 triples repeat
     * the same three keys with a suffix, and the _3 triple is declared first in this interface.
     */
    static final String HOTKEY_TITLE = "HOTKEY_TITLE";
    static final String HOTKEY_ID = "HOTKEY_ID";
    static final String HOTKEY_CHECK = "HOTKEY_CHECK";
    static final String FIRST_WARN = "FIRST_WARN";
    static final String STOCKPOND_WARN = "STOCKPOND_WARN";

    static final String HOTKEY_TITLE_2 = "HOTKEY_TITLE_2";
    static final String HOTKEY_ID_2 = "HOTKEY_ID_2";
    static final String HOTKEY_CHECK_2 = "HOTKEY_CHECK_2";

}
