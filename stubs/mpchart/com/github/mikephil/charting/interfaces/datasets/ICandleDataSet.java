// Stand-in for MPAndroidChart (not served by any registry): the candle data set as the callers see it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.CandleEntry;

import java.util.List;

public interface ICandleDataSet {
    List<CandleEntry> getEntriesForXValue(float xValue);
}
