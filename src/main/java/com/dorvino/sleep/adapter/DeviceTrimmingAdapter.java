/*
 * Shows string labels, each with add and minus buttons that report pressing and releasing instead
 * of single clicks. Every bind attaches fresh touch listeners holding isAdd and the row position,
 * and they forward action 0 on press and 1 on release or cancel to the listener registered with
 * setOnAddOrMinusClickerListener. The first row gets a different image from the rest.
 */
package com.dorvino.sleep.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.dorvino.sleep.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DeviceTrimmingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private onAddOrMinusClickerListener onClickerListener;

    public DeviceTrimmingAdapter() {
        super(R.layout.item_device_trimming);
    }

    @Override
    protected void convert(BaseViewHolder holder, String bean) {
        holder.setText(R.id.tvDeviceState, bean);
        int position = getItemPosition(bean);
        // Only position 0 uses icon_device_model_6; every later row uses icon_device_model_5.
        if (position == 0) {
            holder.setImageResource(R.id.ivDeviceImage, R.mipmap.icon_device_model_6);
        } else {
            holder.setImageResource(R.id.ivDeviceImage, R.mipmap.icon_device_model_5);
        }
        // New listeners replace the old ones on each bind, so a recycled view reports its current
        // position.
        holder.getView(R.id.ivAdd).setOnTouchListener(new TouchListener(true, position));
        holder.getView(R.id.ivMinus).setOnTouchListener(new TouchListener(false, position));
    }

    public void setOnAddOrMinusClickerListener(onAddOrMinusClickerListener onClickerListener) {
        this.onClickerListener = onClickerListener;
    }

    public interface onAddOrMinusClickerListener {
        void onClick(int action, boolean isAdd, int position);
    }

    /**
     * Holds which button (add or minus) and which row it belongs to, reported unchanged with each
     * event.
     */
    public class TouchListener implements View.OnTouchListener {

        private boolean isAdd;
        private int position;

        public TouchListener(boolean isAdd, int position) {
            this.isAdd = isAdd;
            this.position = position;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The listener is called without a null check, so it must be set before any button is
            // touched.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onClickerListener.onClick(0, isAdd, position);
                    break;

                case MotionEvent.ACTION_UP:
                // Cancel is reported like a release, so a press interrupted by the system or a
                // scrolling parent still ends with action 1.
                case MotionEvent.ACTION_CANCEL:
                    onClickerListener.onClick(1, isAdd, position);
                    break;
            }
            // Returning true consumes the gesture, which is needed for the view to receive the
            // later UP or CANCEL events.
            return true;
        }

    }
}
