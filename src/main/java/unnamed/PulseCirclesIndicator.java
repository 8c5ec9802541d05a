/*
 * Draws three circles in a row that pulse by shrinking and fading, as a loading indicator.
 * createAnimation starts six endlessly repeating animators, one scale and one alpha animator per
 * circle. Their listeners write into the shared scales and alphas arrays and request a redraw, and
 * draw reads those arrays on every frame. The two outer circles start 350 ms after the middle one,
 * so the middle circle leads the pulse.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.Animation;

import com.wang.avi.indicator.BaseIndicatorController;

import java.util.ArrayList;
import java.util.List;

public class PulseCirclesIndicator extends BaseIndicatorController {

    public float[] scales = new float[]{1, 1, 1};
    public int[] alphas = new int[]{255, 255, 255};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float circleSpacing = 4;
        // Two 4 px gaps plus three diameters fill the width, so the width minus the gaps is
        // divided by six; for a width of 100 the radius is 92/6 ≈ 15.33.
        float radius = (getWidth() - circleSpacing * 2) / 6;
        // Centre of the first circle is half the width less one diameter and one gap; for a width
        // of 100 that is 50 - 34.67 ≈ 15.33, equal to the radius, so the circle touches the left
        // edge.
        float x = getWidth() / 2 - (radius * 2 + circleSpacing);
        float y = getHeight() / 2;
        for (int i = 0; i < 3; i++) {
            // Saving and restoring around each circle keeps one circle's translate and scale from
            // adding onto the next one's.
            canvas.save();
            float translateX = x + radius * 2 * i + circleSpacing * i;
            canvas.translate(translateX, y);
            canvas.scale(scales[i], scales[i]);
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();

        // The delays are indexed by circle, so the middle circle (index 1) starts at once and the
        // outer two lag by half the 700 ms cycle.
        int[] delays = new int[]{350, 0, 350};
        for (int i = 0; i < 3; i++) {
            // The listeners need a final copy of the loop index so each one writes only its own
            // circle's slot.
            final int index = i;

            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1f, 0.75f, 1f);
            scaleAnim.setDuration(700L);
            scaleAnim.setRepeatCount(Animation.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (Float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            scaleAnim.start();

            // Alpha runs from fully opaque down to 51 of 255, about 20 percent, and back, in step
            // with the scale animator of the same circle.
            ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 51, 255);
            alphaAnim.setDuration(700L);
            alphaAnim.setRepeatCount(Animation.INFINITE);
            alphaAnim.setStartDelay(delays[i]);
            alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alphas[index] = (Integer) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            alphaAnim.start();

            animators.add(scaleAnim);
            animators.add(alphaAnim);
        }

        return animators;
    }

}
