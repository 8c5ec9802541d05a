/*
 * Overrides onCreate with an empty body that doesn't call super, so the parent's startup is
 * skipped.
 */
package unnamed;

import android.app.Application;

/** Any other process of the app: it starts no screens' modules. */
public class SubProcessDelegate extends AppDelegate {

    public SubProcessDelegate(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
    }
}
