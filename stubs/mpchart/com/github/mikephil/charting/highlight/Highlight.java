// Stand-in for MPAndroidChart (not served by any registry): the selected value, as handed to the listener and the marker.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
