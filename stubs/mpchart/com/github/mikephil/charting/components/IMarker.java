// Stand-in for MPAndroidChart (not served by any registry): what a chart draws over the selected value.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {
    /** Called with the selected value before each draw. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the value at (posX, posY), in chart pixels. */
    void draw(Canvas canvas, float posX, float posY);
}
