/*
 * Writes one boolean into PrefsStore, always under the key held in KEY, which is computed once
 * when the class loads.
 */
package unnamed;

/** The app's flag that the new-user packet loading page sets when it leaves, kept in PrefsStore. */
public final class AppFlags {

    private static final String KEY = StringDecoder.decode("");

    private AppFlags() {
    }

    public static void setFlag(boolean flag) {
        PrefsStore.putBoolean(KEY, flag);
    }
}
