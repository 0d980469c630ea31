/*
 * Two shorts and two bytes as public fields, with static typeCode 6.
 */
package com.renvinix.pack.core;

class SlotInfo
{
    public static int typeCode = 6;

    public short wide, high;
    public byte depth, layer;
}
