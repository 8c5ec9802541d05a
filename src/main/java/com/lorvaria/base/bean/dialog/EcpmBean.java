/*
 * A plain mutable holder of four String fields, each null until its setter runs and read back
 * through the matching getter.
 */
package com.lorvaria.base.bean.dialog;

/** The eCPM report of one shown ad, sent as JSON: its unit, network, request id and eCPM. */
public class EcpmBean {

    private String adId;
    private String sourceId;
    private String snowflakeId;
    /**
     * The eCPM is held as text, so no parsing or rounding happens here.
     */
    private String ecpm;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSnowflakeId() {
        return snowflakeId;
    }

    public void setSnowflakeId(String snowflakeId) {
        this.snowflakeId = snowflakeId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }
}
