/*
 * Custom-drawn picker over a WheelAdapter. Row height comes from the current-item text size;
 * onMeasure asks for visibleItems rows. onDraw paints currentItem with visibleItems / 2 rows above
 * and below it. onTouchEvent turns vertical drags into setCurrentItem steps, or maps a tap to an
 * item for the clicking listeners. The cyclic flag decides in setCurrentItem, onDraw and tap
 * handling whether out-of-range indexes wrap or are dropped.
 */
package com.lk.baselibrary.customview.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker. The current item sits in the middle row in the larger text size, with
 * visibleItems rows in all. Dragging moves the selection one item per row height; tapping a row
 * tells the clicking listeners that row's item. In cyclic mode the items wrap around.
 */
public class WheelView extends View {
    private static final int DEF_VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    /**
     * Kept in range by setCurrentItem, which ignores or wraps other values.
     */
    private int currentItem;
    /**
     * onDraw shows visibleItems / 2 rows on each side of the current one: 5 gives offsets -2..2.
     */
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean cyclic;
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    /**
     * Y of the touch-down, used to tell a drag from a tap.
     */
    private float downY;
    /**
     * Reference Y for drag steps; it advances by whole rows only.
     */
    private float lastY;
    /**
     * Set once the finger moves more than half a row from downY; cleared on the next DOWN.
     */
    private boolean dragged;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setColor(Color.BLACK);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        itemPaint.setColor(Color.GRAY);
        // Default sizes in px, giving rows 72 high.
        setTextSize(40, 32);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Text sizes in px of the current item and of the other items.
     */
    public void setTextSize(int currentTextSize, int itemTextSize) {
        currentPaint.setTextSize(currentTextSize);
        itemPaint.setTextSize(itemTextSize);
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Selects the item at index; in cyclic mode an index outside the range wraps around, otherwise
     * it is ignored. The change is shown at once whether or not animated is set.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        // With no adapter or no items, currentItem keeps its value.
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Adding count before the second modulo wraps negatives: with 10 items, -1 gives 9 and
            // 12 gives 2.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            currentItem = index;
            invalidate();
        }
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        // Every row is 1.8 times the current text size, truncated: 40px gives 72.
        return (int) (currentPaint.getTextSize() * 1.8f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for visibleItems rows plus padding, which resolveSize may reduce under the
        // parent's spec; width follows the spec.
        int height = resolveSize(getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int half = visibleItems / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = currentItem + offset;
            if (index < 0 || index >= count) {
                if (!cyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            Paint paint = offset == 0 ? currentPaint : itemPaint;
            // Rows are spaced from the view's centre; the ascent/descent term centres each text on
            // its row.
            float baseline = centerY + offset * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without items the event gets View's default handling and no drag or tap logic runs.
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        int itemHeight = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragged = false;
                // Returning true on DOWN claims the gesture, so MOVE and UP arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > itemHeight / 2f) {
                    dragged = true;
                }
                // Dragging up by one row height moves to the next item.
                int steps = (int) ((lastY - event.getY()) / itemHeight);
                // The cast truncates toward zero, so moves under a row accumulate: with 72px rows,
                // 150px up gives 2 steps and advances lastY by 144, leaving 6px pending.
                if (steps != 0) {
                    setCurrentItem(currentItem + steps);
                    lastY -= steps * itemHeight;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // Rounds the tap's distance from the centre in rows: in a 360px view, a tap at
                    // y=300 gives round(120/72) = 2, two items below the current one.
                    int offset = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    int index = currentItem + offset;
                    int count = getItemsCount();
                    // Without wrapping, a tap on an empty row past either end fails the range
                    // check and reaches no listener.
                    if (cyclic) {
                        index = ((index % count) + count) % count;
                    }
                    if (index >= 0 && index < count) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                    }
                    // Runs for every tap, including taps outside the items, so any OnClickListener
                    // and accessibility see the click.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
