/*
 * Binds a list of maps to rows of views by key, as SimpleAdapter does, and paints row backgrounds
 * by position. bindRowView inflates a row once, caches its target views in the row's tag and
 * records its original background. fillViewValues then fills each view according to its type.
 * Next, the background is reset and overridden in turn by stripe resources, stripe colours, and a
 * last-row or first-row resource. An optional binder can take over chosen view ids, and configured
 * icons are drawn beside amount and share fields.
 */
package com.renvinix.myView.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.renvinix.dialog.JsonUtils;
import com.renvinix.listener.ItemLongClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class StripedSimpleAdapter extends SimpleAdapter {
	private LayoutInflater inflater;
	private int itemResource;
	private List<? extends Map<String, Object>> items;
	private int dropDownResource;
	private int[] toViewIds;
	private String[] fromKeys;

	/**
	 * Held for callers through its getter and setter; the binding code does not read it.
	 */
	private int selectedIndex = 0;

	/**
	 * -1 marks a resource as unset; each pair applies only when both of its values are set.
	 */
	private int oddRowBgResource = -1;
	private int evenRowBgResource = -1;
	/**
	 * 0 marks a colour as unset, so fully transparent black cannot serve as a stripe colour.
	 */
	private int oddRowBgColor = 0;
	private int evenRowBgColor = 0;
	private int lastRowOddBgResource = -1;
	private int lastRowEvenBgResource = -1;
	private int firstRowBgResource = -1;
	private ItemLongClickListener viewBinder;
	/** Icons left of the value (a key ending in "totalmoney") and share ("fundtotal") columns; 0 for none. */
	private int valueIcon = 0;
	private int sharesIcon = 0;
	private ArrayList<Integer> boundViewIds;
	/**
	 * Original background of each inflated row, so a recycled row can be reset before striping;
	 * weak keys let rows the list drops be collected.
	 */
	private final Map<View, Drawable> defaultBackgrounds = new WeakHashMap<View, Drawable>();

	public StripedSimpleAdapter(Context context,
			List<? extends Map<String, Object>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);

		this.items = data;
		// Drop-down rows use the item layout until setDropDownViewResource changes it.
		this.dropDownResource = resource;
		this.itemResource = resource;
		this.fromKeys = from;
		this.toViewIds = to;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private View bindRowView(int position, View rowView, ViewGroup parent,
			int resource) {
		// Inflating against the parent without attaching keeps the root's layout params. The
		// View[] tag built here is what fillViewValues casts, so only rows made by this method can
		// be passed back in.
		if (rowView == null) {
			rowView = this.inflater.inflate(resource, parent, false);

			final int[] to = this.toViewIds;
			final int count = to.length;
			final View[] holder = new View[count];

			for (int i = 0; i < count; i++) {
				holder[i] = rowView.findViewById(to[i]);
			}

			rowView.setTag(holder);
			this.defaultBackgrounds.put(rowView, rowView.getBackground());
		}

		this.fillViewValues(position, rowView);
		// Later steps override earlier ones: with both stripe resources and stripe colours set,
		// the colour wins. The last-row test comes before the first-row test, so in a one-row list
		// position 0 gets the last-row background, or only the stripe if none is set.
		rowView.setBackgroundDrawable(this.defaultBackgrounds.get(rowView));
		if (this.oddRowBgResource != -1 && this.evenRowBgResource != -1)
			rowView.setBackgroundResource(position % 2 == 0 ? evenRowBgResource
					: oddRowBgResource);
		if (this.oddRowBgColor != 0 && this.evenRowBgColor != 0)
			rowView.setBackgroundColor(position % 2 == 0 ? evenRowBgColor
					: oddRowBgColor);
		if (position == (this.getCount() - 1)) {
			if (this.lastRowOddBgResource != -1
					&& this.lastRowEvenBgResource != -1)
				rowView.setBackgroundResource(position % 2 == 0 ? lastRowEvenBgResource
						: lastRowOddBgResource);
		} else if (position == 0 && this.firstRowBgResource != -1) {
			rowView.setBackgroundResource(firstRowBgResource);
		}

		return rowView;
	}

	private void fillViewValues(int position, View rowView) {
		Map<String, Object> dataSet = this.items.get(position);

		if (dataSet == null)
			return;

		final View[] holder = (View[]) rowView.getTag();

		final String[] from = this.fromKeys;
		final int[] to = this.toViewIds;
		final int count = to.length;
		for (int i = 0; i < count; i++) {
			final View v = holder[i];
			if (v != null) {
				final Object data = dataSet.get(from[i]);
				// The binder is asked only for views whose id was registered in setViewBinder;
				// returning true skips default binding, and false falls through to it.
				if (this.boundViewIds != null
						&& this.boundViewIds.contains(v.getId())
						&& this.viewBinder.onItemLongClick(v, data, rowView,
								dataSet, position)) {
					// do nothing here
				} else {
					String text = (data == null) ? "" : data.toString();
					if (text == null)
						text = "";

					// Checkable is tested first because check boxes are also TextViews, so they
					// get a checked state rather than text. A non-Boolean value checks the box
					// only if its text is "true", ignoring case.
					if (v instanceof Checkable) {
						if (data instanceof Boolean) {
							((Checkable) v).setChecked((Boolean) data);
						} else {
							try {
								((Checkable) v)
										.setChecked(Boolean.parseBoolean(text));
							} catch (Exception e) {
								JsonUtils.logException(e);
							}
						}
					} else if (v instanceof TextView) {
						setViewText((TextView) v, text);
						// Keys ending in "totalmoney" take valueIcon and keys ending in
						// "fundtotal" take sharesIcon; a zero icon leaves the view's drawables as
						// they are.
						int icon = from[i].endsWith("totalmoney") ? valueIcon : from[i].endsWith("fundtotal") ? sharesIcon : 0;
						if (icon != 0) {
							((TextView) v).setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
						}
					} else if (v instanceof ImageView) {
						// The image source is tried in order: an Integer resource, then the row's
						// "bitmap" entry, then a non-empty text passed to JsonUtils.loadImage.
						// Empty text with no bitmap leaves the image unchanged.
						if (data instanceof Integer) {
							setViewImage((ImageView) v, (Integer) data);
						} else {
							ImageView iv = (ImageView) v;
							if (dataSet.get("bitmap") != null) {
								iv.setImageBitmap((Bitmap) dataSet
										.get("bitmap"));
							} else if (!TextUtils.isEmpty(text)) {
								JsonUtils.loadImage(null, iv, text);
							}
						}
					} else if (v instanceof RatingBar) {
						try {
							((RatingBar) v).setRating(Float.parseFloat(text));
						} catch (NumberFormatException e) {
							JsonUtils.logException(e);
						}
					} else {
						// Any other view type with a bound id stops binding with an exception.
						throw new IllegalStateException(
								v.getClass().getName()
										+ " is not a  view that can be bounds by this SimpleAdapter");
					}
				}
			}
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setRowBackgroundResources(int evenResource, int oddResource) {
		this.evenRowBgResource = evenResource;
		this.oddRowBgResource = oddResource;
	}

	public void setViewBinder(ItemLongClickListener binder,
			Integer... boundViewIds) {
		this.viewBinder = binder;
		// Replaces any earlier registration; with no ids given, the binder is never asked.
		this.boundViewIds = new ArrayList<Integer>(Arrays.asList(boundViewIds));
	}

	public void setItems(List<? extends Map<String, Object>> datas) {
		// getCount and getItem read this field, so the new list takes effect with the notify.
		this.items = datas;
		super.notifyDataSetChanged();

	}

	/**
	 * @category setter
	 * @param firstRowBgResource
	 *            the firstRowBgResource to set
	 */
	public void setFirstRowBackgroundResource(int firstRowBgResource) {
		this.firstRowBgResource = firstRowBgResource;
	}

	public void setAmountIcon(int icon) {
		// Uses one icon for both the amount and share columns.
		setAmountIcons(icon, icon);
	}

	public void setAmountIcons(int valueIcon, int sharesIcon) {
		this.valueIcon = valueIcon;
		this.sharesIcon = sharesIcon;
	}

	/**
	 * @category setter
	 * @param evenRowBgColor
	 *            the evenRowBgColor to set
	 */
	public void setRowBackgroundColors(int evenRowBgColor, int oddRowBgColor) {
		this.evenRowBgColor = evenRowBgColor;
		this.oddRowBgColor = oddRowBgColor;
	}

	/**
	 * @category setter
	 * @param lastRowBgResource
	 *            the last row background to set for both even and odd rows
	 */
	public void setLastRowBackground(int lastRowBgResource) {
		this.setLastRowBackgroundResources(lastRowBgResource, lastRowBgResource);
	}

	public void setLastRowBackgroundResources(int evenLastRowBgResource,
			int oddLastRowBgResource) {
		this.lastRowEvenBgResource = evenLastRowBgResource;
		this.lastRowOddBgResource = oddLastRowBgResource;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.SimpleAdapter#getCount()
	 */
	@Override
	public int getCount() {
		// Counts the current items field, not the list given to the superclass, so it follows
		// setItems.
		return this.items.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.SimpleAdapter#getDropDownView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		return this.bindRowView(position, convertView, parent,
				this.dropDownResource);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.SimpleAdapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.SimpleAdapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay with an item when the list changes.
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.SimpleAdapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return this.bindRowView(position, convertView, parent,
				this.itemResource);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.SimpleAdapter#setDropDownViewResource(int)
	 */
	@Override
	public void setDropDownViewResource(int resource) {
		this.dropDownResource = resource;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.SimpleAdapter#setViewImage(android.widget.ImageView,
	 * int)
	 */
	@Override
	public void setViewImage(ImageView v, int value) {
		v.setImageResource(value);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.SimpleAdapter#setViewImage(android.widget.ImageView,
	 * java.lang.String)
	 */
	@Override
	public void setViewImage(ImageView v, String value) {
		// A string that parses as an int is used as a resource id; anything else is read as a URI.
		try {
			v.setImageResource(Integer.parseInt(value));
		} catch (NumberFormatException nfe) {
			v.setImageURI(Uri.parse(value));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.SimpleAdapter#setViewText(android.widget.TextView,
	 * java.lang.String)
	 */
	@Override
	public void setViewText(TextView v, String text) {
		v.setText(text);
	}

}
