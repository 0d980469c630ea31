/*
 * Fixed-size cache of string keys, kept as a ring of parallel key and value arrays plus a map from
 * key to slot; put overwrites slots in turn, so the oldest insertion is evicted first and reads
 * never change the order.
 */
package com.renvinix.net;

import java.util.Arrays;
import java.util.HashMap;

public class BoundedCache
{
	public static final int DEFAULT_CAPACITY = 13;

	/**
	 * Static, so it is shared by every instance.
	 */
	static int capacity = DEFAULT_CAPACITY;
	
	int cursor = 0;
	HashMap<String, Integer> indexMap = new HashMap();
	Object[] values = new Object[capacity];
	String[] keys = new String[capacity];

	public void setCapacity(int newCapacity)
	{
		if (newCapacity < capacity)
		{
			this.indexMap.clear();
			Arrays.fill(this.keys, null);
			Arrays.fill(this.values, null);
			this.cursor = 0;
		}
		capacity = newCapacity;
	}

	public Object get(String key)
	{
		Object index = this.indexMap.get(key);
		return index != null ? this.values[((Integer) index).intValue()] : null;
	}

	// Ring buffer: overwrites the next slot and returns the value it evicted
	public Object put(String key, Object value)
	{
		Object evicted;
		// The pre-increment sends the first put to slot 1, and slot 0 is used only after wrapping:
		// with capacity 13 the slots run 1..12, 0, 1.
		if (++this.cursor >= capacity || this.cursor >= this.keys.length)
			this.cursor = 0;
		if (this.keys[this.cursor] != null)
		{
			evicted = this.values[this.cursor];
			this.indexMap.remove(this.keys[this.cursor]);
		}
		else
		{
			evicted = null;
		}
		this.values[this.cursor] = value;
		this.keys[this.cursor] = key;
		this.indexMap.put(key, new Integer(this.cursor));
		return evicted;
	}
}
