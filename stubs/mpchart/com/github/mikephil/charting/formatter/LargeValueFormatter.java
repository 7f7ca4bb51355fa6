// Stand-in for MPAndroidChart (not served by any registry): shortens large values with a k / m / b / t suffix (1500 -> 1.5k).
package com.github.mikephil.charting.formatter;

public class LargeValueFormatter extends ValueFormatter {
    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};

    @Override
    public String getFormattedValue(float value) {
        double v = value;
        int i = 0;
        while (Math.abs(v) >= 1000 && i < SUFFIX.length - 1) {
            v /= 1000;
            i++;
        }
        return super.getFormattedValue((float) v) + SUFFIX[i];
    }
}
