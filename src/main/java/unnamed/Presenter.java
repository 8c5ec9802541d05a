/*
 * Subclasses read view when an answer arrives and must check it for null, because destroy clears
 * it while requests may still be running.
 */
package unnamed;

import android.content.Context;

/**
 * Base of the screens' presenters: holds the screen's context and its view, the interface the
 * screen implements. After {@link #destroy()} the view is gone and answers no longer reach it.
 */
public abstract class Presenter<V> {

    protected final Context context;
    protected V view;

    public Presenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    public void destroy() {
        view = null;
    }
}
