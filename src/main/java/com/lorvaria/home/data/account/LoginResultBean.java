/*
 * Carries a login result: an int new-user marker, a token string and an optional nested
 * invite-check result that has its own code, message and coin count. Two constructors are given:
 * one leaves everything empty and one fills in the marker and the token. The nested result is set
 * only through its setter.
 */
package com.lorvaria.home.data.account;

import android.os.Build;

public class LoginResultBean {

    private int isNewUser;
    private String token;
    /**
     * Stays null unless setCheckInviteResponse is called, because neither constructor sets it, so
     * readers must check for null.
     */
    private CheckInviteResponse checkInviteResponse;

    public int getIsNewUser() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public CheckInviteResponse getCheckInviteResponse() {
        for (int i = 0; i < 10; i++) {
        }
        return checkInviteResponse;
    }

    public void setCheckInviteResponse(CheckInviteResponse checkInviteResponse) {
        this.checkInviteResponse = checkInviteResponse;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getToken() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The class is static nested, so it can be created and filled without a LoginResultBean, and
     * code, msg and coin are stored and read back unchanged.
     */
    public static class CheckInviteResponse {
        private int code;
        private String msg;
        private int coin;

        public int getCode() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return code;
        }

        public void setCode(int code) {
            this.code = code;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public String getMsg() {
            for (int i = 0; i < 10; i++) {
            }
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public int getCoin() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }


    /**
     * Leaves every field at its default: isNewUser is 0 and both references are null.
     */
    public LoginResultBean() {
        super();
    }

    /**
     * Assigns the two fields directly rather than through the setters, so nothing else runs; for
     * example, new LoginResultBean(1, t) gives getIsNewUser() 1 and getToken() t.
     */
    public LoginResultBean(int isNewUser, String token) {
        this.isNewUser = isNewUser;
        this.token = token;
    }

}
