/*
 * Bottom sheet that asks whether to connect to a named device. The constructor inflates the
 * layout, installs it, locks the sheet against being hidden by a swipe and wires the two buttons.
 * Callers then chain setDeviceName and setOnBtnClickListener before showing it. Confirm runs the
 * listener and closes the sheet, while cancel only closes it.
 */
package com.dorvino.sleep.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorvino.sleep.R;
import com.dorvino.sleep.databinding.DialogDeviceConnectBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/*
底部浮窗弹窗
 */
public class DeviceConnectDialog extends BottomSheetDialog {

    private final DialogDeviceConnectBinding binding;
    private final Context mContext;
    /**
     * Stays null until setOnBtnClickListener is called. Confirm checks for null, so the sheet
     * works without it.
     */
    private OnBtnClickListener onBtnClickListener;
    /**
     * Stored for reference only. The displayed text is built once, when setDeviceName runs.
     */
    private String deviceName;


    public interface OnSelectResultListener {
        void onSelectResult(List<String> result);
    }

    public interface OnBtnClickListener {
        void onConfirmClick();
    }

    public DeviceConnectDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
        // Returns the dialog itself so that setters can be chained.
        return DeviceConnectDialog.this;
    }

    public DeviceConnectDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialog);
        mContext = context;
        binding = DialogDeviceConnectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run after setContentView, because it reads the layout params of the root's parent,
        // which hold the BottomSheetBehavior. Called earlier, getParent would still be null.
        setSwipingDownCancel(binding.getRoot());//禁止下滑关闭弹窗
        setCancelable(true);//是否可用取消
        setCanceledOnTouchOutside(true);//是否点击窗口外面取消弹窗
        initViews();
    }

    private void initViews() {
        binding.tvCancel.setOnClickListener(v -> dismiss());
        // The listener runs before dismiss, so it still sees a live dialog. The sheet closes even
        // if no listener is set.
        binding.tvConfirm.setOnClickListener(v -> {
            if(onBtnClickListener!=null){
                onBtnClickListener.onConfirmClick();
            }
            dismiss();
        });
    }

    public DeviceConnectDialog setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        // Uses string concatenation, so a null name shows as the word "null" inside the quotes.
        binding.tvContent.setText("是否连接“"+deviceName+"”");
        return DeviceConnectDialog.this;
    }


    /**
     * 设置不可下滑关闭弹窗
     * @param view 弹窗视图
     */
    private void setSwipingDownCancel(View view){
        ((BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams()).getBehavior()).setHideable(false);
    }
}
