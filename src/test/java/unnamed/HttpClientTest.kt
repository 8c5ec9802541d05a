/*
 * Sends one request through HttpClient to a local BackendStandIn and checks that both a success
 * and a connection failure reach their IResponse callback on the main looper. A new BackendStandIn
 * starts for each test instance and points UrlHelper.BASE_URL at itself. send pumps the main
 * looper until a callback sets its answer, and tearDown stops the server and empties the token.
 */
package unnamed

import android.os.Looper
import backend.BackendStandIn
import com.xmiles.tool.network.response.IResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class HttpClientTest {

    /**
     * Target type for the response data; the test checks only that a Bean arrives.
     */
    class Bean(val title: String?)

    private val backend = BackendStandIn.start()

    @After
    fun tearDown() {
        backend.stop()
        TokenStore.setToken("")
    }

    /** Sends a request as AdLoadingViewModel.requestSignInfo does; returns the Bean or the failure's message, and the thread it came on. */
    private fun send(): Pair<Any?, Boolean> {
        // Set by whichever callback runs; on Robolectric the main looper runs on the test thread
        // inside idle(), so no lock is needed.
        var answer: Pair<Any?, Boolean>? = null
        val request = HttpClient.newRequest(UrlHelper.getUrl(StringDecoder.decode("")))
        request.addParam(StringDecoder.decode(""), "report")
        request.execute(object : IResponse<Bean> {
            override fun onSuccess(response: Bean) {
                answer = response to (Looper.myLooper() == Looper.getMainLooper())
            }

            override fun onFailure(code: String?, msg: String?) {
                answer = "failure $code $msg" to (Looper.myLooper() == Looper.getMainLooper())
            }
        })
        // Gives up after 10 s of wall time; answer!! then throws if no callback came.
        val end = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return answer!!
    }

    @Test
    fun standInAnswersOnMainThreadAndNoServerEndsInFailure() {
        TokenStore.setToken("t1")
        val (data, onMain) = send()
        assertTrue("$data", data is Bean)
        assertTrue(onMain)
        val got = backend.received().single()
        assertEquals("POST", got.method)
        assertEquals("t1", got.token)
        // The request's one parameter travels as a JSON object body.
        assertEquals("{\"\":\"report\"}", got.body)

        // The port comes from a ServerSocket(0) that is closed at once, so nothing listens there
        // and the connection is refused; the next test's BackendStandIn.start() sets the property
        // again.
        System.setProperty(UrlHelper.BASE_URL, "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        val (failure, failedOnMain) = send()
        // code is null, and msg starts with the exception's class name.
        assertTrue("$failure", (failure as String).startsWith("failure null java.net.ConnectException"))
        assertTrue(failedOnMain)
    }
}
