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
 * Each key in fromKeys pairs by index with a view id in toViewIds, so "from" must be no longer
 * than "to".
 */
public class PlainListAdapter extends BaseSimpleAdapter {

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

	public PlainListAdapter(Context context, List<? extends Map<String, Object>> data, int resource,
			String[] from, int[] to) {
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
		// The view array stored in the tag is read back by bindView at the same indexes.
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

		// Unlike the other adapters, this background ignores the selected state. With two or more
		// rows, first and middle rows get separate drawables, and the last-row drawable then
		// overrides either one.
		if (data.size() > 1) {
			convertView.setDrawingCacheEnabled(false);
			convertView.setBackgroundDrawable(convertView.getResources().getDrawable(
					position == 0 ? 2130838135 : 2130837595));
			if (position == data.size() - 1) {
				convertView.setDrawingCacheEnabled(false);
				convertView.setBackgroundDrawable(convertView.getResources().getDrawable(
						2130837577));
			}
		}
		// A single row gets its own background, and an empty list sets none.
		if (data.size() == 1) {
			convertView.setBackgroundResource(2130838076);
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
		// A null map for this position leaves the recycled view showing its earlier contents.
		final Map<String, Object> dataSet = data.get(position);
		if (dataSet == null) {
			return;
		}
		// Stores the row index in the caller's map under "ID", which changes the data on every
		// bind.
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
					v.setOnClickListener(new PlainClickListener(this, data));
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
					// The button becomes invisible when the saved "redPointId" string contains
					// this text. Null data gives empty text, which always matches.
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
					// An Integer is applied as a background resource id, any other non-null value
					// is loaded as an image URL, and null changes nothing.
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
		// Shows the placeholder before the asynchronous load starts, so the recycled view does not
		// flash an old image.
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
