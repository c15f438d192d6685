/*
 * Reads and writes single typed values in one private SharedPreferences file, where the caller's
 * enum choice picks the typed getter or putter. A key should be read back with the type it was
 * saved with, since the platform throws ClassCastException on a mismatch.
 */
package com.ixvoro.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManger {

  public static final String PREF_NAME = "who_scored_pref";

  public static enum PREF_DATA_TYPE {
    BOOLEAN, STRING, INT, FLOAT, LONG
  }

  /**
   * returns shared preference object
   */
  public static SharedPreferences getSharedPref(Context mContext) {
    return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
  }

  /**
   * saves the given data type value in shared preference
   *
   * @param key      -key to be saved
   * @param value    -value to be saved
   * @param type     -type of data
   */
  public static void setPrefValue(Context mContext, String key, Object value,
                                  PREF_DATA_TYPE type) {
    SharedPreferences pref = getSharedPref(mContext);
    SharedPreferences.Editor edit = pref.edit();
    // The value is cast to the type the enum names, so a mismatched object throws
    // ClassCastException; a null value throws NullPointerException when unboxed for BOOLEAN, INT,
    // FLOAT or LONG.
    switch (type) {
      case BOOLEAN:
        edit.putBoolean(key, (Boolean) value);
        break;
      case STRING:
        edit.putString(key, (String) value);
        break;
      case INT:
        edit.putInt(key, (Integer) value);
        break;
      case FLOAT:
        edit.putFloat(key, (Float) value);
        break;
      case LONG:
        edit.putLong(key, (Long) value);
        break;
    }
    // commit writes synchronously on the calling thread before returning.
    edit.commit();
  }

  /*
   * get pref value of data type
   */
  public static Object getPrefValue(Context mContext, String key,
                                    PREF_DATA_TYPE type) {
    SharedPreferences pref = getSharedPref(mContext);
    Object resultant = null;
    // Missing keys yield false, an empty string or zero, boxed as Object; for example (Integer)
    // getPrefValue(ctx, k, INT) gives 0 before any save.
    switch (type) {
      case BOOLEAN:
        resultant = pref.getBoolean(key, false);
        break;
      case STRING:
        resultant = pref.getString(key, "");
        break;
      case INT:
        resultant = pref.getInt(key, 0);
        break;
      case FLOAT:
        resultant = pref.getFloat(key, 0f);
        break;
      case LONG:
        resultant = pref.getLong(key, 0l);
        break;
    }
    return resultant;
  }

}
