// Stand-in for MPAndroidChart (not served by any registry): a labelled list of entries with its colours; each kind draws itself on the chart.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> {
    private static final ValueFormatter VALUES = new ValueFormatter() {
    };
    protected final List<E> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true, highlightEnabled = true;
    /**
     * Value text defaults to dark grey here, while MPAndroidChart defaults value text to black.
     */
    private int highLightColor = Color.rgb(255, 187, 115), valueTextColor = Color.DKGRAY;

    DataSet(List<E> entries, String label) {
        this.entries = entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<E> getEntries() {
        return entries;
    }

    public void addEntry(E e) {
        entries.add(e);
    }

    public List<E> getEntriesForXValue(float xValue) {
        List<E> found = new ArrayList<>();
        // Every entry is scanned with exact float equality, so entries may be in any order, while
        // MPAndroidChart finds them by binary search and expects entries sorted by x.
        for (E e : entries) if (e.getX() == xValue) found.add(e);
        return found;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int c : colors) this.colors.add(c);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    int getHighLightColor() {
        return highLightColor;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    float low(E e) {
        return e.getY();
    }

    float high(E e) {
        return e.getY();
    }

    /** {xMin, xMax, yMin, yMax} of the entries, or null when there are none. */
    float[] range() {
        if (entries.isEmpty()) return null;
        float[] r = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (E e : entries) {
            r[0] = Math.min(r[0], e.getX());
            r[1] = Math.max(r[1], e.getX());
            r[2] = Math.min(r[2], low(e));
            r[3] = Math.max(r[3], high(e));
        }
        return r;
    }

    /** Adds this set's legend items (colour and label). */
    public void addLegend(List<Integer> colors, List<String> labels) {
        colors.add(getColor(0));
        labels.add(label);
    }

    /** Draws the entries in the chart's content area; highlighted is the selected entry or null. */
    public abstract void draw(Canvas c, Chart<?> chart, Paint paint, Entry highlighted);

    void drawValue(Canvas c, Chart<?> chart, Paint paint, float value, float x, float y) {
        if (!drawValues) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(valueTextColor);
        paint.setTextAlign(Paint.Align.CENTER);
        c.drawText(VALUES.getFormattedValue(value), x, y - chart.dp(3), paint);
    }
}
