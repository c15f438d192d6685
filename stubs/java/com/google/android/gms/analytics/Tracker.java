// Stand-in for the analytics SDK's tracker: it takes screen views and sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

	public void enableAdvertisingIdCollection(boolean enabled) {
	}

	public void setScreenName(String screenName) {
	}

	public void send(Map<String, String> hit) {
	}
}
