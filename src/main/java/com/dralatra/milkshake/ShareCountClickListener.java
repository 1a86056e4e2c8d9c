package com.dralatra.milkshake;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/********************************************************************************************
 * This class serves as listener for the button Share Count which is in the side menu
 ********************************************************************************************/
 class ShareCountClickListener implements OnClickListener{
	 final MainActivity activity;
	 ShareCountClickListener(MainActivity activity){
			this.activity=activity;
		}
		@Override
		public void onClick(View arg0) {
			// MainActivity is kept, unlike with Check Updates, so back returns to it. The side
			// menu is closed after the start.
			Intent intent = new Intent(activity, ShareCountActivity.class);
			activity.startActivity(intent);
			activity.menuDrawer.closeMenu();
		}
	}
