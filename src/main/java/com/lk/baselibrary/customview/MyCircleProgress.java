/*
 * View that strokes one ring and centres an optional label in it. The stroke width, ring colour,
 * label, label colour and label size are read from attributes once in the constructor.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lk.baselibrary.R;

/**
 * Circular progress track: a ring of arcWidth in defultColor with labelText in its middle.
 */
public class MyCircleProgress extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String labelText;

    public MyCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults are in dp, converted with the screen density: 4dp stroke and 14dp text become
        // 8px and 28px at density 2.
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleMyProgressView);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(a.getDimension(R.styleable.CircleMyProgressView_arcWidth, 4 * density));
        ringPaint.setColor(a.getColor(R.styleable.CircleMyProgressView_defultColor, Color.LTGRAY));
        labelText = a.getString(R.styleable.CircleMyProgressView_labelText);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(a.getColor(R.styleable.CircleMyProgressView_textColor, Color.BLACK));
        textPaint.setTextSize(a.getDimension(R.styleable.CircleMyProgressView_labelTextSize, 14 * density));
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting half the stroke keeps the centred stroke inside the view: a 100px square
        // with an 8px stroke draws at radius 46.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth() / 2f;
        if (radius > 0) {
            canvas.drawCircle(cx, cy, radius, ringPaint);
        }
        if (labelText != null) {
            // Ascent is negative, so moving the baseline by minus half of (descent + ascent)
            // centres the glyphs vertically on cy instead of resting them on it.
            canvas.drawText(labelText, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
