/*
 * Abstract base for the top title bars. The constructor decodes the shared background bitmap once,
 * inflates the subclass layout, registers the left button, finds the title and applies the default
 * size and background, in that order. Side views are kept in two ordered lists, and the index
 * methods address them from the start or from the end. Subclass overrides called during
 * construction run before the subclass's own fields are assigned, so they may use only inflater
 * and rootView.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.R;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.UiUtils;

import java.util.ArrayList;

public abstract class InfoBarBase {
	public static final int POSITION_LEFT = 0, POSITION_RIGHT = 1;
	/**
	 * Static, so the bitmap is decoded once and shared by every bar; its height sets each bar's
	 * default height.
	 */
	private static Bitmap backgroundBitmap = null;
	protected Activity activity;
	private TextView titleView;
	protected Button leftButton;
	protected LayoutInflater inflater;
	private ArrayList<View> leftViews;
	private ArrayList<View> rightViews;
	protected View rootView;
	private int barHeight = 0;

	public InfoBarBase(Activity activity) {
		this.activity = activity;
		leftViews = new ArrayList<View>();
		rightViews = new ArrayList<View>();
		if (backgroundBitmap == null) {
			backgroundBitmap = UiUtils.decodeBitmap(this.activity
					.getResources(), R.drawable.top_back);
		}
		// Must be set before createContentView, since the subclass implementations inflate with
		// it.
		inflater = activity.getLayoutInflater();
		rootView = createContentView();
		
		// The same width and height are set again by applyDefaultSize, which is the call that also
		// records barHeight.
		rootView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, backgroundBitmap
						.getHeight()));
		initButton();
		// Runs after rootView exists, because the subclasses look the title up inside rootView.
		titleView = createTitleView();
		applyDefaultSize();
		applyBackground();
	}

	protected abstract View createContentView();

	protected void initButton() {
		leftButton = (Button) rootView.findViewById(R.id.button);
		this.addLeftView(leftButton);
	}

	public void setSize(int width, int height) {
		ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
		if (layoutParams != null) {
			layoutParams.width = width;
			layoutParams.height = height;
		} else {
			rootView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		}
		// barHeight changes only here; the constructor sets it to the bitmap height through
		// applyDefaultSize.
		barHeight = height;
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setBackground(Drawable background) {
		rootView.setBackgroundDrawable(background);
	}

	public void setLeftClickListener(int index, View.OnClickListener listener) {
		// A bad index makes ArrayList.get throw; the null check only covers an entry that is
		// itself null, such as a button id absent from the layout.
		View view = leftViews.get(index);
		if (view != null) {
			view.setOnClickListener(listener);
		}
	}

	public void setLeftClickListenerFromEnd(int index,
			View.OnClickListener listener) {
		// With three views, index 0 maps to 2 and index 2 maps to 0, while index 3 gives -1 and is
		// silently skipped.
		int viewIndex = leftViews.size() - index - 1;
		if (viewIndex >= 0) {
			View view = leftViews.get(viewIndex);
			if (view != null) {
				view.setOnClickListener(listener);
			}
		}
	}

	public void setRightClickListener(int index, View.OnClickListener listener) {
		View view = rightViews.get(index);
		if (view != null) {
			view.setOnClickListener(listener);
		}
	}

	public void setRightClickListenerFromEnd(int index,
			View.OnClickListener listener) {
		int viewIndex = rightViews.size() - index - 1;
		if (viewIndex >= 0) {
			View view = rightViews.get(viewIndex);
			if (view != null) {
				view.setOnClickListener(listener);
			}
		}
	}

	public View getLeftView(int index) {
		return leftViews.get(index);
	}

	public View getLeftViewFromEnd(int index) {
		int viewIndex = leftViews.size() - index - 1;
		if (viewIndex >= 0) {
			return leftViews.get(viewIndex);
		}
		return null;
	}

	public View getRightView(int index) {
		return rightViews.get(index);
	}

	public View getRightViewFromEnd(int index) {
		int viewIndex = rightViews.size() - index - 1;
		if (viewIndex >= 0) {
			return rightViews.get(viewIndex);
		}
		return null;
	}

	protected abstract TextView createTitleView();

	protected void addLeftView(View view) {
		leftViews.add(view);
	}

	protected void insertLeftView(View view) {
		// Inserting at the front shifts every existing left index up by one.
		leftViews.add(0, view);
	}

	protected void addRightView(View view) {
		rightViews.add(view);
	}

	protected void insertRightView(View view) {
		rightViews.add(0, view);
	}

	public View getView() {
		return rootView;
	}

	protected void applyDefaultSize() {
		setSize(ViewGroup.LayoutParams.FILL_PARENT, backgroundBitmap
				.getHeight());
	}

	public int getBarHeight() {
		return this.barHeight;
	}

	protected void applyBackground() {

		// Each bar wraps the shared bitmap in its own drawable; setBackground replaces it
		// afterwards.
		rootView
				.setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));
	}
}
