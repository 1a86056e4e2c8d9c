package com.dralatra.milkshake;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/****************************************************************************************************
 * This class serves as adapter class for displaying the search results in a list
 ****************************************************************************************************/

public class SearchResultsAdapter extends BaseAdapter implements OnClickListener {

	/*********** Declare Used Variables *********/
	Activity activity; 
	private ArrayList<ImageItem> items;
	/**
	 * inflater is static, so constructing any adapter replaces the inflater shared by all
	 * instances.
	 */
	private static LayoutInflater inflater=null;
	public Resources resources;
	ImageItem selectedItem=null;
	int selectedPosition=0;


	/*************  Constructor *****************/
	public SearchResultsAdapter(Activity a, ArrayList<ImageItem> d, Resources resLocal) {

		activity = a;
		items = d;
		resources = resLocal;

		/***********  Layout inflator to call external xml layout () ***********/
		inflater = ( LayoutInflater )activity.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	
	public void clear() {
		 this.items.clear();
	}

	/******** What is the size of Passed Arraylist Size ************/
	public int getCount() {

		// An empty list still reports one row, so that a single "No Data" row is shown in place of
		// results.
		if(items.size()<=0)
			return 1;
		return items.size();
	}

	/**
	 * Returns the position itself, not the ImageItem at that position.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
	/******** Depends upon data size called for each row , Create each ListView row *********/
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		SearchRowHolder holder;


		// A row view is inflated only when none is offered for reuse. Its holder is kept in the
		// view's tag for later calls.
		if(convertView==null){
			
			/******** Inflate row_search.xml file for each row *******/
		
			vi = inflater.inflate(R.layout.row_search, null);

			/******** View Holder Object to contain row_search.xml file elements ******/
			holder = new SearchRowHolder();
			holder.title = (TextView) vi.findViewById(R.id.text);
			holder.subtitle = (TextView) vi.findViewById(R.id.text1);
			holder.image = (ImageView) vi.findViewById(R.id.image);
			holder.shareButton=(ImageView) vi.findViewById(R.id.sharebutton);
			

			/************  Set holder with LayoutInflater ************/
			vi.setTag(holder );
		}
		else 
			holder=(SearchRowHolder)vi.getTag();


		// The placeholder row sets only the title text and attaches no click listeners.
		if(items.size()<=0)
		{
			holder.title.setText("No Data");

		}
		else {
			/***** Get each Model object from Arraylist *******/
			selectedItem=items.get(position);

			/************  Set Model values in Holder elements ***********/
			
			holder.title.setText(selectedItem.getTitle());
			holder.subtitle.setText(selectedItem.getDescription());
			
			// The path is the image directory plus "/" plus the file name, e.g. "/x" and "a.png"
			// give "/x/a.png".
			String imageLocation=new ShareHelper(activity.getApplicationContext()).getImageDirectory();
			File imgFile = new  File(imageLocation+"/"+selectedItem.getFileName());

		    // Picasso loads the file asynchronously. A new load into the same ImageView replaces
		    // an earlier pending one when a row is reused.
		    Picasso.with(activity).load(imgFile).into(holder.image);
			


			/******** Set Item Click Listner for LayoutInflater for each row *******/
			setListeners(vi, holder.shareButton, position);
		}
		return vi;
	}

	/******** The row opens the image, its share icon shares it; the other lists set their own *******/
	void setListeners(View vi, ImageView shareButton, int position) {
		// The listeners capture the position of this getView call, so a reused row is rebound to
		// its new position each time.
		vi.setOnClickListener(new TagRowClickListener(this, position));
		shareButton.setOnClickListener(new TagShareClickListener(this, position));
	}

	/**
	 * Only logs the click. Row and share clicks go through the listeners set in setListeners.
	 */
	@Override
	public void onClick(View v) {
		Log.v("CustomAdapter", "=====Row button clicked=====");
	}

}
