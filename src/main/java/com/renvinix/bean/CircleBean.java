/*
 * Holds a bitmap with an int position and two float angles, both angles starting at 90; the width
 * and height getters read straight from the stored bitmap.
 */
package com.renvinix.bean;

import android.graphics.Bitmap;

public class CircleBean {
	private Bitmap mBitIcon = null;
	private float angle = 90.0f;
	private int bit_x = 0;
	private int bit_y = 0;
	private float pre_angle = 90.0f;

	public float getAngle() {
		return angle;
	}

	public int getBit_x() {
		return bit_x;
	}

	public int getBit_y() {
		return bit_y;
	}

	/**
	 * Reads from mBitIcon, which is null until setmBitIcon is called, so getHeight and getWidth
	 * need a bitmap set first.
	 */
	public int getHeight() {
		return mBitIcon.getHeight();
	}

	public float getPre_angle() {
		return pre_angle;
	}

	public int getWidth() {
		return mBitIcon.getWidth();
	}

	public Bitmap getmBitIcon() {
		return mBitIcon;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public void setBit_x(int bit_x) {
		this.bit_x = bit_x;
	}

	public void setBit_y(int bit_y) {
		this.bit_y = bit_y;
	}

	public void setPre_angle(float pre_angle) {
		this.pre_angle = pre_angle;
	}

	public void setmBitIcon(Bitmap mBitIcon) {
		this.mBitIcon = mBitIcon;
	}
}
