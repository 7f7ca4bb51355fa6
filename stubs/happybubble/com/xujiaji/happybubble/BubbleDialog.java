// Stand-in for HappyBubble (not served by any registry): a dialog showing its content in a BubbleLayout just below the
// clicked view, its arrow pointing at that view, moved sideways by offsetX; a tap outside closes it.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Measures the bubble when it is shown and places the window below the clicked view, centred on it
 * and clamped to the screen width, with the arrow at the view's centre. Position offers only
 * BOTTOM here, whereas HappyBubble can also place the bubble to the left, to the right or above.
 */
public class BubbleDialog extends Dialog {
    public enum Position {BOTTOM}

    private View contentView, clickedView;
    private BubbleLayout bubbleLayout;
    private Position position = Position.BOTTOM;
    private boolean transparentBackground;
    private int offsetX;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    public BubbleDialog setBubbleContentView(View view) {
        contentView = view;
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    /** No dimming behind the bubble. */
    public BubbleDialog setTransParentBackground() {
        transparentBackground = true;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout layout) {
        bubbleLayout = layout;
        return this;
    }

    /** Where the bubble goes relative to the clicked view (BOTTOM: below it). */
    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    @Override
    public void show() {
        if (contentView.getParent() == null) {
            bubbleLayout.addView(contentView);
            setContentView(bubbleLayout);
        }
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (transparentBackground) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        bubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = bubbleLayout.getMeasuredWidth();
        int[] location = new int[2];
        clickedView.getLocationOnScreen(location);
        Rect frame = new Rect();
        clickedView.getWindowVisibleDisplayFrame(frame);
        int anchorX = location[0] + clickedView.getWidth() / 2;
        int x = Math.max(0, Math.min(anchorX - width / 2 + offsetX, dm.widthPixels - width));
        bubbleLayout.setArrowX(anchorX - x);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = location[1] + (position == Position.BOTTOM ? clickedView.getHeight() : 0) - frame.top;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        super.show();
    }
}
