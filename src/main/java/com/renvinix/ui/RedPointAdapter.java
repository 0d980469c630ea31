/*
 * Binds the data maps to inflated rows, giving the phone button a listener that dials its value.
 * Each holder view is then bound through the ViewBinder if it takes the value, otherwise according
 * to its type. Row backgrounds depend on position: in a list of more than one row, the first,
 * middle and last rows each get their own drawable, and a single row gets another. A Button is
 * hidden when its text appears in the "redPointId" preference.
 */
package com.renvinix.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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

@SuppressWarnings("deprecation")
public class RedPointAdapter extends BaseSimpleAdapter {

	private LayoutInflater inflater;
	private List<? extends Map<String, Object>> data;
	private int layoutResource;
	private int highlightColor = Color.WHITE;
	private String[] fromKeys;
	private int[] toViewIds;
	private int highlightedItem = -1;

	static Bitmap placeholder;

	@SuppressWarnings("unchecked")
	public RedPointAdapter(Context context,	List<? extends Map<String, Object>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.data = data;
		this.layoutResource = resource;
		this.fromKeys = from;
		this.toViewIds = to;
		
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
		this.inflater = layoutInflater;
	}

	private View bindItemView(int positions, View convertView,
			ViewGroup viewGroup, int layoutResource) {
		if (convertView == null) {

			LayoutInflater layoutInflater = this.inflater;

			convertView = layoutInflater.inflate(layoutResource, viewGroup, false);

			int i = this.toViewIds.length;

			// Holder slots follow toViewIds order, so from and to must have equal length for
			// bindValues to pair them. A missing id leaves a null slot.
			View[] holders = new View[i];

			for (int j = 0; j < i; j++) {
				View view = convertView.findViewById(this.toViewIds[j]);
				holders[j] = view;
			}
			// Only new rows get a tag. Recycled rows keep the holders they were given when
			// inflated.
			convertView.setTag(holders);
		}
		if(data.size()>1){
			convertView.setDrawingCacheEnabled(false);
			// Backgrounds are reset on every bind because rows are recycled. With 3 rows, position
			// 0 gets the first-row drawable, 1 the middle one and 2 the last-row one. The last-row
			// check runs after this, so it overrides.
			convertView.setBackgroundDrawable(convertView.getResources().getDrawable(positions==0?2130837927:2130837924));
			if(positions==data.size()-1){				
				convertView.setDrawingCacheEnabled(false);
				convertView.setBackgroundDrawable(convertView.getResources().getDrawable(2130837930));
			}
		}
		// An empty list leaves the background untouched.
		if(data.size()==1){
			convertView.setBackgroundResource(2130837934);
		}
		bindValues(positions, convertView);
		return convertView;
	}


	private void bindValues(final int position, View itemView) {

		Map<String, Object> dataSet = data.get(position);
		if (dataSet == null) {
			return;
		}
		// The position is written into the caller's map under "ID" on every bind.
		dataSet.put("ID", position);
		ViewBinder binder = getViewBinder();
		final View[] holders = (View[]) itemView.getTag();
		String[] fromKeys = this.fromKeys;
		int viewsCount = fromKeys.length;

		for (int i = 0; i < viewsCount; i++) {
			final View v = holders[i];
			if (v != null) {
				// 根据holders - [android.R.id.title,android.R.id.message]和
				// fromKeys - [k + "title",k + "message"]的对应关系，得到v - android.R.id.title
				Object data = dataSet.get(fromKeys[i]);
				String text = data == null ? "" : data.toString();
				
				/**点击events的电话号码**/
				if(v.getId() == R.id.btn_phone){
					// The listener is attached before the binder runs, so it is set even when a
					// ViewBinder handles the view. Each rebind replaces it with one for the new
					// value.
					v.setOnClickListener(new RedPointClickListener(this, data));
				}
				boolean bound = false;
				if (binder != null) {
					bound = binder.setViewValue(v, data, text);
				}
				if (bound) {
					continue;
				}
				// Checkable is tested before Button because CheckBox and similar widgets are also
				// Buttons.
				if (v instanceof Checkable) {
					if (data instanceof Boolean) {
						((Checkable) v).setChecked((Boolean) data);
					} else {
						throw new IllegalStateException(v.getClass().getName()
								+ " should be bound to a Boolean, not a "
								+ (data == null ? null : data.getClass()));
					}
				}else if(v instanceof Button){
					String content = "";
					content = v.getContext().getSharedPreferences("RedPoint", Context.MODE_PRIVATE).getString("redPointId", "");
					// Any text found as a substring hides the button, so stored "12,34" hides "3".
					// An empty text is found in any string, so it hides the button as well.
					if(content.contains(""+text)){
						v.setVisibility(View.INVISIBLE);
					}else{
						v.setVisibility(View.VISIBLE);
					}
					
				}else if (v instanceof TextView) {
					setViewText((TextView) v, text);
				} else if (v instanceof ImageView) {
					if (data != null && v != null) {
						ImageView imgView = (ImageView) v;
						// An Integer value is used as the background resource. Any other value is
						// treated as an image URL.
						if(data instanceof Integer){
							imgView.setBackgroundResource((Integer)data);
						}else{
							loadImageInto(dataSet,imgView,text); 
						}
					}
				}
			}
		}
	}
	
	public static void loadImageInto(Map<String, Object> data, ImageView imageIn, String url){
		// A fixed image is shown first, then a new ImageLoader is given the request with the row
		// map, the URL and the view.
		imageIn.setImageResource(2130837939);
		ImageLoader imgLoader = new ImageLoader();
		imgLoader.load(new ImageRequest(imgLoader, data, url, imageIn));
	}

	public void setHighlight(int position, int color) {
		this.highlightedItem = position;
		this.highlightColor = color;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindItemView(position, convertView, parent, this.layoutResource);
	}

	@Override
	public void setViewImage(ImageView v, int value) {
		v.setImageResource(value);
	}

}
