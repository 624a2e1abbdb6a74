package hu.dalsalia.judoinside.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Utility class for saving values into the shared preferences
 * Those values are the basic way of state saving in Android 
 */
public class Preferences {
	/**
	 * All helpers share this one private file, so key names must be unique app-wide.
	 */
	private static final String PREFS_NAME = "JUDOINSIDE_PREFS";
	
	public static String loadStringValue(Context c, String sName)
	{
		SharedPreferences settings = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// A missing key yields an empty string rather than null.
		return settings.getString(sName, "");
	}
	public static void saveStringValue(Context c, String sName, String sValue)
	{
		SharedPreferences settings = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(sName, sValue);
		// commit writes synchronously, blocking the caller until the disk write ends.
		editor.commit();
	}
	public static boolean loadBooleanValue(Context c, String sName)
	{
		SharedPreferences settings = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// A missing key reads as false; use the overload below for another default.
		return settings.getBoolean(sName, false);
	}
	public static boolean loadBooleanValue(Context c, String sName, boolean bdefault)
	{
		SharedPreferences settings = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return settings.getBoolean(sName, bdefault);
	}
	public static void saveBooleanValue(Context c, String sName, boolean value)
	{
		SharedPreferences settings = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(sName, value);
		editor.commit();
	}		
}
