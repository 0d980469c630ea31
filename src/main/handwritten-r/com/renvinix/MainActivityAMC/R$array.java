/*
 * Resource ids for array resources, with type byte 0x06 after package byte 0x7f. Each value must
 * match the id in the packaged resource table, or lookups return a different array or fail.
 */
package com.renvinix.MainActivityAMC;

public final class R$array {
    /**
     * Indices 0x00 to 0x0d each appear once, but they do not follow name order.
     */
    public static final int FundFiles=0x7f060004;
    public static final int client_first_hint=0x7f060009;
    public static final int client_second_hint=0x7f06000a;
    public static final int fixed_money_array=0x7f060006;
    public static final int fund_query_array=0x7f060007;
    public static final int fund_trading_array=0x7f060005;
    public static final int fundTrandingAgreement=0x7f06000d;
    public static final int login_douc_type=0x7f06000c;
    public static final int login_douc_type_name=0x7f06000b;
    public static final int manager_account_array=0x7f060008;
    public static final int product_net_value_array=0x7f060001;
    public static final int stock_mine_list_headers=0x7f060000;
    public static final int system_help=0x7f060002;
    public static final int system_icon=0x7f060003;
}
