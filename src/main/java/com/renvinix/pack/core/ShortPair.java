/*
 * Two public shorts, set by the constructor and still writable afterwards.
 */
package com.renvinix.pack.core;

class ShortPair
{
    public short first;
    public short second;

    public ShortPair (short a, short b)
    {
        first = a;
        second = b;
    }
}
