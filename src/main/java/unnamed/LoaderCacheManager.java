/*
 * Holds three process-wide pools of loaded ad loaders and hands out CacheOperate objects. A
 * CacheOperate lets a worker stage loaders before they enter a pool. A worker reads or takes from
 * a pool by key, and CacheOperate.getLoader takes a matching loader straight from the pool it was
 * made for. Loaders put through an operate wait in its own map until saveToCache moves them into a
 * pool under the same key. AdCodeSharePool keeps nothing itself and searches the normal pool.
 * Every Pool operation locks its pool, and a loader that leaves a pool through take or remove gets
 * setCache(true).
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.ICacheOperate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The pools of loaded, not yet shown ads that a worker takes from before it asks the network: the
 * normal pool (by position), the high-ecpm pool (by position type) and the ad-code share pool,
 * which finds a unit's ad pooled for another position.
 */
public final class LoaderCacheManager {

    /**
     * These instances are shared by the whole process, so workers on different threads meet here;
     * each Pool method is synchronized on its own pool.
     */
    private static final NormalPool NORMAL_POOL = new NormalPool();
    private static final HighEcpmPool HIGH_ECPM_POOL = new HighEcpmPool();
    private static final AdCodeSharePool AD_CODE_SHARE_POOL = new AdCodeSharePool();

    private LoaderCacheManager() {
    }

    public static NormalPool getNormalPool() {
        return NORMAL_POOL;
    }

    public static HighEcpmPool getHighEcpmPool() {
        return HIGH_ECPM_POOL;
    }

    public static AdCodeSharePool getAdCodeSharePool() {
        return AD_CODE_SHARE_POOL;
    }

    /**
     * Each call makes a new operate with its own empty staging map, bound to the one high-ecpm
     * pool.
     */
    public static ICacheOperate createHighEcpmCacheOperate(String key) {
        return new CacheOperate(HIGH_ECPM_POOL);
    }

    /**
     * Each call makes a new operate with its own empty staging map, bound to the one normal pool.
     */
    public static ICacheOperate createNormalCacheOperate(String key) {
        return new CacheOperate(NORMAL_POOL);
    }

    /** Loaded, unshown loaders by key, best ecpm first out. */
    public static class Pool {
        /**
         * Maps a key to the loaders under it. A list is created on first put, and remove drops it
         * once it empties, so remove never leaves a key mapped to an empty list.
         */
        private final Map<String, List<AdLoader>> loaders = new HashMap<>();

        /**
         * A loader already under this key is not added twice, but the same loader may also sit
         * under other keys.
         */
        synchronized void put(String key, AdLoader loader) {
            List<AdLoader> list = loaders.get(key);
            if (list == null) {
                list = new ArrayList<>();
                loaders.put(key, list);
            }
            if (!list.contains(loader)) {
                list.add(loader);
            }
        }

        /**
         * Scans the key's list for the usable loader with the highest ecpm and leaves it in place.
         * Only a strictly greater ecpm replaces the current choice, so ties go to the loader put
         * earlier; for ecpms 5, 8, 8 the first 8 wins. Returns null when the key is absent or none
         * of its loaders is usable.
         */
        synchronized AdLoader peek(String key) {
            AdLoader best = null;
            List<AdLoader> list = loaders.get(key);
            if (list != null) {
                for (AdLoader loader : list) {
                    if (usable(loader) && (best == null || loader.getEcpm() > best.getEcpm())) {
                        best = loader;
                    }
                }
            }
            return best;
        }

        /**
         * Chooses the same loader as peek, then remove takes it out of every key's list, not only
         * this one. The nested synchronized calls work because the monitor is re-entrant.
         */
        synchronized AdLoader take(String key) {
            AdLoader best = peek(key);
            if (best != null) {
                remove(best);
            }
            return best;
        }

        /**
         * Takes the first usable loader under the key whose position id and priority both match;
         * ecpm plays no part. Removing during the for-each is allowed only because the method
         * returns at once, so the loop never advances over the changed list.
         */
        synchronized AdLoader takeUnit(String key, String adUnitName, int priority) {
            List<AdLoader> list = loaders.get(key);
            if (list != null) {
                for (AdLoader loader : list) {
                    if (usable(loader) && loader.getPositionId().equals(adUnitName) && loader.getPriorityS() == priority) {
                        remove(loader);
                        return loader;
                    }
                }
            }
            return null;
        }

        /**
         * Drops the whole key and destroys every loader under it, whether usable or not.
         */
        synchronized void clear(String key) {
            List<AdLoader> list = loaders.remove(key);
            if (list != null) {
                for (AdLoader loader : list) {
                    loader.destroy();
                }
            }
        }

        /** The pooled loader of ad unit {@code adUnitName} kept under a key other than the given ones. */
        synchronized AdLoader findUnitElsewhere(String adUnitName, String exceptKey, String exceptKey2) {
            // Keys are visited in HashMap order, so when several keys hold the unit, which loader
            // answers is not fixed. The loader stays pooled; a caller that keeps it must call
            // remove.
            for (Map.Entry<String, List<AdLoader>> entry : loaders.entrySet()) {
                if (entry.getKey().equals(exceptKey) || entry.getKey().equals(exceptKey2)) {
                    continue;
                }
                for (AdLoader loader : entry.getValue()) {
                    if (usable(loader) && loader.getPositionId().equals(adUnitName)) {
                        return loader;
                    }
                }
            }
            return null;
        }

