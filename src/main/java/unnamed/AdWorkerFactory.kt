/*
 * Every event lambda defaults to a no-op, and an AdEventCallback subclass forwards the worker's
 * events to them. @JvmOverloads gives Java callers overloads that end after any trailing
 * parameter. requestAd prefetches a position config through AdDispatcher, and hasSyncConfig reads
 * AdConfigManager's loaded state.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest

/**
 * The pages' one way to an ad: an [AdWorker] for a position, showing into [createAdWorker]'s
 * container when one is given (an express ad) or full screen when not (a reward video), whose
 * events reach the given callbacks. The page calls `load()` on it, then `show(activity)`.
 */
object AdWorkerFactory {

    /**
     * Held in the object, so one value is shared by the whole process and the latest updateEcpm
     * call wins.
     */
    private var ecpm: Double? = null

    @JvmStatic
    @JvmOverloads
    fun createAdWorker(
        activity: Activity,
        posId: String,
        adContainer: ViewGroup? = null,
        onAdLoaded: () -> Unit = {},
        onAdFailed: (String) -> Unit = {},
        onAdShowed: () -> Unit = {},
        onAdClosed: () -> Unit = {},
        onAdClicked: () -> Unit = {},
        onAdShowFailed: () -> Unit = {},
        onVideoFinish: () -> Unit = {},
        onSkippedVideo: () -> Unit = {},
    ): AdWorker {
        val params = AdWorkerParams()
        // The container is passed through unchanged, null included.
        params.bannerContainer = adContainer
        // Each override calls one of these locals, whose names differ from the overridden methods,
        // so no call can resolve to the override itself.
        val loaded = onAdLoaded
        val failed = onAdFailed
        val showed = onAdShowed
        val closed = onAdClosed
        val clicked = onAdClicked
        val showFailed = onAdShowFailed
        val videoFinished = onVideoFinish
        val skipped = onSkippedVideo
        return AdWorker(activity, SceneAdRequest(posId), params, object : AdEventCallback() {
            override fun onAdLoaded() = loaded()
            // A null message becomes the empty string, so the lambda always gets a non-null
            // String.
            override fun onAdFailed(msg: String?) = failed(msg.orEmpty())
            override fun onAdShowed() = showed()
            override fun onAdClosed() = closed()
            override fun onAdClicked() = clicked()
            override fun onAdShowFailed() = showFailed()
            // Both show-failure overloads go to one lambda, so the ErrorInfo is dropped and the
            // page cannot tell the two apart.
            override fun onAdShowFailed(errorInfo: ErrorInfo?) = showFailed()
            override fun onVideoFinish() = videoFinished()
            override fun onSkippedVideo() = skipped()
        })
    }

    /** Fetches the position config of [request] ahead of the page's workers. */
    @JvmStatic
    fun requestAd(activity: Activity, request: SceneAdRequest) {
        // The product id and callback are null, so this only makes sure the config for
        // request.adProductId is read, and nothing reports back.
        AdDispatcher.getInstance(activity).dispatch(null, request.adProductId, null)
    }

    /** The ad configuration has been read. */
    @JvmStatic
    fun hasSyncConfig(): Boolean = AdConfigManager.getInstance().isInitialized

    /** Keeps the user's latest ad ecpm. */
    @JvmStatic
    fun updateEcpm(ecpm: Double) {
        this.ecpm = ecpm
    }
}
