/*
 * Draws a track arc and, over it, a round-capped progress arc in the same bounds whose length
 * follows percent; setPercent clamps the value and invalidates the view, so onDraw picks it up.
 */
package com.xm.wifi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.xm.wifi.R;

/** The speed gauge: a 270° arc filled to the share of the current speed (0…1). */
public class SpeedDashboard extends View {

    /**
     * Canvas angles run clockwise from three o'clock, so the gauge starts at lower left and ends
     * 270° later at lower right; a percent of 0.5 ends at 135 + 135 = 270, straight up.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float percent;

    public SpeedDashboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = getResources().getDimension(R.dimen.wifi_dashboard_stroke);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.wifi_dashboard_track));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.wifi_dashboard_progress));
    }

    public void setPercent(float percent) {
        // A value of 1.7 becomes 1 and -0.2 becomes 0; NaN passes through and, not being above 0,
        // draws no progress.
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    public void reset() {
        setPercent(0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the stroke inside the view; the bounds follow width
        // and height, so a non-square view gives an oval arc.
        float inset = trackPaint.getStrokeWidth() / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, START_ANGLE, SWEEP, false, trackPaint);
        if (percent > 0f) {
            canvas.drawArc(bounds, START_ANGLE, SWEEP * percent, false, progressPaint);
        }
    }
}
