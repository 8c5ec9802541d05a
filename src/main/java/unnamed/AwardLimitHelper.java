/*
 * Sets a boolean in PrefsStore to true; nothing here ever clears it.
 */
package unnamed;

/** Remembers that the web browse task has no more awards to give. */
public final class AwardLimitHelper {

    private AwardLimitHelper() {
    }

    public static void markTaskUnavailable() {
        PrefsStore.putBoolean(StringDecoder.decode(""), true);
    }
}
