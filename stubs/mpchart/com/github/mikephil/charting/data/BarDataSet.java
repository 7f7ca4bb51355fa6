// Stand-in for MPAndroidChart (not served by any registry): bars, each a stack of its values coloured by stack index.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.Chart;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private String[] stackLabels;
    private int highLightAlpha = 120;
    float barWidth = 0.85f;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }

    public void setHighLightAlpha(int alpha) {
        highLightAlpha = alpha;
    }

    public float getBarWidth() {
        return barWidth;
    }

    @Override
    float low(BarEntry e) {
        return Math.min(0, e.getY());
    }

    @Override
    public void addLegend(List<Integer> colors, List<String> labels) {
        if (stackLabels == null) {
            super.addLegend(colors, labels);
            return;
        }
        for (int k = 0; k < stackLabels.length; k++) {
            colors.add(getColor(k));
            labels.add(stackLabels[k]);
        }
    }

    @Override
    public void draw(Canvas c, Chart<?> chart, Paint paint, Entry highlighted) {
        for (BarEntry e : entries) {
            float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
            float left = chart.pixelX(e.getX() - barWidth / 2), right = chart.pixelX(e.getX() + barWidth / 2);
            float base = 0;
            paint.setStyle(Paint.Style.FILL);
            for (int k = 0; k < vals.length; k++) {
                paint.setColor(getColor(k));
                c.drawRect(left, chart.pixelY(base + vals[k]), right, chart.pixelY(base), paint);
                // Negative parts continue from the running sum here, while MPAndroidChart stacks
                // negative parts down from zero, apart from the positive ones.
                base += vals[k];
            }
            if (e == highlighted && isHighlightEnabled()) {
                paint.setColor(getHighLightColor());
                paint.setAlpha(highLightAlpha);
                c.drawRect(left, chart.pixelY(base), right, chart.pixelY(0), paint);
            }
            drawValue(c, chart, paint, e.getY(), (left + right) / 2, chart.pixelY(base));
        }
    }
}
