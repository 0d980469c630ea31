/*
 * Abstract chart view that keeps its four margins in one Rect2 and tracks highlighted, dragging
 * and busy flags for subclasses. Input and navigation hooks are empty by default, so subclasses
 * override only the ones they need. The context must be a WindowActivity.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget;

import android.content.Context;
import android.view.View;

import com.renvinix.MainActivityAMC.QuotesQuery.core.Rect2;
import com.renvinix.MainActivityAMC.QuotesQuery.core.WindowActivity;

/**
 * 基类
 * 
 */
public abstract class BaseChartView extends View {
	private Rect2 settings = null;
	protected WindowActivity windowActivity;

	protected boolean highlighted;
	protected boolean dragging;
	protected boolean busy = false;
	public BaseChartView(Context context) {
		super(context);
		// The cast throws ClassCastException when the view is created from any other Context.
		this.windowActivity = (WindowActivity) context;
		settings = new Rect2();
	}

	public BaseChartView(Context context, Rect2 settings) {
		// Chains to the one-argument constructor, which builds a default Rect2 that setSettings
		// then replaces with the supplied one.
		this(context);
		setSettings(settings);
	}

	public int getLeftMargin() {
		return this.settings.getX();
	}

	public int getTopMargin() {
		return this.settings.getY();
	}

	/**
	 * The right margin is kept in the Rect2 width slot, and the bottom margin in its height slot,
	 * so these values are not a size.
	 */
	public int getRightMargin() {
		return this.settings.getWidth();
	}

	public int getBottomMargin() {
		return this.settings.getHeight();
	}

	protected void setSettings(Rect2 value) {
		this.settings = value;
	}

	public abstract void drawChart();

	public void setLeftMargin(int margin) {
		this.settings.setX(margin);
	}

	public void setTopMargin(int margin) {
		this.settings.setY(margin);
	}

	public void setRightMargin(int margin) {
		this.settings.setWidth(margin);
	}

	public void setBottomMargin(int bottomMargin) {
		this.settings.setHeight(bottomMargin);
	}

	/**
	 * Empty default callbacks; a subclass chart gains behaviour only by overriding them.
	 */
	public void onPageChanged(int index) {
	}

	public void onZoomChanged(int index) {
	}

	public void onTouchDown(int x, int y) {
	}

	public void onTouchMove(int x, int y) {
	}

	public void onTouchUp(int x, int y) {
	}

	public void onLongPress(int x, int y) {
	}

	/** Key pressed while the chart has the screen's focus. */
	public void handleKey(int keyCode) {
	}

	/** Key released while the chart has the screen's focus. */
	public void onKeyReleased(int keyCode) {
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public void setDragging(boolean dragging) {
		this.dragging = dragging;
	}

	public boolean isHighlighted() {
		return this.highlighted;
	}

	public boolean isDragging() {
		return this.dragging;
	}

	/**
	 * Returns the live Rect2 object, so edits made through it change the margins this view
	 * reports.
	 */
	public Rect2 getSettings() {
		return this.settings;
	}
	
	public void setBusy() {
		this.busy = true;
	}

	public void clearBusy() {
		this.busy = false;
	}

	public boolean isBusy() {
		return this.busy;
	}	
}
