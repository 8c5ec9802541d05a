/*
 * Drives the deep-clean feature under Robolectric, from opening its scan screen through to
 * deleting files. CleanEngine's scan and clean report back on other threads, so waitFor pumps the
 * main looper and polls a flag until the callback has run. The second test depends on its order of
 * steps. Files are written before the scan, and the rows come from DeepCleanViewModel for the
 * scanned total and are shown by JunkAdapter in a real RecyclerView. One row is then unchecked
 * before cleanJunk runs, so the test can tell deleted files from kept ones.
 */
package com.lorvaria.cleaner.deepclean

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.deepclean.activity.DeepCleanScanActivity
import com.lorvaria.cleaner.deepclean.activity.JunkAdapter
import com.lorvaria.cleaner.deepclean.viewmodel.DeepCleanViewModel
import com.starbaba.base_clean.core.CleanEngine
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepCleanTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Creates any missing parent folders, then fills the file with the given number of zero bytes;
     * the scan totals below are sums of these sizes.
     */
    private fun junk(dir: File, path: String, bytes: Int) =
        File(dir, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(bytes)) }

    /**
     * Tries up to 500 times, about five seconds: it idles the main looper so posted callbacks are
     * delivered, checks the condition, then sleeps 10 ms. It fails the test if the condition never
     * becomes true.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("engine did not answer")
    }

    @Test
    fun startOpensTheScreenWhoseFirstStepThrowsOnItsHiddenStatusBarColour() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start only fires an intent from home; the screen is built separately below from the
        // captured intent, so its failure can be caught.
        DeepCleanScanActivity.start(home)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(DeepCleanScanActivity::class.java.name, intent.component!!.className)
        // onCreate's first line: StatusBarUtils.setStatusBarColor(this, Color.parseColor(decode("")))
        val e = assertThrows(StringIndexOutOfBoundsException::class.java) {
            Robolectric.buildActivity(DeepCleanScanActivity::class.java, intent).setup()
        }
        // Cutting each class name at '$' makes frames from lambdas and inner classes count as
        // their enclosing class.
        val frames = e.stackTrace.map { it.className.substringBefore('$') + "." + it.methodName }
        val parse = frames.indexOfFirst { it.startsWith("android.graphics.Color.parseColor") }
        assertTrue(frames.toString(), parse >= 0)
        // The first frame above parseColor that is outside android.graphics.Color must be
        // onCreate, which shows the colour parse is called directly from onCreate.
        assertEquals(
            DeepCleanScanActivity::class.java.name + ".onCreate",
            frames.drop(parse + 1).first { !it.startsWith("android.graphics.Color") }
        )
    }

    @Test
    fun engineMeasuresTheJunkTheRowsListItAndCleanDeletesIt() {
        val images = junk(app.cacheDir, "images/a/1.bin", 2048)
        val images2 = junk(app.cacheDir, "images/2.bin", 1024)
        val log = junk(app.cacheDir, "web.log", 1536)
        val temp = junk(app.filesDir, "up/part.tmp", 512)
        val kept = junk(app.filesDir, "notes.txt", 100)

        // the screen's scan: progress as it goes, then the total
        val sizes = mutableListOf<Pair<Long, Boolean>>()
        var finished = false
        // The progress callback gets (size so far, finished); the second callback only sets the
        // flag that waitFor polls.
        CleanEngine.startScan(app, { size, end -> sizes += size to end }, { finished = true }, isQuickScan = true)
        waitFor { finished }
        // The final report is the junk total: 2048 + 1024 + 1536 + 512 = 5120 bytes, with the
        // 100-byte notes.txt left out. The four reports before it are unfinished ones, and their
        // sizes never decrease.
        assertEquals(5120L to true, sizes.last())
        assertEquals(4, sizes.count { !it.second })
        assertEquals(sizes.map { it.first }.sorted(), sizes.map { it.first })

        // its rows: one per cache entry or temp file, checked, with the measured size
        val viewModel = DeepCleanViewModel()
        viewModel.loadJunkList(5120L)
        // Idling delivers the rows that loadJunkList posted to junkList before the adapter reads
        // them.
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = JunkAdapter(R.layout.item_deep_clean_content2, mutableListOf())
        adapter.setNewData(viewModel.junkList.value)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rv = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(rv)
        rv.adapter = adapter
        // Measuring and laying out creates the view holders; without this step
        // findViewHolderForAdapterPosition returns null and row() fails.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        fun row(i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView
        val shown = (0 until adapter.itemCount).associate {
            row(it).findViewById<TextView>(R.id.item_title).text.toString() to
                row(it).findViewById<TextView>(R.id.item_junk_number).text.toString()
        }
        // Files in the images folder make one row of 2048 + 1024 = 3072 bytes, shown as 3.0KB. The
        // 1536-byte log shows as 1.5KB, and 512 bytes stays in bytes.
        assertEquals(mapOf("images" to "3.0KB", "web.log" to "1.5KB", "part.tmp" to "512B"), shown)
        assertTrue(adapter.data.all { it.isChecked })
        // Only the last of the three rows hides its divider.
        assertEquals(View.INVISIBLE, row(2).findViewById<View>(R.id.view_diver).visibility)

        // unchecking a row reports it; a recycled row takes its new item's state without touching the old one
        val checked = mutableListOf<Pair<Int, Boolean>>()
        adapter.onItemChecked = { position, isChecked -> checked += position to isChecked }
        row(1).findViewById<CheckBox>(R.id.item_check_check_box).performClick()
        assertEquals(listOf(1 to false), checked)
        val holder = rv.findViewHolderForAdapterPosition(0) as BaseViewHolder
        // Rebinding holder 0 to item 1 must set its checkbox from the item without firing
        // onItemChecked and without changing item 0's data.
        adapter.bindViewHolder(holder, 1)
        assertEquals(listOf(true, false, true), adapter.data.map { it.isChecked })
        assertEquals(listOf(1 to false), checked)

        // clean deletes the files of the rows still checked; the unchecked row keeps its files
        val files = mapOf("images" to listOf(images, images2), "web.log" to listOf(log), "part.tmp" to listOf(temp))
        // Which files should survive is looked up by the unchecked row's title.
        val unchecked = adapter.data[1].title
        var cleaned = false
        // cleanJunk is given no rows; the test only checks which files are gone afterwards.
        CleanEngine.cleanJunk { cleaned = true }
        waitFor { cleaned }
        assertTrue(files.getValue(unchecked).all { it.exists() })
        assertTrue(files.filterKeys { it != unchecked }.values.flatten().none { it.exists() })
        // notes.txt was never counted as junk, so cleaning leaves it in place.
        assertTrue(kept.exists())
    }
}
