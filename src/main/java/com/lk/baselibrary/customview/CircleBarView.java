/*
 * Draws an arc-shaped progress bar: a background arc cut from a circle fitted to a chord width and
 * arc height, a gradient progress arc that grows from the arc's left end, an anchor dot with a sun
 * icon at the progress tip, a moon icon near the left end, and optional start and end labels. init
 * reads the styled attributes and builds the paints and scaled bitmaps. onMeasure derives the
 * circle radius, startAngle, sweepAngle, xDiff and the bounding square mRectF, and onDraw relies
 * on all of them, so measurement must happen before drawing. setProgress stores the target and
 * starts CircleBarAnim, whose frames grow progressSweepAngle, request redraws and can push
 * listener text into a TextView. getAngleX and getAngleY map a fraction of the sweep to a point on
 * an enlarged circle.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.lk.baselibrary.R;
import com.lk.baselibrary.utils.BitmapUtil;

/**
 * 圆弧进度条（昼夜图标跟随锚点移动，自定义颜色）
 */

public class CircleBarView extends View {

    private static final String TAG = "circle_bar";
    private float sweepAngle; // 总弧度
    private int startAngle; // 开始弧度

    private float maxProgress = 100; // 最大值
    private float progress = 0; // 当前进度
    private float progressSweepAngle; // 进度弧度

    private float barWidth; // 圆弧宽度
    /**
     * Fixed margin in pixels that onMeasure adds to the left, right and top, and that onDraw adds
     * to every drawing coordinate, leaving room around the arc for icons and labels.
     */
    private float timeWidth = 70;
    private float circleWidth; // 宽
    private float circleHeight; // 高

    private float anchorRadius; // 锚点半径
    private int anchorColor; // 锚点颜色
    private float anchorBgRadius; // 锚点背景半径
    private int anchorBgColor; // 锚点背景颜色
    private int defaultSize; // 默认view尺寸（dip2px(200)）

    private int[] progressColors; // 渐变颜色
    private int bgColor; // 圆弧后背景颜色
    /**
     * Set in onMeasure to the radius minus half the chord width. It is subtracted from x so that
     * the circle's bounding square, which is wider than the chord, lines up with the chord ends;
     * for a radius of 102.5 and a chord of 200 it is 2.5.
     */
    private float xDiff;
    private LinearGradient linearGradient;
    private SweepGradient sweepGradient;
    private Context mContext;

    private Paint rPaint; // 画矩形
    private Paint progressPaint; // 画圆弧
    private Paint anchorPaint; // 画锚点
    private Paint anchorBgPaint; // 画锚点背景
    private Paint bgPaint; // 绘制背景
    private Paint startTextPaint; // 绘制文字
    private Paint endTextPaint; // 绘制结束文字
    private RectF mRectF;
    private Bitmap moonBitmap;
    private Bitmap sunBitmap;

    private CircleBarAnim anim;

    private Paint moonPaint;
    private Paint sunPaint;
    private TextView textView;
    private OnAnimationListener onAnimationListener;
    private String startText = "";
    private String endText = "";

