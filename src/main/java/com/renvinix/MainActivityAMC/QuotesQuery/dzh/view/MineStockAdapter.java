/*
 * List adapter for the edit screen that reads rows directly from the screen's parallel codes and
 * names lists and gives each row a menu button and a delete button. Open-row state is shared by
 * all rows: itemExpanded says whether a delete button is open, and buttonHolder keeps that row's
 * buttons. MineItemButtonListener and MineItemTouchListener change that state and use the
 * animation helpers here to open and close the buttons.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.R;

class MineStockAdapter extends BaseAdapter {
	final StockEditMineListScreen screen;
	
	private LayoutInflater inflater;
	
	ListView listView; //先初始化为null，第一次使用时后动态加载
	
	//创建缩放动画
	final void startScaleAnimation(Button button, float presetScale,
			float endScale, boolean isZero, int durationMillis) {
		// Scales only horizontally, from presetScale to endScale, pivoting on the button's
		// bottom-right corner so it grows out of or shrinks into its right edge. fillAfter keeps
		// the end scale after the animation finishes.
		ScaleAnimation animation = new ScaleAnimation(
				presetScale, endScale, 1f,
				1f, Animation.RELATIVE_TO_SELF, 1f,
				Animation.RELATIVE_TO_SELF, 1f);
		animation.setDuration(durationMillis);
		animation.setFillAfter(true);
		
		button.startAnimation(animation);
		// Opening calls pass true and closing calls pass false, so a shrunk button cannot be
		// clicked.
		button.setEnabled(isZero);
	}

	//创建旋转动画
	final void startRotateAnimation(Button button, int fromDegrees,
			int toDegrees, int durationMillis) {
		// Rotates about the button's centre, and fillAfter keeps the final angle, so a menu turned
		// to 90 degrees stays turned until it is rotated back.
		RotateAnimation animation = new RotateAnimation(
				fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setFillAfter(true);
		animation.setDuration(durationMillis);

		button.startAnimation(animation);
	}
	
	boolean itemExpanded; //为true时删除按扭未展开，点击菜单按扭将其展开
	MineItemButtons buttonHolder;
	
	final void toggleButtons(Button button,
			Button deleteButton) {
		// Closes an open row in 200 ms, shorter than the 300 ms open: the menu turns from 90 back
		// to 0, and the delete button shrinks to zero width and is disabled.
		startRotateAnimation(button, 90, 0, 200);
		startScaleAnimation(deleteButton, 1f, 0f, false, 200);
	}

	private Context context;
	
	public MineStockAdapter(StockEditMineListScreen screen, Context context) {
		this.screen = screen;
		// The adapter starts with no delete button open and an empty holder.
		itemExpanded = true;
		buttonHolder = new MineItemButtons();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	//清空数据并刷新显示
	public void clearItems() {
		screen.codes.clear();
		screen.names.clear();

		this.notifyDataSetChanged();
	}

	//移除item项并刷新显示
	public void removeItem(int position) {
		// A position past the end is ignored. Codes and names are removed at the same index so the
		// lists stay aligned, and the shortened codes are passed back through
		// updateSelectedStocks.
		if (position <= screen.codes.size() - 1) {
			screen.codes.remove(position);
			screen.names.remove(position);
			screen.updateSelectedStocks(screen.codes);
			this.notifyDataSetChanged();
		}
	}

	public int getCount() {
		// The row count follows codes, so names must hold at least as many entries.
		return screen.codes.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the stock data.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (listView == null) {
			// The parent is kept as the ListView so the button and touch listeners can later set
			// or clear its touch listener.
			listView = (ListView) parent; //创建一次即可
		}
		// Recycled row views are reused, but new listeners are attached on every bind so they
		// carry the current position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.stock_edit_list_item, null);
		}
		String title = screen.names.get(position);
		String code = screen.codes.get(position);

		TextView titleTextView = (TextView) convertView.findViewById(R.id.title);
		TextView subtitleTextView = (TextView) convertView.findViewById(R.id.subtitle);
		titleTextView.setText(title);
		// The first two characters of the code are dropped, so "SH000001" shows as "【000001】".
		// Each code needs at least two characters, or the array size is negative.
		char[] codeArray = new char[code.length() - 2];
		code.getChars(2, code.length(), codeArray, 0);
		String subcode = new String(codeArray);
		subtitleTextView.setText("【" + subcode + "】");

		final Button menuButton = (Button) convertView.findViewById(R.id.menu);
		final Button deleteButton = (Button) convertView.findViewById(R.id.delete);
		final MineItemTouchListener touchListener = new MineItemTouchListener(this);
		View.OnClickListener mineItemButtonListener = new MineItemButtonListener(
				this, menuButton, deleteButton, touchListener, position);
		menuButton.setOnClickListener(mineItemButtonListener);
		deleteButton.setOnClickListener(mineItemButtonListener);
		return convertView;
	}

}
