/*
 * The image cache path is built at class load from the cache folder, so AppContext must be set
 * before first use.
 */
package unnamed;

import java.io.File;

/** Folders the app keeps its files in. */
public final class AppPaths {

    public static final String IMAGE_CACHE_DIR =
            AppContext.getContext().getCacheDir() + File.separator + "images";

    private AppPaths() {
    }
}
