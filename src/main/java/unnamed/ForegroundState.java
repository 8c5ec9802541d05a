/*
 * A mutable static field, shared by whatever code sets and clears it.
 */
package unnamed;

/** Whether the app was brought back to the foreground, until a screen takes note of it. */
public final class ForegroundState {

    public static boolean foreground;

    private ForegroundState() {
    }
}
