/*
 * An identity pass-through: callers get back exactly the string they passed, null included.
 */
package unnamed;

/**
 * The app's hidden strings: every literal reaches the code through {@link #decode}, which hands
 * its argument back as given.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
