/*
 * Bottom sheet offering gallery, camera or cancel to pick a head image. The gallery and camera
 * rows hand the shared callbackListener to PictureSelectorUtil and close the sheet at once. The
 * picked media arrives later through that callback, which forwards only the first item to the
 * OnImageResultListener set by the caller.
 */
package com.dorvino.sleep.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorvino.sleep.R;
import com.dorvino.sleep.databinding.DialogSelectHeadBinding;
import com.dorvino.sleep.utils.PictureSelectorUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/*
底部浮窗弹窗
 */
public class HeadSelectDialog extends BottomSheetDialog {

    private final DialogSelectHeadBinding binding;
    private final Context mContext;
    /**
     * May be null. The callback checks it, so a pick made without a listener is dropped.
     */
    private OnImageResultListener onImageResultListener;


    public interface OnSelectResultListener {
        void onSelectResult(List<String> result);
    }
    public interface OnImageResultListener {
        void onResult(LocalMedia localMedia);
    }

    public HeadSelectDialog setOnImageResultListener(OnImageResultListener onImageResultListener) {
        this.onImageResultListener = onImageResultListener;
        return HeadSelectDialog.this;
    }

    public HeadSelectDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialog);
        mContext = context;
        binding = DialogSelectHeadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must follow setContentView, for the same reason as in the other bottom sheets: the
        // parent holding the BottomSheetBehavior exists only after that call.
        setSwipingDownCancel(binding.getRoot());//禁止下滑关闭弹窗
        setCancelable(true);//是否可用取消
        setCanceledOnTouchOutside(true);//是否点击窗口外面取消弹窗
        initViews();
    }

    private void initViews() {
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.llGallery.setOnClickListener(v -> {
            // The sheet is dismissed right after launching the picker. The result still arrives,
            // because the callback object lives on in this instance.
            PictureSelectorUtil.openGallery(mContext,callbackListener);
            dismiss();
        });
        binding.llTakePicture.setOnClickListener(v -> {
            PictureSelectorUtil.openCamera(mContext,callbackListener);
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

    /**
     * Field initializers run before the constructor body, so this is assigned before initViews
     * captures it in the click handlers.
     */
    private OnResultCallbackListener<LocalMedia> callbackListener = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> resultList) {
            // A null or empty result list is ignored. When several items come back, only the first
            // is forwarded.
            if (onImageResultListener!=null&&resultList!=null&& resultList.size()>0){
                onImageResultListener.onResult(resultList.get(0));
            }
        }

        // A cancelled pick sends nothing to the listener.
        @Override
        public void onCancel() {

        }
    };
}
