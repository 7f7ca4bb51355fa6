// Stand-in for MPAndroidChart (not served by any registry): the horizontal axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {BOTTOM}

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public XAxis() {
        super(8);
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
