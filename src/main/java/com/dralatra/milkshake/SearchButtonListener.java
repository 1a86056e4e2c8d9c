/*
 * Opens SearchActivity from the main activity on click and then closes the side menu drawer;
 * unlike the Check Updates listener, it leaves the main activity running instead of finishing it.
 */
package com.dralatra.milkshake;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/***************************************************************************************
 * This class serves as listener that opens the search screen
 ****************************************************************************************/

 class SearchButtonListener implements OnClickListener {
	final MainActivity activity;
		SearchButtonListener(MainActivity activity){
			this.activity=activity;
		}
		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(activity, SearchActivity.class);

			activity.startActivity(intent);
			activity.menuDrawer.closeMenu();
		}
	}
