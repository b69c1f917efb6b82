/*
 * Reads and writes ints and booleans in one private preferences file named by prefsName; a key
 * never written reads as 0 or false. Writes use commit, so a put has finished when it returns and
 * a read right after sees the new value.
 */
package app.listener.util;

import android.content.Context;

public class PrefsHelper {
    public static String prefsName = "prefs";
    /**
     * The stored mode, which AppConstants compares against MODE_THRESHOLD.
     */
    public static String MODE = "MODE";
    public static String RATED = "RATED";
    public static String LAUNCH_COUNT = "LAUNCH_COUNT";
    public static String DEVICE_INFO_DONE = "DEVICE_INFO_DONE";
    public static String KEY_PAGE_LOADS = "KEY_PAGE_LOADS";
    public static String KEY_CHAPTER_CLICKS = "KEY_CHAPTER_CLICKS";

    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
}
