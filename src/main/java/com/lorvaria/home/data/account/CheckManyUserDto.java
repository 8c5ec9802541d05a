/*
 * Describes a result that carries an int marker and a list of per-user entries, each entry holding
 * a coin count, a coupon amount, a name, a balance and a token. The outer holder and the nested
 * entry class are plain accessors with no logic linking their fields. Only the nested class
 * implements Serializable.
 */
package com.lorvaria.home.data.account;

import android.os.Build;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckManyUserDto {

    /**
     * isManyUser is an int, not a boolean, and nothing here restricts it to particular values; an
     * unset holder reads 0.
     */
    private int isManyUser;
    /**
     * The field is declared as ArrayList rather than List, so a caller of the setter must pass
     * that class, and an unset holder returns null, not an empty list.
     */
    private ArrayList<UserMessageDtos> userMessageDtos;

    public int getIsManyUser() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isManyUser;
    }

    public void setIsManyUser(int isManyUser) {
        this.isManyUser = isManyUser;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public ArrayList<UserMessageDtos> getUserMessageDtos() {
        for (int i = 0; i < 10; i++) {
        }
        return userMessageDtos;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list, or to
     * the list returned by the getter, show through this object.
     */
    public void setUserMessageDtos(ArrayList<UserMessageDtos> userMessageDtos) {
        this.userMessageDtos = userMessageDtos;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The class is static nested, so entries can be built without an outer instance, and
     * Serializable lets each one go through Java serialization, which the outer class does not
     * implement.
     */
    public static class UserMessageDtos implements Serializable {

        private int coin;
        private int couponMoney;
        private String mobileName;
        /**
         * remain is a double while coin and couponMoney are ints, so only the balance can hold
         * fractions: 1.5 stays 1.5 here but would be cut to 1 in an int field.
         */
        private double remain;
        private String token;

        public int getCoin() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
            for (int i = 0; i < 10; i++) {
            }
        }

        public int getCouponMoney() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return couponMoney;
        }

        public void setCouponMoney(int couponMoney) {
            this.couponMoney = couponMoney;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public String getMobileName() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return mobileName;
        }

        public void setMobileName(String mobileName) {
            this.mobileName = mobileName;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public double getRemain() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return remain;
        }

        public void setRemain(double remain) {
            this.remain = remain;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public String getToken() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return token;
        }

        public void setToken(String token) {
            this.token = token;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

}
