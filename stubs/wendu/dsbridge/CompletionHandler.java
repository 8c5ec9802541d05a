package wendu.dsbridge;

/**
 * Stand-in for DSBridge-Android 2.x's CompletionHandler (dsbridge is not served): how a JS API
 * method of a bridge object hands its result back to the calling page.
 */
public interface CompletionHandler {

    void complete(String retValue);
}
