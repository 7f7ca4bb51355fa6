/*
 * A bottom sheet that lists Wi-Fi networks from WiFiUtil in a WiFiAdapter. Tapping a row marks it
 * selected, reports that network to the optional listener and closes the sheet. The refresh button
 * spins its icon and reloads the list with no row selected. The sheet is capped at 600 dp high and
 * cannot be swiped away.
 */
package com.dorvino.sleep.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorvino.sleep.R;
import com.dorvino.sleep.adapter.WiFiAdapter;
import com.dorvino.sleep.bean.WiFiBean;
import com.dorvino.sleep.databinding.DialogWifiBinding;
import com.dorvino.sleep.utils.WiFiUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lk.baselibrary.utils.CommonUtil;

import java.util.List;

public class WiFiDialog extends BottomSheetDialog {

    private final Context mContext;
    private final DialogWifiBinding binding;
    private OnSelectResultListener onSelectResultListener;

    private WiFiAdapter mAdapter;

    public interface OnSelectResultListener {
        void onResult(WiFiBean wiFiBean);
    }

    /**
     * Returns the dialog so it can be chained after the constructor.
     */
    public WiFiDialog setOnSelectResultListener(OnSelectResultListener onSelectResultListener) {
        this.onSelectResultListener = onSelectResultListener;
        return this;
    }

    public WiFiDialog(Context context) {
        super(context, R.style.BottomSheetDialog);
        mContext = context;
        binding = DialogWifiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs after setContentView, because the root's bottom-sheet parent, which holds the
        // behavior, only exists once the content is set.
        setSwipingDownCancel(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        initViews();
    }

    private void initViews() {

        // mAdapter is assigned further down, but this lambda only runs on a click after initViews
        // has returned.
        binding.ivRefresh.setOnClickListener(v -> {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
            binding.ivRefresh.startAnimation(anim);

            // Clears the selection first, so an old index does not highlight a different network
            // in the new list.
            mAdapter.setSelectPosition(-1);
            mAdapter.setNewInstance(getWiFiList());
        });

        //recyclerView
        mAdapter = new WiFiAdapter();
        binding.rvRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The selection is stored before the result is sent; the listener gets the item at the
            // tapped position.
            mAdapter.setSelectPosition(position);
            if (null != onSelectResultListener) {
                onSelectResultListener.onResult(mAdapter.getItem(position));
            }
            dismiss();
        });

        // The first scan fills the list as soon as the dialog is built.
        mAdapter.setNewInstance(getWiFiList());


    }

    private List<WiFiBean> getWiFiList() {
        return WiFiUtil.getWiFiList(getContext());
    }

    /**
     * 禁止下滑取消显示
     *
     * @param dialogView
     */
    private void setSwipingDownCancel(View dialogView) {
        BottomSheetBehavior<View> mDialogBehavior = (BottomSheetBehavior<View>) ((CoordinatorLayout.LayoutParams) ((View) dialogView.getParent()).getLayoutParams()).getBehavior();
        // Long lists scroll inside a sheet at most 600 dp tall instead of growing past that
        // height.
        mDialogBehavior.setMaxHeight(CommonUtil.dp2Px(getContext(), 600));
        mDialogBehavior.setHideable(false);
    }
}
