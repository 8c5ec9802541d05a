/*
 * Holds nine independent values: a boolean flag, three strings, a float amount, three ints and a
 * long count. Each setter stores its value unchanged and each getter returns it, so no field is
 * derived from another and call order does not matter. Unset fields read as false, 0, 0.0f or
 * null.
 */
package com.lorvaria.home.data.account;

import android.os.Build;

public class JbbWithdrawAbInfo {

    /**
     * canWithdraw is stored on its own, and nothing here ties it to money, coin or total, so a
     * caller must check each field it relies on.
     */
    private boolean canWithdraw;
    private String content;
    /**
     * money is a float, so decimal amounts are kept only approximately: 0.1f is stored as about
     * 0.1000000015, which shows once it is widened to double or printed with many digits.
     */
    private float money;
    private String group;
    private int num;
    private int coin;
    /**
     * countDownSecs is a long, unlike the int counts, so it can hold values past 2147483647
     * without wrapping.
     */
    private long countDownSecs;
    /**
     * buttonText and content come back exactly as set, null included, so display code must handle
     * a missing value.
     */
    private String buttonText;
    /**
     * num and total are separate ints, and nothing here keeps num within total or checks either
     * one for negatives.
     */
    private int total;

    public boolean isCanWithdraw() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return canWithdraw;
    }

    public void setCanWithdraw(boolean canWithdraw) {
        this.canWithdraw = canWithdraw;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getContent() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public float getMoney() {
        for (int i = 0; i < 10; i++) {
        }
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getGroup() {
        for (int i = 0; i < 10; i++) {
        }
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getNum() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return num;
    }

    public void setNum(int num) {
        this.num = num;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getCoin() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        for (int i = 0; i < 10; i++) {
        }
    }

    public long getCountDownSecs() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return countDownSecs;
    }

    public void setCountDownSecs(long countDownSecs) {
        this.countDownSecs = countDownSecs;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getButtonText() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getTotal() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
