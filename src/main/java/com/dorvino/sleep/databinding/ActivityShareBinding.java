/*
 * Binds the activity_share layout to typed view fields. inflate builds the view tree from
 * R.layout.activity_share and hands its root to bind, which looks up each required child by
 * resource ID and passes the results to the private constructor. bind stops at the first absent ID
 * and throws, so a binding either has every field non-null or is never created. All fields are
 * final and set once, so callers read views straight from the returned object. The root itself
 * doubles as clInfoLayout, so both names refer to the same RelativeLayout.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;
import com.lk.baselibrary.customview.CircleImageView;

/**
 * Implements ViewBinding so generic code can reach this layout's root through getRoot without
 * knowing the concrete layout class.
 */
public final class ActivityShareBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot, which returns this
   * same instance on every call.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final CircleImageView civBackground1;

  @NonNull
  public final CircleImageView civBackground2;

  @NonNull
  public final CircleImageView civBackground3;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so any change made through this
   * field, such as to children or layout params, also affects the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout clInfoLayout;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivExpansion;

  @NonNull
  public final ImageView ivExpansionArrow;

  @NonNull
  public final ImageView ivGalleryImage;

  @NonNull
  public final ImageView ivLargerLogon;

  @NonNull
  public final ImageView ivPictureImage;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final LinearLayout llButtonLayout;

  @NonNull
  public final LinearLayout llSaveImage;

  @NonNull
  public final LinearLayout llShareWechat;

  @NonNull
  public final LinearLayout llShareWechatMoments;

  @NonNull
  public final RelativeLayout rlExpansionLayout;

  @NonNull
  public final RelativeLayout rlQrCode;

  @NonNull
  public final RelativeLayout rlSaveImage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayNum;

  @NonNull
  public final TextView tvDeepSleepTime;

  @NonNull
  public final TextView tvSaveImage;

  @NonNull
  public final TextView tvShuiMian;

  @NonNull
  public final TextView tvSleepScore;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWeek;

  /**
   * Private, so instances come only from bind, directly or through inflate, which has already
   * checked that every argument was found; the constructor itself only stores the arguments
   * without checking them.
   */
  private ActivityShareBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView circleImageView, @NonNull CircleImageView civBackground1,
      @NonNull CircleImageView civBackground2, @NonNull CircleImageView civBackground3,
      @NonNull RelativeLayout clInfoLayout, @NonNull ImageView ivBackground,
      @NonNull ImageView ivExpansion, @NonNull ImageView ivExpansionArrow,
      @NonNull ImageView ivGalleryImage, @NonNull ImageView ivLargerLogon,
      @NonNull ImageView ivPictureImage, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout llBottomLayout, @NonNull LinearLayout llButtonLayout,
      @NonNull LinearLayout llSaveImage, @NonNull LinearLayout llShareWechat,
      @NonNull LinearLayout llShareWechatMoments, @NonNull RelativeLayout rlExpansionLayout,
      @NonNull RelativeLayout rlQrCode, @NonNull RelativeLayout rlSaveImage,
      @NonNull TextView tvCancel, @NonNull TextView tvDate, @NonNull TextView tvDayNum,
      @NonNull TextView tvDeepSleepTime, @NonNull TextView tvSaveImage, @NonNull TextView tvShuiMian,
      @NonNull TextView tvSleepScore, @NonNull TextView tvSleepTime, @NonNull TextView tvUserName,
      @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.civBackground1 = civBackground1;
    this.civBackground2 = civBackground2;
    this.civBackground3 = civBackground3;
    this.clInfoLayout = clInfoLayout;
    this.ivBackground = ivBackground;
    this.ivExpansion = ivExpansion;
    this.ivExpansionArrow = ivExpansionArrow;
    this.ivGalleryImage = ivGalleryImage;
    this.ivLargerLogon = ivLargerLogon;
    this.ivPictureImage = ivPictureImage;
    this.ivQrCode = ivQrCode;
    this.llBottomLayout = llBottomLayout;
    this.llButtonLayout = llButtonLayout;
    this.llSaveImage = llSaveImage;
    this.llShareWechat = llShareWechat;
    this.llShareWechatMoments = llShareWechatMoments;
    this.rlExpansionLayout = rlExpansionLayout;
    this.rlQrCode = rlQrCode;
    this.rlSaveImage = rlSaveImage;
    this.tvCancel = tvCancel;
    this.tvDate = tvDate;
    this.tvDayNum = tvDayNum;
    this.tvDeepSleepTime = tvDeepSleepTime;
    this.tvSaveImage = tvSaveImage;
    this.tvShuiMian = tvShuiMian;
    this.tvSleepScore = tvSleepScore;
    this.tvSleepTime = tvSleepTime;
    this.tvUserName = tvUserName;
    this.tvWeek = tvWeek;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers get the concrete root type without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot to a window or parent itself.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build matching layout params, always with
   * attach set to false; when attachToParent is true the root is then added with addView, which
   * requires a non-null parent. Either way the result comes from bind, so a layout missing any
   * required ID fails here as well.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required IDs in a fixed order and writes each one into id before its lookup, so a
   * miss can break out of the labeled block with id still holding the ID that failed. findViewById
   * searches rootView and its descendants, so rootView must be the layout root or an ancestor that
   * contains all of these views.
   */
  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circleImageView;
      CircleImageView circleImageView = rootView.findViewById(id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.civ_background_1;
      CircleImageView civBackground1 = rootView.findViewById(id);
      if (civBackground1 == null) {
        break missingId;
      }

      id = R.id.civ_background_2;
      CircleImageView civBackground2 = rootView.findViewById(id);
      if (civBackground2 == null) {
        break missingId;
      }

      id = R.id.civ_background_3;
      CircleImageView civBackground3 = rootView.findViewById(id);
      if (civBackground3 == null) {
        break missingId;
      }

      // The root cast happens here, after the four circle image lookups, so a root that is not a
      // RelativeLayout but contains those four views throws ClassCastException at this point
      // instead of the missing-ID error.
      RelativeLayout clInfoLayout = (RelativeLayout) rootView;

      // Example: if the four circle views are present but iv_background is absent, the break
      // leaves id as R.id.iv_background, the remaining lookups are skipped, and the exception
      // names that resource.
      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_expansion;
      ImageView ivExpansion = rootView.findViewById(id);
      if (ivExpansion == null) {
        break missingId;
      }

      id = R.id.iv_expansion_arrow;
      ImageView ivExpansionArrow = rootView.findViewById(id);
      if (ivExpansionArrow == null) {
        break missingId;
      }

      id = R.id.iv_gallery_image;
      ImageView ivGalleryImage = rootView.findViewById(id);
      if (ivGalleryImage == null) {
        break missingId;
      }

      id = R.id.iv_larger_logon;
      ImageView ivLargerLogon = rootView.findViewById(id);
      if (ivLargerLogon == null) {
        break missingId;
      }

      id = R.id.iv_picture_image;
      ImageView ivPictureImage = rootView.findViewById(id);
      if (ivPictureImage == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.llBottomLayout;
      LinearLayout llBottomLayout = rootView.findViewById(id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_button_layout;
      LinearLayout llButtonLayout = rootView.findViewById(id);
      if (llButtonLayout == null) {
        break missingId;
      }

      id = R.id.ll_save_image;
      LinearLayout llSaveImage = rootView.findViewById(id);
      if (llSaveImage == null) {
        break missingId;
      }

      id = R.id.ll_share_wechat;
      LinearLayout llShareWechat = rootView.findViewById(id);
      if (llShareWechat == null) {
        break missingId;
      }

      id = R.id.ll_share_wechat_moments;
      LinearLayout llShareWechatMoments = rootView.findViewById(id);
      if (llShareWechatMoments == null) {
        break missingId;
      }

      id = R.id.rl_expansion_layout;
      RelativeLayout rlExpansionLayout = rootView.findViewById(id);
      if (rlExpansionLayout == null) {
        break missingId;
      }

      id = R.id.rlQrCode;
      RelativeLayout rlQrCode = rootView.findViewById(id);
      if (rlQrCode == null) {
        break missingId;
      }

      id = R.id.rlSaveImage;
      RelativeLayout rlSaveImage = rootView.findViewById(id);
      if (rlSaveImage == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day_num;
      TextView tvDayNum = rootView.findViewById(id);
      if (tvDayNum == null) {
        break missingId;
      }

      id = R.id.tvDeepSleepTime;
      TextView tvDeepSleepTime = rootView.findViewById(id);
      if (tvDeepSleepTime == null) {
        break missingId;
      }

      id = R.id.tv_save_image;
      TextView tvSaveImage = rootView.findViewById(id);
      if (tvSaveImage == null) {
        break missingId;
      }

      id = R.id.tv_shui_mian;
      TextView tvShuiMian = rootView.findViewById(id);
      if (tvShuiMian == null) {
        break missingId;
      }

      id = R.id.tvSleepScore;
      TextView tvSleepScore = rootView.findViewById(id);
      if (tvSleepScore == null) {
        break missingId;
      }

      id = R.id.tvSleepTime;
      TextView tvSleepTime = rootView.findViewById(id);
      if (tvSleepTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      // Reached only after all 29 lookups returned non-null views; rootView is cast again for the
      // private root field, so it is the same object as clInfoLayout.
      return new ActivityShareBinding((RelativeLayout) rootView, circleImageView, civBackground1,
          civBackground2, civBackground3, clInfoLayout, ivBackground, ivExpansion,
          ivExpansionArrow, ivGalleryImage, ivLargerLogon, ivPictureImage, ivQrCode,
          llBottomLayout, llButtonLayout, llSaveImage, llShareWechat, llShareWechatMoments,
          rlExpansionLayout, rlQrCode, rlSaveImage, tvCancel, tvDate, tvDayNum, tvDeepSleepTime,
          tvSaveImage, tvShuiMian, tvSleepScore, tvSleepTime, tvUserName, tvWeek);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the view by its XML id; this call throws Resources.NotFoundException if
    // rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
