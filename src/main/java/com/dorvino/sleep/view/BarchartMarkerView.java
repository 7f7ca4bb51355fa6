/*
 * Chart marker that fills its text from the highlighted entry, using the x-axis formatter for the
 * label and printing y to one decimal place followed by the hours suffix. It has to be constructed
 * with the same formatter the chart's x axis uses so that the labels match.
 */
package com.dorvino.sleep.view;

import android.content.Context;

import com.dorvino.sleep.R;
import com.dorvino.sleep.databinding.CustomMarkerViewBinding;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.Locale;

/**
 * 柱状图点击后的提示框：x 轴标签（经图表的 formatter）加当天的睡眠小时数
 */
public class BarchartMarkerView extends MarkerView {

    private final ValueFormatter xAxisValueFormatter;
    private final CustomMarkerViewBinding binding;

    public BarchartMarkerView(Context context, ValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        // getChildAt(0) is the layout the MarkerView constructor inflated, so the binding can only
        // be made after super.
        binding = CustomMarkerViewBinding.bind(getChildAt(0));
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String label = xAxisValueFormatter.getFormattedValue(e.getX());
        // An empty label drops the separating space; label Mon with y 7.5 gives Mon 7.5 and the
        // suffix.
        binding.tvContent.setText((label.isEmpty() ? "" : label + " ") + String.format(Locale.getDefault(), "%.1f", e.getY()) + "小时");
        // Called after the text is set, so MarkerView measures the marker with its new content.
        super.refreshContent(e, highlight);
    }
}
