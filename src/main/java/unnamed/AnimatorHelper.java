/*
 * ValueAnimator's setDurationScale is not public API, so prepare reaches it by reflection and sets
 * the scale to 1 for the whole process. A failed lookup or call is only printed, and the scale
 * stays as it was.
 */
package unnamed;

import android.animation.ValueAnimator;

/** Lets the app's animators run for their set durations whatever the device's animator duration scale. */
public final class AnimatorHelper {

    private AnimatorHelper() {
    }

    /** Sets the animator duration scale back to 1 before an animation starts. */
    public static void prepare() {
        try {
            // The target passed to invoke is null because setDurationScale is static.
            ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 1f);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
