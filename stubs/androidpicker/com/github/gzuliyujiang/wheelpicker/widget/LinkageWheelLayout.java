// Stand-in for AndroidPicker (com.github.gzuliyujiang, not served by any registry): three wheels side by side where turning one reloads the wheels after it.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;

public class LinkageWheelLayout extends LinearLayout {

    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final WheelView thirdWheelView;
    private LinkageProvider provider;
    /**
     * True: a reloaded wheel goes back to its first item. False: it keeps its position, clamped to
     * the new item count (e.g. day 31 becomes 30 when the month changes to April).
     */
    private boolean resetWhenLinkage = true;
    private OnLinkageSelectedListener onLinkageSelectedListener;

    public LinkageWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        firstWheelView = addWheel(context);
        secondWheelView = addWheel(context);
        thirdWheelView = addWheel(context);
        firstWheelView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            loadSecond(keptPosition(secondWheelView));
            loadThird(keptPosition(thirdWheelView));
            notifySelected();
        });
        secondWheelView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            loadThird(keptPosition(thirdWheelView));
            notifySelected();
        });
        thirdWheelView.setOnValueChangedListener((picker, oldVal, newVal) -> notifySelected());
    }

    private WheelView addWheel(Context context) {
        WheelView wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheelView;
    }

    /**
     * Fills the wheels, each on its first item.
     */
    public void setData(LinkageProvider provider) {
        this.provider = provider;
        setDefaultValue(null, null, null);
    }

    /**
     * Selects the items equal to (or shown as) the given values; a wheel with no match stays on its
     * first item.
     */
    public void setDefaultValue(Object first, Object second, Object third) {
        firstWheelView.setData(provider.provideFirstData());
        firstWheelView.setValue(Math.max(0, firstWheelView.findPosition(first)));
        loadSecond(0);
        secondWheelView.setValue(Math.max(0, secondWheelView.findPosition(second)));
        loadThird(0);
        thirdWheelView.setValue(Math.max(0, thirdWheelView.findPosition(third)));
    }

    private int keptPosition(WheelView wheelView) {
        return resetWhenLinkage ? 0 : wheelView.getCurrentPosition();
    }

    private void loadSecond(int position) {
        secondWheelView.setData(provider.linkageSecondData(firstWheelView.getCurrentPosition()));
        secondWheelView.setValue(Math.min(position, secondWheelView.getItemCount() - 1));
    }

    private void loadThird(int position) {
        thirdWheelView.setData(provider.linkageThirdData(firstWheelView.getCurrentPosition(),
                secondWheelView.getCurrentPosition()));
        thirdWheelView.setValue(Math.min(position, thirdWheelView.getItemCount() - 1));
    }

    private void notifySelected() {
        if (onLinkageSelectedListener != null) {
            onLinkageSelectedListener.onLinkageSelected(firstWheelView.getCurrentItem(),
                    secondWheelView.getCurrentItem(), thirdWheelView.getCurrentItem());
        }
    }

    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener onLinkageSelectedListener) {
        this.onLinkageSelectedListener = onLinkageSelectedListener;
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public WheelView getThirdWheelView() {
        return thirdWheelView;
    }
}
