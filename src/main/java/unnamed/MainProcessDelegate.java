/*
 * Creating the main process only hands the application to ModuleManager.attach, which stores it
 * without running init.
 */
package unnamed;

import android.app.Application;

/** The main process: where the screens run. */
public class MainProcessDelegate extends AppDelegate {

    public MainProcessDelegate(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        ModuleManager.getInstance().attach(application);
    }
}
