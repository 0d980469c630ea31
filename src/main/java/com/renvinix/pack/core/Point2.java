/*
 * Two public int offsets, both zero until assigned, with static typeCode 8.
 */
package com.renvinix.pack.core;

class Point2
{
    public static int typeCode = 8;

    public int offsetX, offsetY;

}
