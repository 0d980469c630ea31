/*
 * Adds paged loading to a ListView. setAdapter registers this list as its own scroll listener and
 * adds a hidden loading footer once. onScroll flags a load when the last item is visible and the
 * listener reports more data. When scrolling then goes idle with the footer not shown, the page
 * number is advanced and onLoadMore is called. The caller shows or hides the footer through
 * setFooterVisible and calls resetPage when refreshing.
 */
package com.renvinix.myView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 继承ListView的实现分页加载
 * 
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Tag for the verbose log line written on each page request.
	 */
	private static String TAG = "ListPageView";
	/**
	 * Recomputed on every scroll callback and read when the scroll state changes.
	 */
	private Boolean isLoading = false;
	// 当前已加载到第几页
	private int currentPage = 1;
	// 每页条数
	private int pageSize = 10;
	// 加载底部
	private LinearLayout footerLayout;
	// 加载提示文字
	private String loadingText = "加载中,请稍后....";
	// 提示文字颜色
	private int loadingTextColor = Color.BLACK;
	// 加载进度条跟随样式
	private Drawable progressDrawable = this.getResources().getDrawable(
			2130838022);
	// 观察者
	private LoadMoreListener loadListener;

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getPageSize() {
		return pageSize;
	}

	/**
	 * 设置每页加载数据条数
	 * 
	 * @param pageSize
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 添加标准加载底部
	 */
	private void addLoadingFooter() {
		// The footer is built only if the list has no footer yet. If another footer view exists,
		// footerLayout stays null, which turns off both setFooterVisible and loading. Text, colour
		// and drawable setters affect only footers built after they are called.
		if (this.getFooterViewsCount() == 0) {
			footerLayout = new LinearLayout(this.getContext());
			footerLayout.setGravity(Gravity.CENTER);
			footerLayout.setPadding(0, 0, 0, 0);
			footerLayout.setOrientation(LinearLayout.HORIZONTAL);
			ProgressBar progressBar = new ProgressBar(this.getContext());
			if (this.progressDrawable != null) {
				progressBar.setIndeterminateDrawable(this.progressDrawable);
			}
			footerLayout.addView(progressBar);
			TextView text = new TextView(this.getContext());
			text.setText(loadingText);
			text.setTextColor(loadingTextColor);
			footerLayout.addView(text);
			// Starts hidden until setFooterVisible(true).
			footerLayout.setVisibility(View.GONE);
			this.addFooterView(footerLayout);
		}
	}

	/**
	 * 设置加载进度时跟随的显示的进度
	 * 
	 * @param drawable
	 */
	public void setProgressDrawable(Drawable drawable) {
		// Used only when the footer is next built in addLoadingFooter.
		this.progressDrawable = drawable;
	}

	/**
	 * 设置加载数据观察者
	 * 
	 * @param loadListener
	 */
	public void setLoadListener(LoadMoreListener loadListener) {
		this.loadListener = loadListener;
	}

	/**
	 * 设置底部加载动画是否显示,显示后滑动到底部
	 * 
	 * @param visible
	 *            true 显示,false 关闭
	 */
	public void setFooterVisible(Boolean visible) {
		// Does nothing before setAdapter has created the footer. A null Boolean throws on
		// unboxing.
		if (footerLayout != null) {
			int visibility = View.GONE;
			if (visible) {
				visibility = View.VISIBLE;
				// Selects the position just past the adapter's count, which scrolls the list to
				// its end.
				setSelection(this.getAdapter().getCount());
			}
			footerLayout.setVisibility(visibility);
			// Children are set too, so each part of the footer matches the container's visibility.
			for (int i = 0; i < footerLayout.getChildCount(); i++) {
				footerLayout.getChildAt(i).setVisibility(visibility);
			}
		}
	}

	/**
	 * 设置加载提示文字
	 * 
	 * @param text
	 */
	public void setLoadingText(String text) {
		this.loadingText = text;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * 设置加载提示文字颜色
	 * 
	 * @param color
	 */
	public void setLoadingTextColor(int color) {
		this.loadingTextColor = color;
	}

	/**
	 * 重置列表页为1,刷新时需要调用
	 */
	public void resetPage() {
		this.currentPage = 1;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		isLoading = false;
		// True when the last item is on screen. For example, first 20 plus 10 visible equals a
		// total of 30.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			if (loadListener != null) {
				isLoading = loadListener.hasMore();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads only once scrolling stops at the end. A footer that is already showing means a
		// load is still in progress, so none is started.
		if (isLoading
				&& scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& footerLayout != null
				&& !footerLayout.isShown()) {
			if (loadListener != null) {
				// The page number is incremented before the callback. Since it starts at 1, the
				// first request asks for page 2.
				currentPage++;
				loadListener.onLoadMore(pageSize, currentPage);
				Log.v(TAG, currentPage + "");
			}
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The scroll listener and footer are set up before the adapter is handed to ListView.
		this.setOnScrollListener(this);
		this.addLoadingFooter();
		super.setAdapter(adapter);
	}

}
