package com.dralatra.milkshake;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/********************************************************************************************
 * This class serves as listener for the button Recently Used which is in the side menu
 ********************************************************************************************/
 class RecentlyUsedClickListener implements OnClickListener{
	final MainActivity activity;
		RecentlyUsedClickListener(MainActivity activity){
			this.activity=activity;
		}
		@Override
		public void onClick(View arg0) {
			// recentUpdates false opens the Recently Used list. The Recently Added item opens the
			// same screen with true.
			Intent intent = new Intent(activity, RecentActivity.class).putExtra("recentUpdates", false);
			activity.startActivity(intent);
			activity.menuDrawer.closeMenu();
		}
	}
