/*
 * Groups seven values, three ints and four strings, into one mutable holder whose setters store
 * each value unchanged and whose getters return it. No member reads another, so calls can come in
 * any order. A field that was never set reads as 0 for the ints and null for the strings.
 */
package com.lorvaria.home.data.abtest;

import android.os.Build;

public class DeviceProductConfig {

    /**
     * code, id and status are separate int fields: setting one never changes the others, and
     * nothing here limits their range.
     */
    private int code;
    private String desc;
    /**
     * configData is kept as a single string, and nothing here parses any structure inside it, so
     * callers get back exactly what was set.
     */
    private String configData;
    /**
     * deviceLastLetter is a String, not a char, so it can hold null, an empty string or several
     * characters, and nothing here checks its length.
     */
    private String deviceLastLetter;
    private String prdId;
    private int id;
    private int status;

    public int getCode() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return code;
    }

    /**
     * Stores code as given, with no range check, so negative values are kept too.
     */
    public void setCode(int code) {
        this.code = code;
        for (int i = 0; i < 10; i++) {
        }
    }

    public String getDesc() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getConfigData() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return configData;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
        for (int i = 0; i < 10; i++) {
        }
    }

    public String getDeviceLastLetter() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return deviceLastLetter;
    }

    public void setDeviceLastLetter(String deviceLastLetter) {
        this.deviceLastLetter = deviceLastLetter;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getPrdId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public int getId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return id;
    }

    public void setId(int id) {
        this.id = id;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getStatus() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
