/*
 * Resource ids for layouts, each int packing package byte 0x7f, type byte 0x03 and a 16-bit entry
 * index. A layout is loaded by passing one of these ids to calls such as setContentView or
 * LayoutInflater.inflate, which look it up in the packaged resource table. A value that no longer
 * matches that table loads a different layout or throws Resources.NotFoundException. The constants
 * are static final compile-time values, so classes using them keep copies of the numbers and must
 * be recompiled after a value changes.
 */
package com.renvinix.MainActivityAMC;

/**
 * The 283 names are listed in character-code order, and their entry indices follow that same order
 * with no gaps. Each index therefore equals the constant's position in the list counted from zero,
 * from about at 0x0000 to yellow_title at 0x011a.
 */
public final class R$layout {
    /**
     * about takes index 0x0000, so its id is the bare prefix 0x7f030000.
     */
    public static final int about=0x7f030000;
    public static final int account_queries_details_table_item=0x7f030001;
    /**
     * account_queries_login (0x02) sorts ahead of account_queries_password_register_item (0x03)
     * and account_queries_register (0x04), because 'l' comes before 'p', which comes before 'r'.
     */
    public static final int account_queries_login=0x7f030002;
    public static final int account_queries_password_register_item=0x7f030003;
    public static final int account_queries_register=0x7f030004;
    public static final int account_refund=0x7f030005;
    public static final int account_transfer=0x7f030006;
    public static final int acts_detail_item=0x7f030007;
    public static final int acts_dynamic_lecture=0x7f030008;
    public static final int acts_dynamic_lecture_detail=0x7f030009;
    public static final int acts_dynamic_lecture_item=0x7f03000a;
    public static final int acts_dynamic_prizes=0x7f03000b;
    public static final int acts_dynamic_template=0x7f03000c;
    /**
     * Worked decode: 0x7f03000d splits into package 0x7f, type 0x03 and index 0x0d = 13, so
     * ad_splash is the fourteenth name when about is counted as the first.
     */
    public static final int ad_splash=0x7f03000d;
    /**
     * amc3_complex_query_popu at 0x0e comes before every amc_ name, since the digit '3' sorts
     * before '_'.
     */
    public static final int amc3_complex_query_popu=0x7f03000e;
    public static final int amc_news_about=0x7f03000f;
    public static final int amc_news_about_item=0x7f030010;
    public static final int amc_news_content=0x7f030011;
    public static final int amc_news_content_detail=0x7f030012;
    public static final int amc_news_content_detail_m=0x7f030013;
    public static final int amc_news_content_detail_s=0x7f030014;
    public static final int amc_news_financial_item=0x7f030015;
    public static final int amc_news_financial_list_header=0x7f030016;
    public static final int amc_news_template=0x7f030017;
    public static final int amc_sales_of_network=0x7f030018;
    public static final int amc_sales_of_network_detail=0x7f030019;
    public static final int amc_sales_of_network_item=0x7f03001a;
    public static final int amc_sales_of_network_item_header=0x7f03001b;
    /**
     * The six appointment_redemption layouts run from 0x1c to 0x21. new_date1 at 0x21 follows
     * new_date at 0x20, because a longer name sorts after its prefix.
     */
    public static final int appointment_redemption_end=0x7f03001c;
    public static final int appointment_redemption_group=0x7f03001d;
    public static final int appointment_redemption_history_query=0x7f03001e;
    public static final int appointment_redemption_new=0x7f03001f;
    public static final int appointment_redemption_new_date=0x7f030020;
    public static final int appointment_redemption_new_date1=0x7f030021;
    public static final int bank_monetary_no_data=0x7f030022;
    public static final int bank_of_rate=0x7f030023;
    public static final int bank_of_rate_item=0x7f030024;
    /**
     * base at 0x25 = 37 comes just before base_current_balance at 0x26, since a name sorts ahead
     * of any longer name that begins with it.
     */
    public static final int base=0x7f030025;
    public static final int base_current_balance=0x7f030026;
    public static final int base_group=0x7f030027;
    public static final int base_list_item=0x7f030028;
    public static final int base_list_view=0x7f030029;
    public static final int blog=0x7f03002a;
    public static final int cartoon=0x7f03002b;
    public static final int cartoon_detail=0x7f03002c;
    public static final int cartoon_help=0x7f03002d;
    public static final int cartoon_item=0x7f03002e;
    public static final int cartoon_template=0x7f03002f;
    /**
     * change_transfer_apply (0x30) sorts before changes_shareholdings (0x31) because '_' comes
     * before 's'; the indices follow character order, not word meaning.
     */
    public static final int change_transfer_apply=0x7f030030;
    public static final int changes_shareholdings=0x7f030031;
    public static final int channel_fund_list=0x7f030032;
    public static final int channels_rate=0x7f030033;
    public static final int channels_rate_item=0x7f030034;
    public static final int channels_rate_item_header=0x7f030035;
    /**
     * characters_item at 0x36 = 54 follows channels_rate_item_header at 0x35. Giving either the
     * other's value would make both names load the same layout.
     */
    public static final int characters_item=0x7f030036;
    public static final int collection=0x7f030037;
    public static final int collection_detail=0x7f030038;
    public static final int collection_item=0x7f030039;
    public static final int credit_card_query=0x7f03003a;
    /**
     * current_balance at 0x3b = 59 opens a run of seven current_balance layouts that ends at
     * current_balance_weight_icon_item, 0x41 = 65.
     */
    public static final int current_balance=0x7f03003b;
    public static final int current_balance_details=0x7f03003c;
    public static final int current_balance_details_item=0x7f03003d;
    public static final int current_balance_fund_details=0x7f03003e;
    public static final int current_balance_item=0x7f03003f;
    public static final int current_balance_weight_icon=0x7f030040;
    public static final int current_balance_weight_icon_item=0x7f030041;
    public static final int custom_ad=0x7f030042;
    public static final int custom_color_tv=0x7f030043;
    public static final int custom_dialog=0x7f030044;
    public static final int custom_input=0x7f030045;
    public static final int custom_listview_3tile=0x7f030046;
    public static final int custom_radibtn=0x7f030047;
    public static final int custom_textview=0x7f030048;
    /**
     * custom_whel (0x49) and custom_whell (0x4a) differ by one letter and are distinct ids, so
     * each must be referenced by its exact name.
     */
    public static final int custom_whel=0x7f030049;
    public static final int custom_whell=0x7f03004a;
    /**
     * date (0x4b) precedes day_trading_query (0x4c) because 't' sorts before 'y'.
     */
    public static final int date=0x7f03004b;
    public static final int day_trading_query=0x7f03004c;
    public static final int dialog=0x7f03004d;
    public static final int dialog_message=0x7f03004e;
    /**
     * diatribution_channels (0x4f) sorts after dialog_message (0x4e) because 't' follows 'l' in
     * the fourth character.
     */
    public static final int diatribution_channels=0x7f03004f;
    public static final int diatribution_channels_detail=0x7f030050;
    public static final int dividend_history=0x7f030051;
    public static final int drop_quotes=0x7f030052;
    public static final int drop_quotes_item=0x7f030053;
    public static final int dzh_delete_win=0x7f030054;
    public static final int dzh_delete_win_item=0x7f030055;
    /**
     * eidt_stock_quotes_item at 0x56 lies between dzh_delete_win_item (0x55) and
     * finance_balance_query (0x57), exactly where its spelling sorts.
     */
    public static final int eidt_stock_quotes_item=0x7f030056;
    public static final int finance_balance_query=0x7f030057;
    public static final int financial_class=0x7f030058;
    public static final int fixed_limit_date=0x7f030059;
    public static final int fixed_limit_date_item=0x7f03005a;
    public static final int fixed_limit_date_month=0x7f03005b;
    public static final int fixed_limit_transform_history=0x7f03005c;
    public static final int fixed_limit_transform_query=0x7f03005d;
    public static final int forget_password=0x7f03005e;
    /**
     * The four fun_files constants, 0x5f to 0x62, come before every fund_ name because '_' sorts
     * before 'd'. fund_file_detail_table then follows at 0x63.
     */
    public static final int fun_files_list=0x7f03005f;
    public static final int fun_files_list_item=0x7f030060;
    public static final int fun_files_list_item_ex=0x7f030061;
    public static final int fun_files_table=0x7f030062;
    public static final int fund_file_detail_table=0x7f030063;
    public static final int fund_files=0x7f030064;
    public static final int fund_files_detail=0x7f030065;
    public static final int fund_list=0x7f030066;
    public static final int fund_list_details=0x7f030067;
    public static final int fund_list_gallery=0x7f030068;
    public static final int fund_query_list=0x7f030069;
    public static final int fund_share_query=0x7f03006a;
    public static final int fund_share_query_list_item=0x7f03006b;
    public static final int fund_tools=0x7f03006c;
    public static final int fund_tools_group=0x7f03006d;
    /**
     * fund_trans_register takes 0x6e, and its step layouts take 0x6f to 0x72 in spelling order:
     * first, fourth, second, third. A step's id therefore cannot be computed by adding its number
     * to the first step's id; each must be named directly.
     */
    public static final int fund_trans_register=0x7f03006e;
    public static final int fund_trans_register_first=0x7f03006f;
    public static final int fund_trans_register_fourth=0x7f030070;
    public static final int fund_trans_register_second=0x7f030071;
    public static final int fund_trans_register_third=0x7f030072;
    public static final int fund_transactions_list=0x7f030073;
    public static final int fund_transactions_login=0x7f030074;
    public static final int fund_transform=0x7f030075;
    public static final int fund_transform_apply=0x7f030076;
    /**
     * help at 0x77 = 119 precedes high_search at 0x78. The layout high_search shares its name with
     * a color constant but not its value, because each resource type keeps its own index space.
     */
    public static final int help=0x7f030077;
    public static final int high_search=0x7f030078;
    public static final int horizontal_scroll_button_view_layout=0x7f030079;
    public static final int input_layout=0x7f03007a;
    public static final int k_line_landtitle_view_layout=0x7f03007b;
    public static final int k_line_title_view_layout=0x7f03007c;
    public static final int knowledge=0x7f03007d;
    public static final int knowledge_detail=0x7f03007e;
    public static final int knowledge_detail_char=0x7f03007f;
    public static final int knowledge_query=0x7f030080;
    public static final int knowledge_query_detail=0x7f030081;
    public static final int knowledge_template=0x7f030082;
    public static final int list=0x7f030083;
    public static final int login_argument=0x7f030084;
    public static final int login_protocal=0x7f030085;
    public static final int loss_queries=0x7f030086;
    public static final int loss_queries_details=0x7f030087;
    public static final int loss_queries_item=0x7f030088;
    /**
     * magus_web_view at 0x89 = 137 comes before main1 because 'g' sorts before 'i'.
     */
    public static final int magus_web_view=0x7f030089;
    /**
     * main1 (0x8a) precedes main_container_layout (0x8b) because the digit '1' sorts before '_'.
     */
    public static final int main1=0x7f03008a;
    public static final int main_container_layout=0x7f03008b;
    public static final int main_container_title_edit_view=0x7f03008c;
    public static final int main_container_view_layout=0x7f03008d;
    /**
     * management_fixed_limit_transform at 0x8e sorts ahead of the four manager_ names, 0x8f to
     * 0x92, since the 'm' in management sorts before the 'r' in manager.
     */
    public static final int management_fixed_limit_transform=0x7f03008e;
    public static final int manager_credit_card=0x7f03008f;
    public static final int manager_finance_balance=0x7f030090;
    public static final int manager_fixed_limit=0x7f030091;
    public static final int manager_fixed_modifi=0x7f030092;
    public static final int minute_container_view_layout=0x7f030093;
    public static final int minute_line_ctrl_words_button_layout=0x7f030094;
    public static final int minute_line_title_view_layout=0x7f030095;
    public static final int modifi_manager_finance_balance=0x7f030096;
    public static final int modifi_red_way=0x7f030097;
    public static final int modify_personal=0x7f030098;
    public static final int movie_detail=0x7f030099;
    public static final int movies=0x7f03009a;
    public static final int my_account_home=0x7f03009b;
    public static final int my_account_home_item=0x7f03009c;
    public static final int my_quotes_query_item=0x7f03009d;
    public static final int network_query=0x7f03009e;
    public static final int network_query_acts=0x7f03009f;
    public static final int network_query_detail=0x7f0300a0;
    public static final int network_query_item=0x7f0300a1;
    public static final int network_query_map=0x7f0300a2;
    public static final int network_query_service=0x7f0300a3;
    public static final int network_query_template=0x7f0300a4;
    public static final int new_credit_card=0x7f0300a5;
    public static final int new_finance_balance=0x7f0300a6;
    public static final int new_fixed_limit=0x7f0300a7;
    public static final int new_fixed_limit_apply=0x7f0300a8;
    public static final int new_fixed_limit_transform=0x7f0300a9;
    public static final int new_fixed_limit_transform_item=0x7f0300aa;
    /**
     * overlay_popview at 0xab = 171 is the only name starting with 'o'. It sits between
     * new_fixed_limit_transform_item (0xaa) and page_change_layout (0xac).
     */
    public static final int overlay_popview=0x7f0300ab;
    public static final int page_change_layout=0x7f0300ac;
    public static final int password_reset=0x7f0300ad;
    public static final int password_reset_settings=0x7f0300ae;
    public static final int password_reset_success=0x7f0300af;
    public static final int past_list_item=0x7f0300b0;
    public static final int performance_detail=0x7f0300b1;
    public static final int performance_detail_item=0x7f0300b2;
    public static final int performance_detail_item_footer=0x7f0300b3;
    public static final int performance_template=0x7f0300b4;
    public static final int performance_template_tab=0x7f0300b5;
    /**
     * picker_one (0xb6) and picker_two (0xb7) are separate entries; giving both the same value
     * would make both names load one layout.
     */
    public static final int picker_one=0x7f0300b6;
    public static final int picker_two=0x7f0300b7;
    public static final int pop=0x7f0300b8;
    public static final int pop_list=0x7f0300b9;
    public static final int product_center=0x7f0300ba;
    public static final int product_center_details=0x7f0300bb;
    public static final int product_center_details_chart=0x7f0300bc;
    public static final int product_center_group=0x7f0300bd;
    public static final int product_center_item=0x7f0300be;
    public static final int product_sales_organization=0x7f0300bf;
    public static final int protocal=0x7f0300c0;
    public static final int purchase_apply=0x7f0300c1;
    public static final int query=0x7f0300c2;
    /**
     * query_list_account_modifi_item through query_list_past_detail_item run from 0xc3 to 0xc6,
     * ordered by the text after query_list_.
     */
    public static final int query_list_account_modifi_item=0x7f0300c3;
    public static final int query_list_item=0x7f0300c4;
    public static final int query_list_item_history=0x7f0300c5;
    public static final int query_list_past_detail_item=0x7f0300c6;
    public static final int quick_redemption=0x7f0300c7;
    public static final int quick_redemption_apply=0x7f0300c8;
    public static final int quote_title_text=0x7f0300c9;
    /**
     * quotes_query at 0xca follows quote_title_text at 0xc9 because '_' sorts before 's'.
     */
    public static final int quotes_query=0x7f0300ca;
    public static final int quotes_query_group=0x7f0300cb;
    public static final int quotes_query_item=0x7f0300cc;
    public static final int rank_of_buy_pattern=0x7f0300cd;
    public static final int rank_of_buy_pattern_item=0x7f0300ce;
    public static final int rank_of_buy_pattern_item_header=0x7f0300cf;
    public static final int rank_of_scale=0x7f0300d0;
    public static final int rank_of_scale_item=0x7f0300d1;
    public static final int rank_of_scale_item_footer=0x7f0300d2;
    public static final int rank_of_scale_item_header=0x7f0300d3;
    public static final int rate_structures=0x7f0300d4;
    public static final int rec_bank_channel=0x7f0300d5;
    public static final int rec_fund_channel=0x7f0300d6;
    public static final int rec_purchase_apply=0x7f0300d7;
    public static final int rec_third_channel=0x7f0300d8;
    public static final int recognize_purchase=0x7f0300d9;
    public static final int recognize_purchase_apply=0x7f0300da;
    public static final int recognize_purchase_confirm=0x7f0300db;
    public static final int red_down_title=0x7f0300dc;
    public static final int redem_bank=0x7f0300dd;
    public static final int redem_money=0x7f0300de;
    /**
     * redemption at 0xdf = 223 follows redem_bank (0xdd) and redem_money (0xde) because '_' sorts
     * before 'p'.
     */
    public static final int redemption=0x7f0300df;
    public static final int redemption_apply=0x7f0300e0;
    public static final int redemption_apply_item=0x7f0300e1;
    public static final int register_settings_password=0x7f0300e2;
    public static final int register_success=0x7f0300e3;
    public static final int registration_agreement=0x7f0300e4;
    public static final int regular_fixed_purchase_history=0x7f0300e5;
    public static final int regular_fixed_purchase_query=0x7f0300e6;
    public static final int remove_single=0x7f0300e7;
    public static final int sales_organization=0x7f0300e8;
    public static final int sales_organizations=0x7f0300e9;
    public static final int search_titlebar_layout=0x7f0300ea;
    public static final int send_message=0x7f0300eb;
    public static final int settings=0x7f0300ec;
    public static final int share_item=0x7f0300ed;
    public static final int show_big_image=0x7f0300ee;
    public static final int simple_item=0x7f0300ef;
    public static final int simple_list_item_twocolumn_layout=0x7f0300f0;
    public static final int simple_listview_layout=0x7f0300f1;
    /**
     * sina (0xf2) precedes sinablog (0xf3), as a name sorts ahead of any longer name it begins.
     */
    public static final int sina=0x7f0300f2;
    public static final int sinablog=0x7f0300f3;
    public static final int speculation_detail=0x7f0300f4;
    public static final int speculation_detail_web=0x7f0300f5;
    public static final int speculation_detail_web_s=0x7f0300f6;
    public static final int speculation_template=0x7f0300f7;
    public static final int splash=0x7f0300f8;
    /**
     * The six stock_ titlebar layouts fill 0xf9 to 0xfe, the last indices below the 0xff boundary
     * that story reaches.
     */
    public static final int stock_edit_mine_titlebar_layout=0x7f0300f9;
    public static final int stock_landkline_titlebar_layout=0x7f0300fa;
    public static final int stock_landminute_titlebar_layout=0x7f0300fb;
    public static final int stock_mine_titlebar_layout=0x7f0300fc;
    public static final int stock_minute_titlebar_layout=0x7f0300fd;
    public static final int stock_search_titlebar_layout=0x7f0300fe;
    /**
     * story is 0x00ff = 255, the highest index that fits in the low byte. story_detail then
     * carries over to 0x0100 = 256 and still belongs to type 0x03, because the entry index is a
     * full 16-bit field.
     */
    public static final int story=0x7f0300ff;
    public static final int story_detail=0x7f030100;
    public static final int subscribe_apply=0x7f030101;
    /**
     * tabhost_bottom is 0x102 = 258 and precedes table_layout at 0x103 because 'h' sorts before
     * 'l'.
     */
    public static final int tabhost_bottom=0x7f030102;
    public static final int table_layout=0x7f030103;
    public static final int table_row=0x7f030104;
    public static final int table_style1_layout=0x7f030105;
    public static final int table_style1_list_item_layout=0x7f030106;
    public static final int tengxun=0x7f030107;
    public static final int test=0x7f030108;
    public static final int text_view1=0x7f030109;
    /**
     * the_charts (0x10a) sorts after text_view1 (0x109) because 'h' follows 'e' in the second
     * character.
     */
    public static final int the_charts=0x7f03010a;
    public static final int the_charts_item=0x7f03010b;
    public static final int tips=0x7f03010c;
    public static final int title_text=0x7f03010d;
    public static final int today_amc_group=0x7f03010e;
    public static final int today_detail_query=0x7f03010f;
    /**
     * trans_list_item at 0x110 = 272 and its _notbtn variant at 0x111 come before
     * transaction_details at 0x112, since '_' sorts before 'a'.
     */
    public static final int trans_list_item=0x7f030110;
    public static final int trans_list_item_notbtn=0x7f030111;
    public static final int transaction_details=0x7f030112;
    public static final int transaction_dividend=0x7f030113;
    public static final int transaction_dividend_details=0x7f030114;
    public static final int transaction_dividend_item=0x7f030115;
    public static final int transactions_list_item=0x7f030116;
    public static final int transfer_fund_query=0x7f030117;
    /**
     * white_button (0x118) and white_title (0x119) are two of the last three entries, ordered by
     * 'b' before 't'.
     */
    public static final int white_button=0x7f030118;
    public static final int white_title=0x7f030119;
    /**
     * yellow_title is 0x11a = 282, the final index, so the layout ids here span 0x7f030000 to
     * 0x7f03011a.
     */
    public static final int yellow_title=0x7f03011a;
}
