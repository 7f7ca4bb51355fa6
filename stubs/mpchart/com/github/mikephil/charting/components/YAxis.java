// Stand-in for MPAndroidChart (not served by any registry): a vertical axis (the chart has one on each side).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {LEFT}

    private boolean drawZeroLine;

    public YAxis() {
        super(6);
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public boolean isDrawZeroLine() {
        return drawZeroLine;
    }
}
