/*
 * Public fields for three bytes and two shorts, with static typeCode 7.
 */
package com.renvinix.pack.core;

class PacketInfo
{
    public static int typeCode = 7;

    public byte mode;
    public byte level;
    public byte kind;
    public short sizeX;
    public short sizeY;
}
