/*
 * A single access point that asks ARouter for service implementations by their interface.
 */
package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;

/** Finds the app's services through the router's service registry; null when none is registered. */
public final class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public EcpmService getEcpmService() {
        // Each call asks the router again; nothing is cached here.
        return ARouter.getInstance().navigation(EcpmService.class);
    }
}
