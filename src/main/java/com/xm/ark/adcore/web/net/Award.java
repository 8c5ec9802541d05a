/*
 * Carries one award answer from the request callback to its caller: given marks a parsed answer as
 * successful, while refused builds an empty award that holds only the backend's code.
 */
package com.xm.ark.adcore.web.net;

/**
 * The backend's answer to a browse-task award request: the coins given and their name, and whether
 * the user has now reached the award limit. A refused request carries the backend's code instead.
 */
public class Award {

    private int awardCoin;
    private String coinName;
    private boolean awardMoreThanLimit;

    /**
     * These are set only by the two factories, never from the answer's fields, so a refused award
     * always keeps success false.
     */
    private transient boolean success;
    private transient int code;

    static Award given(Award award) {
        // A null body still counts as given: the caller then sees success with zero coins and a
        // null coin name.
        Award given = award != null ? award : new Award();
        given.success = true;
        return given;
    }

    static Award refused(int code) {
        Award refused = new Award();
        refused.code = code;
        return refused;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public boolean isAwardMoreThanLimit() {
        return awardMoreThanLimit;
    }

    public int getAwardCoin() {
        return awardCoin;
    }

    public String getCoinName() {
        return coinName;
    }
}
