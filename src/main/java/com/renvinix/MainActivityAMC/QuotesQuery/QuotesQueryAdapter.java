/*
 * List adapter for the saved funds: each row shows a fund's name and its bracketed code, and gets
 * an expand arrow and a delete button. Both buttons share one ItemButtonClickListener for that
 * position. Helper methods run the rotate and scale animations that show or hide the delete
 * button. The first parent passed to getView is kept as the adapter's ListView.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.db.QuotesQueryDao;
import com.renvinix.domain.QuotesQuery;

import java.util.List;

public class QuotesQueryAdapter extends ArrayAdapter<QuotesQuery> {
	private LayoutInflater inflater;
	private int itemLayout;
	/**
	 * The same list object is handed to ArrayAdapter, so getCount and getItem read the same data.
	 */
	List<QuotesQuery> items;
	Context context;

	QuotesQueryDao helper;

	public boolean isAnimating = false;

	final QuotesQueryActivity activity;

	boolean selectionEnabled = true;

	public QuotesQueryAdapter(QuotesQueryActivity activity, Context context,
			int itemLayout, List items) {
		super(context, itemLayout, items);

		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.itemLayout = itemLayout;
		this.items = items;
	}

	ListView listView;

	/**
	 * Built during field initialisation, before the constructor body sets activity and the other
	 * fields.
	 */
	ItemViewHolder itemHelper = new ItemViewHolder(this);

	/**
	 * Scales only horizontally, anchored at the button's right edge. Fill-after keeps the end
	 * scale, so going from 1 to 0 leaves the button shrunk to nothing, and the enabled flag
	 * controls whether it takes clicks.
	 */
	final void scaleButton(Button button, float from, float to,
			boolean enabled, int duration) {
		ScaleAnimation anim = new ScaleAnimation(from, to, 1, 1,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF,
				1f);

		anim.setDuration(duration);
		anim.setFillAfter(true);

		button.startAnimation(anim);
		button.setEnabled(enabled);
	}

	final void rotateImageButton(ImageButton button, int from, int to,
			int duration) {
		RotateAnimation anim = new RotateAnimation(from, to,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setFillAfter(true);
		anim.setDuration(duration);
		button.startAnimation(anim);
	}

	/**
	 * Turns the arrow back from 90 to 0 degrees and shrinks and disables the delete button, both
	 * over 200 milliseconds.
	 */
	final void collapseButtons(ImageButton imageBtn, Button button) {
		rotateImageButton(imageBtn, 90, 0, 200);
		scaleButton(button, 1, 0, false, 200);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (listView == null) {
			// The parent is cast to ListView, so any other parent type throws ClassCastException
			// on the first call.
			listView = (ListView) parent;
		}
		if (convertView == null) {
			convertView = inflater.inflate(itemLayout, null);
		}
		QuotesQuery item = getItem(position);

		String productName = item.getFnm();
		String productCode = item.getFcd();

		TextView productNameTxt = (TextView) convertView
				.findViewById(R.id.quotesquery_item_productname);
		TextView productCodeTxt = (TextView) convertView
				.findViewById(R.id.quotesquery_item_productcode_txt);

		productNameTxt.setText(productName);
		productCodeTxt.setText("【" + productCode + "】");

		final ImageButton arrowButton = ((ImageButton) convertView
				.findViewById(R.id.quotesquery_item_expand));
		final Button deleteButton = ((Button) convertView
				.findViewById(R.id.quotesquery_item_delete));

		// Fresh listeners are made on every bind, each tied to this row's current position, so a
		// recycled row acts on its new item.
		ResetTouchListener resetTimer = new ResetTouchListener(this);

		ItemButtonClickListener listener = new ItemButtonClickListener(this,
				arrowButton, deleteButton, resetTimer, position);

		arrowButton.setOnClickListener(listener);
		deleteButton.setOnClickListener(listener);

		return convertView;
	}
}
