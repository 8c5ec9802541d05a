/*
 * Two string constants, computed once at class load, for code that builds or reads the shortcut
 * intents.
 */
package unnamed;

/** Extra names and values of the intents the app's shortcuts carry. */
public final class IntentKeys {

    public static final String SHORTCUT_KEY = StringDecoder.decode("");
    public static final String SHORTCUT_ACTION = StringDecoder.decode("");

    private IntentKeys() {
    }
}
