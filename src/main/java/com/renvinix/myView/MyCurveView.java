/*
 * Draws a line chart of a LinkedHashMap's values in insertion order, inside a frame inset by
 * padding on the left and bottom, with y labels, inner gridlines and x labels. Touches go through
 * a GestureDetector. A press or drag shows a thin vertical indicator in a PopupWindow at the touch
 * x and reports the nearest data point to a ChartPointListener. setData must run before touches,
 * since it creates the detector and registers this view as its own touch listener. Every redraw
 * dismisses the indicator.
 */
package com.renvinix.myView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renvinix.ScreenConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MyCurveView extends View implements GestureDetector.OnGestureListener,
		View.OnTouchListener {

	/**
	 * Assigned only in setData, just before this view registers as its own touch listener, so it
	 * exists whenever onTouch runs.
	 */
	private GestureDetector gestureDetector;
	/**
	 * Created on the first press past the left padding, then reused and only shown, moved or
	 * dismissed.
	 */
	private PopupWindow popup;
	/**
	 * Pixel width of the left margin and height of the bottom margin; setData rescales it.
	 */
	public float padding = 40;
	private int lineColor = Color.BLUE;
	private LinkedHashMap<String, Double> data;
	/**
	 * X of the last indicator placement. Presses within stepX of it are ignored.
	 */
	private float lastTouchX;
	double maxValue;
	double minValue;
	double valueRange;
	/**
	 * A value maps to (value - minValue) / valueRange * scale pixels above the bottom padding. For
	 * example, min 1.0, range 0.5, scale 200 and value 1.25 give 100 px.
	 */
	double scale;
	private String[] yLabels;
	private String[] xLabels;
	/**
	 * Horizontal pixel distance between consecutive data points.
	 */
	double stepX;
	int lastIndex;
	/**
	 * Added to the touch x and used as the y when an already shown popup is moved with update.
	 */
	int popupOffsetX;
	int popupOffsetY;
	private int anchorOffset = 0;
	private int indicatorColor = Color.TRANSPARENT;
	private ChartPointListener listener;
	View indicatorView = null;

	public MyCurveView(Context context) {
		super(context);
	}

	public MyCurveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyCurveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 在新线程中执行DataLoadTask
	 */
	public void startAnimation() {
		// DataLoadTask runs on a new background thread and is given this view.
		Thread thread = new Thread(new DataLoadTask(this));
		thread.start();
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	/**
	 * 设置线条颜色
	 * 
	 * @param color
	 */
	public void setLineColor(int color) {
		this.lineColor = color;
		if (indicatorView != null) {
			indicatorView.setBackgroundColor(color);
		}
	}

	/**
	 * 设置坐标点击事件监听器
	 * 
	 * @param listener
	 */
	public void setListener(ChartPointListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置数据
	 * 
	 * @param data
	 */
	public void setData(LinkedHashMap<String, Double> data) {
		// Equals 40 px at density 240; at density 160 it is about 26.7 px.
		padding = 40 * (ScreenConfig.density / 240.0F);// 适应屏幕
		this.data = data;
		// An empty map leaves this at -1.
		this.lastIndex = data.size() - 1;
		gestureDetector = new GestureDetector(this);
		this.setOnTouchListener(this);
	}

	public void setXLabels(String[] labels) {
		this.xLabels = labels;
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}

	public void setAnchorOffset(int offset) {
		this.anchorOffset = offset;
	}

	public void setYLabels(String[] labels) {
		this.yLabels = labels;
	}

	public void setValueRange(double valueRange) {
		this.valueRange = valueRange;
	}

	/**
	 * 设置锚点颜色
	 * 
	 * @param color
	 */
	public void setIndicatorColor(int color) {
		this.indicatorColor = color;
		if (indicatorView != null) {
			indicatorView.setBackgroundColor(this.indicatorColor);
		}
	}

	/** 重写onTouch方法,把触摸事件交给gestureDetector */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent evt) {
		float x = evt.getX();
		// Presses inside the y-label margin do nothing but still consume the event.
		if (x < padding) {
			// 点击坐标在左侧之外
			return true;
		}
		if (Math.abs(x - lastTouchX) <= stepX) {
			// 两个点之间,显示结果和上个点一样
			return true;
		}

		if (popup == null) {
			// 绘制PopupWindow
			this.indicatorView = new View(this.getContext());
			indicatorView.setBackgroundColor(this.indicatorColor);
			// The indicator is 1 px wide. Its popup is 2 px wide and stops padding pixels short of
			// the view's height, so it ends at the bottom of the frame.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(1,
					this.getHeight());
			indicatorView.setLayoutParams(params);
			popup = new PopupWindow(indicatorView, 2,
					this.getHeight() - (int) padding, false);
			popup.setBackgroundDrawable(new BitmapDrawable());
			// A y offset of minus the view height moves the drop-down up from below the view to
			// the view's top.
			popup.showAsDropDown(this, (int) x, -this.getHeight());
		} else {
			if (popup.isShowing()) {
				// popup已经显示,更新popup
				popup.update((int) (popupOffsetX + x), popupOffsetY, -1, -1);
			} else {
				// popup没有显示
				popup.showAsDropDown(this, (int) x, -this.getHeight());
			}

		}
		this.lastTouchX = x;
		if (listener != null) {
			// 实现坐标监听
			int index = (int) (((x - this.padding) / this.stepX) + 0.5);
			// The keys are copied on each event so a position can pick out the key in insertion
			// order.
			ArrayList<String> keys = new ArrayList<String>(data.keySet());
			if (index < 0 || index >= keys.size()) {

			} else {
				String key = keys.get(index);
				double value = data.get(key);
				// The point's y on screen is the view height minus the scaled value minus the
				// bottom padding, shifted by popupOffsetY.
				float offY = (float) (this.getHeight()
						- (value - minValue) / valueRange * scale - this.padding
						+ this.popupOffsetY);
				listener.onPointSelected(x, offY, key, value);
			}

		}

		return true;
	}

	/** 实现按下坐标滑动 **/
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		float x = e2.getX();
		// Unlike onDown, this measures from where the gesture started, not from lastTouchX.
		if (Math.abs(x - e1.getX()) < this.stepX) {
			// 两个点之间,显示结果和上个点一样
			return false;
		}
		float diffY = this.getHeight() - this.padding;
		// Drags above the view or below the frame's bottom edge are ignored.
		if (e2.getY() < 0 || e2.getY() > diffY) {
			// 超过边界之后
			return false;
		}
		// Clamps x to the plot's left and right edges before placing the indicator.
		if (x < this.padding) {
			x = this.padding;
		}
		if (x > this.getWidth()) {
			x = this.getWidth();
		}
		// The popup is still null if no press has yet passed the padding and stepX checks in
		// onDown.
		if (popup == null) {
			// 按下时未创建popup
			return false;
		}
		if (popup.isShowing()) {
			popup.update((int) x + this.popupOffsetX, this.popupOffsetY, -1, -1);
			this.lastTouchX = x;
		} else {
			popup.showAsDropDown(this, (int) x, -this.getHeight());
			this.lastTouchX = x;
		}

		if (listener != null) {
			// 实现监听
			int index = (int) (((x - this.padding) / this.stepX) + 0.5);
			ArrayList<String> keys = new ArrayList<String>(data.keySet());
			if (index < 0 || index >= keys.size()) {

			} else {
				String key = keys.get(index);
				double value = data.get(key);
				float offY = (float) (this.getHeight()
						- (value - minValue) / valueRange * scale - this.padding
						+ this.popupOffsetY);
				listener.onPointSelected(x, offY, key, value);
			}

		}

		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		return;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		return;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Dismisses the popup so it does not stay on screen after the view leaves its window.
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Redrawing hides any indicator; it appears again on the next touch.
		if (popup != null) {
			if (popup.isShowing()) {
				popup.dismiss();
			}
		}

		Paint rectPaint = new Paint();
		rectPaint.setStyle(Paint.Style.STROKE);
		rectPaint.setColor(Color.BLACK);
		canvas.drawRect(padding, 0, this.getWidth() - 1, this.getHeight()
				- padding, rectPaint);

		Paint paint = new Paint();
		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);

		// 画左侧坐标数值
		if (this.yLabels != null) {
			// Label text is 16 px at density 240 and scales with density.
			paint.setTextSize(16 * (ScreenConfig.density / 240.0F));
			Rect r = new Rect();
			String txt = this.yLabels[0];
			paint.getTextBounds(txt, 0, txt.length(), r);
			// The first label's height is used as its baseline, so it sits fully inside the top
			// edge.
			int w = r.height();
			for (int i = 0; i < this.yLabels.length; i++) {
				if (i == 0) {
					canvas.drawText(this.yLabels[i], 0, w, paint);
				} else {
					// Label i sits at i * (height - padding) / (n - 1). With height 440, padding
					// 40 and 5 labels, that is 100, 200, 300 and 400. Only the inner rows get a
					// gray gridline, and the paint is reset to black afterwards.
					canvas.drawText(
							this.yLabels[i],
							0,
							i
									* (float) (this.getHeight() - (float) this.padding)
									/ (float) (this.yLabels.length - 1), paint);
					if (i != this.yLabels.length - 1) {
						paint.setColor(Color.GRAY);
						canvas.drawLine(
								this.padding,
								i
										* (float) (this.getHeight() - (float) this.padding)
										/ (float) (this.yLabels.length - 1),
								this.getWidth(),
								i
										* (float) (this.getHeight() - (float) this.padding)
										/ (float) (this.yLabels.length - 1),
								paint);
						paint.setColor(Color.BLACK);
					}
				}
			}
		}

		// 画底下坐标日期
		if (this.xLabels != null) {
			paint.setTextSize(16 * (ScreenConfig.density / 240.0F));
			Rect r = new Rect();
			// The measured width, with one extra character added, is subtracted from the last
			// label's x so that it ends inside the right edge.
			String txt = this.xLabels[0] + "1";
			paint.getTextBounds(txt, 0, txt.length(), r);
			int w = r.width();
			// The x labels share a baseline h pixels below the frame's bottom edge.
			int h = r.height() + 4;
			for (int i = 0; i < this.xLabels.length; i++) {
				if (i == this.xLabels.length - 1 && i != 0) {

					canvas.drawText(
							this.xLabels[i],
							(this.getWidth() - w) * i / (this.xLabels.length - 1),
							this.getHeight() - (this.padding - h),
							paint);
				} else if (i == 0) {
					canvas.drawText(this.xLabels[i], (float) this.padding,
							this.getHeight() - (this.padding - h),
							paint);
				} else {
					// In the middle case, integer arithmetic gives an x of width * i / (n - 1),
					// truncated.
					canvas.drawText(
							this.xLabels[i],
							this.getWidth() * i / (this.xLabels.length - 1),
							this.getHeight() - (this.padding - h),
							paint);
				}
			}
		}

		// 画趋势图
		if (data != null) {
			// Each pass carries the current entry forward, reads the next one and draws the
			// segment between them. A single entry draws nothing. Y values are flipped with
			// getHeight() - y so that larger values are drawn higher.
			Iterator<Map.Entry<String, Double>> iterator = data.entrySet()
					.iterator();
			Map.Entry<String, Double> entry = null;
			int i = 0;
			while (iterator.hasNext()) {
				if (entry == null) {
					entry = iterator.next();
				}
				float x1 = (float) (i * this.stepX) + this.padding;
				float y1 = (float) ((entry.getValue() - this.minValue) / valueRange * scale)
						+ this.padding;
				if (iterator.hasNext()) {
					entry = iterator.next();
					i++;
					float x2 = (float) (i * this.stepX) + this.padding;
					float y2 = (float) ((entry.getValue() - this.minValue) / valueRange * scale)
							+ this.padding;
					paint.setColor(this.lineColor);
					canvas.drawLine(x1, this.getHeight() - y1, x2,
							this.getHeight() - y2, paint);
				}
			}
		}
	}
}
