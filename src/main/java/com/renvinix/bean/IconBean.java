/*
 * Holds two bitmaps, a float position, an int angle, a selected flag and an int named Click_Name
 * for one icon; the bitmaps start null and every number starts at zero.
 */
package com.renvinix.bean;

import android.graphics.Bitmap;

public class IconBean {
	private Bitmap mBit_nor = null;
	private Bitmap mBit_press = null;
	private float bit_x = 0;
	private float bit_y = 0;
	private int angle = 0;
	/**
	 * False by default; isSelctor and setSelctor read and write it, and nothing in this class
	 * switches between the two bitmaps by it.
	 */
	private boolean isSelctor = false;
	private int Click_Name = 0;

	public int getAngle() {
		return angle;
	}

	public float getBit_x() {
		return bit_x;
	}

	public float getBit_y() {
		return bit_y;
	}

	public int getClick_Name() {
		return Click_Name;
	}

	public Bitmap getmBit_nor() {
		return mBit_nor;
	}

	public Bitmap getmBit_press() {
		return mBit_press;
	}

	public boolean isSelctor() {
		return isSelctor;
	}

	public void setAngle(int angle) {
		this.angle = angle;
	}

	public void setBit_x(float bit_x) {
		this.bit_x = bit_x;
	}

	public void setBit_y(float bit_y) {
		this.bit_y = bit_y;
	}

	public void setClick_Name(int click_Name) {
		Click_Name = click_Name;
	}

	public void setSelctor(boolean isSelctor) {
		this.isSelctor = isSelctor;
	}

	public void setmBit_nor(Bitmap mBit_nor) {
		this.mBit_nor = mBit_nor;
	}

	public void setmBit_press(Bitmap mBit_press) {
		this.mBit_press = mBit_press;
	}
}
