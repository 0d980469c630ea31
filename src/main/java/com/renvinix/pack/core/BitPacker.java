/*
 * Packs five unsigned fields into one int at bits 0–5, 6–10, 11–15, 16–19 and 20–31, read by
 * shift-and-mask.
 */
package com.renvinix.pack.core;

/**
 * Used for packing bits information into integer values
 */
class BitPacker
{
    public int bits;

    public int getField0() {return bits & 0x3f;}
    /**
     * val is not masked, so it must fit its field: setField0(64) would set bit 6, which getField1
     * then reads as 1.
     */
    public void setField0(int val) {bits = (bits & ~0x3f) | val;}

    public int getField1() {return (bits >> 6) & 0x1f;}
    public void setField1(int val) {bits = (bits & ~0x7c0) | (val << 6);}

    public int getField2() {return (bits >> 11) & 0x1f;}
    public void setField2(int val) {bits = (bits & ~0xf800) | (val << 11);}

    public int getField3() {return (bits >> 16) & 0x0f;}
    public void setField3(int val) {bits = (bits & ~0xf0000) | (val << 16);}

    public int getField4() {return (bits >> 20) & 0xfff;}
    public void setField4(int val) {bits = (bits & ~0xfff00000) | (val << 20);}
}
