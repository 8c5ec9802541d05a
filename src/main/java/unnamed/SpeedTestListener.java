/*
 * A single callback fired once a speed test run completes.
 */
package unnamed;

/** Hears that a speed test has finished. */
public interface SpeedTestListener {
    void onFinish();
}
