/*
 * Stores and reads typed app settings through PrefsStore, keyed by strings that StringDecoder
 * produces. Most keys are decoded once, when the class is initialized, into static fields. Other
 * methods decode their key inline on every call. The generic readXPref and saveXPref helpers do
 * the store access, and the named getters and setters pass them a fixed key and default. Some
 * methods take a Context, while others use Utils.getApp() so they can run without one. Counters
 * are updated by a separate read then write, with no locking between the two calls.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

/**
 * App preferences
 */
public class AppPrefs {

    /**
     * Only these two keys are set in their declarations. Java runs these initializers before the
     * static block below, so both are ready before any key in that block is decoded.
     */
    public static final String bootFlagKey = StringDecoder.decode("");
    public static final String launchFlagKey = StringDecoder.decode("");
    /**
     * This is a blank final key. It must be assigned exactly once in the static block below or the
     * class will not compile, and the same rule binds every key field declared here without an
     * initializer.
     */
    public static final String timestampKey;
    public static final String enabledKey;
    public static final String tokenKey;
    public static final String musicOnKey;
    public static final String welcomeShownKey;
    public static final String counterKey;
    public static final String sizeKey;
    public static final String nightModeKey;
    public static final String lastSyncKey;
    public static final String userNameKey;
    public static final String lastUpdateKey;
    public static final String cacheSizeKey;
    public static final String deviceIdKey;
    public static final String pushEnabledKey;
    public static final String adEnabledKey;
    public static final String dailyTipKey;
    public static final String vibrateKey;
    public static final String soundKey;
    public static final String rateDialogKey;
    public static final String clickCountKey;
    public static final String nickNameKey;
    public static final String autoPlayKey;
    public static final String launchCountKey;
    public static final String firstRunKey;

