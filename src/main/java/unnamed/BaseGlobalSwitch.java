/*
 * Compares the given channel with a single decoded constant; a null channel throws
 * NullPointerException rather than returning false.
 */
package unnamed;

/** Reward reports are skipped for installs from the test channel (the channel the SDK's debug flag is set for). */
public final class BaseGlobalSwitch {

    private BaseGlobalSwitch() {
    }

    public static boolean shouldSkipReport(String channel) {
        return channel.equals(StringDecoder.decode(""));
    }
}
