/*
 * Read-only holder of two coin counts, which UserInfoBean holds as userCoin.
 */
package com.xm.ark.base.common.account;

/** The user's coins, as the backend sends them: the balance and today's reward. */
public class CoinBean {

    private int coin;
    private int todayCoin;

    public int getCoin() {
        return coin;
    }

    public int getTodayCoin() {
        return todayCoin;
    }
}
