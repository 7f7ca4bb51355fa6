// Stand-in for MPAndroidChart (not served by any registry): the data of a bar chart; the bar width is in x units.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) {
        for (BarDataSet s : dataSets) s.barWidth = width;
    }
}
