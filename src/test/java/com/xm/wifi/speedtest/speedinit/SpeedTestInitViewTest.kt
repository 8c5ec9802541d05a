/*
 * Drives SpeedTestInitView under Robolectric against a speed-test peer on the loopback, whose URL
 * reaches SpeedTestTask through the SpeedTestTask.PEER_URL system property. Each test starts a
 * peer if it needs one and builds an activity holding the view. It then clicks the action button
 * and pumps the main looper with idleUntil while the task's own threads talk to the peer. Timed
 * steps, such as showing the result, run only when a test moves Robolectric's clock with idleFor.
 * tearDown stops the peer and clears the property, so no later test reaches a stopped server.
 */
package com.xm.wifi.speedtest.speedinit

import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.FileSizeUtils
import unnamed.NetworkHelper
import unnamed.SpeedTestTask

@RunWith(RobolectricTestRunner::class)
class SpeedTestInitViewTest {

    /**
     * Stays null in the offline test, which starts no peer.
     */
    private var peer: HttpServer? = null
    /**
     * Upload body sizes in arrival order; synchronized because the server's thread appends while
     * the test thread reads.
     */
    private val uploaded = Collections.synchronizedList(mutableListOf<Int>())

    @After
    fun tearDown() {
        peer?.stop(0)
        System.clearProperty(SpeedTestTask.PEER_URL)
    }

    /** The task samples on its own threads and hands its callbacks to the main looper. */
    private fun idleUntil(done: () -> Boolean) {
        // Gives about 300 rounds with a 10 ms sleep each, some 3 s of real time; when done() never
        // holds, it returns quietly and the assertions after it fail instead.
        repeat(300) {
            // Runs only main-looper tasks already due; sleeping does not move Robolectric's clock,
            // so delayed posts wait for idleFor.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun attachedView(): SpeedTestInitView {
        // setup() takes the activity through create, start and resume, so the view gets a window.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = SpeedTestInitView(activity)
        activity.setContentView(view)
        view.attachTo(activity)
        return view
    }

    /** A speed-test peer on the loopback: serves [download] bytes, answers an upload with 2 bytes. */
    private fun startPeer(download: Int) {
        // Port 0 lets the system pick a free port.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val sent = exchange.requestBody.readAllBytes().size
            // A GET gets download zero bytes; any other method counts as an upload, its body size
            // is recorded, and 2 bytes come back.
            val answer = if (exchange.requestMethod == "GET") ByteArray(download) else { uploaded += sent; ByteArray(2) }
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        peer = server
        // The URL is built from the address and port actually bound, and ends in a slash.
        System.setProperty(SpeedTestTask.PEER_URL, "http://${server.address.address.hostAddress}:${server.address.port}/")
    }

    @Test
    fun startShowsMeasuredSamplesThenTheResultWhenTheTestFinishes() {
        startPeer(20000)
        val view = attachedView()
        val binding = view.binding
        idleUntil { binding.adContainer.childCount > 0 }
        assertTrue("the popup ad's close shows the banner", binding.adContainer.childCount > 0)

        binding.actionButton.performClick()
        assertEquals(Color.WHITE, binding.actionButton.currentTextColor)
        idleUntil { uploaded.isNotEmpty() && binding.txSizeView.text.toString() != "0" && binding.downloadSpeedView.text.isNotEmpty() }
        // Exactly one upload, of 20000 bytes, the same size the peer served on download.
        assertEquals(listOf(20000), uploaded)
        assertEquals(FileSizeUtils.formatSize(20000).first, binding.txSizeView.text.toString())
        // The received size shown is the upload's 2-byte answer, not the 20000-byte download.
        assertEquals(FileSizeUtils.formatSize(2).first, binding.rxSizeView.text.toString())
        // the dashboard's progress is the last sample in megabits (2 bytes = 16 bits), per 100
        assertEquals(2 * 8 / 1024.0 / 1024.0 / 100, view.viewModel.speedProgress.value!!.toDouble(), 1e-12)
        // The text must parse as a whole number, so a decimal speed would throw here rather than
        // fail the assertion.
        assertTrue(binding.downloadSpeedView.text.toString().toLong() > 0)
        // Samples alone do not show the result.
        assertEquals(View.GONE, binding.resultText.visibility)

        // Moves the clock 5 s, which runs the delayed finish that the samples did not trigger.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.VISIBLE, binding.resultText.visibility)
        assertEquals(View.VISIBLE, binding.adContainer.visibility)
        assertEquals(View.GONE, binding.actionButton.visibility)
        assertEquals(View.GONE, binding.noNetworkLayout.visibility)
    }

    /**
     * Timeline on Robolectric's clock: the first start is at 0 s, and the stop and second start
     * are at 3 s. The first test's 5 s check falls inside the idleFor to 6 s and must leave the
     * result hidden; the second test's check, at 8 s, shows it.
     */
    @Test
    fun aStoppedTestsFinishCheckLeavesTheNextTestRunning() {
        startPeer(20000)
        val view = attachedView()
        val binding = view.binding
        binding.actionButton.performClick()
        idleUntil { uploaded.size == 1 }
        // Lets 3 s pass, so the first test's finish comes due 2 s after the restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        binding.actionButton.performClick() // stop
        // the button's labels are hidden strings (""), so it can't tell a new start from a stop: start as it does
        view.viewModel.startTest()
        idleUntil { uploaded.size == 2 }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // past the first test's 5 s
        assertEquals(View.GONE, binding.resultText.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, binding.resultText.visibility)
    }

    @Test
    fun offlineTheNoNetworkLayoutShows() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active network the device looks offline; NetworkHelper.init() runs after this,
        // when the shadow already reports it.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        NetworkHelper.init()
        val view = attachedView()
        view.binding.actionButton.performClick()
        idleUntil { view.binding.noNetworkLayout.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view.binding.noNetworkLayout.visibility)
        // Offline, the ad container is hidden as well.
        assertEquals(View.GONE, view.binding.adContainer.visibility)
    }
}
