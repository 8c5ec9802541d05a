/*
 * Custom view that draws a rounded track and, over it, a rounded fill whose width is progress out
 * of 100 of the view width. setProgressWithAnim animates from the current value to the clamped
 * target and redraws on each frame. The complete runnable fires the first time a frame reaches
 * 100, and stop freezes the bar and ignores any later target.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.xm.ark.R;

/**
 * The browse task's progress bar (0 to 100): it fills to each progress it is given with a short
 * animation, and runs its complete runnable once when it is full. After stop() it stays as it is.
 */
public class WebTaskProgressView extends View {

    private static final float MAX = 100f;
    private static final long ANIM_MILLIS = 300;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * Value being drawn, 0 to 100; only animation frames change it.
     */
    private float progress;
    private ValueAnimator animator;
    private Runnable compleRunnable;
    /**
     * Never reset, so the complete runnable runs at most once per view.
     */
    private boolean completed;
    private boolean stopped;

    public WebTaskProgressView(Context context) {
        this(context, null);
    }

    public WebTaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(context.getResources().getColor(R.color.web_task_progress_track, null));
        progressPaint.setColor(context.getResources().getColor(R.color.web_task_progress_fill, null));
    }

    public void setCompleRunnable(Runnable runnable) {
        compleRunnable = runnable;
    }

    public void setProgressWithAnim(float target) {
        if (stopped) {
            return;
        }
        if (animator != null) {
            // The running animation is cancelled so two animators never write progress at once.
            // The new one starts from wherever the old one stopped.
            animator.cancel();
        }
        // Clamps the target to 0–100: 130 animates to 100 and fires completion, while -5 animates
        // to 0.
        animator = ValueAnimator.ofFloat(progress, Math.max(0f, Math.min(MAX, target)));
        animator.setDuration(ANIM_MILLIS);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
            // Checked on every frame, so completion fires on the first frame that reaches 100.
            if (progress >= MAX && !completed) {
                completed = true;
                if (compleRunnable != null) {
                    compleRunnable.run();
                }
            }
        });
        animator.start();
    }

    public void stop() {
        stopped = true;
        if (animator != null) {
            // cancel leaves the value where it is, so a fill cut short before 100 never runs the
            // complete runnable.
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height gives round ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // The same rect is reused with only its right edge moved: a width of 300 at progress 40
        // draws the fill to x = 120.
        rect.right = getWidth() * progress / MAX;
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
