package com.renvinix.MainActivityAMC.QuotesQuery.core;

import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.Logger;

import java.util.Vector;

/**
 * 子窗口栈操作类
 */
public class ActivityStack {
	/*当前activity
	*/
	private static WindowActivity current = null;
	/*所有存入stack里的activity
	*/
	private static Vector<WindowActivity> activities = new Vector<WindowActivity>();

	/**
	 * 获取当前子窗口对象
	 * @return  当前子窗口对象
	 */
	public static WindowActivity getCurrent() {
		// This is null until setCurrent is called.
		return current;
	}

	/**
	 * 根据提供索引获取子窗口对象
	 * @param index  索引值
	 * @return  子窗口对象
	 */
	public static WindowActivity getAt(int index) {
		// Throws ArrayIndexOutOfBoundsException when index is negative or not below getCount().
		return (WindowActivity) activities.elementAt(index);
	}

	/**
	 * 设置当前子窗口
	 * @param curActivity  子窗口对象
	 */
	public static void setCurrent(WindowActivity curActivity) {
		current = curActivity;
	}

	/**
	 * 设置子窗口列表集合
	 * @param activities  对象列表
	 */
	public static void setActivities(Vector<WindowActivity> activities) {
		// Keeps the given Vector itself, not a copy. Later adds and removes through this class
		// change the caller's vector too.
		ActivityStack.activities = activities;
	}

	/**
	 * 获取子窗口个数
	 * @return  子窗口个数
	 */
	public static int getCount() {
		return activities.size();
	}

	/**
	 * 关闭指定标识的第一个未关闭的子窗口
	 * @param who  子窗口标识id
	 */
	public static void finishById(int who) {
		int count = activities.size();
		for (int i = 0; i < count; i++) {
			WindowActivity listActivity = (WindowActivity) activities.elementAt(i);
			// Windows that are already finishing are passed over, so a repeated call reaches the
			// next live window with the same id.
			if (listActivity.isFinishing()) {
				continue;
			}
			if (listActivity.getPageId() == who) {
				// Only the first live match is finished. Other windows with the same id stay open.
				listActivity.finish();
				break;
			}
		}
	}

	/**
	 * 删除子窗口
	 * @param activity  子窗口对象
	 */
	public static void removeActivity(WindowActivity activity) {
		 activities.removeElement(activity);
	}

	/**
	 * 清空子窗口列表
	 */
	public static void clearActivities() {
		activities.removeAllElements();
	}

	/**
	 * 关闭除了指定子窗口外的所有子窗口
	 * @param who  子窗口标识id
	 */
	public static void finishAllExcept(int who) {
		int totalcount = getCount();
		// With exactly one window nothing is finished, even when its id differs from who. With
		// zero windows the loop simply does not run.
		if (totalcount != 1) {
			for (int i = 0; i < totalcount; i++) {
				WindowActivity curlistActivity = getAt(i);
				// 已在关闭中的子窗口跳过
				if (curlistActivity.isFinishing()) {
					continue;
				}
				if (curlistActivity.pageId != who) {
					curlistActivity.finish();
				}
			}
		}
	}

	/**
	 * 添加子窗口进入列表
	 * @param activity  子窗口对象
	 */
	public static void addActivity(WindowActivity activity) {
		activities.add(activity);
	}

	/**
	 * 关闭全部子窗口
	 */
	public static void finishAllWindows() {
		int count = activities.size();
		for (int i = 0; i < count; i++) {
			WindowActivity listActivity = (WindowActivity) activities.elementAt(i);
			if (listActivity.isFinishing()) {
				continue;
			}
			Logger.log("RemoveAllWindowActivity", listActivity.toString());
			listActivity.finish();
		}
	}

	/**
	 * 关闭除当前排序方式对应页面之外的其他子窗口页面
	 */
	public static void finishAllExceptMain() {
		// GlobalState.sortOrder must be a valid index into MessageTypes.knownTypes, or this throws.
		finishAllExcept(MessageTypes.knownTypes[GlobalState.sortOrder]);
	}
}
