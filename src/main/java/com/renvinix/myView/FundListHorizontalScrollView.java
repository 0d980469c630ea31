/*
 * Builds a row of text tabs that scrolls sideways, either from a string array or from the keys of
 * a map, between a left and a right arrow image. Each build discards the previous children. It
 * highlights the first tab and records it as the selected text. Click and touch handling go to
 * listener objects that are handed this view.
 */
package com.renvinix.myView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvinix.dialog.JsonUtils;

import java.util.HashMap;

/**
 * 水平scrollview
 * 
 */
public class FundListHorizontalScrollView extends FrameLayout {

	FundViewBinder listener = null;
	HashMap<String, String> items = null;
	HorizontalScrollView scrollView = null;
	/**
	 * Set to the first entry on each build; getSelected turns null or empty into "".
	 */
	String selectedText = null;
	/**
	 * Created during field initialisation and given this view.
	 */
	Handler handler = new ItemHandler(this);

	public FundListHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FundListHorizontalScrollView(Context context) {
		super(context);
	}

	/**
	 * A null array throws. An empty array throws at arrays[0], after the old children have already
	 * been removed.
	 */
	private void buildItems(String[] arrays) {
		if (arrays == null) {
			throw new RuntimeException("arrays is null");
		}
		// 移除所有子项
		this.removeAllViews();
		// 滚动控件
		scrollView = new HorizontalScrollView(this.getContext());
		// The 18dp side margins keep the scrolling area inset from the arrows at each edge.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
				Gravity.CENTER_VERTICAL);
		// 设置左右边距
		params.rightMargin = JsonUtils.dipToPx(18.0F);
		params.leftMargin = JsonUtils.dipToPx(18.0F);
		scrollView.setLayoutParams(params);
		// 去掉滚动条
		scrollView.setHorizontalScrollBarEnabled(false);
		// 加入到Layout中
		this.addView(scrollView);

		// 加入左右箭头
		ImageView lArrays = new ImageView(this.getContext());
		lArrays.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.LEFT | Gravity.CENTER_VERTICAL));
		lArrays.setBackgroundResource(2130837918);

		ImageView rArrays = new ImageView(this.getContext());
		rArrays.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		rArrays.setBackgroundResource(2130838065);

		// The arrows are added after the scroll view, so the FrameLayout draws them on top of it.
		this.addView(rArrays);
		this.addView(lArrays);

		// 加入Layout容器
		LinearLayout layout = new LinearLayout(this.getContext());
		scrollView.addView(layout);

		// 添加条目
		int size = arrays.length;
		TextView textView = null;
		selectedText = arrays[0];
		for (int i = 0; i < size; i++) {
			textView = new TextView(this.getContext());
			textView.setTextColor(Color.BLACK);
			textView.setBackgroundColor(Color.TRANSPARENT);
			textView.setPadding(10, 5, 10, 5);
			textView.setGravity(Gravity.CENTER);
			if (i == 0) {
				// 第一个条目默认选中
				textView.setBackgroundResource(2130837632);
				textView.setTextColor(Color.WHITE);
			}
			textView.setTextSize(15);
			textView.setText(arrays[i]);
			// The tag holds the tab's position in the array.
			textView.setTag(i);
			layout.addView(textView);

			// Each tab gets its own listener, built with this view, the shared tab row and the
			// full array.
			textView.setOnClickListener(new TabClickListener(this, layout,
					arrays));
		}
		scrollView.setOnTouchListener(new ScrollTouchListener(this));
	}

	public String getSelected() {
		return !TextUtils.isEmpty(selectedText) ? selectedText : "";
	}

	public void setListener(FundViewBinder listener) {
		this.listener = listener;
	}

	public void setItems(HashMap<String, String> items) {
		try {
			// Tab order follows the HashMap's key iteration order, not insertion order. The items
			// field is assigned only when the build succeeds; any exception is logged and
			// swallowed.
			buildItems(items.keySet().toArray(new String[0]));
			this.items = items;
		} catch (Exception e) {
			JsonUtils.logException(e);
		}

	}

	public void setItems(String[] arrays) {
		buildItems(arrays);
	}

}