        /**
         * Takes the loader out of every key. It drops emptied lists through the iterator so the
         * map is not changed under its own loop. It calls setCache(true) even when the loader was
         * not pooled.
         */
        synchronized void remove(AdLoader loader) {
            Iterator<List<AdLoader>> lists = loaders.values().iterator();
            while (lists.hasNext()) {
                List<AdLoader> list = lists.next();
                if (list.remove(loader) && list.isEmpty()) {
                    lists.remove();
                }
            }
            loader.setCache(true);
        }

        /**
         * Loaders that fail this check are skipped by every lookup but stay pooled until they are
         * removed or cleared.
         */
        private static boolean usable(AdLoader loader) {
            return loader.isLoaded() && !loader.isHasTransferShow();
        }
    }

    public static class NormalPool extends Pool {
        public AdLoader peekLoader(String key) {
            return peek(key);
        }

        public AdLoader takeLoader(String key) {
            return take(key);
        }

        public void putLoader(String key, AdLoader loader) {
            put(key, loader);
        }

        /**
         * Moves what the operate staged under key into this pool, not into the pool the operate
         * was made for. The cast requires an operate made by createNormalCacheOperate or
         * createHighEcpmCacheOperate.
         */
        public void saveToCache(String key, ICacheOperate operate) {
            ((CacheOperate) operate).saveTo(this, key);
        }
    }

    public static class HighEcpmPool extends Pool {
        public AdLoader peekHighEcpmLoader(String key) {
            return peek(key);
        }

        public AdLoader takeHighEcpmLoader(String key) {
            return take(key);
        }

        public void putHighEcpmLoader(String key, AdLoader loader) {
            put(key, loader);
        }

        /**
         * Flags every stored loader as high-ecpm cache, even one the key already holds.
         * LoaderChainFactory wraps loaders with this flag in HighEcpmLoaderWrapper.
         */
        @Override
        synchronized void put(String key, AdLoader loader) {
            loader.setHighEcpmPoolCache(true);
            super.put(key, loader);
        }

        /**
         * Staged loaders enter through the overridden put, so each one is flagged high-ecpm here.
         */
        public void saveToCache(String key, ICacheOperate operate) {
            ((CacheOperate) operate).saveTo(this, key);
        }

        /**
         * Destroys and drops every loader kept under the key.
         */
        public void clearPositionCache(String key) {
            clear(key);
        }
    }

    /** Finds an ad unit's loader that the normal pool keeps for another position. */
    public static class AdCodeSharePool {
        /**
         * Searches the normal pool under every key except positionId and vAdPosId, and leaves the
         * loader in place.
         */
        public AdLoader findSharedLoader(String adCodeId, String positionId, String vAdPosId) {
            return NORMAL_POOL.findUnitElsewhere(adCodeId, positionId, vAdPosId);
        }

        /**
         * The argument order differs from the other methods: position first, ad code second. Only
         * positionId is excluded, passed as both keys.
         */
        public boolean hasSharedLoader(String positionId, String adCodeId) {
            return NORMAL_POOL.findUnitElsewhere(adCodeId, positionId, positionId) != null;
        }

        /**
         * remove also calls setCache(true), so a loader taken here carries both that mark and the
         * share-pool flag.
         */
        public AdLoader takeSharedLoader(String adCodeId, String positionId, String vAdPosId) {
            AdLoader loader = findSharedLoader(adCodeId, positionId, vAdPosId);
            if (loader != null) {
                NORMAL_POOL.remove(loader);
                loader.setAdCodeSharePoolCache(true);
            }
            return loader;
        }
    }

    /** A worker's way into one pool: loaders it keeps aside go in when its request is reported. */
    private static final class CacheOperate implements ICacheOperate {
        /**
         * getLoader takes from this pool, while saveTo writes to whatever pool it is given.
         */
        private final Pool pool;
        /**
         * Loaders staged by key, outside any pool, so peek and take don't see them until saveTo
         * moves them in.
         */
        private final Map<String, List<AdLoader>> kept = new HashMap<>();

        CacheOperate(Pool pool) {
            this.pool = pool;
        }

        /**
         * Staging keeps duplicates; the pool's put later skips a loader that its key already
         * holds.
         */
        @Override
        public synchronized void putLoader(String key, AdLoader loader) {
            List<AdLoader> list = kept.get(key);
            if (list == null) {
                list = new ArrayList<>();
                kept.put(key, list);
            }
            list.add(loader);
        }

        @Override
        public AdLoader getLoader(String key, String adUnitName, int priority) {
            return pool.takeUnit(key, adUnitName, priority);
        }

        /**
         * Removes the key's staged list, so saving the same key again adds nothing. Each loader
         * goes through the target's put, which in the high-ecpm pool sets the flag.
         */
        synchronized void saveTo(Pool target, String key) {
            List<AdLoader> list = kept.remove(key);
            if (list != null) {
                for (AdLoader loader : list) {
                    target.put(key, loader);
                }
            }
        }
    }
}