    /**
     * The only constructor takes an AttributeSet, because every size and color is read from the
     * CircleBarView styleable.
     */
    public CircleBarView(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
        init(context,attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        mContext = context;
        TypedArray ty = context.obtainStyledAttributes(attributeSet, R.styleable.CircleBarView);
        int progressColor1 = ty.getColor(R.styleable.CircleBarView_progress_color1, Color.RED);
        int progressColor2 = ty.getColor(R.styleable.CircleBarView_progress_color2, progressColor1);
        // Four colors pair with the four gradient stops built in onDraw. Color1 is repeated so the
        // 30-degree lead-in before the arc start stays solid; a missing color2 falls back to
        // color1, and a missing color3 to color2.
        progressColors = new int[]{progressColor1, progressColor1, progressColor2, ty.getColor(R.styleable.CircleBarView_progress_color3, progressColor2)};
        bgColor = ty.getColor(R.styleable.CircleBarView_bg_color, Color.GRAY);
        circleWidth = ty.getDimension(R.styleable.CircleBarView_circle_width, dip2px(context, 200));
        circleHeight = ty.getDimension(R.styleable.CircleBarView_circle_height, dip2px(context, 80));
        barWidth = ty.getDimension(R.styleable.CircleBarView_bar_width, dip2px(context, 10));
        anchorRadius = ty.getDimension(R.styleable.CircleBarView_anchor_radius, dip2px(context, 5));
        anchorBgRadius = ty.getDimension(R.styleable.CircleBarView_anchor_bg_radius, dip2px(context, (float) 8.5));
        anchorColor = ty.getColor(R.styleable.CircleBarView_anchor_color, Color.RED);
        anchorBgColor = ty.getColor(R.styleable.CircleBarView_anchor_bg_color, Color.GREEN);
        maxProgress = ty.getInt(R.styleable.CircleBarView_progress_max, 100);
        ty.recycle();

        rPaint = new Paint();
        rPaint.setStyle(Paint.Style.STROKE);
        rPaint.setColor(Color.RED);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        // The progress stroke is 70% of the background stroke, so the background shows as a rim
        // around it; both strokes use round caps.
        progressPaint.setStrokeWidth((float) (barWidth * 0.7));
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        anchorPaint = new Paint();
        anchorPaint.setAntiAlias(true);
        anchorPaint.setColor(anchorColor);

        anchorBgPaint = new Paint();
        anchorBgPaint.setAntiAlias(true);
        int a = Color.alpha(anchorBgColor);
        //获取RGB值
        int r = Color.red(anchorBgColor);
        int g = Color.green(anchorBgColor);
        int b = Color.blue(anchorBgColor);

        Log.i(TAG, "a=" + a + ",r=" + r + ",g=" + g + ",b=" + b);
        // Color.rgb yields an opaque color, so setAlpha must come after setColor to restore the
        // attribute's transparency; the reverse order would be overwritten.
        anchorBgPaint.setColor(Color.rgb(r,g,b));
        anchorBgPaint.setAlpha(a);

        anim = new CircleBarAnim();

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(bgColor);
        bgPaint.setStrokeWidth(barWidth);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        mRectF = new RectF();

        moonPaint = new Paint();

        sunPaint = new Paint();


        startTextPaint = new Paint();
        startTextPaint.setTextSize(dip2px(mContext, 8));
        startTextPaint.setColor(mContext.getColor(R.color.white));

        endTextPaint = new Paint();
        endTextPaint.setTextSize(dip2px(mContext, 8));
        endTextPaint.setColor(mContext.getColor(R.color.white));

        {
            Bitmap moonBitmap1 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_moon_white);
            // Both icons are requested square at half the bar width, e.g. 15px for a 30px bar. A
            // quarter bar width, half the icon size, is the offset onDraw uses to centre the sun
            // on the anchor.
            moonBitmap = BitmapUtil.imageScale(moonBitmap1, (int) (0.5 * barWidth), (int) (0.5 * barWidth));
        }
        {
            Bitmap sunBitmap1 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_sun_white);
            sunBitmap = BitmapUtil.imageScale(sunBitmap1, (int) (0.5 * barWidth), (int) (0.5 * barWidth));
        }


        defaultSize = dip2px(context, 200);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background arc is drawn first over the full sweep, so the anchor and progress arc
        // paint over it.
        canvas.drawArc(mRectF, startAngle, sweepAngle, false, bgPaint);

        // mRectF is the circle's bounding square, so width here is the radius and left/top are the
        // circle's centre.
        float width = mRectF.width() / 2;
        float left = (mRectF.left + mRectF.right) / 2;
        float top = (mRectF.top + mRectF.bottom) / 2;

        // 搞定着色角度
        int startAngleTemp = startAngle - 30;
        // Stop for the final progress end. Gradient position 0 is rotated to 30 degrees before
        // startAngle, so for startAngle 193, sweepAngle 154 and progress 50 of 100 the stop is
        // (30+77)/360 ≈ 0.297. It uses the target progress, not the animated angle, so the colors
        // stay fixed while the arc grows.
        float pos = (float) (30 + (sweepAngle * progress / maxProgress) * 1.0f) / 360;
        Log.i(TAG, "startAngle=" + startAngle + ",sweepEndPosition=" + pos);
        float[] positions = new float[]{0, (float) 30 * 1.0f / 360, pos, (float) 1};
        sweepGradient = new SweepGradient(left, top, progressColors, positions);
        Matrix matrix = new Matrix();

        // Rotating by startAngle - 30 puts stop 30/360 exactly on the arc's start.
        matrix.setRotate(startAngleTemp, (float) left, (float) top);
        sweepGradient.setLocalMatrix(matrix);
        progressPaint.setShader(sweepGradient);

