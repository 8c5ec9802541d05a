/*
 * Drives a memory-boost flow on one background handler thread: a cleanup request first obtains the
 * app info list, then scans running apps (reusing a result younger than a minute), filters out
 * excluded, white-listed and recently killed packages, and sends the list on as a status message.
 * Killing runs half a second after killApps, either calling
 * ActivityManager.killBackgroundProcesses per app with a progress message each time, or, on the
 * root-capable path, also queueing apps that cannot be killed that way for AppStopper, one per
 * tryKillNextApp call. The scan cache, kill timestamps, progress counters and the cancelled flag
 * are plain fields read and written from the worker thread, the posted runnables and a separate
 * CPU thread. Results leave through the inherited sendMessage and sendStatus.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lorvaria.base.bean.appinfo.AppInfoBean;
import com.lorvaria.cleaner.module.home.boost.consts.IBoostConsts;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public class AppBoostManager extends BaseManager {
    /**
     * Created lazily by getInstance and then shared; never reset here.
     */
    public static AppBoostManager instance;
    
    public Context appContext;
    public HandlerThread workerThread;
    public Handler handler;
    /**
     * Set by cancel() from any thread and polled after each kill; prepareScan and killApps reset
     * it to false.
     */
    public boolean cancelled;
    public AppScanner scanner;
    /**
     * Maps a package name to the System.currentTimeMillis() of its last kill; pruneRecentlyKilled
     * drops entries older than 60 seconds.
     */
    public HashMap<String, Long> recentlyKilled;
    /**
     * Root-path running totals for the 30202 progress messages; killApps zeroes both before its
     * loop and tryKillNextApp keeps adding to them.
     */
    public long releasedMemory;
    public int processedCount;
    /**
     * Queue for tryKillNextApp; pendingIndex points at the last entry handled, -1 before the
     * first, and clearPending resets all three.
     */
    public ArrayList<BoostAppInfo> pendingApps;
    public BoostAppInfo currentApp;
    public int pendingIndex;
    /**
     * App info list delivered by messages 20101 and 20303; null means not loaded yet, which makes
     * prepareScan request it and defer the scan.
     */
    public ArrayList<AppInfoBean> whiteListApps;
    public ArrayList<BoostAppInfo> scannedApps;
    /**
     * Package names from the white-list file plus one resolved activity package, built once by
     * initWhiteList.
     */
    public ArrayList<String> whiteList;
    public double cpuUsage;
    /**
     * Starts at 0, so the first CPU request always takes a fresh reading.
     */
    public long lastCpuTime;
    public long lastBoostTime;
    public boolean autoClean;
    /**
     * needReload and forceRefresh remember a scan that prepareScan deferred until message 20101
     * delivers the app list.
     */
    public boolean needReload = false;
    public boolean forceRefresh = false;
    public ArrayList<BoostAppInfo> skippedApps;
    /**
     * Zero makes shouldScan see an expired cache on the first call.
     */
    public long lastScanTime = 0;
    public final String selfPackageName;
    public final String packagePrefix;
    /**
     * Starts the worker HandlerThread and binds MessageHandler to its looper, so runnables posted
     * here and messages from ServiceMonitor run one at a time on that thread.
     */
    public AppBoostManager(Context ctx) {
        AppEnv.init();
        StringDecoder.decode("");
        selfPackageName = StringDecoder.decode("");
        StringDecoder.decode("");
        packagePrefix = StringDecoder.decode("");
        // Keeps the application context instead of the passed one, so the long-lived instance does
        // not hold a shorter-lived context.
        appContext = ctx.getApplicationContext();
        workerThread = new HandlerThread(StringDecoder.decode(""));
        workerThread.start();
        handler = new MessageHandler(workerThread.getLooper());
        scanner = ScannerProvider.getScanner(appContext);
        ServiceMonitor.getInstance(ctx).registerHandler(handler);
        recentlyKilled = new HashMap<>();
    }

    /**
     * Synchronized so concurrent first calls build a single instance; the ctx of any later call is
     * ignored.
     */
    public synchronized static AppBoostManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new AppBoostManager(ctx);
        }
        return instance;
    }

    /**
     * Status 30100 is sent on the caller's thread before the scan work is queued on the worker;
     * autoClean true forces a fresh scan.
     */
    public void startCleanup(final boolean autoClean) {
        sendStatus(30100);
        postRunnable(new Runnable() {
            @Override
            public void run() {
                prepareScan(autoClean);
            }
        });
    }

    private void prepareScan(boolean autoClean) {
        if (appContext == null) {
            sendStatus(30102);
            return;
        }
        cancelled = false;
        forceRefresh = autoClean;
        if (whiteListApps != null) {
            loadAppList(autoClean);
        } else {
            // the app info list is loaded first; the scan continues when it arrives
            needReload = true;
            ServiceMonitor.getInstance(appContext).requestAppList();
        }
    }

    /**
     * When shouldScan allows, the scanner's return value is cached at once and its callback may
     * replace it later and send 30101; 30102 is then sent with whatever is cached. Example: two
     * calls 20 seconds apart with fromManual false and a non-empty cache, so the second only
     * resends the cached list.
     */
    public final void loadAppList(final boolean fromManual) {
        if (appContext == null || scanner == null) {
            sendStatus(30102);
            return;
        }
        if (shouldScan(fromManual)) {
            scannedApps = scanner.scan(5,
                    new AppScanner.ScanCallback() {
                        @Override
                        public void onScanned(ArrayList<BoostAppInfo> list) {
                            scannedApps = list;
                            sendAppList(30101);
                        }
                    });
            // Stamped after every started scan, so the next 60 seconds can reuse the cache.
            lastScanTime = System.currentTimeMillis();
        }
        sendAppList(30102);
    }

    // a new scan is needed when forced, when nothing is cached or when the cache is older than a minute
    public final boolean shouldScan(boolean fromManual) {
        // Example: lastScanTime 0 gives an elapsed time far above 60000, so the first call scans.
        boolean cacheExpired = (System.currentTimeMillis() - lastScanTime)
                > 60000L;
        return fromManual || scannedApps == null || scannedApps.isEmpty()
                || cacheExpired;
    }

    /**
     * Filters a copy, so the removals below leave scannedApps untouched; pruning, by contrast,
     * edits scannedApps itself before the copy is made.
     */
    public final void sendAppList(int status) {
        pruneRecentlyKilled();
        ArrayList<BoostAppInfo> filtered = new ArrayList<>();
        if (scannedApps != null && !scannedApps.isEmpty()) {
            filtered.addAll(scannedApps);
        }
        removeSystemApps(filtered);
        removeWhiteListed(filtered);
        markWhiteListed(filtered);
        Message m = new Message();
        m.what = status;
        m.obj = filtered;
        sendMessage(m);
    }

    // forgets kills older than a minute and hides apps killed more recently from the scan result
    public final void pruneRecentlyKilled() {
        if (scannedApps == null || recentlyKilled == null) {
            return;
        }
        // Expired keys are collected first and removed afterwards, since removing from the map
        // while iterating its key set would throw ConcurrentModificationException. Example: killed
        // at t, now t+61000 drops the entry; now t+30000 keeps it and hides that app.
        Set<String> keys = recentlyKilled.keySet();
        long now = System.currentTimeMillis();
        ArrayList<String> expired = new ArrayList<>();
        Iterator<String> ki = keys.iterator();
        while (ki.hasNext()) {
            String key = ki.next();
            long killedAt = recentlyKilled.get(key);
            if (now - killedAt > 60000L) {
                expired.add(key);
            }
        }
        ki = expired.iterator();
        while (ki.hasNext()) {
            recentlyKilled.remove(ki.next());
        }
        keys = recentlyKilled.keySet();
        // Walks backwards so each removal only shifts entries already visited.
        int i = scannedApps.size() - 1;
        while (i >= 0) {
            BoostAppInfo item = scannedApps.get(i);
            String pkgName = item.getPackageName();
            if (TextUtils.isEmpty(pkgName)) {
                i--;
                continue;
            }
            Iterator<String> iter = keys.iterator();
            boolean matched = false;
            while (iter.hasNext()) {
                String stored = iter.next();
                if (pkgName.equals(stored)) {
                    matched = true;
                    break;
                }
            }
            if (matched) {
                scannedApps.remove(item);
            }
            i--;
        }
    }

    /**
     * Removes packages that start with either of two prefixes or equal an entry of
     * FILTER_PACKAGES, walking from the end; when FILTER_PACKAGES is null nothing is filtered.
     */
    public final void removeSystemApps(ArrayList<BoostAppInfo> apps) {
        if (apps == null || IBoostConsts.FILTER_PACKAGES == null) {
            return;
        }
        int idx = apps.size() - 1;
        while (idx >= 0) {
            BoostAppInfo app = apps.get(idx);
            String pkg = app.getPackageName();
            if (pkg.startsWith(StringDecoder.decode(""))
                    || pkg.startsWith(packagePrefix)) {
                apps.remove(app);
            } else {
                String[] exclusions = IBoostConsts.FILTER_PACKAGES;
                for (String excl : exclusions) {
                    if (excl.equals(pkg)) {
                        apps.remove(app);
                    }
                }
            }
            idx--;
        }
    }

    /**
     * Removes each app whose package matches a non-null bean flagged isInWhiteList; it iterates a
     * snapshot of whiteListApps rather than the field itself.
     */
    public final void removeWhiteListed(ArrayList<BoostAppInfo> apps) {
        if (apps == null || whiteListApps == null
                || whiteListApps.isEmpty()) {
            return;
        }
        ArrayList<AppInfoBean> wlCopy = new ArrayList<>(whiteListApps);
        for (AppInfoBean wl : wlCopy) {
            if (wl == null || !wl.isInWhiteList()) {
                continue;
            }
            int idx = apps.size() - 1;
            while (idx >= 0) {
                BoostAppInfo app = apps.get(idx);
                String pkg = app.getPackageName();
                if (pkg != null && pkg.equals(wl.getPackageName())) {
                    apps.remove(app);
                }
                idx--;
            }
        }
    }

    /**
     * Flags the survivors: a package found in whiteList becomes inWhiteList and unchecked, any
     * other becomes not white-listed and checked. Entries that are null or have an empty package
     * name are left as they are.
     */
    public final void markWhiteListed(ArrayList<BoostAppInfo> apps) {
        if (apps == null || apps.isEmpty()) {
            return;
        }
        if (whiteList == null) {
            initWhiteList();
        }
        if (whiteList == null || whiteList.isEmpty()) {
            return;
        }
        Iterator<BoostAppInfo> iter = apps.iterator();
        while (iter.hasNext()) {
            BoostAppInfo item = iter.next();
            String pkg = item == null ? null : item.getPackageName();
            if (TextUtils.isEmpty(pkg)) {
                continue;
            }
            // indexOf compares with equals, so only an exact package-name match counts.
            int pos = whiteList.indexOf(item.getPackageName());
            item.setInWhiteList(pos != -1);
            item.setChecked(!item.isInWhiteList());
        }
    }

    /**
     * Runs once: after the list exists it is reused even if empty, and with no context it stays
     * null.
     */
    public final void initWhiteList() {
        if (whiteList == null && appContext != null) {
            whiteList = new ArrayList<>();
            loadWhiteListFile(appContext);
            addLauncherPackage(appContext);
        }
    }

    /**
     * Splits the file text on line feeds and strips carriage returns, so "a\r\nb" yields "a" and
     * "b"; an empty line adds an empty string.
     */
    public final void loadWhiteListFile(Context ctx) {
        String rawContent = FileUtil.readText(appContext,
                StringDecoder.decode(""));
        String[] entries = rawContent.split("\n");
        for (String entry : entries) {
            String cleaned = entry.replace("\r", "");
            whiteList.add(cleaned);
        }
    }

    /**
     * Resolves the default activity for an intent built from an action and a category, with no
     * flags, and white-lists that activity's package.
     */
    public final void addLauncherPackage(Context ctx) {
        PackageManager mgr = ctx.getPackageManager();
        Intent homeIntent = new Intent(
                StringDecoder.decode(""));
        homeIntent.addCategory(
                StringDecoder.decode(""));
        ResolveInfo resolved = mgr.resolveActivity(homeIntent, 0);
        ActivityInfo actInfo = resolved.activityInfo;
        if (actInfo != null) {
            whiteList.add(actInfo.packageName);
        }
    }

    /**
     * Message 30201 carries the outcome code in arg1 (1 from the root path, 2 from the other path)
     * and the list in obj; the cache is pruned first so just-killed apps drop out of it.
     */
    public final void sendResult(int count, ArrayList<BoostAppInfo> details) {
        pruneRecentlyKilled();
        Message m = new Message();
        m.what = 30201;
        m.obj = details;
        m.arg1 = count;
        sendMessage(m);
    }

    public final void postRunnable(Runnable r) {
        runOnHandler(r, false);
    }

    public final void postDelayed(Runnable r, long delay) {
        if (handler == null || r == null) {
            return;
        }
        handler.postDelayed(r, delay);
    }

    /**
     * On the worker looper with immediate false the runnable runs inline; otherwise it is posted,
     * so it is queued behind pending work.
     */
    public final void runOnHandler(Runnable r, boolean immediate) {
        if (handler == null || r == null) {
            return;
        }
        if (Looper.myLooper() == handler.getLooper() && !immediate) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    public class MessageHandler extends Handler {
        public MessageHandler(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message m) {
            switch (m.what) {
                // Stores the list and, when prepareScan deferred a scan, runs it with the
                // remembered forceRefresh before clearing the flag.
                case 20101:
                    whiteListApps = m.obj != null
                            ? (ArrayList<AppInfoBean>) m.obj : null;
                    if (needReload) {
                        loadAppList(forceRefresh);
                        needReload = false;
                    }
                    break;
                // Drops the list and starts a forced cleanup, which then asks ServiceMonitor for
                // the list again.
                case 20201:
                    whiteListApps = null;
                    startCleanup(true);
                    break;
                // Stores the delivered list and starts a cleanup that is not forced, so a fresh
                // cache may be reused.
                case 20303:
                    whiteListApps = m.obj != null
                            ? (ArrayList<AppInfoBean>) m.obj : null;
                    startAutoCleanup();
                    break;
            }
        }
    }

    // stops the next pending app; returns false when none is left or the run was cancelled
    public final boolean tryKillNextApp() {
        if (appContext == null) {
            return false;
        }
        // Pre-incremented, so the first call after pendingIndex = -1 looks at index 0; empty names
        // and this app's own package are skipped.
        pendingIndex++;
        while (pendingApps != null && pendingIndex < pendingApps.size()) {
            currentApp = pendingApps.get(pendingIndex);
            String pkgName = currentApp.getPackageName();
            if (TextUtils.isEmpty(pkgName)
                    || pkgName.equals(selfPackageName)) {
                pendingIndex++;
                continue;
            }
            // Only one app is stopped per call; a further call is needed to move on through the
            // queue.
            AppStopper.stopApp(appContext, pkgName);
            processedCount++;
            // Checked after the stop, so a cancelled app is counted but its memory is not added.
            if (cancelled) {
                clearPending();
                return false;
            }
            releasedMemory += currentApp.getMemorySize();
            Message m = new Message();
            m.what = 30202;
            m.arg1 = processedCount;
            m.obj = releasedMemory;
            sendMessage(m);
            return true;
        }
        return false;
    }

    public final void clearPending() {
        pendingApps = null;
        currentApp = null;
        pendingIndex = -1;
    }

    public void startAutoCleanup() {
        startCleanup(false);
    }

    /**
     * Message 30200 announces the list with arg1 1 for the root path, which needs preferRoot, API
     * 18 or higher and DeviceChecker.isAvailable, and 2 otherwise; the work runs 500 ms later on
     * the worker.
     */
    public void killApps(final ArrayList<BoostAppInfo> appsToKill,
            boolean preferRoot) {
        Message m = new Message();
        m.what = 30200;
        m.obj = appsToKill;
        final boolean canRoot = preferRoot
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && DeviceChecker.isAvailable(appContext);
        if (canRoot) {
            m.arg1 = 1;
        } else {
            m.arg1 = 2;
        }
        sendMessage(m);
        // Reset before the delayed run, so a cancel() during the 500 ms wait is still seen after
        // the first kill.
        cancelled = false;
        final boolean useRoot = canRoot;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // A missing context or an empty list ends at once with result 2 and no list.
                if (appContext == null || appsToKill == null
                        || appsToKill.isEmpty()) {
                    sendResult(2, null);
                    return;
                }
                if (useRoot) {
                    autoClean = true;
                    pendingApps = new ArrayList<>();
                    skippedApps = new ArrayList<>();
                    ActivityManager amgr = (ActivityManager) appContext
                            .getSystemService(
                                    StringDecoder.decode(""));
                    processedCount = 0;
                    releasedMemory = 0;
                    Random drng = new Random();
                    for (BoostAppInfo info : appsToKill) {
                        // Apps that cannot be killed in the background are queued for AppStopper
                        // instead.
                        if (!info.isBackgroundKillable()) {
                            pendingApps.add(info);
                            continue;
                        }
                        amgr.killBackgroundProcesses(info.getPackageName());
                        if (recentlyKilled != null) {
                            recentlyKilled.put(info.getPackageName(),
                                    System.currentTimeMillis());
                        }
                        processedCount++;
                        if (cancelled) {
                            clearPending();
                            return;
                        }
                        releasedMemory += info.getMemorySize();
                        Message om = new Message();
                        om.what = 30202;
                        om.arg1 = processedCount;
                        om.obj = releasedMemory;
                        sendMessage(om);
                        try {
                            // Pauses from 0 to just under 200 ms between kills, blocking the
                            // worker thread meanwhile.
                            Thread.sleep((long) (drng.nextFloat() * 200f));
                        } catch (InterruptedException ex) {
                        }
                    }
                    // Starting at -1 makes tryKillNextApp begin at index 0; when the queue yields
                    // nothing it returns false and result 1 is sent. Otherwise only the first
                    // queued app is stopped here.
                    pendingIndex = -1;
                    if (!tryKillNextApp()) {
                        sendResult(1, null);
                        clearPending();
                    }
                } else {
                    ActivityManager amgr = (ActivityManager) appContext
                            .getSystemService(
                                    StringDecoder.decode(""));
                    // num starts at 1 and grows after each message, so arg1 is a one-based count;
                    // unlike the root path, memory is added before the cancel check.
                    int num = 1;
                    long totalBytes = 0;
                    Random drng = new Random();
                    ArrayList<BoostAppInfo> targets = new ArrayList<>();
                    if (appsToKill != null) {
                        targets.addAll(appsToKill);
                    }
                    for (BoostAppInfo entry : targets) {
                        amgr.killBackgroundProcesses(entry.getPackageName());
                        if (recentlyKilled != null) {
                            recentlyKilled.put(entry.getPackageName(),
                                    System.currentTimeMillis());
                        }
                        totalBytes += entry.getMemorySize();
                        if (cancelled) {
                            clearPending();
                            return;
                        }
                        Message om = new Message();
                        om.what = 30202;
                        om.obj = totalBytes;
                        om.arg1 = num;
                        sendMessage(om);
                        num++;
                        try {
                            Thread.sleep((long) (drng.nextFloat() * 200f));
                        } catch (InterruptedException ex) {
                        }
                    }
                    // Reports the copied list, not the caller's, with result 2.
                    sendResult(2, targets);
                }
            }
        }, 500L);
    }

    /**
     * Only raises the flag; the kill loops and tryKillNextApp stop at their next check.
     */
    public void cancel() {
        cancelled = true;
    }

    public double getCpuUsage() {
        return cpuUsage;
    }

    public void requestStatus() {
        sendStatus(30504);
    }

    public void requestFinish() {
        sendStatus(30506);
    }

    public void requestReset() {
        sendStatus(30507);
    }

    /**
     * Status 30300 goes out at once and the reading is made on a new thread. Example: a 40.0
     * reading taken 30 s ago and a boost 60 s ago give about 36.0; arg1 is 2 when AppPrefs is
     * enabled, else 1.
     */
    public void requestCpuUsage() {
        sendStatus(30300);
        Thread cpuThread = new Thread() {
            @Override
            public void run() {
                double usage;
                long elapsed = System.currentTimeMillis() - lastCpuTime;
                // a reading younger than two minutes is reused
                if (elapsed < 120000L) {
                    usage = cpuUsage;
                } else {
                    usage = CpuUsageReader.getUsage();
                    lastCpuTime = System.currentTimeMillis();
                    cpuUsage = usage;
                }
                long sinceBoost = System.currentTimeMillis() - lastBoostTime;
                if (sinceBoost < 120000L) {
                    // Only the sent value is scaled; cpuUsage keeps the raw reading for reuse.
                    usage *= 0.9f;
                }
                Message m = new Message();
                m.what = 30301;
                m.obj = usage;
                m.arg1 = (appContext != null
                        && AppPrefs.isEnabled(appContext))
                        ? 2
                        : 1;
                sendMessage(m);
            }
        };
        cpuThread.start();
    }

    public void markBoostTime() {
        lastBoostTime = System.currentTimeMillis();
    }

    public void requestCleanup() {
        sendStatus(30505);
    }

    /**
     * Runs on ThreadHelper's thread, not on the worker handler.
     */
    public void scheduleMemoryReport() {
        ThreadHelper.runAsync(new Runnable() {
            @Override
            public void run() {
                reportMemoryStats();
            }
        });
    }

    private void reportMemoryStats() {
        long totalMem = MemoryStats.getTotalMemory(appContext);
        long availMem = MemoryStats.getAvailableMemory(appContext);
        long swapTotal = MemoryStats.getSwapTotal();
        long swapFree = MemoryStats.getSwapFree();
        HashMap<String, Long> params = new HashMap<>();
        params.put(StringDecoder.decode(""), totalMem);
        params.put(StringDecoder.decode(""), availMem);
        params.put(StringDecoder.decode(""), swapTotal);
        params.put(StringDecoder.decode(""), swapFree);
        // Used memory is total minus available, e.g. 4000 − 1500 = 2500 in the units MemoryStats
        // returns.
        long usedMem = totalMem - availMem;
        StatsReporter.reportUsedMemory(usedMem);
    }
}
