package com.renvinix.myView;

/**
 * 列表滚到底部时加载下一页。
 */
public interface LoadMoreListener {
	/** Whether there is another page to load. */
	boolean hasMore();

	void onLoadMore(int pageSize, int currentPage);
}
