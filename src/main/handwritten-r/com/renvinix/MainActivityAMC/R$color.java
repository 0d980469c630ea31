/*
 * Resource ids for color resources, each packing package byte 0x7f, type byte 0x07 and an entry
 * index into one int. Code resolves a constant through the resource system to get the actual
 * color, so the hex here is only the lookup key and not a color. Because these are static final
 * int compile-time constants, classes that use them hold copies of the numbers, and a changed
 * value takes effect there only after those classes are recompiled.
 */
package com.renvinix.MainActivityAMC;

/**
 * The 64 constants cover every entry index from 0x00 to 0x3f exactly once, but they are listed
 * alphabetically rather than by index, so a constant's position in the list says nothing about its
 * number.
 */
public final class R$color {
    public static final int aquamarine=0x7f07001d;
    public static final int beige=0x7f07000b;
    public static final int black=0x7f070003;
    /**
     * black and black_color are distinct entries, 0x03 and 0x37, so each resolves as its own
     * resource.
     */
    public static final int black_color=0x7f070037;
    public static final int blue=0x7f070004;
    public static final int blueviolet=0x7f070017;
    public static final int cadetblue=0x7f070028;
    public static final int chartreuse=0x7f07001e;
    public static final int cornflowerblue=0x7f070027;
    public static final int darkmagenta=0x7f070015;
    public static final int darkolivegreen=0x7f070029;
    public static final int darkorchid=0x7f07000f;
    public static final int darkred=0x7f070016;
    public static final int darkseagreen=0x7f070013;
    public static final int darkviolet=0x7f070011;
    public static final int dimgray=0x7f070025;
    public static final int edit_stock_name_color=0x7f07003c;
    public static final int gray=0x7f070001;
    /**
     * gray_amc3 holds entry index 0, which makes 0x7f070000 the lowest color id.
     */
    public static final int gray_amc3=0x7f070000;
    public static final int green=0x7f070008;
    public static final int high_search=0x7f07002f;
    public static final int indigo=0x7f07002a;
    public static final int ivory=0x7f07000a;
    public static final int kline_blue=0x7f070035;
    public static final int kline_red=0x7f070034;
    public static final int lawngreen=0x7f07001f;
    public static final int light_gray=0x7f07000c;
    public static final int lightskyblue=0x7f070018;
    public static final int lightslategray=0x7f070021;
    public static final int limegreen=0x7f07002d;
    public static final int maroon=0x7f07001c;
    public static final int mediumaquamarine=0x7f070026;
    public static final int mediumpurple=0x7f070012;
    public static final int mediumslateblue=0x7f070020;
    public static final int mediumturquoise=0x7f07002b;
    public static final int minute_title_buttonselectcolor=0x7f070031;
    public static final int minute_words_frame_color=0x7f07003d;
    public static final int my_transparent=0x7f07003f;
    public static final int no_back=0x7f070009;
    public static final int olive=0x7f07001a;
    public static final int olivedrab=0x7f070023;
    public static final int orange=0x7f070007;
    public static final int palegreen=0x7f070010;
    public static final int purple=0x7f07001b;
    public static final int red=0x7f070005;
    public static final int red3=0x7f070030;
    public static final int saddlebrown=0x7f070014;
    public static final int sienna=0x7f07000e;
    public static final int skyblue=0x7f070019;
    public static final int slateblue=0x7f070024;
    public static final int slategrey=0x7f070022;
    public static final int symbol_code_color=0x7f07003a;
    public static final int symbol_stock_name_color=0x7f07003b;
    public static final int table_code_text_color=0x7f070033;
    public static final int table_head_text_color=0x7f070032;
    /**
     * At index 0x3e, this constant and my_transparent at 0x3f are the two highest color ids.
     */
    public static final int table_list_control_divider_color=0x7f07003e;
    public static final int thistle=0x7f07000d;
    public static final int touming_color=0x7f070038;
    public static final int transparent=0x7f07002e;
    public static final int tree_menu_bg_color=0x7f070039;
    public static final int turquoise=0x7f07002c;
    /**
     * white and white_color are likewise separate entries, 0x02 and 0x36, and are looked up
     * independently.
     */
    public static final int white=0x7f070002;
    public static final int white_color=0x7f070036;
    public static final int yellow=0x7f070006;
}
