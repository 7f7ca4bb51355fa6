/*
 * Draws five evenly spaced star outlines as filled paths, colouring the first star of them in the
 * highlight colour and the rest in the grid colour. setStar stores the count and redraws.
 */
package com.dorvino.sleep.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorvino.sleep.R;

/**
 * 五星评价：一排五颗星，前 star 颗点亮
 */
public class FiveStarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int star;

    public FiveStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(int star) {
        this.star = star;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star gets a square cell with a side equal to the smaller of the height and a fifth
        // of the width.
        float size = Math.min(getHeight(), getWidth() / 5f);
        // The outer radius of 0.45 of the cell leaves a small gap between stars, and the inner
        // points sit at 40% of that radius.
        float outer = size * 0.45f, inner = outer * 0.4f;
        for (int i = 0; i < 5; i++) {
            float cx = getWidth() / 5f * (i + 0.5f), cy = getHeight() / 2f;
            path.reset();
            for (int p = 0; p < 10; p++) {
                // Ten points every 36 degrees alternate between outer and inner radii, starting at
                // -90 degrees so the first tip points up.
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
                if (p == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            path.close();
            // A star value above 5 lights all five, and zero or a negative value lights none.
            paint.setColor(i < star ? ContextCompat.getColor(getContext(), R.color.color_DDBA8F) : ContextCompat.getColor(getContext(), R.color.gridlines));
            canvas.drawPath(path, paint);
        }
    }
}
