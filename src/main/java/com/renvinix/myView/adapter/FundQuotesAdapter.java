/*
 * Lists the saved fund quotes, each row with an expand button that rotates by 90 degrees and
 * slides in a delete button. The expanded and rowButtons fields track the one open row. While a
 * row is open, a RowTouchListener on the whole ListView closes it on the next touch. The row
 * click, dialog and touch listeners all change these package-private fields directly, so their
 * updates must stay consistent with each other.
 */
package com.renvinix.myView.adapter;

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

/**
 * 查询自选行情界面的adapter
 *
 */
public class FundQuotesAdapter extends ArrayAdapter<QuotesQuery> {
	private LayoutInflater inflater;
	Context context;
	private int itemLayout;
	/**
	 * Same list that was passed to the ArrayAdapter constructor, so removing from it also changes
	 * what getItem returns.
	 */
	List<QuotesQuery> quotes;
	QuotesQueryDao selfSelectStore;
	/**
	 * Taken from the parent on the first getView call; null before any row is bound.
	 */
	ListView listView;
	/**
	 * True means no row is open; false means the row in rowButtons shows its delete button.
	 */
	boolean expanded = true;
	public static boolean animationBusy = false;
	RowButtonsState rowButtons = new RowButtonsState(this);

	public FundQuotesAdapter(Context context, int textViewResourceId,
			List<QuotesQuery> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		itemLayout = textViewResourceId;
		quotes = objects;
	}

	final void scaleButton (Button button, float fromx, float tox,
			boolean enabled, int duration) {
		// Scales only horizontally, pivoting on the view's right edge, so the button grows out of
		// or shrinks into its right side; setFillAfter keeps the final size after the animation.
		ScaleAnimation Scale = new ScaleAnimation(fromx, tox, 1.0F, 1.0F,
												Animation.RELATIVE_TO_SELF, 1.0F,
												Animation.RELATIVE_TO_SELF, 1.0F);
				Scale.setDuration(duration);
				Scale.setFillAfter(true);		
				button.startAnimation(Scale);
				// The enabled state changes at once, not when the animation ends.
				button.setEnabled(enabled);
	}

	final void rotateButton (ImageButton button,
			int from, int to, int duration) {
		RotateAnimation Rotate = new RotateAnimation(from, to,
				Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		Rotate.setFillAfter(true);
		Rotate.setDuration(duration);
		button.startAnimation(Rotate);
	}

	final void collapseRow (ImageButton expandButton, Button deleteButton) {
		// Closing runs in 200 ms, while opening in FundRowClickListener runs in 300 ms.
		rotateButton(expandButton, 90, 0, 200);
		scaleButton(deleteButton, 1.0F, 0.0F, false, 200);	
	}

	@Override
	public int getCount() {
		return quotes.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup view) {
		if (listView == null) listView = (ListView)view;
		if (convertView == null)
			convertView = inflater.inflate(itemLayout, null);
		QuotesQuery quote = getItem(position);
		String fundName = quote.getFnm();
		String fundCode = quote.getFcd();
		TextView textViewfundName = (TextView)convertView
				.findViewById(R.id.fund_name);
		TextView textViewfundCode = (TextView)convertView
				.findViewById(R.id.fund_code);
		textViewfundName.setText(fundName);
		textViewfundCode.setText("【" + fundCode+"】");
		ImageButton expandButton = (ImageButton)convertView
				.findViewById(R.id.expand_fund_quote_row);
		Button delete = (Button)convertView.findViewById(R.id.delete_quote_row);
		// New listeners on each bind capture this row's buttons and position.
		RowTouchListener touch = new RowTouchListener(this);
		FundRowClickListener click = new FundRowClickListener(this, expandButton,
				delete, touch, position);
		expandButton.setOnClickListener(click);
		delete.setOnClickListener(click);
		return convertView;
	}

}
