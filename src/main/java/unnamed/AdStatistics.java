/*
 * Each step of an ad request becomes a StatisticsAdBean that goes out through EventLogger as one
 * flat JSON event. The record methods set that step's fields. send serializes the bean with Gson
 * and merges the bean's extra event data into the same object. generateSessionId makes the ids
 * these events are grouped by.
 */
package unnamed;

import com.google.gson.Gson;
import com.lorvaria.base.utils.LogUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/** The ad SDK's statistics: each step of a worker's request and show goes out as an event. */
public final class AdStatistics {

    private static final Gson GSON = new Gson();

    private AdStatistics() {
    }

    public static String generateSessionId() {
        // A random UUID with its four dashes removed: 32 lowercase hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static void recordShowRequest(String adPositionId, String showSessionId) {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdPosId(adPositionId);
        bean.setSessionId(showSessionId);
        send(bean);
    }

    public static void recordRequestStart(StatisticsAdBean bean) {
        send(bean);
    }

    public static void recordRequestResult(StatisticsAdBean bean, long startTime, long finishTime, long duration) {
        // Writes the times onto the caller's bean, so they stay on it after the call.
        bean.setStartRequestTime(startTime);
        bean.setFinishRequestTime(finishTime);
        send(bean);
    }

    public static void recordConfigResult(StatisticsAdBean bean) {
        send(bean);
    }

    public static void fillStatisticsFromConfig(StatisticsAdBean bean, PositionConfigBean config) {
        bean.setVAdPosId(config.getVAdPosId());
        bean.setStgId(config.getStgId());
        // useLocalStg mirrors the position config's cache flag.
        bean.setUseLocalStg(config.isCache());
    }

    private static void send(StatisticsAdBean bean) {
        try {
            // Gson output is parsed back into a JSONObject so that the extra event data can be
            // added as top-level keys.
            JSONObject event = new JSONObject(GSON.toJson(bean));
            JSONObject eventData = bean.getEventDataJsonObject();
            if (eventData != null) {
                for (Iterator<String> keys = eventData.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // put replaces an existing value, so an extra key with the same name as a
                    // serialized field overwrites it.
                    event.put(key, eventData.get(key));
                }
            }
            EventLogger.sendJson(StringDecoder.decode(""), event);
        } catch (JSONException e) {
            LogUtils.log(String.valueOf(e));
        }
    }
}
