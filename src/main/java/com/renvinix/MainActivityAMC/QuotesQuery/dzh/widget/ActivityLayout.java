/*
 * Builds an activity's main screen in the constructor: it sets the main layout as the content
 * view, inflates the bottom bar into the header container, creates the info bar chosen by barType
 * through InfoBarFactory into the tab container, and sizes the content area. After that, the
 * title, view and click-listener methods pass straight through to the current InfoBarBase, and the
 * tab getters look inside the bottom bar view.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.renvinix.MainActivityAMC.R;
import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;
import com.renvinix.MainActivityAMC.QuotesQuery.core.WindowActivity;

public class ActivityLayout {
	private LayoutInflater inflater;
	private WindowActivity activity = null;
	private InfoBarBase currentBar;

	private FrameLayout headerContainer;
	private FrameLayout footerContainer;
	private FrameLayout tabContainer;
	private View bottomBarView;
	private RelativeLayout contentLayout;
	private int barType;

	public ActivityLayout(WindowActivity activity, int barType) {
		this.activity = activity;
		this.barType = barType;
		initViews();
	}

	public FrameLayout getFooterContainer() {
		return footerContainer;
	}

	private void initTabBar() {
		tabContainer = (FrameLayout) this.activity
				.findViewById(R.id.tab_container);
		currentBar = InfoBarFactory.createBar(this.activity, this.barType);
		tabContainer.addView(currentBar.getView());
	}

	public void initViews() {
		inflater = activity.getLayoutInflater();
		// The content view has to be set first, because every findViewById below searches the
		// layout installed here.
		activity.setContentView(R.layout.main);
		contentLayout = (RelativeLayout) this.activity
				.findViewById(R.id.content_container);
		headerContainer = (FrameLayout) this.activity
				.findViewById(R.id.header_container);
		bottomBarView = inflater.inflate(R.layout.bottom_bar, null);
		// The bottom bar is inflated with no parent and then added to the header container. The
		// tab getters below search this view, not the whole activity.
		headerContainer.addView(bottomBarView);

		this.footerContainer = (FrameLayout) this.activity
				.findViewById(R.id.footer_container);
		// Runs before resizeContentLayout and before any delegate call; every bar method below
		// dereferences currentBar, which is only set here.
		initTabBar();
		resizeContentLayout();
	}

	public void resizeContentLayout() {
		ViewGroup.LayoutParams layoutParams = this.contentLayout
				.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
		// Changes the existing layout params object in place. The height comes from
		// GlobalState.columnWidth rather than a fixed value, and the width fills the parent.
		layoutParams.height = GlobalState.columnWidth;

	}

	public View getLeftView(int index) {
		// Indexes follow the order in which the bar added its views. The underlying ArrayList
		// lookup throws for an index outside the list.
		return this.currentBar.getLeftView(index);
	}

	public void setLeftClickListener(int index, View.OnClickListener listener) {
		this.currentBar.setLeftClickListener(index, listener);
	}

	public void setTitle(String title) {
		currentBar.setTitle(title);
	}

	public View getRightView(int index) {
		return this.currentBar.getRightView(index);
	}

	public InfoBarBase getBar() {
		return this.currentBar;
	}

	public void setLeftClickListenerFromEnd(int index, View.OnClickListener listener) {
		this.currentBar.setLeftClickListenerFromEnd(index, listener);
	}

	/**
	 * Counts from the end: with two left views, 0 gives the last one and 2 gives null.
	 */
	public View getLeftViewFromEnd(int index) {
		return this.currentBar.getLeftViewFromEnd(index);
	}

	public void setRightClickListener(int index, View.OnClickListener listener) {
		this.currentBar.setRightClickListener(index, listener);
	}

	public View getRightViewFromEnd(int index) {
		return this.currentBar.getRightViewFromEnd(index);
	}

	public void setRightClickListenerFromEnd(int index, View.OnClickListener listener) {
		this.currentBar.setRightClickListenerFromEnd(index, listener);
	}

	public FrameLayout getFirstTab() {
		// Looks only inside bottomBarView. A missing id returns null, and the cast passes the null
		// through.
		return (FrameLayout) bottomBarView.findViewById(R.id.first);
	}

	public FrameLayout getSecondTab() {
		return (FrameLayout) bottomBarView.findViewById(R.id.second);
	}

	public FrameLayout getThirdTab() {
		return (FrameLayout) bottomBarView.findViewById(R.id.third);
	}

	public FrameLayout getFourthTab() {
		return (FrameLayout) bottomBarView.findViewById(R.id.fourth);
	}

	public int getBarHeight() {
		return this.currentBar.getBarHeight();
	}

	public RelativeLayout getContentLayout() {
		return this.contentLayout;
	}

	public boolean hasBar() {
		return this.currentBar != null;
	}
}
