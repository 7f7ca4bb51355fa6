/*
 * Renders one night's sleep stages as blocks laid end to end along a minute axis scaled to
 * sleepData.getTotal(), each in the row of its status, and lets the user pick a block by touch.
 * setValue and clear replace the data and reset the selection. onDraw recomputes chartLeft and
 * chartRight, which onTouchEvent reuses to turn a touch x into a minute, so touches are handled
 * only after a draw with data. Picking a different block stores it, redraws it under a white
 * overlay and notifies the listener once per change.
 */
package com.dorvino.sleep.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorvino.sleep.R;
import com.dorvino.sleep.bean.SleepData;
import com.dorvino.sleep.bean.SleepItemData;

/**
 * 一晚的睡眠分期曲线：横轴是从入睡起的分钟（总宽 total 分钟），各段按 duration 首尾相接，
 * 画在自己的状态行上（0 清醒在最上，1 快速动眼，2 浅睡，3 深睡在最下），段与段之间连线。
 * 手指按下或滑动时选中所在的段并回调 onDaySelectListener。
 */
public class SleepDayChart extends View {

    /**
     * Called with the block under the finger each time the selection changes.
     */
    public interface onDaySelectListener {
        void OnSelecter(SleepItemData data);
    }

    private static final String[] LEVEL_NAMES = {"清醒", "快速动眼", "浅睡", "深睡"};
    /**
     * Colours indexed by the same level that picks a row in LEVEL_NAMES.
     */
    private static final int[] LEVEL_COLORS = {R.color.line_chart, R.color.color_937B62, R.color.color_72655C, R.color.color_404452};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SleepData sleepData;
    private String startTime;
    private String endTime;
    private boolean showEmpty;
    /**
     * Matched by reference in onDraw and onTouchEvent, and set back to null whenever the data
     * changes.
     */
    private SleepItemData selected;
    private onDaySelectListener listener;
    /**
     * Plot edges in pixels, written by onDraw and read by onTouchEvent; both stay 0 until the
     * first draw with data.
     */
    private float chartLeft;
    private float chartRight;

    public SleepDayChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    /**
     * 清空曲线；showEmpty 为 true 时显示“暂无数据”
     */
    public void clear(boolean showEmpty) {
        this.showEmpty = showEmpty;
        sleepData = null;
        selected = null;
        invalidate();
    }

    public void setValue(SleepData sleepData, String startTime, String endTime) {
        this.sleepData = sleepData;
        this.startTime = startTime;
        this.endTime = endTime;
        showEmpty = false;
        selected = null;
        invalidate();
    }

    public void setOnDaySelectListener(onDaySelectListener listener) {
        this.listener = listener;
    }

    private int level(SleepItemData item) {
        // 未知状态按深睡处理
        return item.getStatus() >= 0 && item.getStatus() <= 3 ? item.getStatus() : 3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int textColor = ContextCompat.getColor(getContext(), R.color.white_AP_80);
        float gap = dp(6);
        float textHeight = paint.getTextSize();
        // With no data or a non-positive total, at most the empty text is drawn, and chartLeft and
        // chartRight keep their old values.
        if (sleepData == null || sleepData.getTotal() <= 0) {
            if (showEmpty) {
                paint.setColor(textColor);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        // The left margin is sized to LEVEL_NAMES[1], the longest row name.
        chartLeft = paint.measureText(LEVEL_NAMES[1]) + gap * 2;
        chartRight = getWidth() - gap;
        float top = gap;
        // Room is left below the plot for the start and end time labels.
        float bottom = getHeight() - textHeight - gap * 2;
        float rowHeight = (bottom - top) / 4;
        // Pixels per minute: a 480 minute night on a 960 px plot gives 2 px per minute.
        float minuteWidth = (chartRight - chartLeft) / sleepData.getTotal();

        // 状态行的名称和分隔线
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < 4; i++) {
            float centerY = top + rowHeight * (i + 0.5f);
            paint.setColor(textColor);
            canvas.drawText(LEVEL_NAMES[i], chartLeft - gap, centerY + textHeight / 3, paint);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.gridlines));
            canvas.drawLine(chartLeft, top + rowHeight * (i + 1), chartRight, top + rowHeight * (i + 1), paint);
        }

        // 各段及段间连线
        float minute = 0;
        // -1 marks that no block has been drawn yet, so the first block gets no connector.
        float lastCenterY = -1;
        paint.setStrokeWidth(dp(1));
        for (SleepItemData item : sleepData.getItems()) {
            // Null items are skipped and add no time, so the next block starts where the last real
            // one ended.
            if (item == null) continue;
            float x1 = chartLeft + minute * minuteWidth;
            float x2 = chartLeft + (minute + item.getDuration()) * minuteWidth;
            float rowTop = top + rowHeight * level(item);
            if (lastCenterY >= 0) {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.white_AP_80));
                // Vertical connector at this block's left edge, from the previous block's row
                // centre to this block's row centre.
                canvas.drawLine(x1, lastCenterY, x1, rowTop + rowHeight / 2, paint);
            }
            paint.setColor(ContextCompat.getColor(getContext(), LEVEL_COLORS[level(item)]));
            // The block fills the middle 70% of its row height.
            canvas.drawRect(x1, rowTop + rowHeight * 0.15f, x2, rowTop + rowHeight * 0.85f, paint);
            if (item == selected) {
                paint.setColor(Color.argb(90, 255, 255, 255));
                // The highlight covers the whole plot height across the selected block's span.
                canvas.drawRect(x1, top, x2, bottom, paint);
            }
            lastCenterY = rowTop + rowHeight / 2;
            minute += item.getDuration();
        }

        // 入睡、起床时间
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        // Null times are drawn as empty strings.
        canvas.drawText(startTime == null ? "" : startTime, chartLeft, getHeight() - gap, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(endTime == null ? "" : endTime, chartRight, getHeight() - gap, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first draw with data, both edges are 0, so events go to the default handling.
        if (sleepData == null || sleepData.getTotal() <= 0 || chartRight <= chartLeft) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Maps x linearly back to minutes; a touch left of chartLeft gives a negative minute
            // that matches no block.
            float touchMinute = (event.getX() - chartLeft) / (chartRight - chartLeft) * sleepData.getTotal();
            // 各段首尾相接，取严格包含该分钟的那一段
            float minute = 0;
            for (SleepItemData item : sleepData.getItems()) {
                if (item == null) continue;
                // The bounds are strict: with durations 30 and 60, minute 45 picks the second
                // block, but minute 30 picks none and keeps the old selection, and a block of zero
                // length can never be picked.
                if (minute < touchMinute && touchMinute < minute + item.getDuration()) {
                    // Only a change redraws and notifies, so sliding within one block fires the
                    // listener once.
                    if (item != selected) {
                        selected = item;
                        invalidate();
                        if (listener != null) {
                            listener.OnSelecter(item);
                        }
                    }
                    break;
                }
                minute += item.getDuration();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Lifting the finger reports a click, so click listeners and accessibility still work
            // with this custom touch handling.
            performClick();
        }
        // Every event is consumed while data is shown, so the view keeps receiving the moves that
        // follow a down.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
