// Stand-in for MPAndroidChart (not served by any registry): candles: a shadow line from low to high and a body from open to close.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> implements ICandleDataSet {
    private int shadowColor = Color.DKGRAY, increasingColor = Color.DKGRAY, decreasingColor = Color.DKGRAY, neutralColor = Color.DKGRAY;
    /**
     * Shadow width defaults to 1 dp here, while MPAndroidChart defaults it to 3.
     */
    private float shadowWidth = 1f, barSpace = 0.1f;
    private boolean shadowColorSameAsCandle;
    private Paint.Style increasingPaintStyle = Paint.Style.STROKE, decreasingPaintStyle = Paint.Style.FILL;

    public CandleDataSet(List<CandleEntry> entries, String label) {
        super(entries, label);
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    /** Shadow width in dp. */
    public void setShadowWidth(float width) {
        shadowWidth = width;
    }

    public void setShadowColorSameAsCandle(boolean same) {
        shadowColorSameAsCandle = same;
    }

    public void setIncreasingColor(int color) {
        increasingColor = color;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        increasingPaintStyle = style;
    }

    public void setDecreasingColor(int color) {
        decreasingColor = color;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        decreasingPaintStyle = style;
    }

    public void setNeutralColor(int color) {
        neutralColor = color;
    }

    /** Space left free on each side of a body, as a share of one x unit. */
    public void setBarSpace(float space) {
        // Any value is kept as given, while MPAndroidChart clamps the bar space to between 0 and
        // 0.45.
        barSpace = space;
    }

    @Override
    float low(CandleEntry e) {
        return e.getLow();
    }

    @Override
    float high(CandleEntry e) {
        return e.getHigh();
    }

    @Override
    public void draw(Canvas c, Chart<?> chart, Paint paint, Entry highlighted) {
        float half = 0.5f - barSpace;
        for (CandleEntry e : entries) {
            boolean up = e.getClose() > e.getOpen(), down = e.getClose() < e.getOpen();
            int color = up ? increasingColor : down ? decreasingColor : neutralColor;
            float x = chart.pixelX(e.getX());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(chart.dp(shadowWidth));
            paint.setColor(shadowColorSameAsCandle ? color : shadowColor);
            c.drawLine(x, chart.pixelY(e.getHigh()), x, chart.pixelY(e.getLow()), paint);
            paint.setStyle(up ? increasingPaintStyle : down ? decreasingPaintStyle : Paint.Style.STROKE);
            paint.setStrokeWidth(chart.dp(1));
            paint.setColor(color);
            c.drawRect(chart.pixelX(e.getX() - half), chart.pixelY(Math.max(e.getOpen(), e.getClose())),
                    chart.pixelX(e.getX() + half), chart.pixelY(Math.min(e.getOpen(), e.getClose())), paint);
            if (e == highlighted && isHighlightEnabled()) {
                paint.setColor(getHighLightColor());
                // Only a vertical highlight line is drawn here, while MPAndroidChart draws both a
                // vertical and a horizontal highlight line by default.
                c.drawLine(x, chart.getContentRect().top, x, chart.getContentRect().bottom, paint);
            }
            drawValue(c, chart, paint, e.getHigh(), x, chart.pixelY(e.getHigh()));
        }
    }
}
