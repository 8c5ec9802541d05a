/*
 * A single-method listener that receives a ViewState on each change.
 */
package unnamed;

/** Hears when a view's state changes. */
public interface ViewCallback {

    void onChanged(ViewState state);
}
