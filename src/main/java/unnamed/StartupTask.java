/*
 * Gives the utility library the application; the context must be an Application, or the cast
 * throws.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

/** The work every start of the app runs first: the shared utilities. */
public class StartupTask implements Runnable {

    @Override
    public void run() {
        Utils.init((android.app.Application) AppContext.getApplicationContext());
    }
}
