/*
 * Draws a grey ring track, then three consecutive arcs sized by the shares of deep, light and REM
 * time. setProgress stores the three values and triggers a redraw.
 */
package com.dorvino.sleep.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorvino.sleep.R;

/**
 * 环形进度：一圈按深睡、浅睡、快速动眼的占比分成三段
 */
public class RingProgressBarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float[] values = new float[3];

    public RingProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(float deep, float light, float rem) {
        values[0] = deep;
        values[1] = light;
        values[2] = rem;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) * 0.12f;
        // The stroke is 12% of the shorter side and straddles the path, so the radius is inset by
        // half of it: a 200 px view gets a 24 px stroke and radius 88.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke / 2;
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        paint.setStrokeWidth(stroke);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.gridlines));
        canvas.drawOval(oval, paint);
        float total = values[0] + values[1] + values[2];
        // When all values are zero, only the track is drawn, which avoids dividing by zero.
        if (total <= 0) return;
        int[] colors = {R.color.color_404452, R.color.color_72655C, R.color.color_937B62};
        // -90 starts at twelve o'clock, and the arcs run clockwise in the order deep, light, REM.
        float start = -90;
        for (int i = 0; i < 3; i++) {
            // Each value's share of 360 degrees: 3, 4 and 1 hours give 135, 180 and 45 degrees.
            float sweep = 360 * values[i] / total;
            paint.setColor(ContextCompat.getColor(getContext(), colors[i]));
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
