/*
 * Scans the app's own cache and files folders for removable files on one background thread and
 * keeps the result in a shared list that a later clean call deletes from. startScan fills
 * junkGroups and cleanJunk reads it, so a clean acts only on what the last finished scan left
 * there. Both run on the same single-thread executor, so a clean queued right after a scan waits
 * for that scan to end. Progress and completion callbacks are posted to the main looper.
 */
package com.starbaba.base_clean.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.Executors

/**
 * The cleaning engine: finds the junk the app can reach — everything in its cache folders and the
 * temp files (*.tmp) in its files folders — and deletes it. A quick scan looks at the app's internal
 * storage; a full one also at its folders on external storage. Callbacks run on the main thread.
 */
object CleanEngine {

    /** Found junk under one name: a top-level entry of a cache folder, or a temp file. */
    class JunkGroup(val name: String, val isTemp: Boolean) {
        /**
         * Filled on the worker thread during a scan. A top-level cache entry that holds no file
         * leaves this empty, and such groups are dropped from the result.
         */
        val files = mutableListOf<File>()
        /**
         * Sum of the file lengths in bytes, as measured at scan time.
         */
        var size = 0L
        /**
         * Starts checked, so cleanJunk deletes every group unless a caller unchecks it first.
         */
        var isChecked = true
    }

    /**
     * A single thread, so scans and cleans run one after another in the order they were asked for.
     */
    private val worker = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    /** The junk the last scan found, by name in the order found. */
    @Volatile
    var junkGroups: List<JunkGroup> = emptyList()
        private set

    /**
     * Walks the junk folders, calling [onProgress] with the size found so far after each file and once
     * more with `true` at the end, then [onFinish].
     */
    fun startScan(
        context: Context,
        onProgress: (Long, Boolean) -> Unit,
        onFinish: () -> Unit,
        isQuickScan: Boolean = false
    ) {
        // The folder lists are built on the caller's thread; only the walking and measuring run on
        // the worker.
        val cacheDirs = mutableListOf(context.cacheDir)
        val filesDirs = mutableListOf(context.filesDir)
        if (!isQuickScan) {
            // externalCacheDirs and getExternalFilesDirs can hold null entries for volumes that
            // are not available, so those entries are dropped.
            cacheDirs += context.externalCacheDirs.filterNotNull()
            filesDirs += context.getExternalFilesDirs(null).filterNotNull()
        }
        worker.execute {
            val groups = LinkedHashMap<String, JunkGroup>()
            var total = 0L
            // Runs only on the worker thread, so total and the group lists are never touched by
            // two threads at once.
            fun add(group: JunkGroup, file: File) {
                val length = file.length()
                group.files += file
                group.size += length
                total += length
                // A copy of total for the posted callback, because total keeps growing before the
                // main thread runs it.
                val size = total
                main.post { onProgress(size, false) }
            }
            for (dir in cacheDirs) {
                dir.listFiles()?.forEach { entry ->
                    val group = groups.getOrPut(entry.name) { JunkGroup(entry.name, false) }
                    // A directory entry is walked down to all its files; a plain file entry yields
                    // only itself.
                    entry.walkTopDown().filter { it.isFile }.forEach { add(group, it) }
                }
            }
            for (dir in filesDirs) {
                // Also keyed by name, so same-named .tmp files in different folders share a group.
                // A cache entry with that name, found earlier, keeps its group and its isTemp of
                // false.
                dir.walkTopDown().filter { it.isFile && it.name.endsWith(".tmp") }.forEach {
                    add(groups.getOrPut(it.name) { JunkGroup(it.name, true) }, it)
                }
            }
            // Assigned once at the end, so readers see either the old list or the complete new
            // one, never a half-built one.
            junkGroups = groups.values.filter { it.files.isNotEmpty() }
            val size = total
            main.post {
                // The final progress call with true comes before onFinish, in the same posted
                // task.
                onProgress(size, true)
                onFinish()
            }
        }
    }

    /** Deletes the files of the groups the last scan found that are still checked, then calls [onDone]. */
    fun cleanJunk(onDone: () -> Unit) {
        // The checked filter runs on the caller's thread at call time, so checks changed after
        // this call do not count.
        val groups = junkGroups.filter { it.isChecked }
        worker.execute {
            groups.forEach { group -> group.files.forEach { it.delete() } }
            // Clears every group, unchecked ones too, so another clean needs a new scan first.
            junkGroups = emptyList()
            main.post { onDone() }
        }
    }
}
