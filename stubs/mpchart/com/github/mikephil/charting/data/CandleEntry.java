// Stand-in for MPAndroidChart (not served by any registry): one candle (shadow from low to high, body from open to close).
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high, low, open, close;

    public CandleEntry(float x, float high, float low, float open, float close) {
        super(x, (high + low) / 2f);
        this.high = high;
        this.low = low;
        this.open = open;
        this.close = close;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    float getOpen() {
        return open;
    }

    float getClose() {
        return close;
    }
}
