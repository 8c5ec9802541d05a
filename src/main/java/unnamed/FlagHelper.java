/*
 * Reads one boolean from PrefsStore on every call; it is false until something stores true under
 * its key.
 */
package unnamed;

/** A feature switch kept in the one store: off until set. */
public final class FlagHelper {

    private static final String SUPPORTED = "flag_supported";

    private FlagHelper() {
    }

    public static boolean isSupported() {
        return PrefsStore.getBoolean(SUPPORTED, false);
    }
}
