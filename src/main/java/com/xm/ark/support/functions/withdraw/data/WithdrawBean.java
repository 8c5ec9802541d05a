/*
 * Read-only holder that WithdrawController posts as a WithdrawEvent's data after a successful
 * withdrawal.
 */
package com.xm.ark.support.functions.withdraw.data;

/** A withdrawal's outcome, as the backend sends it: the coins left and the money they are still worth. */
public class WithdrawBean {

    private int remainderCoin;
    private double extractableMoney;

    public int getRemainderCoin() {
        return remainderCoin;
    }

    public double getExtractableMoney() {
        return extractableMoney;
    }
}
