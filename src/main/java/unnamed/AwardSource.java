/*
 * A small result holder: of() wraps a value, error() marks a failure, and subscribe dispatches to
 * exactly one of the two callbacks.
 */
package unnamed;

/** The outcome of an award request: a value from the backend, or an error when no answer came. */
public final class AwardSource<T> {

    private final T value;
    private final boolean failed;

    private AwardSource(T value, boolean failed) {
        this.value = value;
        this.failed = failed;
    }

    public static <T> AwardSource<T> of(T value) {
        return new AwardSource<>(value, false);
    }

    public static <T> AwardSource<T> error() {
        return new AwardSource<>(null, true);
    }

    /** Hands the value to {@code onValue}, or runs {@code onError} when there is none. */
    public void subscribe(ResultCallback<T> onValue, Runnable onError) {
        // A null passed to of() still goes to onValue; only error() leads to onError.
        if (failed) {
            onError.run();
        } else {
            onValue.accept(value);
        }
    }
}
