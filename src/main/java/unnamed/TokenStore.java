/*
 * A static token holder that never hands out null.
 */
package unnamed;

/** The signed-in user's token that requests carry. */
public final class TokenStore {

    private static String token = "";

    private TokenStore() {
    }

    public static void setToken(String value) {
        // Null becomes empty, so readers can use the token without a null check.
        token = value == null ? "" : value;
    }

    public static String getToken() {
        return token;
    }
}
