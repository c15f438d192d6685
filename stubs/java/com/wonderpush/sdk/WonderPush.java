// Stand-in for the push SDK: it keeps the installation's custom properties so a run can read them back.
package com.wonderpush.sdk;

import org.json.JSONObject;

import java.util.Iterator;

public class WonderPush {
	private static final JSONObject properties = new JSONObject();

	public static synchronized void putInstallationCustomProperties(JSONObject values) {
		try {
			Iterator<String> keys = values.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				properties.put(key, values.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized JSONObject getInstallationCustomProperties() {
		return properties;
	}
}
