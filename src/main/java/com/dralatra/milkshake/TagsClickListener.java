package com.dralatra.milkshake;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/********************************************************************************************
 * This class serves as listener for the button Tags which is in the side menu
 ********************************************************************************************/
 class TagsClickListener implements OnClickListener{
	 final MainActivity activity;
	 TagsClickListener(MainActivity activity){
			this.activity=activity;
		}
		@Override
		public void onClick(View arg0) {
			// MainActivity stays on the back stack. The side menu is closed only after
			// TagsActivity is started.
			Intent intent = new Intent(activity, TagsActivity.class);
			activity.startActivity(intent);
			activity.menuDrawer.closeMenu();
		}
	}
