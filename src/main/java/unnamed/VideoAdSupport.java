/*
 * Keeps one PageAd per position in a map, and the worker callbacks change that PageAd's flags. end
 * guards the handler so it completes only once.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.core.AdWorker;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import wendu.dsbridge.CompletionHandler;

/**
 * Reward video ads for a web page through its bridge. loadAd loads an AdWorker (from
 * AdWorkerFactory, with no container: a reward video) for the position the page names; showAd
 * shows it, at once when it is loaded, else as soon as it is. The page's loadAd handler is
 * completed once, when the ad ends: true when the video was watched to its end and closed, false
 * when the ad failed to load or show.
 */
public class VideoAdSupport {

    /**
     * Per-position state shared by the bridge calls and the worker's callbacks.
     */
    private static final class PageAd {
        Activity activity;
        CompletionHandler handler;
        AdWorker worker;
        boolean loaded;
        boolean showWhenLoaded;
        boolean videoFinished;
        boolean ended;
    }

    private final Map<String, PageAd> ads = new HashMap<>();

    public void loadAd(JSONObject jsonObject, CompletionHandler handler, WebView webView) throws JSONException {
        String position = jsonObject.getString(StringDecoder.decode(""));
        PageAd ad = new PageAd();
        // Uses the web view's own activity if it has one, otherwise the top activity.
        ad.activity = webView != null && webView.getContext() instanceof Activity
                ? (Activity) webView.getContext() : ActivityUtils.getTopActivity();
        ad.handler = handler;
        ad.worker = AdWorkerFactory.createAdWorker(ad.activity, position, null,
                () -> {
                    // The loaded state is recorded first, so a later showAd shows the ad at once.
                    ad.loaded = true;
                    if (ad.showWhenLoaded) {
                        show(ad);
                    }
                    return Unit.INSTANCE;
                },
                msg -> end(ad, false),
                () -> Unit.INSTANCE,
                () -> end(ad, ad.videoFinished),
                () -> Unit.INSTANCE,
                () -> end(ad, false),
                () -> {
                    // Only this callback sets videoFinished, which the end-with-result callback
                    // then reports.
                    ad.videoFinished = true;
                    return Unit.INSTANCE;
                });
        // The entry is replaced before loading, so callbacks from the destroyed old worker only
        // touch the old PageAd.
        PageAd previous = ads.put(position, ad);
        if (previous != null) {
            previous.worker.destroy();
        }
        // Loading starts only after the map holds the entry, so showAd can find it before loading
        // finishes.
        ad.worker.load();
    }

    public void showAd(JSONObject jsonObject) {
        // A position that was never loaded, or was released, is ignored.
        PageAd ad = ads.get(jsonObject.optString(StringDecoder.decode("")));
        if (ad == null) {
            return;
        }
        if (ad.loaded) {
            show(ad);
        } else {
            ad.showWhenLoaded = true;
        }
    }

    public void release() {
        for (PageAd ad : ads.values()) {
            ad.worker.destroy();
        }
        ads.clear();
    }

    private static void show(PageAd ad) {
        // Cleared so that a repeated load callback doesn't show the ad twice.
        ad.showWhenLoaded = false;
        ad.worker.show(ad.activity);
    }

    private static Unit end(PageAd ad, boolean watched) {
        // Completes at most once, so a show failure after a load failure stays silent.
        if (!ad.ended) {
            ad.ended = true;
            JSONObject result = new JSONObject();
            try {
                result.put(StringDecoder.decode(""), watched);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The page receives a JSON object string with one boolean field.
            ad.handler.complete(result.toString());
        }
        return Unit.INSTANCE;
    }
}
