/*
 * Keeps a short start and end plus an untyped Vector that starts empty.
 */
package com.renvinix.pack.core;

import java.util.Vector;

class ItemList
{
    public static int typeCode = 4;

    public short start, end;
    public Vector items = new Vector();

    public ItemList ()
    {
    }
}
