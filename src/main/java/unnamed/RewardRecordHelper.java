/*
 * Sends one request per record call and ignores the answer, so callers learn of neither success
 * nor failure.
 */
package unnamed;

import com.xmiles.tool.network.response.IResponse;

/** Records a reward with the backend: its type, the sealed eCPM report of the ad that earned it, and its value. */
public class RewardRecordHelper {

    public void record(int type, String adInfo, int value) {
        // type and value go as decimal strings, and adInfo is passed as given.
        HttpClient.newRequest(UrlHelper.getUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), String.valueOf(type))
                .addParam(StringDecoder.decode(""), adInfo)
                .addParam(StringDecoder.decode(""), String.valueOf(value))
                .execute(new IResponse<Object>() {
                    // Both callbacks are empty, so a failed record is neither retried nor
                    // reported.
                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }
}
