package com.dralatra.milkshake;

import android.view.View;
import android.view.View.OnClickListener;

class MainActionClickListener implements OnClickListener{
	final MainActivity activity;
		MainActionClickListener(MainActivity activity){
			this.activity=activity;
		}
		
		@Override
		public void onClick(View arg0) {
			activity.showImagePreference();
			activity.menuDrawer.closeMenu();
		}
	}
