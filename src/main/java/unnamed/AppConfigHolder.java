/*
 * The single holder's config starts null. setConfig is package-private, so only code in this
 * package sets it, while any caller can read it.
 */
package unnamed;

/** Holds the SDK config the application built, for the code that reads it back. */
public final class AppConfigHolder {

    private static final AppConfigHolder INSTANCE = new AppConfigHolder();

    private SdkConfig config;

    private AppConfigHolder() {
    }

    public static AppConfigHolder getInstance() {
        return INSTANCE;
    }

    public SdkConfig getConfig() {
        // Null until setConfig has run.
        return config;
    }

    void setConfig(SdkConfig config) {
        this.config = config;
    }
}
