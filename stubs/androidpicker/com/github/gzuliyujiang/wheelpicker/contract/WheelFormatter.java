// Stand-in for AndroidPicker (com.github.gzuliyujiang, not served by any registry): turns a wheel item into the text shown for it.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface WheelFormatter {
    String formatItem(Object value);
}
