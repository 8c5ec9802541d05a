/*
 * An immutable holder for one load's session id, set once at construction.
 */
package unnamed;

/** One load of a worker, under its own id. */
public class SessionInfo {

    private final String sessionId;

    public SessionInfo(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
