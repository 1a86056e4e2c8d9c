package com.dralatra.milkshake;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/****************************************************************************************************
 * This class serves as adapter class for displaying the images of the image picker in a list
 ****************************************************************************************************/
public class IntentResultAdapter extends BaseAdapter {

	final IntentSearchActivity activity;
	private ArrayList items;
	private static LayoutInflater inflater=null;
	public Resources resources;

	public IntentResultAdapter(IntentSearchActivity a, ArrayList d, Resources resLocal) {
		activity = a;
		items = d;
		resources = resLocal;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void clearResults() {
		this.items.clear();
	}

	public int getCount() {
		if(items.size()<=0)
			return 1;
		return items.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/******** Create each ListView row from row_search.xml *********/
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		SearchRowHolder holder;
		if(convertView==null){
			vi = inflater.inflate(R.layout.row_search, null);
			holder = new SearchRowHolder();
			holder.title = (TextView) vi.findViewById(R.id.text);
			holder.subtitle = (TextView) vi.findViewById(R.id.text1);
			holder.image = (ImageView) vi.findViewById(R.id.image);
			holder.shareButton = (ImageView) vi.findViewById(R.id.sharebutton);
			vi.setTag(holder);
		}
		else
			holder = (SearchRowHolder) vi.getTag();

		if(items.size()<=0)
		{
			holder.title.setText("No Data");
		}
		else {
			ImageItem item = (ImageItem) items.get(position);
			holder.title.setText(item.getTitle());
			holder.subtitle.setText(item.getDescription());
			String imageLocation = new ShareHelper(activity.getApplicationContext()).getImageDirectory();
			Picasso.with(activity).load(new File(imageLocation+"/"+item.getFileName())).into(holder.image);

			vi.setOnClickListener(new IntentRowClickListener(activity, position));
			holder.shareButton.setVisibility(View.GONE);
		}
		return vi;
	}
}
