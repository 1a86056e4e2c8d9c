/*
 * When run, sets the main activity's backPressedOnce flag back to false; it holds only that
 * activity reference.
 */
package com.dralatra.milkshake;

/********************************************************************************************
 * This class resets the backpressedFlag 
 ********************************************************************************************/
  class ResetFlagRunnable  implements Runnable{
	final MainActivity activity;
		ResetFlagRunnable(MainActivity activity){
			this.activity=activity;
		}
		@Override
		public void run() {
			activity.backPressedOnce=false;
		}	
	}
