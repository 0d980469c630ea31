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
 * The keys in fromKeys and the view ids in toViewIds pair up by index, so "from" must be no longer
 * than "to".
 */
public class BindingListAdapter extends BaseSimpleAdapter {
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

	public BindingListAdapter(Context context,
			List<? extends Map<String, Object>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.data = data;
		itemLayout = resource;
		fromKeys = from;
		toViewIds = to;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// The tag keeps the bound views in toViewIds order. bindView reads them back by the same
		// index.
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
		// Unselected rows alternate backgrounds only when there are two or more rows. A single
		// unselected row keeps whatever background it already had, including one left from
		// recycling.
		if (!convertView.isSelected()) {
			if (data.size() > 1) {
				// alternate row backgrounds
				if (position % 2 == 0) {
					convertView.setBackgroundResource(2130838160);
				} else {
					convertView.setBackgroundResource(2130837995);
				}
			}
		} else if (convertView.isSelected()) {
			if (data.size() > 1) {
				convertView.setDrawingCacheEnabled(false);
				// Selected rows get separate first and middle backgrounds. The last-row check
				// below runs afterwards and overrides them, so a last row never keeps the middle
				// one.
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
	 * @param position position of the data entry.
	 * @param view the View to bind data to.
	 */
	private void bindView(int position, View view) {
		// A null map for this position leaves the recycled view showing its previous contents.
		final Map<String, Object> dataSet = data.get(position);
		if (dataSet == null) {
			return;
		}
		// Writes the row index into the caller's map under "ID", so the list contents change each
		// time a row is bound.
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
					// The listener receives the raw value bound to the phone view.
					v.setOnClickListener(new BindClickListener(this, data));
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
					// Empty text is contained in any string, so a null value always hides it.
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
					// An Integer is used as a background resource id. Any other non-null value is
					// treated as an image URL. A null value leaves the view untouched.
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
		// The placeholder is set first, so a recycled row never shows the previous row's image
		// while the new one loads. Each call creates its own loader.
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
