package com.google.android.gms.analytics;

/** Stand-in for a Google Analytics tracker: it sends nothing. */
public class Tracker {
}
