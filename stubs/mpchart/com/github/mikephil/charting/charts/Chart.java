// Stand-in for MPAndroidChart (not served by any registry): base of every chart view. It keeps the data, axes, legend and description, draws them plainly
// on a Canvas, and on a tap selects the nearest entry, tells the listener and shows the marker over it.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    private T mData;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private IMarker marker;
    private OnChartValueSelectedListener selectionListener;
    private boolean drawBorders, drawGridBackground, touchEnabled = true, highlightPerTap = true;
    // No drag or zoom gesture is offered (every caller turns them off); the settings are only kept.
    private boolean dragEnabled = true, scaleXEnabled = true, scaleYEnabled = true, pinchZoom;
    boolean fitBars;
    private Highlight highlight;
    private Entry highlighted;
    private float phaseX = 1f, phaseY = 1f;
    private float visibleXRange = Float.NaN, viewLeftX = Float.NaN;
    private float xMin, xMax, yMinL, yMaxL, yMinR, yMaxR;
    private final RectF content = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setData(T data) {
        mData = data;
        resetTracking();
    }

    public T getData() {
        return mData;
    }

    /** Ranges are taken from the data at every draw, so a redraw is all that is needed. */
    public void notifyDataSetChanged() {
        // MPAndroidChart's own notifyDataSetChanged recomputes ranges and offsets without
        // redrawing, so callers there still need invalidate(); this one only redraws.
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Shows at most this many x units; the rest is reached with moveViewTo. */
    public void setVisibleXRangeMaximum(float range) {
        visibleXRange = range;
        invalidate();
    }

    /** Puts xValue at the left edge of the visible x range; the whole y range always stays in view. */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        // yValue and axis are ignored here, while MPAndroidChart also centres the view vertically
        // on yValue.
        viewLeftX = xValue;
        invalidate();
    }

    /** Forgets the selected value. */
    public void resetTracking() {
        highlight = null;
        highlighted = null;
        invalidate();
    }

    /** Grows the drawing from nothing: points along x over durationX ms, values along y over durationY ms. */
    public void animateXY(int durationX, int durationY) {
        animatePhase(durationX, true);
        animatePhase(durationY, false);
    }

    private void animatePhase(int duration, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            if (x) phaseX = (float) a.getAnimatedValue();
            else phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    // ---- used by the data sets while drawing ----

    public float pixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    /** Pixel of a left-axis value, scaled by the running animation. */
    public float pixelY(float y) {
        // Every data set is placed against the left axis here, while MPAndroidChart maps each set
        // by the axis it depends on.
        return content.bottom - (y - yMinL) * phaseY / (yMaxL - yMinL) * content.height();
    }

    public RectF getContentRect() {
        return content;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    // ---- drawing ----

    private void computeRanges() {
        float[] r = mData.range();
        float pad = 0;
        if (fitBars) {
            for (DataSet<?> s : mData.getDataSets()) {
                if (s instanceof BarDataSet) pad = Math.max(pad, ((BarDataSet) s).getBarWidth() / 2);
            }
        }
        xMin = xAxis.minimum(r[0] - pad);
        xMax = xAxis.maximum(r[1] + pad);
        if (!Float.isNaN(visibleXRange) && xMax - xMin > visibleXRange) {
            float left = Float.isNaN(viewLeftX) ? xMin : Math.max(xMin, Math.min(viewLeftX, xMax - visibleXRange));
            xMin = left;
            xMax = left + visibleXRange;
        }
        if (xMax <= xMin) xMax = xMin + 1;
        // Unless fixed, the y range is the data's with 10 % room above.
        float span = r[3] > r[2] ? r[3] - r[2] : Math.max(1, Math.abs(r[3]));
        // The minimum is the data's lowest value here, with no room below, while MPAndroidChart's
        // y axes leave 10 % room below as well as above by default.
        yMinL = axisLeft.minimum(r[2]);
        yMaxL = Math.max(axisLeft.maximum(r[3] + span * 0.1f), yMinL + 1e-3f);
        yMinR = axisRight.minimum(r[2]);
        yMaxR = Math.max(axisRight.maximum(r[3] + span * 0.1f), yMinR + 1e-3f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        computeRanges();
        float[] ticksL = axisLeft.ticks(yMinL, yMaxL), ticksR = axisRight.ticks(yMinR, yMaxR), ticksX = xAxis.ticks(xMin, xMax);
        float gap = dp(4), textSize = paint.getTextSize();
        content.set(gap + (axisLeft.isEnabled() ? labelWidth(axisLeft, ticksL) + gap : 0), gap + textSize / 2,
                getWidth() - gap - (axisRight.isEnabled() ? labelWidth(axisRight, ticksR) + gap : 0),
                getHeight() - gap - (xAxis.isEnabled() ? textSize + gap : 0));
        paint.setStrokeWidth(dp(0.5f));
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, ticksL, yMinL, yMaxL, true);
        drawYAxis(canvas, axisRight, ticksR, yMinR, yMaxR, false);
        drawXAxis(canvas, ticksX);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF000000);
            canvas.drawRect(content, paint);
        }
        canvas.save();
        canvas.clipRect(content);
        for (DataSet<?> s : mData.getDataSets()) s.draw(canvas, this, paint, highlighted);
        canvas.restore();
        drawLegend(canvas);
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(description.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), content.right, content.bottom - gap, paint);
        }
        if (marker != null && highlighted != null) {
            marker.refreshContent(highlighted, highlight);
            marker.draw(canvas, pixelX(highlighted.getX()), pixelY(highlighted.getY()));
        }
    }

    private float labelWidth(AxisBase axis, float[] ticks) {
        float w = 0;
        for (float t : ticks) w = Math.max(w, paint.measureText(axis.label(t)));
        return w;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] ticks, float min, float max, boolean left) {
        if (!axis.isEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float t : ticks) {
            float y = content.bottom - (t - min) / (max - min) * content.height();
            if (axis.isDrawGridLines()) {
                axis.applyGridStyle(paint);
                canvas.drawLine(content.left, y, content.right, y, paint);
                paint.setPathEffect(null);
            }
            paint.setColor(axis.getTextColor());
            canvas.drawText(axis.label(t), left ? content.left - dp(4) : content.right + dp(4), y + paint.getTextSize() / 3, paint);
        }
        paint.setColor(axis.getAxisLineColor());
        if (axis.isDrawZeroLine() && min < 0 && max > 0) {
            float y = content.bottom - (0 - min) / (max - min) * content.height();
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (axis.isDrawAxisLine()) {
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    /**
     * Labels always go below the content here, while MPAndroidChart's x axis defaults to the top.
     */
    private void drawXAxis(Canvas canvas, float[] ticks) {
        if (!xAxis.isEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (float t : ticks) {
            float x = pixelX(t);
            if (xAxis.isDrawGridLines()) {
                xAxis.applyGridStyle(paint);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
                paint.setPathEffect(null);
            }
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(xAxis.label(t), x, content.bottom + dp(4) + paint.getTextSize(), paint);
        }
        if (xAxis.isDrawAxisLine()) {
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
    }

    /** One row at the top right: per item an optional square form, then its label. */
    private void drawLegend(Canvas canvas) {
        // The alignment, orientation and word wrap settings are never read here, so the row always
        // sits at the top right, while MPAndroidChart's legend defaults to the bottom left.
        if (!legend.isEnabled()) return;
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (DataSet<?> s : mData.getDataSets()) s.addLegend(colors, labels);
        float size = paint.getTextSize(), x = getWidth() - dp(4), y = dp(2) + size;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = labels.size() - 1; i >= 0; i--) {
            String label = labels.get(i);
            if (label == null || label.isEmpty()) continue;
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x, y, paint);
            x -= paint.measureText(label) + dp(4);
            if (legend.getForm() == Legend.LegendForm.SQUARE) {
                paint.setColor(colors.get(i));
                canvas.drawRect(x - size * 0.8f, y - size * 0.8f, x, y, paint);
            }
            if (legend.getForm() != Legend.LegendForm.NONE) x -= size * 0.8f + dp(4);
            x -= dp(8);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null || content.isEmpty()) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (highlightPerTap && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                selectAt(event.getX());
            }
            performClick();
        }
        return true;
    }

    /** Selects the entry nearest to the tapped x; tapping the selected one again (or nothing) clears it. */
    private void selectAt(float px) {
        float x = xMin + (px - content.left) / content.width() * (xMax - xMin);
        Entry best = null;
        List<? extends DataSet<?>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            if (!sets.get(i).isHighlightEnabled()) continue;
            for (Entry e : sets.get(i).getEntries()) {
                if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                    best = e;
                }
            }
        }
        if (best == null || best == highlighted) {
            resetTracking();
            if (selectionListener != null) selectionListener.onNothingSelected();
        } else {
            highlighted = best;
            highlight = new Highlight();
            invalidate();
            if (selectionListener != null) selectionListener.onValueSelected(best, highlight);
        }
    }
}
