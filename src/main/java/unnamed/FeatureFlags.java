/*
 * A singleton that reads one boolean from PrefsStore on each call, false by default; nothing here
 * writes it.
 */
package unnamed;

/** A feature switch the app keeps in its store; off until set. */
public final class FeatureFlags {

    private static final String ENABLED = "feature_flags_enabled";
    private static final FeatureFlags INSTANCE = new FeatureFlags();

    private FeatureFlags() {
    }

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return PrefsStore.getBoolean(ENABLED, false);
    }
}
