package com.dralatra.milkshake;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/********************************************************************************************
 * This class serves as listener class for the Button of Check Updates which is in the side menu
 ********************************************************************************************/
 class CheckUpdatesClickListener implements OnClickListener{
	 final MainActivity activity;
	 CheckUpdatesClickListener(MainActivity activity){
			this.activity=activity;
		}
		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(activity, CheckUpdatesActivity.class);
			activity.startActivity(intent);
			// MainActivity is finished here, unlike the other side-menu buttons, so it is no
			// longer on the back stack behind CheckUpdatesActivity.
			activity.finish();
			activity.menuDrawer.closeMenu();
		}
	}