        // The anchor sits at canvas angle startAngle + progressSweepAngle. Subtracting 180 flips
        // the signs of cos and sin, so width - width*cos gives radius + radius*cos of the real
        // angle, measured from the rect's left before -xDiff + timeWidth is applied.
        double angleA = progressSweepAngle + (startAngle - 180);
        double angleX = Math.cos(Math.toRadians(angleA));
        double angleY = Math.sin(Math.toRadians(angleA));
        float x = (float) (width - width * angleX + anchorBgRadius);
        float y = (float) (width - width * angleY + anchorBgRadius);
        // 画圆
        canvas.drawCircle(x - xDiff + timeWidth, y + timeWidth, anchorBgRadius, anchorBgPaint);
        canvas.drawCircle(x - xDiff + timeWidth, y + timeWidth, anchorRadius, anchorPaint);

        // Drawn after the anchor circles, so the progress stroke and its round cap cover them.
        canvas.drawArc(mRectF, startAngle, progressSweepAngle, false, progressPaint);

        // 画月色
        canvas.drawBitmap(moonBitmap, (float) (0.5 * barWidth / 2) + timeWidth, mRectF.width() / 2 + moonBitmap.getHeight() / 2.0f + timeWidth, moonPaint);

        // At zero progress the sun is parked past the right end and no labels are drawn. Otherwise
        // the sun is centred on the anchor.
        if (progress > 0) {
            // 画太阳
            canvas.drawBitmap(sunBitmap, (float) (x - xDiff - 0.5 * barWidth / 2 + timeWidth), (float) (y - 0.5 * barWidth / 2 + timeWidth), sunPaint);

            if (!TextUtils.isEmpty(startText))
                canvas.drawText(startText, 0, mRectF.width() / 2 + moonBitmap.getHeight() / 2.0f + timeWidth + 20, startTextPaint);

            if (!TextUtils.isEmpty(endText)) {
                int endTextWidth = getTextWidth(endTextPaint, endText);
                float endTextX = (float) (x - xDiff - 0.5 * barWidth / 2 + timeWidth);
                float endTextY = (float) (y - 0.5 * barWidth / 2 + timeWidth);
                // These thresholds compare raw progress, not a fraction of maxProgress. At low
                // progress the text moves left of the sun by its width plus 20px; in the middle
                // range it is raised by timeWidth/2; at high progress it shifts right by its
                // width. All coordinates are text baselines.
                if (this.progress <= 30) {
                    endTextX = endTextX - endTextWidth  - 20; // 20 偏差
                }else if (this.progress > 30 && this.progress < 80) {
                    endTextY = (float) (y - 0.5 * barWidth / 2 + timeWidth/2);
                }else if (this.progress >= 80) {
                    endTextX = endTextX + endTextWidth;
                }
                canvas.drawText(endText, endTextX, endTextY, endTextPaint);
            }

        } else {
            canvas.drawBitmap(sunBitmap, (float) (mRectF.width() + 0.5 * barWidth / 2 + timeWidth), mRectF.width() / 2 + sunBitmap.getHeight() / 2.0f + timeWidth, sunPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For a chord of width w and arc height h, the centre lies (w²-4h²)/(8h) from the chord.
        // With w 200 and h 80 this gives 22.5, a radius of 102.5 and sAngle = (int)
        // asin(100/102.5) = 77. So startAngle is 193 and sweepAngle 154, symmetric about the top
        // at 270.
        float R = (circleWidth * circleWidth - 4 * circleHeight * circleHeight) / (8 * circleHeight); // 圆心到弦的距离
        float waveLineLength = R + circleHeight; // 圆弧所在圆的半径
        int sAngle = (int) Math.toDegrees(Math.asin(circleWidth / 2 / waveLineLength));
        startAngle = 90 - sAngle + 180;
        sweepAngle = 2 * sAngle;

        double h = Math.sqrt(Math.pow(anchorBgRadius + waveLineLength, 2) - Math.pow(R, 2));

        // The width spans the chord plus the anchor radius and the margin on each side. The height
        // covers only the arc height, the anchor radius top and bottom and the top margin, not the
        // whole circle.
        int width = (int) (2 * (anchorBgRadius + circleWidth / 2) + 0.5f + 2 * timeWidth);
        int height = (int) (circleHeight + anchorBgRadius + 0.5f + +anchorBgRadius + timeWidth);

        xDiff = waveLineLength - circleWidth / 2;

        Log.i(TAG, "xDiff=" + xDiff);

        setMeasuredDimension(width, height);

        // When the view is too small, mRectF keeps its last value, which is empty at first.
        if (Math.min(width, height) < barWidth * 2) return;

        float left = this.anchorBgRadius - barWidth / 2;

        float top = this.anchorBgRadius - barWidth / 2;
        float right = this.anchorBgRadius - barWidth / 2 + waveLineLength * 2;
        float bottom = this.anchorBgRadius - barWidth / 2 + waveLineLength * 2;


        // The barWidth/2 terms cancel, leaving a 2*radius square with its left at anchorBgRadius -
        // xDiff + timeWidth and its top at anchorBgRadius + timeWidth.
        mRectF.set(left + barWidth / 2 - xDiff + timeWidth, top + barWidth / 2 + timeWidth,
                right + barWidth / 2 - xDiff + timeWidth, bottom + barWidth / 2 + timeWidth);
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the default at the spec size (default 600, limit
     * 400 gives 400), and UNSPECIFIED keeps the default.
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        // 获取测量模式
        int mode = MeasureSpec.getMode(measureSpec);
        // 获取测量宽度
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {// 值为1073741824
            result = size;
            Log.i(TAG, "=EXACTLY");
        } else if (mode == MeasureSpec.AT_MOST) {// 值为-2147483648
            Log.i(TAG, "=AT_MOST");
            result = Math.min(defaultSize, size);
        } else {// UNSPECIFIED 值为0
            Log.i(TAG, "=defaultSize");
        }
        return result;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnAnimationListener(OnAnimationListener onAnimationListener) {
        this.onAnimationListener = onAnimationListener;
    }

    public class CircleBarAnim extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            // Runs every frame with interpolatedTime going from 0 to 1; for sweep 154, progress 50
            // of 100 and t 0.5 the angle is 38.5. postInvalidate then reruns onDraw.
            progressSweepAngle = (sweepAngle * interpolatedTime * progress / maxProgress);

            postInvalidate();
            // Text updates only when both a TextView and a listener are set; the listener receives
            // the frame time along with the target values.
            if (textView != null && onAnimationListener != null)
                textView.setText(onAnimationListener.howToChangeText(interpolatedTime, progress, maxProgress));
        }
    }

