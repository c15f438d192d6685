/*
 * Hands out analytics trackers lazily: each is created on its first request, and every later
 * request for that name returns the same instance.
 */
package com.ixvoro;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application: keeps one analytics tracker per TrackerName for the whole run.
 */
public class IxvoRo extends Application {

	public enum TrackerName {
		ADMOB_TRACKER, GLOBAL_TRACKER
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			// The enum constant's name, such as "GLOBAL_TRACKER", is passed as the tracking id.
			// The method is synchronized so two concurrent first calls cannot create two trackers.
			Tracker tracker = GoogleAnalytics.getInstance(this).newTracker(trackerId.name());
			mTrackers.put(trackerId, tracker);
		}
		return mTrackers.get(trackerId);
	}
}
