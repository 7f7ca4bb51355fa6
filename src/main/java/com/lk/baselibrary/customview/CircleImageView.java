/*
 * Draws the drawable as a circle. onDraw turns each new drawable into a bitmap and scales it to
 * cover the padded content area. It then paints a circle of half the smaller side through a
 * BitmapShader and strokes the border ring inside that circle. Border width and colour come from
 * XML attributes; setBorderWidth changes the width and redraws.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lk.baselibrary.R;

/**
 * ImageView that shows its drawable center-cropped into a circle, with an optional ring of
 * borderWidth px in borderColor drawn over the edge.
 */
public class CircleImageView extends AppCompatImageView {
    /**
     * Ring width in px; 0 or less draws no ring.
     */
    private int borderWidth;
    private int borderColor = Color.WHITE;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    /**
     * Drawable the cached bitmap was made from, compared by identity, so a drawable is converted
     * again only when getDrawable() returns a different object.
     */
    private Drawable shownDrawable;
    private Bitmap bitmap;

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.WHITE);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // When padding leaves no content area, nothing is drawn, not even the ring.
        if (width <= 0 || height <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // A 200x100 content area gives a circle of radius 50 centred in it.
        float radius = Math.min(width, height) / 2f;
        if (drawable != null) {
            if (drawable != shownDrawable) {
                shownDrawable = drawable;
                bitmap = toBitmap(drawable, width, height);
            }
            if (bitmap != null) {
                // Center-crop: scale so the bitmap covers the view, then center it.
                float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
                // E.g. a 100x50 bitmap in a 200x200 area: scale = max(2, 4) = 4, giving 400x200,
                // shifted so its centre lands on (cx, cy); the sides beyond the circle are cut
                // off.
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                shader.setLocalMatrix(shaderMatrix);
                bitmapPaint.setShader(shader);
                canvas.drawCircle(cx, cy, radius, bitmapPaint);
            }
        }
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so pulling the radius in by half the width keeps
            // the ring inside the image: width 10 on radius 50 strokes at 45, covering 40 to 50.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }

    /**
     * Reuses a BitmapDrawable's own bitmap. Any other drawable is drawn into a new ARGB bitmap at
     * its intrinsic size, using the content size for each dimension it lacks.
     */
    private static Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
