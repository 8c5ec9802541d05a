/*
 * Read-only holder that UserService hands both to the UserEvent it posts and to the caller's
 * callback.
 */
package com.xm.ark.base.common.account;

/** The user's info, as the backend sends it: the coins and the money they are worth. */
public class UserInfoBean {

    private CoinBean userCoin;
    private double balance;

    public CoinBean getUserCoin() {
        return userCoin;
    }

    public double getBalance() {
        return balance;
    }
}
