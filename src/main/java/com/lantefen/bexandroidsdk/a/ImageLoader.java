package com.lantefen.bexandroidsdk.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ImageLoader {

	private static ImageLoader instance;

	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * Loads url into view; the placeholder shows while loading, on failure and for a blank url.
	 */
	public void load(Context context, String url, ImageView view, Callback callback, int placeholder) {
		if (StringUtils.isEmpty(url)) {
			view.setImageResource(placeholder);
			return;
		}
		Picasso.with(context).load(url).placeholder(placeholder).error(placeholder).into(view, callback);
	}
}
