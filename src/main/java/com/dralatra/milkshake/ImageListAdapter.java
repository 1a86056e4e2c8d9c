package com.dralatra.milkshake;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows ImageItems as rows with image, title, underlined description and share button; an empty
 * list shows a single "No Data" row.
 */
public class ImageListAdapter extends BaseAdapter implements View.OnClickListener{

	/***** Declare Used Variables *********/
	Activity activity;
	private ArrayList<ImageItem> items;
	private static LayoutInflater inflater=null;
	public Resources resources;
	ImageItem imageItem = null;
	int selectedPosition = 0;


	public ImageListAdapter(Activity a, ArrayList<ImageItem> d,Resources resLocal) {

		/********** Take passed values **********/
		activity = a;
		items=d;
		resources=resLocal;

		/***********  Layout inflater to call external xml layout () **********************/
		inflater = ( LayoutInflater )activity.
		getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/******** What is the size of Passed Arraylist Size ************/
	public int getCount() {		
		// Reports one row when empty so the "No Data" placeholder still appears.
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

	/****** Depends upon data size called for each row , Create each ListView row *****/
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;
		
		// Rows are reused: child views are looked up once, kept in the row's tag and only refilled
		// on later calls.
		if(convertView==null){
			/****** Inflate row_main.xml for each row *******/
			vi = inflater.inflate(R.layout.row_main, null);

			
			/****** View Holder Object to contain row_main.xml elements ******/
			holder = new ViewHolder();

			/****** Look up the row's views *****/
			holder.text=(TextView)vi.findViewById(R.id.text);
			holder.text1=(TextView)vi.findViewById(R.id.text1);
			holder.image=(ImageView)vi.findViewById(R.id.image);
			holder.shareButton = (ImageView) vi.findViewById(R.id.sharebutton);

			/************  Keep the holder in the row's tag ************/
			vi.setTag( holder );
		
		} else 
			holder=(ViewHolder)vi.getTag();

		if(items.size()<=0)
		{
			holder.text.setText("No Data");

		}		
		else
		{
			/***** Get each Model object from Arraylist ********/			
			imageItem = items.get( position );

			/************  Set Model values in Holder elements ***********/
			holder.text.setText( imageItem.getTitle());
			holder.text1.setText( imageItem.getDescription());
				// Underlines the whole description, which also takes a click listener below.
				SpannableString content = new SpannableString(holder.text1.getText());
				content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
				holder.text1.setText(content);
				
				
				
			ShareHelper shareHelper = new ShareHelper(activity.getApplicationContext());
            String imageDir = shareHelper.getImageDirectory();
			
			// Picasso loads the file from the app's image directory into the row's image view
			// asynchronously.
			Picasso.with(activity).load(new File(imageDir+"/"+imageItem.getFileName())).into(holder.image);
			
					
			// Listeners are set again on every bind because a reused row may now show a different
			// position.
			vi.setOnClickListener(new MainRowClickListener(this,position));
			
			holder.shareButton.setOnClickListener(new ShareButtonListener(this, position));
			//listener for underline click
			holder.text1.setOnClickListener(new SubtitleClickListener(this));
			
		}
		return vi;
	}
	
	@Override
	public void onClick(View v) {
		Log.v("CustomAdapter", "=====Row button clicked=====");
	}
}
