/*
 * Immutable: every value is set once in the constructor. ecpm is a boxed Double that may hold
 * null, and unboxing a null throws NullPointerException.
 */
package unnamed;

/** What a page learns of the ad it showed: its unit (ad id), network, request id and ecpm. */
public class AdInfo {

    private final String adId;
    private final String sourceId;
    private final String snowflakeId;
    private final Double ecpm;

    public AdInfo(String adId, String sourceId, String snowflakeId, Double ecpm) {
        this.adId = adId;
        this.sourceId = sourceId;
        this.snowflakeId = snowflakeId;
        this.ecpm = ecpm;
    }

    public String getAdId() {
        return adId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSnowflakeId() {
        return snowflakeId;
    }

    public Double getEcpm() {
        return ecpm;
    }
}