    public interface OnAnimationListener {
        String howToChangeText(float interpolatedTime, float progress, float maxProgress);
    }

    /**
     * Progress is stored as given, so a value above maxProgress makes the arc extend past the
     * background arc. Each call restarts the animation from zero.
     */
    public void setProgress(float progress, int duration) {
        this.progress = progress;
        anim.setDuration(duration);
        startAnimation(anim);
    }

    /**
     * The labels are stored before the animation starts, so the first frame already uses them.
     */
    public void setProgress(float progress, int duration, String startText, String endText) {
        this.startText = startText;
        this.endText = endText;
        setProgress(progress, duration);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 8.5dp at density 3 gives 26px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Sums the ceiling of each character width, so the result can exceed the measured width;
     * widths 4.2 and 5.1 give 11, and null or empty text gives 0.
     */
    public static int getTextWidth(Paint textPaint, String text) {
        int iRet = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            textPaint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }

        return iRet;
    }

    /**
     * angle is a fraction of the sweep (0 at the start, 1 at the end). The radius is the stroke's
     * outer edge plus Width dp, and unlike onDraw no timeWidth is added.
     */
    public float getAngleX(float angle, int Width) {
        float widthCircleWidth = mRectF.width() / 2 + barWidth / 2;
        float angleX = (float) (anchorBgRadius + widthCircleWidth - barWidth / 2 -
                Math.cos(Math.toRadians(startAngle - 180 + angle * sweepAngle)) * (widthCircleWidth + dip2px(getContext(), Width)) - xDiff);
        return angleX;
    }

    public float getAngleY(float angle, int Width) {
        float widthCircleWidth = mRectF.width() / 2 + barWidth / 2;
        // This local shadows the field. R below is the radius plus anchorBgRadius, the circle
        // centre's y without the margin.
        float circleWidth = anchorBgRadius - barWidth / 2;
        float A = startAngle - 180 + angle * sweepAngle;
        Log.i(TAG, "coordA=" + A);
        float sin = (float) Math.sin(Math.toRadians(A));
        float coordY = sin * (dip2px(getContext(), Width) + widthCircleWidth);
        Log.i(TAG, "coordY=" + coordY);

        float R = widthCircleWidth + circleWidth;
        Log.i(TAG, "tempR=" + R + ",=" + this.circleWidth);
        Log.i(TAG, "mRectF.width()/2=" + mRectF.width() / 2);
        // The sine of angle - 180 is the negated true sine, so subtracting coordY gives the
        // centre's y plus the outward offset.
        float angleY = R - coordY;


        return angleY;
    }
}
