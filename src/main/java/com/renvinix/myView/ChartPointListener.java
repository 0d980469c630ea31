package com.renvinix.myView;

/**
 * 曲线图选中点的回调：x, y 为点在视图中的位置，label 为该点的日期，value 为数值。
 */
public interface ChartPointListener {
	void onPointSelected(float x, float y, String label, double value);
}
