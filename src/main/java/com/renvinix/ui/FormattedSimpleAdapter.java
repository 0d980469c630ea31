/*
 * Binds each map in the data list to an inflated row, with one view per to-id. Each view takes its
 * value from the map under the matching from-key. getView inflates a row only when no recycled
 * view is given and caches the found child views in the row's tag, then bindValues fills them.
 * Some view ids first get special handling: the phone button gets a dialing listener, the percent
 * cell a colored background, the info cell a wrapped and cut text, and the status icon a
 * background chosen by its code. A ViewBinder, if one is set, or else the view's type, then
 * decides how the value is shown.
 */
package com.renvinix.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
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
public class FormattedSimpleAdapter extends BaseSimpleAdapter {

	private LayoutInflater inflater;
	private List<? extends Map<String, Object>> data;
	private int layoutResource;
	private int highlightColor = Color.WHITE;
	private String[] fromKeys;
	private int[] toViewIds;
	private int highlightedItem = -1;

	static Bitmap placeholder;

	@SuppressWarnings("unchecked")
	public FormattedSimpleAdapter(Context context,	List<? extends Map<String, Object>> data,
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

			// Holders are indexed like toViewIds so that bindValues can pair holders[i] with
			// fromKeys[i]. from and to must therefore have the same length. An id that is not
			// found leaves a null slot, which binding skips.
			View[] holders = new View[i];

			for (int j = 0; j < i; j++) {
				View view = convertView.findViewById(this.toViewIds[j]);
				holders[j] = view;
			}
			// Only freshly inflated rows get a tag. A recycled row already carries its holders
			// from the call that inflated it.
			convertView.setTag(holders);
		}
	bindValues(positions, convertView);
		
		return convertView;
	}


	private void bindValues(final int position, View itemView) {

		// A null map returns early, so the row keeps whatever a recycled view last showed.
		Map<String, Object> dataSet = data.get(position);
		if (dataSet == null) {
			return;
		}
		// The position is written into the caller's map under "ID" on every bind, so a from-key of
		// "ID" binds the row position.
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
					// The listener captures this row's value, and each rebind replaces it with one
					// for the new value.
					v.setOnClickListener(new FormattedClickListener(this, data));
				}	
				
				if(v.getId() == R.id.textViewCor){
					// value is "<percent>,<red|green>"
					String[] values = text.split(",");
					// The text after the comma must not be empty, because split drops trailing
					// empty parts and values[1] is read. Example: "45,red" shows "45%" on the red
					// background, while ",green" shows empty text on the green one. Any other
					// color leaves the background as it was.
					String percent = values[0];
					String color = values[1];
					if (!TextUtils.isEmpty(percent)) {
						text = percent + "%";
					} else {
						text = percent;
					}
					if (color.equals("red")) {
						v.setBackgroundResource(2130838068);
					} else if (color.equals("green")) {
						v.setBackgroundResource(2130838067);
					}
				}
				// Works on the bound value. "abcdefghijklmn" becomes "abcde\nfghijk...", "abcdefg" becomes
				// "abcde\nfg", and six characters or fewer are left unchanged.
				if(v.getId()== R.id.textViewInfo){
					TextView textView = (TextView)v;
					String text2 = text;
					if(text2.length()>11){
						text2 = text2.substring(0, 5)+"\n"+text2.substring(5, 11)+"...";
					}
					else if(text2.length()<=11 && text2.length()>6){
						text2 = text2.substring(0, 5)+"\n"+text2.substring(5, text2.length());
					}
				 text = text2;
				}
				if(v.getId()==R.id.features_icon){
					TextView textView = (TextView)v;
					// The value must parse as an integer. Codes 0 to 5 clear the text: 0 also
					// clears the background, and 1 to 5 each set a fixed one. Any other code is
					// left in place and shown as text.
					int status = Integer.parseInt(text);
					switch (status){
					   case 0:
						   textView.setBackgroundResource(0);
						   text = "";
					       break;
					   case 1:
						   textView.setBackgroundResource(2130838104);
						   text = "";
						   break;
					   case 2:
						   textView.setBackgroundResource(2130838106);
						   text = "";
					       break;
					   case 3:
						   textView.setBackgroundResource(2130838105);
						   text = "";
					       break;
					   case 4:
						   textView.setBackgroundResource(2130838103);
						   text = "";
					       break;
					   case 5:
						   textView.setBackgroundResource(2130838102);
						   text = "";
					       break;
					   }
				}
	
				boolean bound = false;
				if (binder != null) {
					// The binder receives the text after the id-specific rewrites above, but data
					// is still the raw map value.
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
					// Hidden on a substring match, so stored "12,34" also hides "3". Otherwise the
					// button is shown.
					if(!TextUtils.isEmpty(text) && content.contains(""+text)){
						v.setVisibility(View.INVISIBLE);
					} else {
						v.setVisibility(View.VISIBLE);
					}
					
				}else if (v instanceof TextView) {
					setViewText((TextView) v, text);
				} else if (v instanceof ImageView) {
					// An Integer value is used as the background resource. Any other value is
					// converted to text and loaded as an image URL.
					if (data != null && v != null) {
						ImageView imgView = (ImageView) v;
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
		imageIn.setImageResource(2130837940);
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
