package com.renvinix;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 能监听自身大小变化的LinearLayout（软键盘弹出/收起时高度会变化）
 */
public class ResizeLayout extends LinearLayout {

	private BoundsListener listener = null;

	public ResizeLayout(Context context) {
		super(context);
	}

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(BoundsListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The listener gets (w, h, oldw, oldh); h < oldh means the layout shrank, e.g. the
		// soft keyboard opened.
		if (listener != null) {
			listener.onBoundsChanged(w, h, oldw, oldh);
		}
	}
}
