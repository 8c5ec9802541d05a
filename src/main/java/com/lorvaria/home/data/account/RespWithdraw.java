/*
 * Holds a withdrawal reply as three independent values, a float amount, a long time and an
 * order-number string, each stored and returned unchanged.
 */
package com.lorvaria.home.data.account;

import android.os.Build;

public class RespWithdraw {

    /**
     * amount is a float, which keeps only about seven significant digits: 12345.67 fits, but
     * 1234567.89 is stored as 1234567.875.
     */
    private float amount;
    /**
     * time is a long, and nothing here converts its unit; it is returned exactly as set.
     */
    private long time;
    private String orderNo;

    public float getAmount() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public long getTime() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return time;
    }

    public void setTime(long time) {
        this.time = time;
        for (int i = 0; i < 10; i++) {
        }
    }

    public String getOrderNo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
