package com.renvinix.myView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.renvinix.myView.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：当前项显示在中间的高亮条里，上下拖动（或快速滑动）切换，松手后对齐到某一项。
 * 当前项改变时通知所有 OnWheelChangedListener。
 */
public class WheelView extends View {

	/** 默认可见条目数 */
	private static final int DEFAULT_VISIBLE_ITEMS = 5;
	/** 对齐动画时长(ms) */
	private static final int JUSTIFY_DURATION = 300;

	private static final int MODE_NONE = 0;
	private static final int MODE_FLING = 1;
	private static final int MODE_JUSTIFY = 2;

	private WheelAdapter<?> adapter = null;
	private int currentItem = 0;
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	/** 当前项相对中心的偏移(像素)，正数表示内容向下移 */
	private int scrollingOffset = 0;
	private int mode = MODE_NONE;
	private int lastScrollerY = 0;
	private Scroller scroller;
	private VelocityTracker velocityTracker = null;
	private float lastTouchY;
	private float downY;
	private boolean moved = false;
	private int touchSlop;
	private int minFlingVelocity;
	private int maxFlingVelocity;

	private TextPaint textPaint;
	private Paint bandPaint;
	private Paint linePaint;
	private int textPadding;
	private int itemPadding;
	private int selectedColor = Color.BLACK;
	private int normalColor = 0xFF888888;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			onItemsChanged();
		}
	};

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		maxFlingVelocity = config.getScaledMaximumFlingVelocity();

		float density = context.getResources().getDisplayMetrics().density;
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics()));
		bandPaint = new Paint();
		bandPaint.setColor(0x33808080);
		linePaint = new Paint();
		linePaint.setColor(0xFF999999);
		linePaint.setStrokeWidth(Math.max(1, density));
		textPadding = (int) (10 * density);
		itemPadding = (int) (8 * density);
	}

	public void setAdapter(WheelAdapter<?> adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		onItemsChanged();
	}

	public WheelAdapter<?> getViewAdapter() {
		return adapter;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getVisibleItems() {
		return visibleItems;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * The adapter's value at the current item, or null without an adapter or items.
	 */
	public Object getCurrentValue() {
		return adapter == null ? null : adapter.getItemValue(currentItem);
	}

	/**
	 * Moves to index, clamped to the items. Listeners hear of it only when the item really changes,
	 * so a listener may call this with the new index without recursion.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0) {
			index = 0;
		} else if (index >= count) {
			index = count - 1;
		}
		if (index == currentItem) {
			return;
		}
		scroller.forceFinished(true);
		mode = MODE_NONE;
		scrollingOffset = 0;
		changeItem(index);
		invalidate();
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private void changeItem(int index) {
		int old = currentItem;
		currentItem = index;
		// A copy, so a listener may add listeners while being called.
		List<OnWheelChangedListener> copy = new ArrayList<OnWheelChangedListener>(changingListeners);
		for (OnWheelChangedListener listener : copy) {
			listener.onChanged(this, old, index);
		}
	}

	/** 数据源改变：当前项超出新数据时移到最后一项，并重绘 */
	private void onItemsChanged() {
		scroller.forceFinished(true);
		mode = MODE_NONE;
		scrollingOffset = 0;
		int count = getItemsCount();
		if (count > 0 && currentItem >= count) {
			changeItem(count - 1);
		}
		requestLayout();
		invalidate();
	}

	private int getDefaultItemHeight() {
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.ascent) + 2 * itemPadding;
	}

	private int getItemHeight() {
		int content = getHeight() - getPaddingTop() - getPaddingBottom();
		if (content > 0) {
			return Math.max(1, content / visibleItems);
		}
		return getDefaultItemHeight();
	}

	private CharSequence getItemText(int index) {
		Object value = adapter.getItemValue(index);
		return value == null ? "" : value.toString();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getItemsCount();
		float maxWidth = 0;
		for (int i = 0; i < count; i++) {
			maxWidth = Math.max(maxWidth, textPaint.measureText(getItemText(i).toString()));
		}
		int width = (int) Math.ceil(maxWidth) + 2 * textPadding + getPaddingLeft() + getPaddingRight();
		int height = getDefaultItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int left = getPaddingLeft();
		int right = getWidth() - getPaddingRight();
		int top = getPaddingTop();
		int bottom = getHeight() - getPaddingBottom();
		int itemHeight = getItemHeight();
		int center = top + (bottom - top) / 2;

		// 中间的高亮条
		canvas.drawRect(left, center - itemHeight / 2, right, center + itemHeight / 2, bandPaint);
		canvas.drawLine(left, center - itemHeight / 2, right, center - itemHeight / 2, linePaint);
		canvas.drawLine(left, center + itemHeight / 2, right, center + itemHeight / 2, linePaint);

		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		canvas.save();
		canvas.clipRect(left, top, right, bottom);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float baseline = -(fm.ascent + fm.descent) / 2;
		float available = Math.max(0, right - left - 2 * textPadding);
		float x = left + (right - left) / 2f;
		// One extra item each side so items slide in while scrolling.
		int half = visibleItems / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= count) {
				continue;
			}
			float y = center + (i - currentItem) * itemHeight + scrollingOffset;
			textPaint.setColor(i == currentItem ? selectedColor : normalColor);
			CharSequence text = TextUtils.ellipsize(getItemText(i), textPaint, available, TextUtils.TruncateAt.END);
			canvas.drawText(text, 0, text.length(), x, y + baseline, textPaint);
		}
		canvas.restore();
	}

	/**
	 * Shifts the items by delta pixels and moves the current item along. Past either end it
	 * stretches at most half an item; returns true when it hit that limit.
	 */
	private boolean doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0) {
			return true;
		}
		int itemHeight = getItemHeight();
		scrollingOffset += delta;
		int position = currentItem - scrollingOffset / itemHeight;
		if (position < 0) {
			position = 0;
		} else if (position >= count) {
			position = count - 1;
		}
		scrollingOffset -= (currentItem - position) * itemHeight;
		boolean edge = false;
		int limit = itemHeight / 2;
		if (position == 0 && scrollingOffset > limit) {
			scrollingOffset = limit;
			edge = true;
		}
		if (position == count - 1 && scrollingOffset < -limit) {
			scrollingOffset = -limit;
			edge = true;
		}
		if (position != currentItem) {
			changeItem(position);
		}
		invalidate();
		return edge;
	}

	/** 对齐：滚到离中心最近的一项 */
	private void justify() {
		int itemHeight = getItemHeight();
		int count = getItemsCount();
		int dy = -scrollingOffset;
		if (scrollingOffset > itemHeight / 2 && currentItem > 0) {
			dy = itemHeight - scrollingOffset;
		} else if (scrollingOffset < -itemHeight / 2 && currentItem < count - 1) {
			dy = -itemHeight - scrollingOffset;
		}
		startScroll(dy);
	}

	/** 动画滚动到 index（点击上下的条目时） */
	private void scrollToItem(int index) {
		startScroll((currentItem - index) * getItemHeight() - scrollingOffset);
	}

	private void startScroll(int dy) {
		if (dy == 0) {
			mode = MODE_NONE;
			invalidate();
			return;
		}
		scroller.forceFinished(true);
		lastScrollerY = 0;
		mode = MODE_JUSTIFY;
		scroller.startScroll(0, 0, 0, dy, JUSTIFY_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mode == MODE_NONE) {
			return;
		}
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			int delta = y - lastScrollerY;
			lastScrollerY = y;
			if (delta != 0 && doScroll(delta) && mode == MODE_FLING) {
				scroller.forceFinished(true);
			}
		}
		if (scroller.isFinished()) {
			if (mode == MODE_FLING) {
				justify();
			} else {
				mode = MODE_NONE;
				invalidate();
			}
		} else {
			postInvalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			mode = MODE_NONE;
			downY = event.getY();
			lastTouchY = downY;
			moved = false;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float y = event.getY();
			if (!moved && Math.abs(y - downY) > touchSlop) {
				moved = true;
			}
			if (moved) {
				int delta = (int) (y - lastTouchY);
				if (delta != 0) {
					doScroll(delta);
					lastTouchY += delta;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				// 点击：点中上下的条目则滚到该项
				int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
				int steps = Math.round((event.getY() - center) / getItemHeight());
				int target = Math.max(0, Math.min(getItemsCount() - 1, currentItem + steps));
				if (target != currentItem) {
					scrollToItem(target);
				} else {
					justify();
				}
			} else {
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				float velocity = velocityTracker.getYVelocity();
				if (Math.abs(velocity) > minFlingVelocity) {
					lastScrollerY = 0;
					mode = MODE_FLING;
					scroller.fling(0, 0, 0, (int) velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
					invalidate();
				} else {
					justify();
				}
			}
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			justify();
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}
}
