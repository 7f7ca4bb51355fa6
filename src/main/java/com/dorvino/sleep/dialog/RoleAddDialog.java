/*
 * Centered dialog for adding a role with a nickname and an avatar. The avatar comes either from
 * one of six built-in heads, listed in a RecyclerView that toggles open and shut, or from a camera
 * or gallery pick. The chosen avatar is always kept in the file field, which starts as the first
 * built-in head. Clicking positive checks the name and the file, then passes both to the listener;
 * negative passes an empty name. When no listener is set, either button just closes the dialog.
 */
package com.dorvino.sleep.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvino.sleep.R;
import com.dorvino.sleep.adapter.RoleAdapter;
import com.dorvino.sleep.databinding.DialogRoleAddBinding;
import com.dorvino.sleep.utils.FileUtils;
import com.dorvino.sleep.utils.GlideUtils;
import com.dorvino.sleep.utils.PictureSelectorUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RoleAddDialog extends Dialog implements View.OnClickListener {
    private DialogRoleAddBinding mBinding;
    private RoleAddDialog.OnClickListener mPositiveClickListener;
    private RoleAddDialog.OnClickListener mNegativeClickListener;
    private Context mContext;
    /**
     * False at first, so the head list starts hidden. Only expansionHead flips it, and every flip
     * also switches the visibility of the list and the arrow.
     */
    private boolean expansion;
    /*头像文件*/
    private File file;

    public RoleAddDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RoleAddDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected RoleAddDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        // Set first, since the picker callbacks and the camera and gallery handlers read mContext.
        mContext = context;
        // Has to come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DialogRoleAddBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        // Transparent background, centered, full width and content height, set the same way as in
        // DeviceModifyDialog.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        mBinding.btnPositive.setOnClickListener(this);
        mBinding.btnNegative.setOnClickListener(this);
        mBinding.rlRoleHead.setOnClickListener(this);
        mBinding.ivRoleHead1.setOnClickListener(this);
        mBinding.ivRoleHead2.setOnClickListener(this);
        mBinding.ivRoleHead3.setOnClickListener(this);
        initRecyclerview();
        // Camera and gallery share callbackListener, which swaps the avatar file for the picked
        // image. These two handlers do not toggle the head list.
        mBinding.ivPicture.setOnClickListener(view -> {
            PictureSelectorUtil.openCamera(mContext,callbackListener);
        });
        mBinding.ivGallery.setOnClickListener(view -> {
            PictureSelectorUtil.openGallery(mContext,callbackListener);
        });
    }

    private void initRecyclerview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RoleAdapter adapter = new RoleAdapter();
        mBinding.recyclerview.setLayoutManager(linearLayoutManager);
        List<Integer> data = new ArrayList<>();
        // Fills the values 0 to 5, which is six entries. onItemClick maps each value to one
        // built-in head image.
        for (int i = 0; i <= 5; i++) {
            data.add(i);
        }
        // Gives the dialog a default avatar file, so positive can succeed before the user picks
        // anything.
        file = FileUtils.mipmapToFile(getContext(), R.mipmap.ic_head_1);
        adapter.setData(data);
        mBinding.recyclerview.setAdapter(adapter);
        adapter.setOnItemClickerListener(new RoleAdapter.onItemClickerListener() {
            @Override
            public void onItemClick(View view, Integer data, int position) {
                int tag;
                // Maps the item value to a head image. For example, value 2 selects ic_head_3,
                // which is then both shown and turned into the avatar file.
                switch (data) {
                    case 0:
                        tag = R.mipmap.ic_head_1;
                        break;
                    case 1:
                        tag = R.mipmap.ic_head_2;
                        break;
                    case 2:
                        tag = R.mipmap.ic_head_3;
                        break;
                    case 3:
                        tag = R.mipmap.ic_head_4;
                        break;
                    case 4:
                        tag = R.mipmap.ic_head_5;
                        break;
                    case 5:
                        tag = R.mipmap.ic_head_6;
                        break;
                    default:
                        tag = 0;
                        break;
                }
                // Replaces the avatar file and the preview, then toggles the list. Since an item
                // can only be tapped while the list is open, this closes it.
                file = FileUtils.mipmapToFile(getContext(), tag);
                mBinding.ivSelectRole.setImageResource(tag);
                expansionHead();
            }
        });
    }


    /**
     * 设置确定按钮回调，如果在回调中执行了dismiss操作，则点击按钮后dialog会自动dismiss，否则，dialog不会关闭
     */
    public RoleAddDialog setPositiveListener(RoleAddDialog.OnClickListener listener) {
        mPositiveClickListener = listener;
        return this;
    }

    /**
     * 设置取消按钮回调，如果在回调中执行了dismiss操作，则点击按钮后dialog会自动dismiss，否则，dialog不会关闭
     */
    public RoleAddDialog setNegativeListener(RoleAddDialog.OnClickListener listener) {
        mNegativeClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btnPositive) {
            // An empty nickname stops here with a toast. The name is not trimmed, so a name made
            // only of spaces passes this check.
            if (mBinding.etRoleName.getText().toString() == null || mBinding.etRoleName.getText().toString().length() == 0) {
                ToastUtil.toastLimit("请输入呢称");
                return;
            }
            // The avatar check runs only when a listener is set. Without one, positive just closes
            // the dialog.
            if (mPositiveClickListener != null) {
                if (null == file) {
                    ToastUtil.toastLimit("请选择头像");
                    return;
                }
                // Passes the raw nickname and the current avatar file. The dialog stays open
                // unless the listener dismisses it.
                mPositiveClickListener.onClick(this, mBinding.etRoleName.getText().toString(), file);
            } else {
                dismiss();
            }
        } else if (v == mBinding.btnNegative) {
            if (mNegativeClickListener != null) {
                // Negative always sends an empty name along with whatever file is currently
                // selected.
                mNegativeClickListener.onClick(this, "", file);
            } else {
                dismiss();
            }
        } else if (v == mBinding.rlRoleHead) {
            // Marks the preview as showing a built-in head, then opens or closes the head list.
            mBinding.ivSelectRole.setTag("0");
            expansionHead();
        }
    }


    /**
     * mContext and mBinding are read when a result arrives, not when this object is created, so by
     * then initView has set them.
     */
    private OnResultCallbackListener<LocalMedia> callbackListener = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> resultList) {
            if (resultList != null && resultList.size() > 0) {
                GlideUtils.showCirclePic(mContext, resultList.get(0).getCompressPath(), mBinding.ivSelectRole);
                // The compressed path becomes both the avatar file and the tag on the preview. A
                // null or empty result list leaves the previous avatar in place.
                file = new File(resultList.get(0).getCompressPath());
                mBinding.ivSelectRole.setTag(resultList.get(0).getCompressPath());
            }
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * The arrow is shown only while the list is hidden, so exactly one of the two is visible after
     * each toggle.
     */
    private void expansionHead() {
        expansion = !expansion;
        if (expansion) {
            mBinding.ivExpansionArrow.setVisibility(View.GONE);
            mBinding.recyclerview.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivExpansionArrow.setVisibility(View.VISIBLE);
            mBinding.recyclerview.setVisibility(View.GONE);
        }
    }

    public interface OnClickListener {
        void onClick(RoleAddDialog dialog, String name, File avatar);
    }
}
