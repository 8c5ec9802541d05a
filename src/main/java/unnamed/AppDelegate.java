/*
 * Base for per-process application behaviour: each subclass supplies onCreate, and all share the
 * application plus an agreement check read from AppPrefs.
 */
package unnamed;

import android.app.Application;

/** What the application does in the process it runs in. */
public abstract class AppDelegate {

    /**
     * Set once in the constructor; subclasses use it as their context.
     */
    protected final Application application;

    protected AppDelegate(Application application) {
        this.application = application;
    }

    /** Whether the user has agreed to the privacy terms. */
    public boolean isAgreed() {
        return AppPrefs.isFlagEnabled(application);
    }

    public abstract void onCreate();
}
