/*
 * Builds backend URLs by plain concatenation, reading the property on every call.
 */
package unnamed;

/** The backend's addresses: the base URL setting (system property {@value #BASE_URL}) joined to the code's path. */
public final class UrlHelper {

    public static final String BASE_URL = "backend.url";

    private UrlHelper() {
    }

    public static String getUrl(String path) {
        // No separator is added, so the path must bring its own leading slash.
        return System.getProperty(BASE_URL, "") + path;
    }
}
