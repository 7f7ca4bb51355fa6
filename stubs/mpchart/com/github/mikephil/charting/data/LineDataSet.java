// Stand-in for MPAndroidChart (not served by any registry): a line through the entries (straight or smoothed), optionally filled below and with circles.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.Chart;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public enum Mode {LINEAR, HORIZONTAL_BEZIER}

    private Mode mode = Mode.LINEAR;
    private boolean drawCircles = true, drawFilled;
    private int circleColor = Color.rgb(140, 234, 255);
    private Drawable fillDrawable;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    @Override
    public void draw(Canvas c, Chart<?> chart, Paint paint, Entry highlighted) {
        // While the chart animates, only the first phaseX share of the points is drawn.
        int count = (int) Math.ceil(entries.size() * chart.getPhaseX());
        if (count == 0) return;
        Path path = new Path();
        float firstX = 0, prevX = 0, prevY = 0;
        for (int i = 0; i < count; i++) {
            float x = chart.pixelX(entries.get(i).getX()), y = chart.pixelY(entries.get(i).getY());
            if (i == 0) {
                path.moveTo(x, y);
                firstX = x;
            } else if (mode == Mode.HORIZONTAL_BEZIER) {
                float mid = (prevX + x) / 2;
                path.cubicTo(mid, prevY, mid, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        RectF content = chart.getContentRect();
        if (drawFilled) {
            Path fill = new Path(path);
            fill.lineTo(prevX, content.bottom);
            fill.lineTo(firstX, content.bottom);
            fill.close();
            c.save();
            c.clipPath(fill);
            if (fillDrawable != null) {
                fillDrawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                fillDrawable.draw(c);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getColor(0));
                paint.setAlpha(85);
                c.drawRect(content, paint);
            }
            c.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        // Line width is fixed at 1.5 dp with no setter, while MPAndroidChart defaults it to 1 dp
        // and lets callers change it.
        paint.setStrokeWidth(chart.dp(1.5f));
        paint.setColor(getColor(0));
        c.drawPath(path, paint);
        for (int i = 0; i < count; i++) {
            Entry e = entries.get(i);
            float x = chart.pixelX(e.getX()), y = chart.pixelY(e.getY());
            if (drawCircles) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(circleColor);
                // Circles are solid with a fixed 3 dp radius, while MPAndroidChart defaults to an
                // 8 dp radius with a hole in the middle.
                c.drawCircle(x, y, chart.dp(3), paint);
            }
            if (e == highlighted && isHighlightEnabled()) {
                paint.setColor(getHighLightColor());
                paint.setStrokeWidth(chart.dp(1));
                // Only a vertical line marks the highlight here, while MPAndroidChart also draws a
                // horizontal one by default.
                c.drawLine(x, content.top, x, content.bottom, paint);
            }
            drawValue(c, chart, paint, e.getY(), x, y);
        }
    }
}
