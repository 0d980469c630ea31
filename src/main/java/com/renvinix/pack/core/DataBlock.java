/*
 * Public fields for a char tag, two shorts and an int length.
 */
package com.renvinix.pack.core;

class DataBlock
{
    public static int typeCode = 9;

    public char tag;
    public short width;
    public short height;
    public int length;
}
