/*
 * Resource ids for animation resources, one int constant per name. Each value packs package byte
 * 0x7f, type byte 0x04 and a 16-bit entry index, and code passes these ids to resource lookups
 * instead of using the numbers directly.
 */
package com.renvinix.MainActivityAMC;

public final class R$anim {
    /**
     * Entries run from 0x0000 to 0x0019 in the same alphabetical order as the names, so fade is
     * index 0 and text_scroll_up is index 25.
     */
    public static final int fade=0x7f040000;
    public static final int hold=0x7f040001;
    public static final int in_right=0x7f040002;
    public static final int main_left=0x7f040003;
    public static final int main_left_back=0x7f040004;
    public static final int main_right=0x7f040005;
    public static final int main_right_back=0x7f040006;
    public static final int my_alpha_action=0x7f040007;
    public static final int out_left=0x7f040008;
    public static final int pope=0x7f040009;
    public static final int pops=0x7f04000a;
    public static final int push_down_in=0x7f04000b;
    public static final int push_down_out=0x7f04000c;
    public static final int push_left_in=0x7f04000d;
    public static final int push_left_out=0x7f04000e;
    public static final int push_right_in=0x7f04000f;
    public static final int push_right_out=0x7f040010;
    public static final int push_up_in=0x7f040011;
    public static final int push_up_out=0x7f040012;
    public static final int scale_translate_rotate=0x7f040013;
    public static final int show_from_down=0x7f040014;
    public static final int show_from_up_in=0x7f040015;
    public static final int slide_down_in=0x7f040016;
    public static final int slide_down_out=0x7f040017;
    public static final int text_scroll_finish=0x7f040018;
    public static final int text_scroll_up=0x7f040019;
}
