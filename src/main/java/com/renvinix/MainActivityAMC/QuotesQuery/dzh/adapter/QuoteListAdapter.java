/*
 * Backs a quote list in which each data row is a String[][] of cells, with a parallel int[][] of
 * text colours, rendered into a reused row layout with name, code, price, change, rate, background
 * and arrow. Callers inject the lists, per-row backgrounds and a switches array through the
 * constructor or setters, then call refresh to redraw; setAll and clear call it themselves. In
 * getView, mode, flag and switches[0..2] decide for each column whether primary data, alternate
 * data or blank text is shown. getCount adds extraCount blank padding rows after the data rows.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.QuotesQuery.core.WindowActivity;

import java.util.ArrayList;

public class QuoteListAdapter extends BaseAdapter {
	private static final int VIEW_TYPE_COUNT = 3;
	public static final int TYPE_ITEM = 0;
	public static final int TYPE_HEADER = 1;
	public static final int TYPE_FOOTER = 2;

	public static final int SORT_ASC = 0;
	public static final int SORT_DESC = 1;

	public static final int PAGE_SIZE = 20;

	private WindowActivity context = null;
	private LayoutInflater inflater = null;

	private int[] colorArray;

	/**
	 * Number of padding rows appended after the data rows; they render with blank text and the
	 * arrow hidden.
	 */
	private int extraCount = 0;

	/**
	 * Row cell layout, shared with dataColors, altStrings and altColors: [0] = {name, code}, [1] =
	 * {price}, [2] = {change, rate}.
	 */
	private ArrayList<String[][]> dataStrings = new ArrayList<String[][]>();
	private ArrayList<int[][]> dataColors = new ArrayList<int[][]>();
	private ArrayList<String[][]> altStrings = null;
	private int mode = 0;
	private int flag = 0;
	/**
	 * For each column group (0 name/code, 1 price, 2 change/rate), 0 selects the primary lists and
	 * any other value selects the alternate lists; getView reads indexes 0..2 for every data row,
	 * so this must be non-null with at least three entries whenever data rows exist.
	 */
	private int[] switches = null;

	/**
	 * Background resource per row position; when null, a data row keeps whatever background its
	 * reused view already had.
	 */
	private int[] backgrounds;
	private ArrayList<int[][]> altColors = new ArrayList<int[][]>();

	public QuoteListAdapter(WindowActivity context,
			ArrayList<String[][]> datas, ArrayList<int[][]> dataColors,
			int[] backgrounds, ArrayList<String[][]> altStrings,
			ArrayList<int[][]> altColors, int[] switches, int extraCount) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		// A null list keeps the initial empty list, so getCount always has a list to size; every
		// other argument is stored as given, null included.
		if (datas != null) {
			this.dataStrings = datas;
		}
		this.backgrounds = backgrounds;
		this.dataColors = dataColors;
		this.altStrings = altStrings;
		this.altColors = altColors;
		this.switches = switches;
		this.extraCount = extraCount;
	}

	/**
	 * After this the inflater is null, so getView must not be asked to inflate a new row.
	 */
	public void recycle() {
		this.context = null;
		this.inflater = null;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setData(ArrayList<String[][]> data) {
		if (data != null) {
			this.dataStrings = data;
		}
	}

	public void setAll(ArrayList<String[][]> datas, ArrayList<int[][]> dataColors,
			int[] backgrounds, ArrayList<String[][]> altStrings,
			ArrayList<int[][]> altColors, int[] switches, int extraCount) {
		// Unlike the single setters, only datas is null-guarded here; every other argument, null
		// included, replaces the current value before the redraw.
		if (datas != null) {
			this.dataStrings = datas;
		}
		this.backgrounds = backgrounds;
		this.dataColors = dataColors;
		this.altStrings = altStrings;
		this.altColors = altColors;
		this.switches = switches;
		this.extraCount = extraCount;
		this.refresh();
	}

	public void setBackgrounds(int[] backgrounds) {
		if (backgrounds != null) {
			this.backgrounds = backgrounds;
		}
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setColorData(ArrayList<int[][]> data) {
		if (data != null) {
			this.dataColors = data;
		}
	}

	public void setSwitches(int[] switches) {
		if (switches != null) {
			this.switches = switches;
		}
	}

	/**
	 * The current lists are emptied in place first, which also empties any of them a caller still
	 * holds, and then fresh empty lists are installed; switches becomes null, which getView
	 * tolerates only because no data rows remain.
	 */
	public void clear() {
		if (this.dataStrings != null) {
			this.dataStrings.clear();
		}
		if (this.dataColors != null) {
			this.dataColors.clear();
		}
		if (this.altStrings != null) {
			this.altStrings.clear();
		}
		if (this.altColors != null) {
			this.altColors.clear();
		}
		this.extraCount = 0;
		switches = null;
		backgrounds = null;
		this.dataStrings = new ArrayList<String[][]>();
		this.dataColors = new ArrayList<int[][]>();
		this.altStrings = new ArrayList<String[][]>();
		this.altColors = new ArrayList<int[][]>();
		refresh();
	}

	public void setAltData(ArrayList<String[][]> altStrings) {
		if (altStrings != null) {
			this.altStrings = altStrings;
		}
	}

	public void setColorArray(int[] colorArray) {
		if (colorArray != null) {
			this.colorArray = colorArray;
		}
	}

	public void setAltColors(ArrayList<int[][]> altColors) {
		if (altColors != null) {
			this.altColors = altColors;
		}
	}

	@Override
	public int getCount() {
		// Positions from dataStrings.size() up to getCount()-1 are padding rows.
		return dataStrings.size() + extraCount;
	}

	@Override
	public Object getItem(int position) {
		// Valid only for positions below dataStrings.size(); padding rows have no item.
		return dataStrings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A reused view without a ViewHolder tag cannot supply its child views, so it is inflated
		// afresh, just like a missing view.
		if (convertView == null
				|| (convertView != null && convertView.getTag() == null)) {
			convertView = this.inflater.inflate(
					R.layout.layout_quote_list_item, null);
			holder = new ViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.list_item_name);
			holder.codeView = (TextView) convertView
					.findViewById(R.id.list_item_code);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.list_item_price);
			holder.changeView = (TextView) convertView
					.findViewById(R.id.list_item_change);
			holder.rateView = (TextView) convertView
					.findViewById(R.id.list_item_rate);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.list_item_container);
			holder.arrow = (ImageView) convertView
					.findViewById(R.id.list_item_arrow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Padding rows, and every row when dataStrings is null, fall to the final branch, which
		// blanks every field.
		if (dataStrings != null && position < dataStrings.size()) {
			// mode 0 shows full rows; any other mode blanks name, code, change and rate and fills
			// only the price column.
			if (mode == 0) {
				if (switches[0] == 0) {
					holder.nameView.setText(dataStrings.get(position)[0][0]);
					// The code cell loses its first two characters and is wrapped in 【】; for
					// example, "AB1234" becomes "【1234】".
					holder.codeView.setText("【"
							+ dataStrings.get(position)[0][1].substring(2)
							+ "】");
					holder.nameView.setTextColor(dataColors.get(position)[0][0]);
					holder.codeView.setTextColor(dataColors.get(position)[0][1]);
				} else {
					holder.nameView.setText(altStrings.get(position)[0][0]);
					holder.codeView.setText(altStrings.get(position)[0][1]);
					holder.nameView.setTextColor(altColors.get(position)[0][0]);
					holder.codeView.setTextColor(altColors.get(position)[0][1]);
				}
				if (switches[1] == 0) {
					holder.priceView.setText(dataStrings.get(position)[1][0]);
					holder.priceView.setTextColor(dataColors.get(position)[1][0]);
				} else {
					holder.priceView.setText(altStrings.get(position)[1][0]);
					holder.priceView.setTextColor(altColors.get(position)[1][0]);
				}
				// Change and rate appear only when switches[2] and flag agree: switches[2]==0 with
				// flag==0 shows primary cells, and switches[2]!=0 with flag!=0 shows alternate
				// cells; any mismatch blanks both and sets the background resource to 0.
				if (switches[2] == 0) {
					if (flag == 0) {
						holder.changeView
								.setText(dataStrings.get(position)[2][0]);
						holder.rateView
								.setText(dataStrings.get(position)[2][1]);
						holder.changeView.setTextColor(dataColors
								.get(position)[2][0]);
						holder.rateView.setTextColor(dataColors
								.get(position)[2][1]);
						if (backgrounds != null) {
							holder.container
									.setBackgroundResource(backgrounds[position]);
						}
					} else {
						holder.changeView.setText("");
						holder.rateView.setText("");
						holder.container.setBackgroundResource(0);
					}
				} else {
					if (flag == 0) {
						holder.changeView.setText("");
						holder.rateView.setText("");
						holder.container.setBackgroundResource(0);
					} else {
						holder.changeView
								.setText(altStrings.get(position)[2][0]);
						holder.rateView
								.setText(altStrings.get(position)[2][1]);
						holder.changeView.setTextColor(altColors
								.get(position)[2][0]);
						holder.rateView.setTextColor(altColors.get(position)[2][1]);
						if (backgrounds != null) {
							holder.container
									.setBackgroundResource(backgrounds[position]);
						}
					}
				}
				holder.arrow.setVisibility(View.VISIBLE);
			} else {
				if (switches[0] == 0) {
					holder.nameView.setText("");
					holder.codeView.setText("");
				} else {
					holder.nameView.setText("");
					holder.codeView.setText("");
				}
				if (switches[1] == 0) {
					holder.priceView.setText(dataStrings.get(position)[1][0]);
					holder.priceView.setTextColor(dataColors.get(position)[1][0]);
				} else {
					holder.priceView.setText(altStrings.get(position)[1][0]);
					holder.priceView.setTextColor(altColors.get(position)[1][0]);
				}
				if (switches[2] == 0) {
					holder.changeView.setText("");
					holder.rateView.setText("");
					holder.container.setBackgroundResource(0);
				} else {
					holder.changeView.setText("");
					holder.rateView.setText("");
					holder.container.setBackgroundResource(0);
				}
				holder.arrow.setVisibility(View.VISIBLE);
			}
		} else {
			// Every field is reset because a reused view may still show an earlier data row; the
			// arrow is removed from layout.
			holder.nameView.setText("");
			holder.codeView.setText("");
			holder.priceView.setText("");
			holder.changeView.setText("");
			holder.rateView.setText("");
			holder.container.setBackgroundResource(0);
			holder.arrow.setVisibility(View.GONE);
		}
		return convertView;
	}

}
