/*
 * FrameLayout that draws itself and its children in grayscale, through a paint whose color filter
 * removes saturation.
 */
package com.lk.baselibrary.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GrayFrameLayout extends FrameLayout {

        private Paint mPaint = new Paint();

        public GrayFrameLayout(Context context, AttributeSet attrs){
            super(context,attrs);

            // Zero saturation renders children in grayscale
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        }

        @Override
        protected void dispatchDraw(Canvas canvas){
            // Children are drawn into an offscreen layer, and restore composites that layer
            // through the grayscale paint.
            canvas.saveLayer(null,mPaint, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.restore();
        }

        @Override
        public void draw(Canvas canvas){
            // Wrapping draw as well covers the layout's own background. Children then pass through
            // two nested gray layers, which leaves gray pixels unchanged.
            canvas.saveLayer(null,mPaint,Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            canvas.restore();
        }
}
