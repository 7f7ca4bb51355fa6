/*
 * Horizontal row built in code: an EditText taking all width left over, then a TextView acting as
 * a button, both centred vertically. The field's hint, text colour and size and the button's text
 * and colour come from XML attributes. Callers reach the children through the getters and set the
 * button's click handler with setOnRightViewClickListener.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * An input row: an EditText taking the free width, followed by a clickable text button on the
 * right (e.g. "get captcha").
 */
public class CommonEditText extends LinearLayout {
    private final EditText editText;
    private final TextView rightButton;

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        editText = new EditText(context);
        // Fixed resource ids let the children be looked up by id.
        editText.setId(R.id.cetEditTextId);
        editText.setSingleLine(true);
        // Width 0 with weight 1 makes the field take whatever width the button leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightButton = new TextView(context);
        rightButton.setId(R.id.cetRightViewId);
        rightButton.setGravity(Gravity.CENTER);
        addView(rightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonEditText);
        editText.setHint(a.getString(R.styleable.CommonEditText_cetHint));
        // Each style is applied only when its attribute is present, so otherwise the EditText
        // keeps its theme default; the 0 fallbacks are never used.
        if (a.hasValue(R.styleable.CommonEditText_cetHintColor)) {
            editText.setHintTextColor(a.getColor(R.styleable.CommonEditText_cetHintColor, 0));
        }
        if (a.hasValue(R.styleable.CommonEditText_cetTextColor)) {
            editText.setTextColor(a.getColor(R.styleable.CommonEditText_cetTextColor, 0));
        }
        if (a.hasValue(R.styleable.CommonEditText_cetTextSize)) {
            // getDimension already returns px, hence COMPLEX_UNIT_PX, so an XML size in sp is
            // converted once and not scaled again.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.CommonEditText_cetTextSize, 0));
        }
        // A missing string attribute yields null, leaving the button without text.
        rightButton.setText(a.getString(R.styleable.CommonEditText_cetRightButtonString));
        if (a.hasValue(R.styleable.CommonEditText_cetRightButtonStringColor)) {
            rightButton.setTextColor(a.getColor(R.styleable.CommonEditText_cetRightButtonStringColor, 0));
        }
        a.recycle();
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public void setOnRightViewClickListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
