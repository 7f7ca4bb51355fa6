/*
 * Builds a settings row entirely in the constructor from the base library's LinelayoutView
 * attributes. A horizontal row holds the title, an optional red dot, the right-hand text and an
 * optional arrow, and a divider sits below it. No child references are kept, so this class offers
 * no way to change the texts or visibilities after inflation.
 */
package com.dorvino.sleep.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorvino.sleep.R;

/**
 * 设置类的一行：左边标题，右边内容、小红点和箭头，底部分割线（都由 LinelayoutView 属性配置）
 */
public class LinelayoutView extends LinearLayout {

    public LinelayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the row sits above the divider line.
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, com.lk.baselibrary.R.styleable.LinelayoutView);
        // This one value serves both as the row's side padding and as the divider's side margins,
        // keeping the line aligned with the text.
        int padding = dp(16);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, 0, padding, 0);

        TextView title = new TextView(context);
        title.setText(a.getString(com.lk.baselibrary.R.styleable.LinelayoutView_title));
        // The title defaults to white and the right-hand text to gray when no colour is given.
        title.setTextColor(a.getColor(com.lk.baselibrary.R.styleable.LinelayoutView_titleColor, Color.WHITE));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // titleStyle 是 Typeface 的样式：0 常规，1 粗体
        title.setTypeface(null, a.getInt(com.lk.baselibrary.R.styleable.LinelayoutView_titleStyle, Typeface.NORMAL));
        // Width 0 with weight 1 lets the title take the space left over, which pushes the dot, the
        // text and the arrow to the end.
        row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        View redDot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        redDot.setBackground(dot);
        // The red dot is hidden unless redDotVisibility is true, while the arrow and the divider
        // default to visible.
        redDot.setVisibility(a.getBoolean(com.lk.baselibrary.R.styleable.LinelayoutView_redDotVisibility, false) ? VISIBLE : GONE);
        LayoutParams dotParams = new LayoutParams(dp(8), dp(8));
        dotParams.rightMargin = dp(8);
        row.addView(redDot, dotParams);

        TextView content = new TextView(context);
        content.setText(a.getString(com.lk.baselibrary.R.styleable.LinelayoutView_rightContent));
        content.setTextColor(a.getColor(com.lk.baselibrary.R.styleable.LinelayoutView_contentColor, Color.GRAY));
        row.addView(content);

        ImageView icon = new ImageView(context);
        icon.setImageResource(R.mipmap.ic_arrow_right_white);
        icon.setVisibility(a.getBoolean(com.lk.baselibrary.R.styleable.LinelayoutView_iconVisibility, true) ? VISIBLE : GONE);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.leftMargin = dp(8);
        row.addView(icon, iconParams);
        // Height 0 with weight 1 lets the row take the height left over after the divider when
        // this view has a fixed height.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.gridlines));
        line.setVisibility(a.getBoolean(com.lk.baselibrary.R.styleable.LinelayoutView_lineVisibility, true) ? VISIBLE : GONE);
        // The divider is 1 raw pixel high, not 1 dp.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.leftMargin = padding;
        lineParams.rightMargin = padding;
        addView(line, lineParams);
        // Returns the TypedArray once every attribute has been read; none may be read after this.
        a.recycle();
    }

    private int dp(int value) {
        // Rounds dp to whole pixels: 16 dp at density 2.75 gives 44 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
