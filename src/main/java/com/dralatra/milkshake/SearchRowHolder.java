/*
 * Caches one search row's views; the adapter stores it as the row's tag.
 */
package com.dralatra.milkshake;

import android.widget.ImageView;
import android.widget.TextView;

public class SearchRowHolder {
	public TextView title;
	public TextView subtitle;
	public ImageView image;
	public ImageView shareButton;
}
