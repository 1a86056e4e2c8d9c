package com.dralatra.milkshake;

/**
 * A plain enum with no fields or methods; the three values differ only by name.
 */
public enum TrackerType {
	/**
	 * Tracker used only in this app.
	 */
	APP_TRACKER, 
	
	/**
	 * Tracker used by all the apps from a company. eg: roll-up tracker.
	 */
	GLOBAL_TRACKER, 
	
	/**
	 * Tracker used by all ecommerce transactions from a company.
	 */
	ECOMMERCE_TRACKER,
}
