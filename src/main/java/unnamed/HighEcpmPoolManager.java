/*
 * A singleton that forwards a clear request for one key to the high-ecpm pool held by
 * LoaderCacheManager; it keeps no state of its own.
 */
package unnamed;

/** Keeps the high-ecpm pool clean: drops what it holds for a position type once that runs dry. */
public final class HighEcpmPoolManager {

    private static final HighEcpmPoolManager INSTANCE = new HighEcpmPoolManager();

    private HighEcpmPoolManager() {
    }

    public static HighEcpmPoolManager getInstance() {
        return INSTANCE;
    }

    public void clearPositionCache(String key) {
        LoaderCacheManager.getHighEcpmPool().clearPositionCache(key);
    }
}
