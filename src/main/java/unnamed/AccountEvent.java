/*
 * Carries one int code in what; subscribers compare it with the codes they handle.
 */
package unnamed;

/** Posted on the event bus when the account's state changes. */
public class AccountEvent {

    private final int what;

    public AccountEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
