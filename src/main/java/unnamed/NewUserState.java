/*
 * Only the setter is here; PrefsStore.getBoolean(KEY) reads false until setFinished has run.
 */
package unnamed;

/** Whether the new user has finished the new-user flow (the big red packet), kept in PrefsStore. */
public final class NewUserState {

    private static final String KEY = StringDecoder.decode("");

    private NewUserState() {
    }

    public static void setFinished(boolean finished) {
        PrefsStore.putBoolean(KEY, finished);
    }
}
