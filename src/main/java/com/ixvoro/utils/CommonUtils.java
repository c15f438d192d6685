/*
 * Static helpers shared across the app's screens: one progress dialog and one alert dialog held in
 * static fields, conversion of server timestamps in the ISO UTC pattern into local display strings
 * and Dates, mapping of match events to icon views, number and ordinal formatting,
 * push-notification and analytics calls, and saving a view's image as a PNG file. The progress
 * dialog methods share processDialog, so dismissProcessDialog closes only the most recently shown
 * one. addEventIcons reads a player's JSON and calls getImageView once for each icon it adds.
 * takeScreenShot gets its target from getOutputMediaFile, which takes its folder from getSavePath.
 */
package com.ixvoro.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixvoro.R;
import com.ixvoro.IxvoRo;
import com.ixvoro.network.CallAddr;
import com.wonderpush.sdk.WonderPush;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
	/**
	 * Kinds of match event; getImageView maps each of these constants to an icon drawable.
	 */
	public enum EVENT_TYPE {
		YELLOW_CARD, GOAL, SECOND_YELLOW, OWN_GOAL, RED_CARD, PENALTY_GOAL, SUBSTITUTION_IN, MISSED_PENALTY, SUBSTITUTION_OUT, SAVED_PENALTY, MAN_OF_THE_MATCH, HIT_WOODWORK, CLEARANCE_OFF_LINE, ASSIST, LAST_MAN_TACKLE, ERROR_LEAD_TO_GOAL
	}

	public enum CONTENT_TYPE {
		ABOUT, RATINGS, GLOSARRY
	}

	public enum COMPETITION_TYPE {
		FAVOURAITES, POPULAR, NORMAL
	}

	public enum TABLE_TYPE {
		OVERALL, HOME, AWAY
	}

	public enum LIVE_SCORE_FILTER {
		ALL, IN_PLAY, UPCOMING, NOTIFICATIONS
	}

	public enum ROW_TYPE {
		LIST_ITEM, HEADER_ITEM
	}

	public enum PITCH_TYPE {
		HOME_PITCH, AWAY_PITCH
	}

	public enum SEARCH_SCOPE {
		PLAYER, TEAM, COMPETITION
	}

	public enum STAT_TYPE {
		HOME, AWAY
	}

	public enum COMPARISION_ITEM {
		HOME, AWAY
	}

	public enum MATCH_REPORT_ROW {
		STRENGTH, WEAKNESS, STYLE, NO_ITEM
	}

	/**
	 * Last alert built by showAlertDialog, kept so that a new alert is skipped while this one is
	 * still on screen.
	 */
	static AlertDialog dialog;

	/**
	 * Each showProcessDialog call replaces this reference, so dismissProcessDialog acts on the
	 * most recently shown dialog.
	 */
	public static ProgressDialog processDialog;

	/**
	 * An empty or null title leaves the title unset, and an empty or null message falls back to
	 * the please_wait string.
	 */
	public static void showProcessDialog(Context mContext, String title, String message, boolean isCanceable, final CallAddr webService) {
		processDialog = new ProgressDialog(mContext);
		if (!TextUtils.isEmpty(title)) {
			processDialog.setTitle(title);
		}
		processDialog.setMessage(TextUtils.isEmpty(message) ? mContext.getString(R.string.please_wait) : message);
		processDialog.setCancelable(isCanceable);

		// Dismissing the dialog for any reason, including dismissProcessDialog after the request
		// finishes, calls cancel(true) on the passed request.
		if (webService != null) {
			processDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {

					webService.cancel(true);
				}
			});
		}
		processDialog.show();
	}

	/**
	 * Same dialog with no request to cancel on dismiss.
	 */
	public static void showProcessDialog(Context mContext, String title, String message, boolean isCanceable) {
		showProcessDialog(mContext, title, message, isCanceable, null);
	}

	/**
	 * Cancelable by default, with no request attached.
	 */
	public static void showProcessDialog(Context mContext, String title, String message) {
		showProcessDialog(mContext, title, message, true, null);
	}

	public static void dismissProcessDialog() {
		if (processDialog != null) {
			processDialog.dismiss();
		}
	}

	public static String getCurrentTimeZoneOffset() {
		// getRawOffset excludes daylight saving, so the saving is added below only when the
		// current instant falls inside it.
		Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

		TimeZone mTimeZone = cal.getTimeZone();

		int mGMTOffset = mTimeZone.getRawOffset();

		if (mTimeZone.inDaylightTime(cal.getTime())) {
			int offset = mTimeZone.getDSTSavings();

			mGMTOffset = mGMTOffset + offset;
		}

		// The offset is in whole minutes and includes the daylight saving amount while it is in
		// effect. For example, a zone one hour ahead gives "120" in its summer time, and one five
		// hours behind gives "-300" outside it.
		return String.valueOf(mGMTOffset / (60 * 1000));
	}

	/**
	 * Parses a string such as a time part of 18:30:00.000Z as UTC and returns the local hour and
	 * minute, e.g. 19:30 on a device one hour ahead; input not matching the pattern throws
	 * ParseException.
	 */
	public static String convertUTCtoLocalTime(String utcTime) throws ParseException {

		// parsing the given UTC time and converting it
		// into the required local format
		DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
		// The trailing Z is matched as a literal character, so the zone must be set here or the
		// time would be read as device-local.
		utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date utcDate = utcFormat.parse(utcTime);

		DateFormat localFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
		localFormat.setTimeZone(TimeZone.getDefault());
		return localFormat.format(utcDate);
	}

	/**
	 * Shows one OK alert at a time; with a null context or while the previous alert is still
	 * showing, the call does nothing.
	 */
	public static void showAlertDialog(Context mContext, String title, String message) {
		if (mContext != null && (dialog == null || !dialog.isShowing())) {
			dialog = new AlertDialog.Builder(mContext).create();
			dialog.setTitle(title);
			dialog.setMessage(message);
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();

				}
			});
			dialog.show();
		}
	}

	/**
	 * The drawable must be a BitmapDrawable, and the view must already be laid out, because before
	 * layout its width and height are 0 and createScaledBitmap rejects a zero size.
	 */
	public static Drawable resizeDrawable(Context mContext, Drawable image, ImageView imageView) {
		Bitmap b = ((BitmapDrawable) image).getBitmap();
		Bitmap bitmapResized = Bitmap.createScaledBitmap(b, imageView.getWidth(), imageView.getHeight(), false);
		return new BitmapDrawable(mContext.getResources(), bitmapResized);

	}

	/**
	 * Same UTC parse as convertUTCtoLocalTime, but the result is a short English weekday, a comma
	 * with no space, then dd/MM/yy; null or empty input returns an empty string instead of
	 * throwing.
	 */
	public static String convertDateDay(String utcTime) throws ParseException {
		String localTime = "";
		if (TextUtils.isEmpty(utcTime)) {
			return localTime;
		}
		// parsing the given UTC time and converting it
		// into the required local format
		DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
		utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date utcDate = utcFormat.parse(utcTime);

		DateFormat localFormat = new SimpleDateFormat("EEE','dd/MM/yy", Locale.ENGLISH);
		localFormat.setTimeZone(TimeZone.getDefault());
		localTime = localFormat.format(utcDate);
		return localTime;
	}

	/**
	 * Returns null for null or empty input, otherwise the instant the UTC string names.
	 */
	public static Date getConvertedDate(String utcTime) throws ParseException {

		if (TextUtils.isEmpty(utcTime)) {
			return null;
		}
		// parsing the given time as UTC
		DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
		utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		return utcFormat.parse(utcTime);
	}

	/**
	 * Round-trips the current time through the UTC pattern, giving a Date in the same form
	 * getConvertedDate produces for server times.
	 */
	public static Date getCurrentDate() throws ParseException {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		String formattedDate = df.format(c.getTime());
		return getConvertedDate(formattedDate);
	}

	/**
	 * inFormat is read as UTC and outFormat is written in the device zone; both use English, so
	 * day and month names do not follow the device language.
	 */
	public static String convertUTCtoLocalTime(String utcTime, String inFormat, String outFormat) throws ParseException {
		// parsing the given UTC time and converting it
		// into the required local format
		DateFormat utcFormat = new SimpleDateFormat(inFormat, Locale.ENGLISH);
		utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date utcDate = utcFormat.parse(utcTime);

		DateFormat localFormat = new SimpleDateFormat(outFormat, Locale.ENGLISH);
		localFormat.setTimeZone(TimeZone.getDefault());
		return localFormat.format(utcDate);
	}

	/**
	 * Near midnight the local day can differ from the UTC day in the input, e.g. 23:30Z becomes
	 * the next day on a device one hour ahead.
	 */
	public static String convertDate(String utcTime) throws ParseException {
		// parsing the given UTC time and converting it
		// into the required local format
		DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
		utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date utcDate = utcFormat.parse(utcTime);

		DateFormat localFormat = new SimpleDateFormat("dd/MM/yy", Locale.ENGLISH);
		localFormat.setTimeZone(TimeZone.getDefault());
		return localFormat.format(utcDate);
	}

	/**
	 * Builds a new wrap-content ImageView each call; every current EVENT_TYPE constant has a case,
	 * so the null from default is reached only by a constant without one.
	 */
	public static ImageView getImageView(Context mContext, EVENT_TYPE eventType) {
		int drawable;
		ImageView imageView = new ImageView(mContext);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		imageView.setLayoutParams(params);
		// Lets the view resize to keep the icon's aspect ratio.
		imageView.setAdjustViewBounds(true);
		switch (eventType) {
			case HIT_WOODWORK:
				drawable = R.drawable.hit_woodwork;
				break;
			case OWN_GOAL:
				drawable = R.drawable.goal_own;
				break;
			case GOAL:
				drawable = R.drawable.goal;
				break;
			case YELLOW_CARD:
				drawable = R.drawable.card_yellow;
				break;
			case PENALTY_GOAL:
				drawable = R.drawable.goal_penalty;
				break;
			case RED_CARD:
				drawable = R.drawable.card_red;
				break;
			case SECOND_YELLOW:
				drawable = R.drawable.card_secon_yellow;
				break;
			case SUBSTITUTION_IN:
				drawable = R.drawable.substitution_in;
				break;
			case SUBSTITUTION_OUT:
				drawable = R.drawable.substitution_out;
				break;
			case MISSED_PENALTY:
				drawable = R.drawable.penalty_missed;
				break;
			case SAVED_PENALTY:
				drawable = R.drawable.penalty_saved;
				break;
			case MAN_OF_THE_MATCH:
				drawable = R.drawable.man_of_match;
				break;
			case ASSIST:
				drawable = R.drawable.assist;
				break;
			case CLEARANCE_OFF_LINE:
				drawable = R.drawable.clearance_offline;
				break;
			case LAST_MAN_TACKLE:
				drawable = R.drawable.last_men_tackle;
				break;
			case ERROR_LEAD_TO_GOAL:
				drawable = R.drawable.error_lead_to_goal;
				break;
			default:
				return null;
		}
		imageView.setImageResource(drawable);
		return imageView;
	}

	/**
	 * List form, where each non-penalty goal gets its own icon.
	 */
	public static void addEventIcons(Context mContext, LinearLayout eventLayout, JSONObject jsoPlayerObject) {
		addEventIcons(mContext, eventLayout, jsoPlayerObject, false);
	}

	/**
	 * Icons are appended in a fixed order, substitution in first and substitution out last. A
	 * missing key throws JSONException, which is caught and printed, so icons added before that
	 * key stay in the layout and the rest are skipped.
	 */
	public static void addEventIcons(Context mContext, LinearLayout eventLayout, JSONObject jsoPlayerObject, boolean isFormation) {
		boolean isSecondYellow = false;
		try {
			JSONObject jsoStats = JSONUtils.getJSONObjectFromJSON(jsoPlayerObject, "stats");

			if (jsoPlayerObject.getBoolean("isSubbedIn")) {
				eventLayout.addView(CommonUtils.getImageView(mContext, EVENT_TYPE.SUBSTITUTION_IN));
			}
			if (jsoStats.getInt("yellow") > 0) {
				eventLayout.addView(CommonUtils.getImageView(mContext, EVENT_TYPE.YELLOW_CARD));
			}
			if (jsoStats.getInt("goal_penalty") > 0) {
				eventLayout.addView(CommonUtils.getImageView(mContext, EVENT_TYPE.PENALTY_GOAL));
			}
			// In a formation one goal icon stands for any number of goals; otherwise one icon per
			// non-penalty goal, e.g. goals 3 and goal_penalty 1 give two goal icons beside the
			// single penalty icon above.
			if (jsoStats.getInt("goals") > 0) {
				if (isFormation) {
					eventLayout.addView(CommonUtils.getImageView(mContext, EVENT_TYPE.GOAL));
				} else {
					int totalGoals = jsoStats.getInt("goals") - jsoStats.getInt("goal_penalty");
					for (int g = 0; g < totalGoals; g++) {
						eventLayout.addView(CommonUtils.getImageView(mContext, EVENT_TYPE.GOAL));
					}
				}

			}
			// The flag stops a separate red card icon below when the second yellow icon is already
			// shown.
			if (jsoStats.getInt("secondYellow") > 0) {
				eventLayout.addView(CommonUtils.getImageView(mContext, EVENT_TYPE.SECOND_YELLOW));
				isSecondYellow = true;
			}
			if (jsoStats.getInt("goal_own") > 0) {
				eventLayout.addView(CommonUtils.getImageView(mContext, EVENT_TYPE.OWN_GOAL));
			}
			if (!isSecondYellow && jsoStats.getInt("red") > 0) {
				eventLayout.addView(CommonUtils.getImageView(mContext, EVENT_TYPE.RED_CARD));
			}
			if (jsoStats.getInt("penalty_missed") > 0) {
				eventLayout.addView(CommonUtils.getImageView(mContext, EVENT_TYPE.MISSED_PENALTY));
			}
			if (jsoStats.getInt("penaltySave") > 0) {
				eventLayout.addView(CommonUtils.getImageView(mContext, EVENT_TYPE.SAVED_PENALTY));
			}
			if (jsoPlayerObject.getBoolean("isMoM")) {
				eventLayout.addView(CommonUtils.getImageView(mContext, EVENT_TYPE.MAN_OF_THE_MATCH));
			}
			if (jsoStats.getInt("assist") > 0) {
				eventLayout.addView(CommonUtils.getImageView(mContext, EVENT_TYPE.ASSIST));
			}
			if (jsoStats.getInt("hit_woodwork") > 0) {
				eventLayout.addView(CommonUtils.getImageView(mContext, EVENT_TYPE.HIT_WOODWORK));
			}
			if (jsoStats.getInt("clearance_off_line") > 0) {
				eventLayout.addView(CommonUtils.getImageView(mContext, EVENT_TYPE.CLEARANCE_OFF_LINE));
			}
			if (jsoStats.getInt("last_man_tackle") > 0) {
				eventLayout.addView(CommonUtils.getImageView(mContext, EVENT_TYPE.LAST_MAN_TACKLE));
			}
			if (jsoStats.getInt("error_lead_to_goal") > 0) {
				eventLayout.addView(CommonUtils.getImageView(mContext, EVENT_TYPE.ERROR_LEAD_TO_GOAL));
			}
			if (jsoPlayerObject.getBoolean("isSubbedOut")) {
				eventLayout.addView(CommonUtils.getImageView(mContext, EVENT_TYPE.SUBSTITUTION_OUT));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * One decimal place with at least one integer digit, e.g. 7.26 gives 7.3 and 0.04 gives 0.0;
	 * the separator follows the default locale, so some locales print a comma.
	 */
	public static String decimalFormat(double number) {
		DecimalFormat df = new DecimalFormat("#0.0");
		return df.format(number);
	}

	/**
	 * new BigDecimal(double) keeps the exact binary value, so a decimal stored slightly below a
	 * half rounds down even with HALF_UP.
	 */
	public static BigDecimal roundUptoOneDigit(double input) {
		BigDecimal bd = new BigDecimal(input);
		return bd.setScale(1, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Same exact-binary rounding as roundUptoOneDigit, to two places.
	 */
	public static BigDecimal roundUptoTwoDigit(double input) {
		BigDecimal bd = new BigDecimal(input);
		return bd.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Two decimal places, e.g. 3.456 gives 3.46, with the default locale's separator.
	 */
	public static String decimalFormatUptoTwoDigits(double number) {
		DecimalFormat df = new DecimalFormat("#0.00");
		return df.format(number);
	}

	/**
	 * Sends the followed match ids to WonderPush as the installation custom property
	 * string_followedMatches; any failure is only printed.
	 */
	public static void updateNotificationStats(JSONArray matchIdsArray) {
		try {
			JSONObject values = new JSONObject();
			values.put("string_followedMatches", matchIdsArray);
			WonderPush.putInstallationCustomProperties(values);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as updateNotificationStats, with team ids under string_followedTeams.
	 */
	public static void updateTeamNotifications(JSONArray teamIdArray) {
		try {
			JSONObject values = new JSONObject();
			values.put("string_followedTeams", teamIdArray);
			WonderPush.putInstallationCustomProperties(values);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getPositionValue(int value) {
		String strValue = "";
		// The last digit picks st, nd or rd, as in 1st, 22nd and 33rd, except for 11th to 13th.
		// Every other value, including 0 and negatives, gets th.
		switch (value % 100 / 10 == 1 ? 0 : value % 10) {
			// The tens test uses value % 100, so 111 and 212 also get th, while 101 and 121 get
			// st.
			case 1:
				strValue = value + "st";
				break;
			case 2:
				strValue = value + "nd";
				break;
			case 3:
				strValue = value + "rd";
				break;
			default:
				strValue = value + "th";
				break;
		}
		return strValue;
	}

	/**
	 * The formatter keeps the device zone, so the date is the local calendar day, e.g. yyyyMMdd
	 * with no separators.
	 */
	public static String getDateFormatForLiveScoresApi(Date date) {
		SimpleDateFormat webServiceDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
		return webServiceDateFormat.format(date);
	}

	/**
	 * Two-digit day of month only.
	 */
	public static String getDateFormatForLiveScoreTabs(Date date) {
		SimpleDateFormat todayDateFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
		return todayDateFormat.format(date);
	}

	/**
	 * Short English weekday, a space, then the two-digit day.
	 */
	public static String getDateFormatForLiveScore(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE dd", Locale.ENGLISH);
		return dateFormat.format(date);
	}

	/**
	 * Both trackers come from the application object, so the application must be IxvoRo or the
	 * cast throws; advertising id collection is enabled on one tracker while the screen view is
	 * sent on the other.
	 */
	public static void trackScreen(Context mContext, String screenName) {

		// Admob Tracker : Advertising id
		Tracker admobTracker = ((IxvoRo) mContext.getApplicationContext()).getTracker(IxvoRo.TrackerName.ADMOB_TRACKER);
		admobTracker.enableAdvertisingIdCollection(true);
		// Global Tracker : Screen Name
		Tracker t = ((IxvoRo) mContext.getApplicationContext()).getTracker(IxvoRo.TrackerName.GLOBAL_TRACKER);
		t.setScreenName(screenName);
		t.send(new HitBuilders.ScreenViewBuilder().build());

	}

	/**
	 * Reads the identifier from TelephonyManager, which requires the phone-state permission.
	 */
	public static String deviceId(Context mContext) {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 * Returns the saved file's absolute path, or an empty string if any step throws, so callers
	 * should test for empty rather than null.
	 */
	public static String takeScreenShot(Context mContext, View v, String fileName) {
		String path = "";
		try {

			File imageFile = CommonUtils.getOutputMediaFile(mContext, fileName);

			OutputStream fout = null;

			// Drawing cache is switched on just for the capture and off again right after.
			v.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
			v.setDrawingCacheEnabled(false);

			fout = new FileOutputStream(imageFile);

			// PNG is lossless, so the quality value of 100 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);

			fout.flush();
			fout.close();
			path = imageFile.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}

	/**
	 * Returns a File for fileName.png inside the folder from getSavePath; the file is not created
	 * here, and FileOutputStream creates it when written.
	 */
	public static File getOutputMediaFile(Context mContext, String fileName) {
		// To be safe, you should check that the SDCard is mounted
		// using Environment.getExternalStorageState() before doing this.

		String root = getSavePath(mContext);

		File noMedia = new File(root, ".nomedia");

		// Create a media file name
		File mediaFile = new File(root + File.separator + fileName + ".png");

		// replace an existing non-empty file of the same name
		if (mediaFile.length() > 0) {
			mediaFile.delete();
			mediaFile = new File(root + File.separator + fileName + ".png");
		}
		return mediaFile;
	}

	/**
	 * Builds a folder named after the package under external storage, creating missing parent
	 * folders, and returns null when it neither exists nor can be made.
	 */
	public static String getSavePath(Context mContext) {
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar
				 + "Android" + File.separatorChar
				 + "data" + File.separatorChar
				 + "Files" + File.separatorChar
				+ mContext.getPackageName());

		if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
			return null;
		}
		return mediaStorageDir.getAbsolutePath();
	}

}
