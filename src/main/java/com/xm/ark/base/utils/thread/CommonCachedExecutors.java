/*
 * One eagerly built singleton owns the pool, and execute hands each task straight to it.
 */
package com.xm.ark.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's shared background threads: a cached pool that grows as work comes and idles out. */
public final class CommonCachedExecutors {

    private static final CommonCachedExecutors INSTANCE = new CommonCachedExecutors();

    /**
     * Idle threads are reused and then dropped after 60 seconds; as daemons they never keep the
     * JVM alive, and they all share one name.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "CommonCachedExecutors");
        thread.setDaemon(true);
        return thread;
    });

    private CommonCachedExecutors() {
    }

    public static CommonCachedExecutors getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        // A task runs at once on a free or new thread, with no limit on how many threads are made.
        executor.execute(runnable);
    }
}
