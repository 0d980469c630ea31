/*
 * Holds a boxed Long and Integer that both start at zero rather than null.
 */
package com.renvinix.pack.core;

class BoxedValues
{
    public Long timestamp;
    public Integer count;
    BoxedValues ()
    {
        timestamp = new Long(0);
        count = new Integer(0);
    }
}
