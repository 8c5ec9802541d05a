/*
 * Immutable event pairing a result code with its payload; subscribers check what before casting
 * data, because UserService posts null data on failure.
 */
package com.xm.ark.base.common.account;

/** Posted on the event bus when a user info request ends: what 2 with the UserInfoBean, what 3 when it failed. */
public class UserEvent {

    private final int what;
    private final Object data;

    public UserEvent(int what, Object data) {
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
