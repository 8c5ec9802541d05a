/*
 * Carries the result of a position config request: either the loaded config, or an error code with
 * a message.
 */
package unnamed;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/** The answer to a position config request. */
public interface LoadCallback {

    void onLoadSuccess(PositionConfigBean config);

    void onLoadError(int code, String msg);
}
