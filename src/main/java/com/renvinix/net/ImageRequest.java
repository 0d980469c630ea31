package com.renvinix.net;

import android.widget.ImageView;

import java.util.Map;

public class ImageRequest
{
	public String url;
	public ImageView view;
	public Map<String, Object> extras;
	final ImageLoader loader;

	public ImageRequest(ImageLoader loader, Map map, String url, ImageView view)
	{
		// The tag set below is what ImageLoadThread compares against the url to drop results for a
		// view that has moved on.
		this.loader = loader;
		this.url = url;
		this.view = view;
		this.extras = map;

		// Views tagged "movie" keep the prefix so they are drawn with a reflection
		if ("movie".equals(view.getTag()))
			view.setTag("movie" + url);
		else
			view.setTag(url);
	}
}
