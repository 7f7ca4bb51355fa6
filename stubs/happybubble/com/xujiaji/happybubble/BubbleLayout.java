// Stand-in for HappyBubble (not served by any registry): the bubble: a rounded, shadowed body with an arrow on top that
// points at the clicked view; the content sits inside it.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrow, shadow;
    private int bubbleColor = Color.WHITE, shadowColor = Color.GRAY, bubbleRadius;
    private float arrowX = Float.NaN;

    public BubbleLayout(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        arrow = 8 * density;
        shadow = 3 * density;
        int pad = (int) (shadow + 8 * density);
        setPadding(pad, (int) (pad + arrow), pad, pad);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setBubbleColor(int color) {
        bubbleColor = color;
        invalidate();
    }

    /** Corner radius in px. */
    public void setBubbleRadius(int radius) {
        bubbleRadius = radius;
        invalidate();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    /** x of the arrow tip inside this layout (kept on the body); not set = centred. */
    void setArrowX(float x) {
        arrowX = x;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF body = new RectF(shadow, shadow + arrow, getWidth() - shadow, getHeight() - shadow);
        float tip = Float.isNaN(arrowX) ? getWidth() / 2f : Math.max(body.left + bubbleRadius + arrow, Math.min(arrowX, body.right - bubbleRadius - arrow));
        path.reset();
        path.addRoundRect(body, bubbleRadius, bubbleRadius, Path.Direction.CW);
        path.moveTo(tip - arrow, body.top);
        path.lineTo(tip, body.top - arrow);
        path.lineTo(tip + arrow, body.top);
        path.close();
        paint.setColor(bubbleColor);
        paint.setShadowLayer(shadow, 0, 0, shadowColor);
        canvas.drawPath(path, paint);
    }
}
