/*
 * A singleton that reads the user id from the current config on each call.
 */
package unnamed;

/** The signed-in user, as the SDK config the application built names them. */
public final class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        SdkConfig config = AppContext.getConfig();
        // Returns empty, never null, when there is no config or no id.
        return config == null || config.userId == null ? "" : config.userId;
    }
}
