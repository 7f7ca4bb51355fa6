/*
 * Shows a shareable sleep card: the user's name, avatar, date, weekday and day count are filled at
 * once, and the score, effective sleep, deep sleep and a QR code follow when the ViewModel posts
 * the report. The card background can be one of three bundled images or a photo from the camera or
 * gallery, offered by a toggle that animates those buttons in and out. Saving or sharing renders
 * the rlSaveImage view to a bitmap after a short delay, then writes it to the media store or
 * passes it to WxShareUtils. start launches the screen with optional roleName and imei extras.
 */
package com.dorvino.sleep.ui.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;

import com.dorvino.sleep.R;
import com.dorvino.sleep.databinding.ActivityShareBinding;
import com.dorvino.sleep.utils.GlideUtils;
import com.dorvino.sleep.utils.PictureSelectorUtil;
import com.dorvino.sleep.utils.QRCodeUtil;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.lk.baselibrary.base.BaseVMActivity;
import com.lk.baselibrary.utils.CommonUtil;
import com.lk.baselibrary.utils.DateUtils;
import com.lk.baselibrary.utils.WxShareUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 分享页面
 */
public class ShareActivity extends BaseVMActivity<ActivityShareBinding, ShareViewModel> {

    /**
     * Animation length in milliseconds for the toggle; the click throttle adds 200 to it.
     */
    private long duration = 300;
    /**
     * Step in dp between the slid-out buttons; the n-th button moves n steps.
     */
    private int dp = 65;
    /**
     * Whether the buttons are out; each toggle flips it and runs the opposite animation.
     */
    private boolean isExpansion = false;
    private String roleName;
    private String imei;
    /**
     * Text encoded into the QR code on the card.
     */
    private String mQrCodeUrl = "www.baidu.com";

