/*
 * On click, shows the image preference on the main activity and then closes its side menu drawer.
 */
package com.dralatra.milkshake;

import android.view.View;
import android.view.View.OnClickListener;

class ImagePreferenceClickListener implements OnClickListener{
	final MainActivity activity;
		ImagePreferenceClickListener(MainActivity activity){
			this.activity=activity;
		}
		
		@Override
		public void onClick(View arg0) {
			activity.showImagePreference();
			activity.menuDrawer.closeMenu();
		}
	}
