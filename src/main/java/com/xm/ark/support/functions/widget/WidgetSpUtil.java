/*
 * Keeps widget flags and day stamps in one preferences file through a lazily created shared
 * instance. Boolean switches are written with put methods and read back with a default that
 * differs by getter: false for most, true for isSwitchOnByDefault. Two day-stamp pairs compare
 * today against a stored int. saveToday and isSavedToday encode year*1000 plus day of year, while
 * recordToday and isRecordedToday store the day of year alone. A stamp from the second pair
 * therefore also matches the same day number in a later year.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.util.Calendar;

import unnamed.StringDecoder;

public class WidgetSpUtil {

    public static WidgetSpUtil instance;
    public SharePrefenceUtils prefs;

    /**
     * The instance is built on the first call and keeps the context it was given; later calls
     * ignore their argument.
     */
    public static WidgetSpUtil getInstance(Context context) {
        if (instance == null) instance = new WidgetSpUtil(context);
        return instance;
    }

    public WidgetSpUtil(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
    }

    public void markShownTrue() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    public boolean isSavedToday() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_YEAR is at most 366, so multiplying the year by 1000 keeps stamps unique. For
        // example, year 5 and day 45 give 5045.
        int currentDay = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
        int saveDay = prefs.getInt(StringDecoder.decode(""));

        return currentDay == saveDay;
    }

    public void setSwitch(boolean on) {
        prefs.putBoolean(StringDecoder.decode(""), on);
    }

    public boolean getSwitch() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    public void saveToday() {
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), currentDay);
    }

    public boolean isSwitchOnByDefault() {
        // Unlike getSwitch, an unset value reads as true here.
        return prefs.getBoolean(StringDecoder.decode(""), true);
    }

    public void clearSwitch() {
        prefs.putBoolean(StringDecoder.decode(""), false);
    }

    public boolean getFlag() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    public void recordToday() {
        // Only the day of year is stored, so day 45 of one year equals day 45 of the next in
        // isRecordedToday.
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), currentDay);
    }

    public void setEnabled(boolean enabled) {
        prefs.putBoolean(StringDecoder.decode(""), enabled);
    }

    public boolean isRecordedToday() {
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int saveDay = prefs.getInt(StringDecoder.decode(""));
        return currentDay == saveDay;
    }

    public void markEnabled() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    public boolean isEnabled() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }
}
