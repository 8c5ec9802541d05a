/*
 * Holds the data for one home banner entry: a banner type from the BANNER_* constants, a file size
 * split into a value string and a unit string, and an integer state, each with a getter and
 * setter. getItemType returns the same banner type, so that value is also the item type reported
 * through ItemTypeProvider.
 */
package com.lorvaria.cleaner.data;

import android.os.Build;

import unnamed.ItemTypeProvider;

public class HomeBannerItem implements ItemTypeProvider {

    /**
     * Banner kinds numbered 0 through 4; each value is distinct, so a single int identifies the
     * kind.
     */
    public static final int BANNER_COUNT = 0;

    public static final int BANNER_CLEAN = 1;

    public static final int BANNER_PHOTO_RESTORE = 2;

    public static final int BANNER_FILE_ANALYSIS = 3;

    public static final int BANNER_BOOST = 4;

    private int bannerType;

    /**
     * Stored as given with no parsing, separately from its unit.
     */
    private String fileSize;

    private String fileSizeUnit;

    /**
     * No constants define its values here.
     */
    private int state;

    /**
     * Only the type is set at construction; the size strings start null and state starts at 0.
     */
    public HomeBannerItem(int bannerType) {
        this.bannerType = bannerType;
    }

    public int getBannerType() {

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getFileSize() {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getFileSizeUnit() {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fileSizeUnit;
    }

    public void setFileSizeUnit(String fileSizeUnit) {
        this.fileSizeUnit = fileSizeUnit;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns bannerType unchanged, so a call to setBannerType also changes the reported item
     * type.
     */
    @Override
    public int getItemType() {

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return bannerType;
    }

    public int getState() {

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return state;
    }

    public void setState(int state) {
        this.state = state;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
