/*
 * Holds one list row's text, image and share views for reuse.
 */
package com.dralatra.milkshake;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	public TextView text;
	public TextView text1;
	public ImageView image;
	public ImageView shareButton;
}
