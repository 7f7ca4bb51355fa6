/*
 * Bottom sheet for choosing between two sex options. Each option row passes its fixed string to
 * the listener, if one is set, and then closes the sheet. Cancel only closes it. As in the other
 * bottom sheets, the constructor inflates, installs the layout, locks hiding by swipe and wires
 * the rows, in that order.
 */
package com.dorvino.sleep.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorvino.sleep.R;
import com.dorvino.sleep.databinding.DialogSexSelectBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/*
底部浮窗弹窗
 */
public class SexSelectDialog extends BottomSheetDialog {

    private final DialogSexSelectBinding binding;
    private final Context mContext;
    /**
     * May stay null. Both option handlers check it before calling.
     */
    private OnSexSelectResultListener onSexSelectResultListener;


    public interface OnSelectResultListener {
        void onSelectResult(List<String> result);
    }
    public interface OnSexSelectResultListener {
        void onResult(String result);
    }

    public SexSelectDialog setOnSexSelectResultListener(OnSexSelectResultListener onSexSelectResultListener) {
        this.onSexSelectResultListener = onSexSelectResultListener;
        return SexSelectDialog.this;
    }

    public SexSelectDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialog);
        mContext = context;
        binding = DialogSexSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must follow setContentView, because it reads the parent container's BottomSheetBehavior,
        // which exists only once the content is installed.
        setSwipingDownCancel(binding.getRoot());//禁止下滑关闭弹窗
        setCancelable(true);//是否可用取消
        setCanceledOnTouchOutside(true);//是否点击窗口外面取消弹窗
        initViews();
    }

    private void initViews() {
        // Cancel closes the sheet without calling the result listener, so the caller receives
        // nothing.
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.llMan.setOnClickListener(v -> {
            if (onSexSelectResultListener!=null){
                // The literal shown here is the value the listener receives. The listener runs
                // before dismiss.
                onSexSelectResultListener.onResult("男");
            }
            dismiss();
        });
        binding.llWoman.setOnClickListener(v -> {
            if (onSexSelectResultListener!=null){
                // Same pattern as the other row: the result is sent first, then the sheet closes
                // whether or not a listener exists.
                onSexSelectResultListener.onResult("女");
            }
            dismiss();
        });
    }


    /**
     * 设置不可下滑关闭弹窗
     * @param view 弹窗视图
     */
    private void setSwipingDownCancel(View view){
        ((BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams()).getBehavior()).setHideable(false);
    }
}
