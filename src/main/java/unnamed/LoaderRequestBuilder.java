/*
 * Each setter stores one field and returns the builder so calls chain; LoaderChainFactory.create
 * reads the values back through the getters. Fields never set stay null or 0.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/** What a chain made around an already-made loader needs to know of the worker that shows it. */
public class LoaderRequestBuilder {

    /**
     * The worker the node is built for; it is passed to AdLoaderNode.
     */
    private AdWorker worker;
    /**
     * Written into the loader's statistics bean as its ad position id.
     */
    private String adPositionId;
    /**
     * Set on the loader, so its events go to this request's listener.
     */
    private IAdListener adListener;
    private Context context;
    private AdWorkerParams params;
    /**
     * Written into the loader's statistics bean as its strategy id.
     */
    private String stgId;
    /**
     * Set on the loader, and it also selects the stratify config whose bestWaiting becomes the
     * node's wait time.
     */
    private int adPositionType;
    /**
     * Passed to AdLoaderNode unchanged.
     */
    private int priorityFlag;
    /**
     * Set on the loader and also given to the node.
     */
    private String sessionId;

    public LoaderRequestBuilder setWorker(AdWorker worker) {
        this.worker = worker;
        return this;
    }

    public LoaderRequestBuilder setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
        return this;
    }

    public LoaderRequestBuilder setAdListener(IAdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public LoaderRequestBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public LoaderRequestBuilder setParams(AdWorkerParams params) {
        this.params = params;
        return this;
    }

    public LoaderRequestBuilder setStgId(String stgId) {
        this.stgId = stgId;
        return this;
    }

    public LoaderRequestBuilder setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
        return this;
    }

    /** 1 when the loader's unit has a priority (a waterfall level), 0 when it has none. */
    public LoaderRequestBuilder setPriorityFlag(int priorityFlag) {
        this.priorityFlag = priorityFlag;
        return this;
    }

    public LoaderRequestBuilder setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public AdWorker getWorker() {
        return worker;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public IAdListener getAdListener() {
        return adListener;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public String getStgId() {
        return stgId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public int getPriorityFlag() {
        return priorityFlag;
    }

    public String getSessionId() {
        return sessionId;
    }
}
