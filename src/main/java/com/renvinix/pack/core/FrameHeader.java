/*
 * Public short count and byte flags, with a shared static typeCode of 3.
 */
package com.renvinix.pack.core;

class FrameHeader
{
    public static int typeCode = 3;

    public short count;
    public byte flags;
}