    @Override
    public void initView() {
        // Either extra may be absent, since start adds only non-null values, leaving the field
        // null.
        roleName = getIntent().getStringExtra("roleName");
        imei = getIntent().getStringExtra("imei");

        // Camera and gallery both report to callbackListener, which puts the chosen picture on the
        // card background.
        binding.ivPictureImage.setOnClickListener(view -> PictureSelectorUtil.openCamera(context, callbackListener));
        binding.ivGalleryImage.setOnClickListener(view -> PictureSelectorUtil.openGallery(context, callbackListener));
        binding.civBackground1.setOnClickListener(view -> binding.ivBackground.setImageResource(R.mipmap.img_share_long_background_1));
        binding.civBackground2.setOnClickListener(view -> binding.ivBackground.setImageResource(R.mipmap.img_share_long_background_2));
        binding.civBackground3.setOnClickListener(view -> binding.ivBackground.setImageResource(R.mipmap.img_share_long_background_3));
        binding.llSaveImage.setOnClickListener(view -> saveImage());
        // Scene 0 comes from the WeChat button and 1 from the Moments button; WxShareUtils
        // receives the value unchanged.
        binding.llShareWechat.setOnClickListener(view -> shareImage(0));
        binding.llShareWechatMoments.setOnClickListener(view -> shareImage(1));
        binding.tvCancel.setOnClickListener(view -> finish());

        // Clicks pass at most once per 500 ms, longer than the 300 ms animation; the animations
        // move views by relative offsets, so spacing toggles past each run keeps every expand
        // paired with a full collapse.
        RxView.clicks(binding.rlExpansionLayout)
                .throttleFirst(duration + 200, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        expansionViews();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Long-pressing the card saves it too; returning true consumes the press.
        binding.rlSaveImage.setOnLongClickListener(view -> {
            saveImage();
            return true;
        });
    }

    @Override
    public void initData() {
        // The report observer closes this dialog for any posted value, failures included.
        showLoading("正在加载数据...");
        viewModel.getSleepReport(userInfo.getOpenid(), roleName, imei);
        binding.tvUserName.setText(userInfo.getNickName());
        GlideUtils.showPic(this, userInfo.getImageUrl(), binding.circleImageView, R.mipmap.ic_logo);
        binding.tvDate.setText(DateUtils.getMD(DateUtils.getCurrentTimeMillis()));
        binding.tvWeek.setText(DateUtils.getWeekOfDate(new Date(DateUtils.getCurrentTimeMillis())));
        // Day count between the account creation time and now, as computed by
        // DateUtils.getToDayNum.
        binding.tvDayNum.setText(DateUtils.getToDayNum(DateUtils.getCurrentTimeMillis(), userInfo.getCreateTime()) + "");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A null or closed response, or one without sleep info, returns early and leaves the stats
        // at their layout defaults.
        viewModel.getAccountPasswordFormState().observe(this, reportBeanDataResponse -> {
            dismissLoadingDialog();
            if (reportBeanDataResponse == null || !reportBeanDataResponse.isOpen())
                return;
            if (reportBeanDataResponse.getData().getSleepInfo() == null)
                return;
            binding.tvSleepScore.setText(reportBeanDataResponse.getData().getSleepScore() + "");
            binding.tvSleepTime.setText(reportBeanDataResponse.getData().getSleepInfo().getEffectiveSleep() + "");
            binding.tvDeepSleepTime.setText(reportBeanDataResponse.getData().getSleepInfo().getDeepSleep() + "");

            // 生成带 logo 的二维码
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            Bitmap logoBitmap = QRCodeUtil.createQRCodeWithLogo(mQrCodeUrl, CommonUtil.dp2Px(this, 60), bitmap);
            binding.ivQrCode.setImageBitmap(logoBitmap);
        });
    }

    /**
     * 保存当前页面为图片
     */
    private void saveImage() {
        // The capture runs 200 ms after the click, on this thread's looper.
        new Handler().postDelayed(() -> {
            try {
                // insertImage returns null when the write fails, which is shown as a failed save;
                // the app name becomes the image description.
                String uri = saveBitmapToGallery(context, viewModel.createViewBitmap(binding.rlSaveImage), getString(R.string.app_name));
                ToastUtils.showToast(context, uri != null ? "保存成功" : "保存失败");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(context, "保存失败");
            }
        }, 200);
    }

    /**
     * 分享当前页面为图片
     */
    private void shareImage(int mScene) {
        // Uses the same delayed capture as saveImage; a failure while rendering or sharing shows a
        // toast instead of crashing.
        new Handler().postDelayed(() -> {
            try {
                Bitmap bitmap = viewModel.createViewBitmap(binding.rlSaveImage);
                WxShareUtils.shareImage(context, bitmap, mScene);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(context, "分享失败");
            }
        }, 200);
    }

    /**
     * 切换展开和非展开
     */
    private void expansionViews() {
        // Expanding fades the three background buttons in while sliding them left by one, two and
        // three steps, and slides the gallery and camera buttons up; collapsing applies the same
        // offsets in reverse so every view returns to where it started.
        if (!isExpansion) {
            isExpansion = true;
            binding.ivExpansionArrow.setImageResource(R.mipmap.ic_arrow_right);
            binding.civBackground1.animate().alpha(1f).translationXBy(-CommonUtil.dp2Px(context, dp)).setDuration(duration);
            binding.civBackground2.animate().alpha(1f).translationXBy(-CommonUtil.dp2Px(context, dp * 2)).setDuration(duration);
            binding.civBackground3.animate().alpha(1f).translationXBy(-CommonUtil.dp2Px(context, dp * 3)).setDuration(duration);
            binding.ivGalleryImage.animate().alpha(1f).translationYBy(-CommonUtil.dp2Px(context, dp)).setDuration(duration);
            binding.ivPictureImage.animate().alpha(1f).translationYBy(-CommonUtil.dp2Px(context, dp * 2)).setDuration(duration);
        } else {
            isExpansion = false;
            binding.ivExpansionArrow.setImageResource(R.mipmap.ic_arrow_left);
            binding.civBackground1.animate().alpha(0f).translationXBy(CommonUtil.dp2Px(context, dp)).setDuration(duration);
            binding.civBackground2.animate().alpha(0f).translationXBy(CommonUtil.dp2Px(context, dp * 2)).setDuration(duration);
            binding.civBackground3.animate().alpha(0f).translationXBy(CommonUtil.dp2Px(context, dp * 3)).setDuration(duration);
            binding.ivGalleryImage.animate().alpha(0f).translationYBy(CommonUtil.dp2Px(context, dp)).setDuration(duration);
            binding.ivPictureImage.animate().alpha(0f).translationYBy(CommonUtil.dp2Px(context, dp * 2)).setDuration(duration);
        }
    }

    private OnResultCallbackListener<LocalMedia> callbackListener = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // Only the first selection is used; a null or empty result leaves the background as it
            // is.
            if (result != null && result.size() > 0) {
                String path = result.get(0).getRealPath();
                // The picked image is center-cropped to fill the background view.
                Glide.with(context).load(path).centerCrop().into(binding.ivBackground);
            }
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * 保存图片到系统相册
     */
    public String saveBitmapToGallery(Context context, Bitmap bmp, String bitName) {
        // Returns the media store URI string, or null on failure; the title is fixed and bitName
        // becomes the description.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, "菜单", bitName);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Null arguments are simply left out, and the activity then reads them as null.
     */
    public static void start(Activity context, String roleName, String imei) {
        Intent intent = new Intent(context, ShareActivity.class);
        if (roleName != null) {
            intent.putExtra("roleName", roleName);
        }
        if (imei != null) {
            intent.putExtra("imei", imei);
        }
        // No activity options are passed, so the default transition is used.
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }
}
