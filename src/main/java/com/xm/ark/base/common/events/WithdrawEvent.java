/*
 * Immutable event that WithdrawController posts; on failure its data is null, so subscribers check
 * what before casting data to WithdrawBean.
 */
package com.xm.ark.base.common.events;

/** Posted on the event bus when a withdraw request ends: what 2 with the WithdrawBean, what 3 when it failed. */
public class WithdrawEvent {

    private final int what;
    private final Object data;

    public WithdrawEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
