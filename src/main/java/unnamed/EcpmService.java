/*
 * A service interface the router provides; an implementation supplies a response URL and a client
 * id when asked.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The eCPM report service the app registers with the router: where reports are answered, and the client id. */
public interface EcpmService extends IProvider {

    String getResponseUrl();

    String getCid();
}
