// Stand-in for AndroidPicker (com.github.gzuliyujiang, not served by any registry): callback of NumberPicker.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnNumberPickedListener {
    void onNumberPicked(int position, Number item);
}
