/*
 * Holds a flat table of named int constants, one per style name, grouped loosely by prefixes such
 * as white, black, red, red3, orange, yellow and gray followed by a size. The 87 values are
 * distinct and fill the range 2131361792 to 2131361878 with no gaps. Their order follows neither
 * the alphabetical order of the names nor the sizes in them. Each field is a static final int with
 * a constant initializer, so Java inlines the number into any class that reads it, and a changed
 * value only reaches code that is recompiled.
 */
package com.renvinix.MainActivityAMC;

/**
 * Declared final, so it cannot be subclassed; it holds only constants, and no shown code creates
 * an instance of it.
 */
public final class R$style
{
  public static final int ListValue = 2131361814;
  public static final int PopupAnimation = 2131361874;
  public static final int StyleBarTitle = 2131361811;
  public static final int Theme_no_title = 2131361865;
  public static final int Transparent = 2131361813;
  public static final int WTheme = 2131361868;
  public static final int amc3_edit_style = 2131361807;
  public static final int amc_btn_style = 2131361875;
  /**
   * A size in a name does not predict its value: black10Text is 2131361839 and black11Text is
   * 2131361840, yet black12Text is 2131361838 and black16Text is 2131361841. Look entries up by
   * name, never by arithmetic on a neighbour.
   */
  public static final int black10Text = 2131361839;
  public static final int black11Text = 2131361840;
  public static final int black12Text = 2131361838;
  public static final int black13Text = 2131361837;
  public static final int black14Text = 2131361836;
  public static final int black15Text = 2131361835;
  public static final int black16Text = 2131361841;
  public static final int black17Text = 2131361834;
  public static final int black18Text = 2131361833;
  public static final int black20Text = 2131361832;
  public static final int bold12blackText = 2131361819;
  public static final int bold14blackText = 2131361820;
  public static final int bold16blackText = 2131361818;
  public static final int bold18blackText = 2131361817;
  public static final int btn_style = 2131361873;
  public static final int class_button_style = 2131361812;
  public static final int dialogStyle = 2131361810;
  public static final int editHint12 = 2131361815;
  public static final int editHint13 = 2131361816;
  public static final int et_height_style = 2131361872;
  /**
   * frame_style holds the lowest value of the block, 2131361792; the next two values belong to
   * fund_transform_style and my_account_btn_style.
   */
  public static final int frame_style = 2131361792;
  public static final int fund_query_list_style = 2131361806;
  public static final int fund_transform_style = 2131361793;
  public static final int gray12Text = 2131361857;
  public static final int gray14Text = 2131361858;
  public static final int gray15Text = 2131361859;
  public static final int gray16Text = 2131361860;
  public static final int home_btn = 2131361867;
  public static final int light12Text = 2131361861;
  public static final int list_title_style = 2131361876;
  public static final int my_account_btn_style = 2131361794;
  /**
   * The _320 and _854 variants run against their name order in value: _854 is 2131361795 and _320
   * is 2131361796.
   */
  public static final int my_account_btn_style_320 = 2131361796;
  public static final int my_account_btn_style_854 = 2131361795;
  public static final int my_quotes_translucent = 2131361809;
  public static final int my_translucent = 2131361808;
  public static final int orange12Text = 2131361854;
  public static final int orange14Text = 2131361855;
  public static final int orange15Text = 2131361856;
  public static final int orange16Text = 2131361853;
  public static final int orange18Text = 2131361852;
  public static final int red12Text = 2131361847;
  public static final int red13Text = 2131361848;
  public static final int red14Text = 2131361846;
  public static final int red15Text = 2131361843;
  public static final int red16Text = 2131361842;
  public static final int red17Text = 2131361845;
  public static final int red18Text = 2131361844;
  public static final int red3_12Text = 2131361802;
  public static final int red3_13Text = 2131361803;
  public static final int red3_14Text = 2131361801;
  public static final int red3_15Text = 2131361798;
  public static final int red3_16Text = 2131361797;
  public static final int red3_17Text = 2131361800;
  public static final int red3_18Text = 2131361799;
  public static final int red3_20Text = 2131361804;
  public static final int red3_22Text = 2131361805;
  public static final int rightTextColor15 = 2131361862;
  public static final int root_layout_padding_style = 2131361877;
  public static final int title_button_back = 2131361863;
  public static final int title_button_youjian = 2131361864;
  /**
   * wheelView_btn_style holds the highest value, 2131361878, which is 86 above frame_style and
   * matches 87 entries counted from 0.
   */
  public static final int wheelView_btn_style = 2131361878;
  public static final int white10Text = 2131361831;
  public static final int white12Text = 2131361830;
  public static final int white14Text = 2131361829;
  public static final int white16Text = 2131361827;
  public static final int white17Text = 2131361828;
  public static final int white18Text = 2131361826;
  public static final int white20Text = 2131361825;
  public static final int white22Text = 2131361821;
  public static final int white24Text = 2131361822;
  public static final int white26Text = 2131361823;
  public static final int white30Text = 2131361824;
  public static final int widget_left_style = 2131361869;
  public static final int widget_list_center = 2131361871;
  public static final int widget_right_style = 2131361870;
  public static final int yellow12Text = 2131361851;
  public static final int yellow16Text = 2131361850;
  public static final int yellow18Text = 2131361849;
  public static final int yellow_button_style = 2131361866;
}
