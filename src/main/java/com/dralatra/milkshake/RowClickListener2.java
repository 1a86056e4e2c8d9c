package com.dralatra.milkshake;

import android.view.View;

class RowClickListener2 implements View.OnClickListener{
	final ImageListAdapter adapter;
	final int position;

	RowClickListener2(final ImageListAdapter a, int pos) {
		adapter = a;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		((MainActivity)adapter.activity).openImage(position);
	}
}
