/*
 * Adapts a list of maps to list rows with striped backgrounds and extra binding rules. getView
 * hands each row to configureRow. configureRow inflates layoutResId only when no recycled view is
 * given, caches the views for toViewIds as a View[] tag, and picks a background from the position,
 * list size and selected state. bindRowData then moves each fromKeys value from the row's map into
 * the matching cached view, letting a ViewBinder act first.
 */
package com.renvinix.ui;

import android.content.Context;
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

public class StripedAdapter extends BaseSimpleAdapter {
    private int selectedCount = -1;
    private int selectedPosition = -1;
    private List<? extends Map<String, Object>> data;
    private int[] toViewIds;
    static Bitmap emptyBitmap;
	private int layoutResId;
	private String[] fromKeys;
	private LayoutInflater inflater;

    public StripedAdapter(Context context, List<? extends Map<String, Object>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.data = data;
        this.layoutResId = resource;
        this.fromKeys = from;
        this.toViewIds = to;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

	private View configureRow(int position, View v, ViewGroup parent, int layoutResId) {
    	if(v == null) {
    		v = inflater.inflate(layoutResId, parent, false);
    		// holder[i] pairs with toViewIds[i], and bindRowData reads it with fromKeys[i], so
    		// fromKeys must not be longer than toViewIds.
    		View[] holder = new View[toViewIds.length];
    		for(int i = 0; i < holder.length; i++) {
    			holder[i] = v.findViewById(toViewIds[i]);
    		}
    		v.setTag(holder);
    	}
        // Unselected rows alternate by even and odd position, with another image for the last row.
        // With 3 rows, positions 0, 1 and 2 get 2130838160, 2130837995 and 2130837579.
        if (!(v.isSelected())) {
            // alternate row backgrounds, with a bottom variant for the last row
            if (data.size() > 1) {
                if (position % 2 == 0) {
                    v.setBackgroundResource(2130838160);
                    if (position == data.size() - 1) {
                        v.setBackgroundResource(2130837579);
                    }
                } else {
                    v.setBackgroundResource(2130837995);
                    if (position == data.size() - 1) {
                        v.setBackgroundResource(2130837578);
                    }
                }
            }
            // With exactly two rows this overrides the stripes, so both rows get 2130837579. A
            // single unselected row gets no background here.
            if (data.size() - 1 == 1) {
                v.setBackgroundResource(2130837579);
            }
        } else if (v.isSelected()) {
            if (data.size() > 1) {
            	v.setDrawingCacheEnabled(false);
                // Position 0 and the other rows use different drawables, and the last row is
                // overridden; a lone selected row gets 2130837934 instead.
                v.setBackgroundDrawable(v.getResources().getDrawable((position == 0) ? 2130837928 : 2130837936));
                if (position == data.size()-1) {
                	v.setDrawingCacheEnabled(false);
                    v.setBackgroundDrawable(v.getResources().getDrawable(2130837931));
                }
            }
            if(data.size() == 1){
                v.setBackgroundResource(2130837934);
            }
        }
        bindRowData(position, v);
        return v;
    }
    
	private void bindRowData(int position, View v) {
    	final Map<String, Object> dataSet = data.get(position);
		// A null map leaves a recycled row showing what it held before.
		if(dataSet == null) {
			return;
		}
    	
    	// This writes into the caller's map, so its "ID" holds the position at which the map was
    	// last bound.
    	dataSet.put("ID", position);
    	
    	final ViewBinder binder = getViewBinder();
		final View[] holder = (View[]) v.getTag();
		final String[] from = fromKeys;
		final int count = from.length;
		
		for(int i = 0; i < count; i++) {
			final View view = holder[i];
			if(view != null) {
				final Object data = dataSet.get(from[i]);
				String text = data == null ? "" : data.toString();
				
                if(view.getId() == R.id.phoneIconAndTel){
                    view.setOnClickListener(new ItemClickListener(this, data));
                }
				boolean bound = false;
				if(binder != null) {
					bound = binder.setViewValue(view, data, text);
				}
				
				// A binder returning true has fully handled the view, so the default handling is
				// skipped.
				if(bound) {
					continue;
				}
				// Checkable is tested first because compound buttons such as CheckBox are also
				// Buttons. Such a view needs a Boolean, otherwise an IllegalStateException is
				// thrown.
				if(view instanceof Checkable) {
					if(data instanceof Boolean) {
						((Checkable) view).setChecked((Boolean) data);
					} else {
						throw new IllegalStateException(
								view.getClass().getName() +
								" should be bound to a Boolean, not a " +
								(data == null ? "<unknown type>" : data.getClass()));
					}
				} else if(view instanceof Button) {
                    // Hides the button when the stored "redPointId" string contains this value's
                    // text, and shows it otherwise.
                    if(!text.isEmpty() && view.getContext().getSharedPreferences("RedPoint", Context.MODE_PRIVATE).getString("redPointId", "")
                            .contains(text + ""))
                    {
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                } else if(view instanceof TextView) {
					// Button extends TextView, so buttons are caught above and never have their
					// text set.
					setViewText((TextView) view, text);
				} else if(view instanceof ImageView) {
					if(data == null) continue;
					// An Integer becomes a background resource id; any other value goes to
					// loadImageInto as its text.
					if(data instanceof Integer) {
						((ImageView) view).setBackgroundResource((Integer) data);
					} else {
						loadImageInto(dataSet, (ImageView) view, text);
					}
				}
			}
		}
    }

    public void setSelection(int pos, int count) {
        this.selectedPosition = pos;
        this.selectedCount = count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return configureRow(position, convertView, parent, layoutResId);
    }

    public static void loadImageInto(Map<String, Object> dataSet, ImageView view, String url) {
    	// A fixed image is set before a new ImageLoader receives a request holding the map, URL
    	// and view.
    	view.setImageResource(2130837940);
    	
    	ImageLoader loader = new ImageLoader();
    	ImageRequest request = new ImageRequest(loader, dataSet, url, view);
    	loader.load(request);
    }

	@Override
    public void setViewImage(ImageView view, int value) {
		view.setImageResource(value);
	}

}
