package com.renvinix.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.net.ImageLoader;
import com.renvinix.net.ImageRequest;

import java.util.List;
import java.util.Map;

/**
 * Values from fromKeys map by index onto the views listed in toViewIds, so "from" must not be
 * longer than "to".
 */
public class SelectableListAdapter extends BaseSimpleAdapter {
	static Bitmap bitmap;

	/** The adapter's data. */
	private List<? extends Map<String, Object>> data;

	/** The resource identifier of item layout. */
	private int itemLayout;

	/** The keys from which values are extracted. */
	private String[] fromKeys;

	/** The resource identifiers for views to be bound. */
	private int[] toViewIds;

	private LayoutInflater inflater;

	private int lastPosition = -1;

	private int currentPosition = -1;

	public SelectableListAdapter(Context context, List<? extends Map<String, Object>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.data = data;
		itemLayout = resource;
		fromKeys = from;
		toViewIds = to;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Creates a view and binds data to it.
	 * 
	 * @param position
	 *            the position of the view within the data collection.
	 * @param convertView
	 *            recycled View, can be null if none is available for reuse.
	 * @param parent
	 *            the parent ViewGroup.
	 * @param layoutResource
	 *            layout resource identifier for item view.
	 * @return a View displaying the bound data.
	 */
	private View inflateItemView(int position, View convertView, ViewGroup parent,
			int layoutResource) {
		// The tag holds the found views in toViewIds order, and bindView depends on that order.
		if (convertView == null) {
			convertView = inflater.inflate(layoutResource, parent, false);
			// Putting all views to tag is faster, than doing findViewById() on each bindView().
			final int sz = toViewIds.length;
			View[] vs = new View[sz];
			for (int i = 0; i < sz; i++) {
				vs[i] = convertView.findViewById(toViewIds[i]);
			}
			convertView.setTag(vs);
		}
		// Selected and unselected rows use different drawable sets for the first, middle and last
		// positions. In both sets the last-row drawable is applied after the first/middle choice,
		// so it wins for the final row.
		if (!convertView.isSelected()) {
			if (data.size() > 1) {
				convertView.setDrawingCacheEnabled(false);
				convertView.setBackgroundDrawable(convertView.getResources().getDrawable(
						position == 0 ? 2130837926 : 2130837932));
				if (position == data.size() - 1) {
					convertView.setDrawingCacheEnabled(false);
					convertView.setBackgroundDrawable(convertView.getResources().getDrawable(
							2130837929));
				}
			}
			// A single row uses the same background whether it is selected or not. An empty list
			// sets none.
			if (data.size() == 1) {
				convertView.setBackgroundResource(2130837934);
			}
		} else if (convertView.isSelected()) {
			if (data.size() > 1) {
				convertView.setDrawingCacheEnabled(false);
				convertView.setBackgroundDrawable(convertView.getResources().getDrawable(
						position == 0 ? 2130837928 : 2130837936));
				if (position == data.size() - 1) {
					convertView.setDrawingCacheEnabled(false);
					convertView.setBackgroundDrawable(convertView.getResources().getDrawable(
							2130837931));
				}
			}
			if (data.size() == 1) {
				convertView.setBackgroundResource(2130837934);
			}
		}

		bindView(position, convertView);

		return convertView;
	}

	/**
	 * Binds data to given view.
	 * 
	 * @param position
	 *            position of the data entry.
	 * @param view
	 *            the View to bind data to.
	 */
	private void bindView(int position, View view) {
		// When this position holds no map, the recycled view keeps showing its old data.
		final Map<String, Object> dataSet = data.get(position);
		if (dataSet == null) {
			return;
		}
		// Puts the row index into the caller's map under "ID", so binding changes the data.
		dataSet.put("ID", position);
		final ViewBinder binder = getViewBinder();
		final View[] holder = (View[]) view.getTag();
		final String[] from = fromKeys;
		final int count = from.length;
		for (int i = 0; i < count; i++) {
			final View v = holder[i];
			if (v != null) {
				final Object data = dataSet.get(from[i]);
				String text = data == null ? "" : data.toString();
				if (v.getId() == R.id.im_phone) {
					v.setOnClickListener(new SelectableClickListener(this, data));
				}
				boolean bound = false;
				if (binder != null) {
					bound = binder.setViewValue(v, data, text);
				}
				if (bound) {
					continue;
				}
				if (v instanceof Checkable) {
					if (data instanceof Boolean) {
						((Checkable) v).setChecked((Boolean) data);
					} else {
						throw new IllegalStateException(v.getClass().getName()
								+ " should be bound to a Boolean, not a "
								+ (data == null ? null : data.getClass()));
					}
				} else if (v instanceof Button) {
					// The button is hidden when the saved "redPointId" string contains this text.
					// A null value gives empty text, which matches any string and hides it.
					SharedPreferences mPrefs = v.getContext().getSharedPreferences("RedPoint",
							v.getContext().MODE_PRIVATE);
					String str = mPrefs.getString("redPointId", "");
					if (str.contains("" + text)) {
						v.setVisibility(View.INVISIBLE);
					} else {
						v.setVisibility(View.VISIBLE);
					}
				} else if (v instanceof TextView) {
					setViewText((TextView) v, text);
				} else if (v instanceof ImageView) {
					// An Integer becomes a background resource id, other non-null values are image
					// URLs, and null leaves the view alone.
					if (data != null) {
						if (data instanceof Integer) {
							((ImageView) v).setBackgroundResource((Integer) data);
						} else {
							loadImage(dataSet, (ImageView) v, text);
						}
					}
				}
			}
		}
	}

	public static void loadImage(final Map<String, Object> data, ImageView imageView, String url) {
		// The placeholder is shown first, so a recycled row does not display the previous image
		// while the new one downloads.
		imageView.setImageResource(2130837940);
		ImageLoader loader = new ImageLoader();
		loader.load(new ImageRequest(loader, data, url, imageView));
	}

	public void setPositions(int cpp, int lpp) {
		currentPosition = cpp;
		lastPosition = lpp;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return inflateItemView(position, convertView, parent, itemLayout);
	}

	@Override
	public void setViewImage(ImageView v, int value) {
		v.setImageResource(value);
	}
}
