/*
 * A bottom sheet for building a share image, whose background is one of three built-in pictures or
 * a photo taken with the camera or picked from the gallery. The constructor inflates the binding,
 * turns off swipe-to-hide, opens the sheet fully and then wires every listener in initViews. A tab
 * row switches between the card view and a scaled-down screenshot. The screenshot comes from
 * shotBitmap, so setShotBitmap should be called before the second tab can be chosen. A throttled
 * toggle slides the background and photo buttons in and out, with isExpansion recording which way
 * the next click goes.
 */
package com.dorvino.sleep.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorvino.sleep.R;
import com.dorvino.sleep.databinding.DialogShareBinding;
import com.dorvino.sleep.utils.PictureSelectorUtil;
import com.dorvino.sleep.utils.ScreenUtil;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.lk.baselibrary.utils.CommonUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ShareDialog extends BottomSheetDialog {

    private final DialogShareBinding binding;
    private Context mContext;
    private Bitmap shotBitmap;
    /**
     * True while the five option buttons are slid out; each accepted toggle click flips it, so
     * expand and collapse always alternate.
     */
    private boolean isExpansion = false;
    /**
     * Length of every slide/fade in milliseconds; the click throttle uses duration + 200, so a new
     * toggle waits for the previous animation to end.
     */
    private long duration = 300L;
    /**
     * Step distance in dp: the nth background button moves n × 65 dp, for example 65, 130 and 195
     * dp for buttons 1 to 3.
     */
    private int dp = 65;
    private boolean showTabLayout = false;
    /**
     * 1 to 3 name the built-in background shown; 0 means a camera or gallery photo replaced it.
     */
    private int bgIndex = 1;
    private String imgPath;
    private String mQrCodeUrl = "www.baidu.com";

    /**
     * setContentView must run before setSwipingDownCancel, because the root only gets its
     * bottom-sheet parent, whose behavior is read there, once it is placed as content.
     */
    public ShareDialog(Context context) {
        super(context, R.style.BottomSheetDialog);
        mContext = context;
        binding = DialogShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSwipingDownCancel(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        BottomSheetBehavior<FrameLayout> behavior = getBehavior();
        // Opens the sheet fully instead of at its peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        initViews();
    }

    /**
     * Only changes visibility; both tabs are always added in initTabLayout.
     */
    public void setShowTabLayout(boolean showTabLayout) {
        this.showTabLayout = showTabLayout;
        binding.tabTitle.setVisibility(showTabLayout ? View.VISIBLE : View.GONE);
    }

    public void setShotBitmap(Bitmap bitmap) {
        this.shotBitmap = bitmap;
    }

    /**
     * The first tab added becomes selected before the listener is attached, so no callback fires
     * during setup and the card view stays as laid out.
     */
    private void initTabLayout() {
        ArrayList<String> titls = new ArrayList<>();
        titls.add("卡片");
        titls.add("详情");
        binding.tabTitle.addTab(binding.tabTitle.newTab().setText(titls.get(0)));
        binding.tabTitle.addTab(binding.tabTitle.newTab().setText(titls.get(1)));
        binding.tabTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Position 0 is the card; any other position shows the screenshot.
                boolean showCard = position == 0;
                showCard(showCard);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initViews() {

        initTabLayout();

        //防止背景被点击
        binding.ivBackground.setOnClickListener(v -> {

        });
        //打开相机拍照
        binding.ivPictureImage.setOnClickListener(v -> {
            // Camera and gallery share callbackListener, so both paths end in the same background
            // update.
            PictureSelectorUtil.openCamera(mContext, callbackListener);
        });
        //打开相册选择图片
        binding.ivGalleryImage.setOnClickListener(v -> {
            PictureSelectorUtil.openGallery(mContext, callbackListener);
        });
        //背景选择
        binding.civBackground1.setOnClickListener((View v) -> {
            // Each built-in choice records its number in bgIndex together with the image it shows.
            bgIndex = 1;
            binding.ivBackground.setImageResource(R.mipmap.img_share_background_1);
        });
        binding.civBackground2.setOnClickListener((View v) -> {
            bgIndex = 2;
            binding.ivBackground.setImageResource(R.mipmap.img_share_background_2);
        });
        binding.civBackground3.setOnClickListener((View v) -> {
            bgIndex = 3;
            binding.ivBackground.setImageResource(R.mipmap.img_share_background_3);
        });
        //保存到相册
        binding.llSaveImage.setOnClickListener(v -> {

        });

        //分享到微信
        binding.llShareWechat.setOnClickListener(v -> {

        });

        //分享到朋友圈
        binding.llShareWechatMoments.setOnClickListener(v -> {

        });

        //取消
        binding.tvCancel.setOnClickListener(v -> dismiss());

        //展开
        RxView.clicks(binding.rlExpansionLayout)
                .throttleFirst(duration + 200, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // throttleFirst lets only the first click through in each 500 ms window
                        // (300 + 200), so a double tap within that time toggles once.
                        expansionViews();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * True shows the card info and expansion controls and hides the screenshot; false does the
     * reverse.
     */
    private void showCard(boolean showCard) {
        if (showCard) {
            binding.rlExpansionLayout.setVisibility(View.VISIBLE);
            binding.clInfoLayout.setVisibility(View.VISIBLE);
            binding.ivScreenshotImage.setVisibility(View.GONE);
        } else {
            binding.rlExpansionLayout.setVisibility(View.GONE);
            binding.clInfoLayout.setVisibility(View.GONE);
            // The screenshot is rescaled from shotBitmap each time the details tab is chosen.
            binding.ivScreenshotImage.setImageBitmap(ScreenUtil.small(shotBitmap));
            binding.ivScreenshotImage.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Receives camera or gallery results and puts the chosen photo in as the card background.
     */
    private OnResultCallbackListener<LocalMedia> callbackListener = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // 0 marks that the background is no longer a built-in picture.
            bgIndex = 0;
            if (result != null && result.size() > 0) {
                // Only the first returned item is used, loaded from its real file path.
                imgPath = result.get(0).getRealPath();
                // centerCrop fills the background view at any photo aspect ratio, trimming the
                // overflow.
                Glide.with(mContext)
                        .load(imgPath)
                        .centerCrop()
                        .into(binding.ivBackground);
            }
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * 点击展开/收起动画
     */
    private void expansionViews() {
        if (!isExpansion) {
            isExpansion = true;
            binding.ivExpansionArrow.setImageResource(R.mipmap.ic_arrow_right);
            // translationXBy is relative, so collapse must undo exactly these offsets; expanding
            // shifts the three buttons left by 65, 130 and 195 dp.
            binding.civBackground1.animate()
                    .alpha(1.0F).translationXBy(-CommonUtil.dp2Px(mContext, dp))
                    .setDuration(duration);

            binding.civBackground2.animate()
                    .alpha(1.0F).translationXBy(-CommonUtil.dp2Px(mContext, 2 * dp))
                    .setDuration(duration);

            binding.civBackground3.animate()
                    .alpha(1.0F).translationXBy(-CommonUtil.dp2Px(mContext, 3 * dp))
                    .setDuration(duration);

            // The gallery button rises 65 dp and the camera button 130 dp, stacking them above the
            // toggle.
            binding.ivGalleryImage.animate()
                    .alpha(1.0F).translationYBy(-CommonUtil.dp2Px(mContext, dp))
                    .setDuration(duration);

            binding.ivPictureImage.animate()
                    .alpha(1.0F).translationYBy(-CommonUtil.dp2Px(mContext, 2 * dp))
                    .setDuration(duration);
        } else {
            // Mirrors the expand branch with the same distances and fades to transparent, so the
            // views return to where they started.
            isExpansion = false;
            binding.ivExpansionArrow.setImageResource(R.mipmap.ic_arrow_left);
            binding.civBackground1.animate()
                    .alpha(0.0F).translationXBy(+CommonUtil.dp2Px(mContext, dp))
                    .setDuration(duration);

            binding.civBackground2.animate()
                    .alpha(0.0F).translationXBy(+CommonUtil.dp2Px(mContext, 2 * dp))
                    .setDuration(duration);

            binding.civBackground3.animate()
                    .alpha(0.0F).translationXBy(+CommonUtil.dp2Px(mContext, 3 * dp))
                    .setDuration(duration);

            binding.ivGalleryImage.animate()
                    .alpha(0.0F).translationYBy(+CommonUtil.dp2Px(mContext, dp))
                    .setDuration(duration);

            binding.ivPictureImage.animate()
                    .alpha(0.0F).translationYBy(+CommonUtil.dp2Px(mContext, 2 * dp))
                    .setDuration(duration);
        }


    }

    /**
     * 禁止下滑取消显示
     *
     * @param dialogView
     */
    private void setSwipingDownCancel(View dialogView) {
        // Reaches the behavior through the root's parent container. setHideable(false) blocks
        // swipe-down dismissal, while the cancel button and outside touches can still dismiss.
        BottomSheetBehavior<View> mDialogBehavior = (BottomSheetBehavior<View>) ((CoordinatorLayout.LayoutParams) ((View) dialogView.getParent()).getLayoutParams()).getBehavior();
        mDialogBehavior.setHideable(false);
    }
}
