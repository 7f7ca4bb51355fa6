// Stand-in for MPAndroidChart (not served by any registry): the data sets a chart shows, with their common range.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ChartData<S extends DataSet<? extends Entry>> {
    final List<S> dataSets = new ArrayList<>();

    @SafeVarargs
    ChartData(S... sets) {
        Collections.addAll(dataSets, sets);
    }

    public List<S> getDataSets() {
        return dataSets;
    }

    public void setDrawValues(boolean enabled) {
        for (S s : dataSets) s.setDrawValues(enabled);
    }

    public void setHighlightEnabled(boolean enabled) {
        for (S s : dataSets) s.setHighlightEnabled(enabled);
    }

    public float getXMax() {
        return range()[1];
    }

    /** {xMin, xMax, yMin, yMax} over all sets; all 0 when there are no entries. */
    public float[] range() {
        float[] all = null;
        for (S s : dataSets) {
            float[] r = s.range();
            if (r == null) continue;
            if (all == null) {
                all = r;
            } else {
                all[0] = Math.min(all[0], r[0]);
                all[1] = Math.max(all[1], r[1]);
                all[2] = Math.min(all[2], r[2]);
                all[3] = Math.max(all[3], r[3]);
            }
        }
        return all != null ? all : new float[4];
    }
}
