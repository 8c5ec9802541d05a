/*
 * An immutable value describing one cached ad that a new load is compared against; the constructor
 * sets every field and the getters only read them.
 */
package unnamed;

/** A pooled ad a worker is asked to beat: its unit, network, ecpm, priority and when it was loaded. */
public class CachePlacement {

    private final String placementId;
    private final String sourceId;
    /**
     * Boxed, so it can hold null; a caller that compares it as a double must check for null first,
     * because unboxing null throws.
     */
    private final Double ecpm;
    private final int priority;
    private final long cacheTime;

    public CachePlacement(String placementId, String sourceId, Double ecpm, int priority, long cacheTime) {
        this.placementId = placementId;
        this.sourceId = sourceId;
        this.ecpm = ecpm;
        this.priority = priority;
        this.cacheTime = cacheTime;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public Double getEcpm() {
        return ecpm;
    }

    public int getPriority() {
        return priority;
    }

    public long getCacheTime() {
        return cacheTime;
    }
}