    // Keys are decoded in a fixed order; some decoded values are not kept.
    static {
        // The block runs once, during class initialization. Any first use of an AppPrefs member
        // triggers it, so afterwards the key fields hold their decoded strings for the life of the
        // process.
        StringDecoder.decode("");
        timestampKey = StringDecoder.decode("");
        enabledKey = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        tokenKey = StringDecoder.decode("");
        musicOnKey = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        welcomeShownKey = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        counterKey = StringDecoder.decode("");
        sizeKey = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        nightModeKey = StringDecoder.decode("");
        StringDecoder.decode("");
        lastSyncKey = StringDecoder.decode("");
        StringDecoder.decode("");
        userNameKey = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        lastUpdateKey = StringDecoder.decode("");
        cacheSizeKey = StringDecoder.decode("");
        deviceIdKey = StringDecoder.decode("");
        pushEnabledKey = StringDecoder.decode("");
        StringDecoder.decode("");
        adEnabledKey = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        dailyTipKey = StringDecoder.decode("");
        vibrateKey = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        soundKey = StringDecoder.decode("");
        rateDialogKey = StringDecoder.decode("");
        StringDecoder.decode("");
        clickCountKey = StringDecoder.decode("");
        nickNameKey = StringDecoder.decode("");
        StringDecoder.decode("");
        autoPlayKey = StringDecoder.decode("");
        launchCountKey = StringDecoder.decode("");
        firstRunKey = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Generic int writer used by incrementLaunchCount. The value is stored under whatever key the
     * caller passes, with no range check.
     */
    public static void saveIntValue(Context context, String key, int value) {
        PrefsStore.putInt(key, value);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Generic boolean writer shared by the named setters such as setEnabledFlag,
     * setNightModeEnabled and setFirstRunFlag. It stores the value through PrefsStore.putBoolean
     * under the caller's key.
     */
    public static void saveBooleanPref(Context context, String key, boolean value) {
        PrefsStore.putBoolean(key, value);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The default is true, so on a fresh install with nothing stored this reports the flag as set.
     * A caller that needs false before the first write must store false explicitly.
     */
    public static boolean isBootFlagSet(Context context) {
        boolean value = readBooleanPref(context, bootFlagKey, true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * Uses the process-wide Application from Utils.getApp() instead of a caller Context. It pairs
     * with getTimestamp, which reads the same key with default 0.
     */
    public static void saveTimestamp(long value) {
        saveLongPref(Utils.getApp(), timestampKey, value);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * isFlagEnabled reads this key back with default false, so the flag reads as disabled until
     * true is stored here.
     */
    public static void setEnabledFlag(boolean enabled) {
        saveBooleanPref(Utils.getApp(), enabledKey, enabled);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static boolean isFlagEnabled(Context context) {
        return readBooleanPref(context, enabledKey, false);
    }

    /**
     * Pairs with isRateDialogShown, which reports false until this method stores true.
     */
    public static void setRateDialogShown(Context context, boolean shown) {
        saveBooleanPref(context, rateDialogKey, shown);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Like isBootFlagSet, this returns true when launchFlagKey has never been written.
     */
    public static boolean isLaunchFlagSet(Context context) {
        boolean value = readBooleanPref(context, launchFlagKey, true);
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * Returns 0 when no timestamp was saved, so a stored value of 0 cannot be told apart from
     * "never saved".
     */
    public static long getTimestamp() {
        long value = readLongPref(Utils.getApp(), timestampKey, 0);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * Generic long writer behind saveTimestamp, saveCacheSize, saveLastUpdateTime, saveSizeValue
     * and saveClickCount.
     */
    public static void saveLongPref(Context context, String key, long value) {
        PrefsStore.putLong(key, value);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void saveCacheSize(Context context, long cacheSize) {
        saveLongPref(context, cacheSizeKey, cacheSize);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the stored long for key, or defValue when the entry is absent. Every caller in this
     * class passes 0 as the default.
     */
    public static long readLongPref(Context context, String key, long defValue) {
        long value = PrefsStore.getLong(key, defValue);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static boolean isRateDialogShown(Context context) {
        boolean value = readBooleanPref(context, rateDialogKey, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Writes through PrefsStore.putBoolean directly instead of through saveBooleanPref. Both paths
     * end in the same putBoolean call, so the stored result is the same.
     */
    public static void setPushEnabled(boolean enable) {
        PrefsStore.putBoolean(pushEnabledKey, enable);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Generic boolean reader behind the named getters, where defValue decides what an unwritten
     * key reports. isBootFlagSet, isLaunchFlagSet, isNightModeEnabled and isMusicOn pass true.
     * isFlagEnabled, isRateDialogShown, isFirstRunFlagSet and isAutoPlayEnabled pass false.
     */
    public static boolean readBooleanPref(Context context, String key, boolean defValue) {
        boolean value = PrefsStore.getBoolean(key, defValue);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * The caller supplies the default, so passing null yields null when no user name is stored.
     */
    public static String getUserNameOr(Context context, String defaultValue) {
        String value = readStringPref(context, userNameKey, defaultValue);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * Stores values only when getStoredTotal() is not positive. With nothing stored or a stored 0,
     * the value is written. With a stored 5, the method returns early. A stored -3 also fails the
     * > 0 test and is overwritten.
     */
    public static void setStoredTotalIfEmpty(long values) {
        if (getStoredTotal() > 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The key is decoded here on each call rather than taken from a field. The check above and
        // this write are separate store calls, so a value written by another thread in between can
        // be overwritten.
        PrefsStore.putLong(StringDecoder.decode(""), values);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Decodes its key on each call and returns false when nothing is stored there.
     */
    public static boolean isStoredFlagSet() {
        boolean value = PrefsStore.getBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Returns an empty string, not null, when the entry is absent. Compare getStoredRawText, which
     * passes null as the default.
     */
    public static String getStoredText() {
        String value = PrefsStore.getString(StringDecoder.decode(""), "");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * The default is null, so callers must handle null when the entry is missing.
     */
    public static String getStoredRawText() {
        String value = PrefsStore.getString(StringDecoder.decode(""), null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static void setWelcomeShown(Context context, boolean shown) {
        saveBooleanPref(context, welcomeShownKey, shown);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns 0 when nothing is stored, reading through readLongPref with the Application context.
     */
    public static long getCounter() {
        long value = readLongPref(Utils.getApp(), counterKey, 0L);
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * Generic int reader. getLaunchCount and incrementLaunchCount read the launch counter through
     * it with default 0.
     */
    public static int readIntPref(Context context, String key, int defValue) {
        int value = PrefsStore.getInt(key, defValue);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Pairs with isNightModeEnabled, whose default is true, so the getter reports disabled only
     * after false has been stored here.
     */
    public static void setNightModeEnabled(Context context, boolean enabled) {
        saveBooleanPref(context, nightModeKey, enabled);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void setVibrateEnabled(Context context, boolean enabled) {
        saveBooleanPref(context, vibrateKey, enabled);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * isAutoPlayEnabled reads this key back with default false, so auto play reads as off until
     * true is stored.
     */
    public static void setAutoPlay(boolean on) {
        saveBooleanPref(Utils.getApp(), autoPlayKey, on);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static boolean isStoredFlagOn() {
        boolean value = PrefsStore.getBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Stores data under a key decoded per call. A null argument is passed on to
     * PrefsStore.putString unchanged.
     */
    public static void saveSessionString(String data) {
        PrefsStore.putString(StringDecoder.decode(""), data);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns false on a fresh install until setFirstRunFlag stores a value.
     */
    public static boolean isFirstRunFlagSet() {
        boolean value = readBooleanPref(Utils.getApp(), firstRunKey, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Returns 0 until incrementLaunchCount has stored a count.
     */
    public static int getLaunchCount() {
        int value = readIntPref(Utils.getApp(), launchCountKey, 0);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * This method can only store true, so clearing the flag needs a different write.
     */
    public static void setStoredFlagTrue() {
        PrefsStore.putBoolean(StringDecoder.decode(""), true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void saveRawText(String data) {
        PrefsStore.putString(StringDecoder.decode(""), data);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Like setPushEnabled, this calls PrefsStore.putBoolean directly rather than going through
     * saveBooleanPref.
     */
    public static void setAdEnabled(boolean enabled) {
        PrefsStore.putBoolean(adEnabledKey, enabled);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The default is true, so night mode reports enabled until setNightModeEnabled stores false.
     */
    public static boolean isNightModeEnabled(Context context) {
        boolean value = readBooleanPref(context, nightModeKey, true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Returns 0 when absent, and setStoredTotalIfEmpty treats that 0 as empty.
     */
    public static long getStoredTotal() {
        long value = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Falls back to an empty string, never null, when the entry is missing.
     */
    public static String getStoredTextOrEmpty() {
        String value = PrefsStore.getString(StringDecoder.decode(""), "");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Reads the value written by setAutoPlay and returns false when it is absent.
     */
    public static boolean isAutoPlayEnabled() {
        boolean value = readBooleanPref(Utils.getApp(), autoPlayKey,  false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public static boolean isLegacyFlagSet() {
        boolean value = PrefsStore.getBoolean(StringDecoder.decode(""), false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * Returns 0 until saveCacheSize has stored a size.
     */
    public static long getCacheSize(Context context) {
        long value = readLongPref(context, cacheSizeKey, 0);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Uses the Application context, so it can be called without a Context at hand, and
     * isFirstRunFlagSet reads the value back.
     */
    public static void setFirstRunFlag(boolean isFirstRun) {
        saveBooleanPref(Utils.getApp(), firstRunKey, isFirstRun);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void saveStoredString(String data) {
        PrefsStore.putString(StringDecoder.decode(""), data);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores the token under tokenKey. getToken reads it back with an empty string as the default.
     */
    public static void saveToken(String token) {
        saveStringPref(Utils.getApp(), tokenKey, token);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Generic string writer behind saveToken and storeDeviceIdOnContext, storing value under the
     * caller's key.
     */
    public static void saveStringPref(Context context, String key, String value) {
        PrefsStore.putString(key, value);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Each call asks IdGenerator.generate for a new id and overwrites the stored one, so a second
     * call replaces the first id.
     */
    public static void saveGeneratedId() {
        String id = IdGenerator.generate();
        PrefsStore.putString(StringDecoder.decode(""), id);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The default is true, so music reports on until false is stored under musicOnKey.
     */
    public static boolean isMusicOn(Context context) {
        boolean value = readBooleanPref(context, musicOnKey, true);
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public static void setDailyTipEnabled(Context context, boolean enabled) {
        saveBooleanPref(context, dailyTipKey, enabled);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Generic string reader that returns defValue when the key is absent. getToken and getNickName
     * pass an empty string, and getUserNameOr passes its caller's default.
     */
    public static String readStringPref(Context context, String key, String defValue) {
        String value = PrefsStore.getString(key, defValue);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * Decodes its key on each call and reports false when nothing is stored there.
     */
    public static boolean hasPendingFlag() {
        boolean value = PrefsStore.getBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static boolean isBrandFlagSet() {
        boolean value = PrefsStore.getBoolean(StringDecoder.decode(""), false);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public static void saveTextValue(String value) {
        PrefsStore.putString(StringDecoder.decode(""), value);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Uses the same steps as saveGeneratedId: generate a fresh id, then overwrite the entry under
     * a key decoded per call.
     */
    public static void saveDeviceIdentifier() {
        String identifier = IdGenerator.generate();
        PrefsStore.putString(StringDecoder.decode(""), identifier);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Stores under lastUpdateKey, which getLastUpdateTime reads back with default 0.
     */
    public static void saveLastUpdateTime(Context context, long value) {
        saveLongPref(context, lastUpdateKey, value);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Uses the Application context and stores under sizeKey through saveLongPref.
     */
    public static void saveSizeValue(long size) {
        saveLongPref(Utils.getApp(), sizeKey, size);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Unlike saveGeneratedId and saveDeviceIdentifier, this stores the new id under the field
     * deviceIdKey through saveStringPref, replacing any earlier id.
     */
    public static void storeDeviceIdOnContext(Context context) {
        String id = IdGenerator.generate();
        saveStringPref(context, deviceIdKey, id);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Read, modify, write: a stored 4 becomes 5, and an absent entry reads as 0 and becomes 1. Two
     * concurrent callers can both read 4 and both store 5, since nothing locks between the calls.
     * At Integer.MAX_VALUE, count + 1 wraps to Integer.MIN_VALUE.
     */
    public static void incrementLaunchCount() {
        Application app = Utils.getApp();
        int count = AppPrefs.readIntPref(app, launchCountKey, 0);
        AppPrefs.saveIntValue(Utils.getApp(), launchCountKey, count + 1);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Adds delta to the stored long, with an absent entry counting as 0: a stored 100 with delta
     * -30 leaves 70. The key is decoded once for the read and again for the write, and a sum past
     * Long.MAX_VALUE wraps to a negative value.
     */
    public static void addToStoredTotal(long delta) {
        long value = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        PrefsStore.putLong(StringDecoder.decode(""), value + delta);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        saveBooleanPref(context, soundKey, enabled);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The default is null, so a missing entry comes back as null rather than as an empty string.
     */
    public static String getStoredTextOrDefault() {
        String value = PrefsStore.getString(StringDecoder.decode(""), null);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Returns 0 when no sync time is stored under lastSyncKey.
     */
    public static long getLastSyncTime(Context context) {
        long value = readLongPref(context, lastSyncKey, 0);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Decodes its key on each call and returns 0 when the entry is absent.
     */
    public static long getStoredCounter() {
        long value = PrefsStore.getLong(StringDecoder.decode(""), 0L);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * The count is a long and is stored through saveLongPref under clickCountKey.
     */
    public static void saveClickCount(Context context, long clicks) {
        saveLongPref(context, clickCountKey, clicks);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns an empty string, never null, from the default when no token has been saved.
     */
    public static String getToken() {
        String value = readStringPref(Utils.getApp(), tokenKey, "");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * Returns 0 until saveLastUpdateTime has stored a value.
     */
    public static long getLastUpdateTime(Context context) {
        long value = readLongPref(context, lastUpdateKey, 0L);
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * The default is null, so callers must handle null when the entry is missing.
     */
    public static String getStoredTextOrNull() {
        String value = PrefsStore.getString(StringDecoder.decode(""), null);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Uses the Application context and returns an empty string when no nickname is stored.
     */
    public static String getNickName() {
        String value = readStringPref(Utils.getApp(), nickNameKey, "");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

}
