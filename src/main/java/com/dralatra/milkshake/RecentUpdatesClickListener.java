package com.dralatra.milkshake;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/********************************************************************************************
 * This class serves as listener for the button Recent Updates which is in the side menu
 ********************************************************************************************/
 class RecentUpdatesClickListener implements OnClickListener{
	 final MainActivity activity;
	 RecentUpdatesClickListener(MainActivity activity){
			this.activity=activity;
		}
		@Override
		public void onClick(View arg0) {
			// Starts RecentActivity with the boolean extra "recentUpdates" set to true.
			// MainActivity stays open, and the menu closes after the start.
			Intent intent = new Intent(activity, RecentActivity.class).putExtra("recentUpdates", true);
			activity.startActivity(intent);
			activity.menuDrawer.closeMenu();
		}
	}
