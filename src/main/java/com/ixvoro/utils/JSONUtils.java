package com.ixvoro.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lenient JSON getters: a null object, a missing key, a JSON null or a value of another type gives
 * the type's default ("", 0, false, an empty object or array), never null and never a throw.
 */
public class JSONUtils {

	public static String getStringFromJSON(JSONObject json, String key) {
		if (json == null || json.isNull(key))
			return "";
		return json.optString(key, "");
	}

	public static int getIntFromJSON(JSONObject json, String key) {
		if (json == null)
			return 0;
		return json.optInt(key, 0);
	}

	public static long getLongFromJSON(JSONObject json, String key) {
		if (json == null)
			return 0;
		return json.optLong(key, 0);
	}

	public static double getDoubleFromJSON(JSONObject json, String key) {
		if (json == null)
			return 0;
		double value = json.optDouble(key, 0);
		return Double.isNaN(value) ? 0 : value;
	}

	public static boolean getBooleanFromJSON(JSONObject json, String key) {
		if (json == null)
			return false;
		return json.optBoolean(key, false);
	}

	public static JSONObject getJSONObjectFromJSON(JSONObject json, String key) {
		JSONObject value = json == null ? null : json.optJSONObject(key);
		return value == null ? new JSONObject() : value;
	}

	public static JSONArray getJSONArrayFromJSON(JSONObject json, String key) {
		JSONArray value = json == null ? null : json.optJSONArray(key);
		return value == null ? new JSONArray() : value;
	}
}
