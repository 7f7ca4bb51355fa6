/*
 * Draws a weekly bedtime chart from two inputs: totaldata, the number of columns, and mdata, one
 * bean per day. The vertical axis spans 1440 minutes with a gridline and label every 360 minutes.
 * Each column gets a weekday label from DateUtils.getWeekNum and, when it has data, a rounded bar
 * between the bean's percent and end minutes. Columns are filled from the right, so list index 0
 * lands in the last column.
 */
package com.dorvino.sleep.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorvino.sleep.R;
import com.dorvino.sleep.bean.SleepBarChartBean;
import com.lk.baselibrary.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠生物钟柱状图：纵轴是从当天 18 点起的 24 小时（上 18:00，下到次日 18:00），
 * 每天一根柱子从入睡（percent 分钟）画到起床（end 分钟）。
 * 数据下标 0 是一周的最后一天，所以从右往左排，横轴为周一到周日。
 */
public class SleepBarChart extends View {

    private static final int DAY_MINUTES = 24 * 60;
    private static final String[] TIME_LABELS = {"18:00", "00:00", "06:00", "12:00", "18:00"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int totaldata;
    /**
     * setMdata stores the caller's list itself, so later changes to that list show on the next
     * redraw.
     */
    private List<SleepBarChartBean> mdata = new ArrayList<>();

    public SleepBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    /** 柱子的个数（列数） */
    public void setTotaldata(int totaldata) {
        this.totaldata = totaldata;
        invalidate();
    }

    public void setMdata(List<SleepBarChartBean> mdata) {
        this.mdata = mdata;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing, not even the axes, is drawn until totaldata is positive.
        if (totaldata <= 0) return;
        float gap = dp(6);
        float textHeight = paint.getTextSize();
        // The left margin fits the first time label plus a gap on each side.
        float left = paint.measureText(TIME_LABELS[0]) + gap * 2;
        float top = textHeight / 2 + gap;
        float right = getWidth() - gap;
        float bottom = getHeight() - textHeight - gap * 2;
        // Pixels per minute, with the 24 hours fitted between the top margin and the weekday label
        // row.
        float minuteHeight = (bottom - top) / DAY_MINUTES;

        // 时间刻度和网格线
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < TIME_LABELS.length; i++) {
            // Gridlines every 360 minutes, so i = 2 sits halfway down the plot.
            float y = top + i * (DAY_MINUTES / 4f) * minuteHeight;
            paint.setColor(ContextCompat.getColor(getContext(), R.color.gridlines));
            canvas.drawLine(left, y, right, y, paint);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.white_AP_80));
            // Adding a third of the text height roughly centres each label on its gridline.
            canvas.drawText(TIME_LABELS[i], left - gap, y + textHeight / 3, paint);
        }

        // 每列：下方星期，上面是睡眠区间
        float columnWidth = (right - left) / totaldata;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int column = 0; column < totaldata; column++) {
            float centerX = left + columnWidth * (column + 0.5f);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.white_AP_80));
            // Weekday numbers run from 1 to totaldata, left to right.
            canvas.drawText(DateUtils.getWeekNum(column + 1), centerX, getHeight() - gap, paint);

            // With totaldata 7, column 0 reads index 6 and column 6 reads index 0.
            int index = totaldata - 1 - column;
            // A null list draws the labels only, and a list shorter than totaldata leaves the
            // leftmost columns empty.
            if (mdata == null || index >= mdata.size()) continue;
            SleepBarChartBean bean = mdata.get(index);
            // 没有记录的那天 startTime 为 0，不画柱子
            if (bean.getStartTime() == 0) continue;
            // The bounds are ordered and clamped to 0..1440: percent 300 and end 1500 draw from
            // 300 to 1440 minutes.
            int start = Math.max(0, Math.min(bean.getPercent(), bean.getEnd()));
            int end = Math.min(DAY_MINUTES, Math.max(bean.getPercent(), bean.getEnd()));
            // A bar that has no length after clamping is skipped.
            if (end <= start) continue;
            // The bar is 40% of the column width, and using the half-width as corner radius makes
            // its ends fully round.
            float halfWidth = columnWidth * 0.2f;
            bar.set(centerX - halfWidth, top + start * minuteHeight, centerX + halfWidth, top + end * minuteHeight);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.line_chart));
            canvas.drawRoundRect(bar, halfWidth, halfWidth, paint);
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
