/*
 * Shows a single-choice wheel popup for a view inside an activity, caching one PopupWindow per
 * anchor view id in a shared static map. The first call for an id builds the window from the
 * layout, sets the title and button texts, attaches the click listener that reports the choice and
 * dismisses, and fills the wheel from the list. Later calls for that id reuse the cached window as
 * built, so a new title, callback or list has no effect. The click listener finds its window
 * through this same map by id.
 */
package com.renvinix.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.listener.ItemChangeListener;
import com.renvinix.myView.WheelView;
import com.renvinix.myView.adapter.WheelAdapter;

import java.util.List;

public class WheelDialog
{
	/**
	 * Keyed by anchor view id, so anchors sharing an id share one popup.
	 */
	static SparseArray<PopupWindow> windows = new SparseArray<PopupWindow>();

	public static void clearAll()
	{
		if (windows != null)
			windows.clear();
	}

	public static void removeWindow(int windowId)
	{
		if (windows != null)
			windows.remove(windowId);
	}

	private static <T>  void showPopup(View v, int layout, String title, ItemChangeListener callback, T[] list)
	{
		if (v != null)
		{
			Activity activity = null;
			Context context = v.getContext();
			if (context instanceof Activity)
				activity = (Activity) context;
			// Popups need an Activity context; any other context shows nothing.
			if (activity == null)
				return;

			PopupWindow window;
			final int windowId = v.getId();
			window = windows.get(windowId);
			// Remembers whether the window came from the cache, which decides the retry below.
			final boolean cached = window != null;
			if (window == null)
			{
				window = JsonUtils.createPopupWindow(activity, layout, R.style.cm_dialog_ac);
				windows.put(windowId, window);

				final Button btnCancel = (Button) window.getContentView().findViewById(R.id.btn_cancel);
				final Button btnConfirm = (Button) window.getContentView().findViewById(R.id.btn_confirm);
				TextView tvTitle = (TextView) window.getContentView().findViewById(R.id.tv_title);
				tvTitle.setText(title);
				final WheelView wheel = (WheelView) window.getContentView().findViewById(R.id.wheelView_wheel);
				btnConfirm.setText(activity.getString(R.string.cm_confirm));
				btnCancel.setText(activity.getString(R.string.cm_cancel));
				
				// 按钮点击事件
				WheelClickListener wcl = new WheelClickListener(callback, wheel, v, windowId);
				btnCancel.setOnClickListener(wcl);
				btnConfirm.setOnClickListener(wcl);

				wheel.setAdapter(new WheelAdapter(activity, list));
				// 添加change事件
				wheel.addChangingListener(new WheelChangedListener(wheel));
			}

			try
			{
				window.showAtLocation(window.getContentView(), Gravity.TOP, 0, 0);
			}
			catch (Exception e)
			{
				// On failure, reports the error and drops every cached window; a reused window
				// gets one retry, which builds a fresh one.
				JsonUtils.logException(e);
				windows.clear();
				if (cached)
					showPopup(v, layout, title, callback, list);
			}
		}
	}

	public static <T> void showList(View v, String title, ItemChangeListener callback, List<T> list)
	{
		// Both entry points use the same list layout; showList converts the list with toArray
		// first.
		showPopup(v, R.layout.cm_dialog_wheel_list, title, callback, list.toArray());
	}

	public static void showStrings(View v, String title, ItemChangeListener callback, String[] list)
	{
		showPopup(v, R.layout.cm_dialog_wheel_list, title, callback, list);
	}
}
