/*
 * Every call fetches the preferences by name and writes with apply. Writes reach disk in the
 * background, but later reads see them at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one key-value store, over the application's SharedPreferences. A key read as another
 * type than it was written answers the default.
 */
public final class PrefsStore {

    private PrefsStore() {
    }

    /** The application's preferences file; the platform keeps one instance of it. */
    private static SharedPreferences prefs() {
        Context context = AppContext.getContext();
        // The file name is the package name with a suffix, in private mode.
        return context.getSharedPreferences(context.getPackageName() + "_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        try {
            return prefs().getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def) {
        try {
            return prefs().getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        try {
            return prefs().getLong(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String def) {
        try {
            return prefs().getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static double getDouble(String key, double def) {
        try {
            // Doubles are stored as the long of their raw bits, so 1.5 is kept as
            // 0x3FF8000000000000 and read back exactly. contains is checked first because a
            // missing key would otherwise decode 0L as 0.0 instead of def.
            return prefs().contains(key) ? Double.longBitsToDouble(prefs().getLong(key, 0L)) : def;
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putDouble(String key, double value) {
        // Raw bits keep every value as it is, NaN included; the key then holds a long, so getLong
        // on it returns those bits.
        prefs().edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    /** The one-argument reads answer false, 0 and 0.0 for a key not set. */
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static double getDouble(String key) {
        return getDouble(key, 0.0);
    }
}
