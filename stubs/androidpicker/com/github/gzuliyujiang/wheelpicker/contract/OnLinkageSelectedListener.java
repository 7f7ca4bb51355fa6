// Stand-in for AndroidPicker (com.github.gzuliyujiang, not served by any registry): told the items of the three linked wheels each time one of them is turned.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnLinkageSelectedListener {
    void onLinkageSelected(Object first, Object second, Object third);
}
