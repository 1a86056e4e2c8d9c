package com.dralatra.milkshake;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * This is a subclass of {@link android.app.Application} used to provide shared
 * objects for this app, such as the {@link com.google.android.gms.analytics.Tracker}.
 */
public class MyApplication extends Application {
	
	
	public static int instanceCount = 0;
    
    HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();
    
    /**
     * One tracker per TrackerType, created lazily from the same R.xml.app_tracker config.
     * Synchronized so that concurrent first calls for a type create only one tracker.
     */
    synchronized  Tracker getTracker(TrackerType trackerId) {
    	
    	  if (!trackers.containsKey(trackerId)) {

		      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
		      Tracker t = analytics.newTracker(R.xml.app_tracker);
		      trackers.put(trackerId, t);

		    }
		    return trackers.get(trackerId);
    	
	}
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
