// Stand-in for MPAndroidChart (not served by any registry): an axis: its range (fixed or from the data), tick positions, labels, grid and axis line.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private int gridColor = 0xFFCCCCCC, axisLineColor = 0xFF888888;
    private boolean drawAxisLine = true, drawGridLines = true, forceLabels;
    private float granularity, axisMinimum = Float.NaN, axisMaximum = Float.NaN;
    private int labelCount;
    private DashPathEffect gridDash;
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };

    AxisBase(int labelCount) {
        this.labelCount = labelCount;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLine() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The fixed minimum if one was set, else the one the data gives. */
    public float minimum(float fromData) {
        return Float.isNaN(axisMinimum) ? fromData : axisMinimum;
    }

    public float maximum(float fromData) {
        return Float.isNaN(axisMaximum) ? fromData : axisMaximum;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public String label(float value) {
        return valueFormatter.getFormattedValue(value);
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void applyGridStyle(Paint paint) {
        paint.setColor(gridColor);
        paint.setPathEffect(gridDash);
    }

    /** Tick values in [min, max]: a step of 1, 2 or 5 times a power of ten, no finer than the granularity. */
    public float[] ticks(float min, float max) {
        if (forceLabels && labelCount > 1) {
            float[] t = new float[labelCount];
            for (int i = 0; i < labelCount; i++) t[i] = min + i * (max - min) / (labelCount - 1);
            return t;
        }
        double raw = Math.max((max - min) / Math.max(1, labelCount), granularity);
        if (raw <= 0) return new float[0];
        // MPAndroidChart keeps the rounded interval unless its leading digit is above 5, so its
        // steps need not be 1, 2 or 5 times a power of ten.
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / mag;
        double step = (r <= 1 ? 1 : r <= 2 ? 2 : r <= 5 ? 5 : 10) * mag;
        double first = Math.ceil(min / step - 1e-6) * step;
        int n = (int) Math.floor((max - first) / step + 1e-6) + 1;
        float[] t = new float[Math.max(0, n)];
        for (int i = 0; i < t.length; i++) t[i] = (float) (first + i * step);
        return t;
    }
}
