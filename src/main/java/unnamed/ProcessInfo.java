/*
 * Asks the base utility for the current process name, using the app-wide context.
 */
package unnamed;

import com.xm.ark.base.utils.device.AppUtils;

/** The name of the process this code runs in. */
public final class ProcessInfo {

    private ProcessInfo() {
    }

    public static String getProcessName() {
        return AppUtils.getCurProcessName(AppContext.getContext());
    }
}
