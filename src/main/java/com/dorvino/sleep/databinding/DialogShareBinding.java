/*
 * Collects twenty-three typed references into the dialog_share layout, whose root is a
 * LinearLayout, mixing plain Android widgets with CircleImageView and TabLayout instances. A
 * caller inflates the layout through either inflate overload, or passes an existing tree to bind
 * directly. bind searches only beneath the given root, checks each view in field order and builds
 * the binding only after every lookup succeeds; the first missing view ends the search with an
 * exception naming its id. Once built, the binding never changes, and getRoot hands back the root
 * view bind received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;
import com.google.android.material.tabs.TabLayout;
import com.lk.baselibrary.customview.CircleImageView;

public final class DialogShareBinding implements ViewBinding {
  /**
   * Root of the bound tree, held privately and returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and non-null once construction finishes, because bind passes only
   * views it has checked.
   */
  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final CircleImageView civBackground1;

  @NonNull
  public final CircleImageView civBackground2;

  @NonNull
  public final CircleImageView civBackground3;

  @NonNull
  public final ConstraintLayout clInfoLayout;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivExpansion;

  @NonNull
  public final ImageView ivExpansionArrow;

  @NonNull
  public final ImageView ivGalleryImage;

  @NonNull
  public final ImageView ivPictureImage;

  @NonNull
  public final ImageView ivScreenshotImage;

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
  public final TabLayout tabTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayNum;

  @NonNull
  public final TextView tvSaveImage;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWeek;

  /**
   * Private; reached only from bind, after all twenty-three lookups have succeeded.
   */
  private DialogShareBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView circleImageView, @NonNull CircleImageView civBackground1,
      @NonNull CircleImageView civBackground2, @NonNull CircleImageView civBackground3,
      @NonNull ConstraintLayout clInfoLayout, @NonNull ImageView ivBackground,
      @NonNull ImageView ivExpansion, @NonNull ImageView ivExpansionArrow,
      @NonNull ImageView ivGalleryImage, @NonNull ImageView ivPictureImage,
      @NonNull ImageView ivScreenshotImage, @NonNull LinearLayout llButtonLayout,
      @NonNull LinearLayout llSaveImage, @NonNull LinearLayout llShareWechat,
      @NonNull LinearLayout llShareWechatMoments, @NonNull RelativeLayout rlExpansionLayout,
      @NonNull TabLayout tabTitle, @NonNull TextView tvCancel, @NonNull TextView tvDate,
      @NonNull TextView tvDayNum, @NonNull TextView tvSaveImage, @NonNull TextView tvUserName,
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
    this.ivPictureImage = ivPictureImage;
    this.ivScreenshotImage = ivScreenshotImage;
    this.llButtonLayout = llButtonLayout;
    this.llSaveImage = llSaveImage;
    this.llShareWechat = llShareWechat;
    this.llShareWechatMoments = llShareWechatMoments;
    this.rlExpansionLayout = rlExpansionLayout;
    this.tabTitle = tabTitle;
    this.tvCancel = tvCancel;
    this.tvDate = tvDate;
    this.tvDayNum = tvDayNum;
    this.tvSaveImage = tvSaveImage;
    this.tvUserName = tvUserName;
    this.tvWeek = tvWeek;
  }

  /**
   * Returns the root exactly as it was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated top view as the returned root; the parent, if any, supplies layout
    // parameters only.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup that returns null breaks to the throw after this block; reaching the return
    // means all twenty-three views were found. Because checks follow field order, the earliest
    // missing view in this order is the one named.
    missingId: {
      id = R.id.circleImageView;
      // findViewById returns a view of the declared type, so a view with this id that is not a
      // CircleImageView fails with ClassCastException at this assignment rather than at the null
      // check.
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

      id = R.id.cl_info_layout;
      ConstraintLayout clInfoLayout = rootView.findViewById(id);
      if (clInfoLayout == null) {
        break missingId;
      }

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

      // The same id name appears in the dialog_role_add layout; lookups here stay beneath
      // rootView, so only this tree's view is found.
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

      id = R.id.iv_picture_image;
      ImageView ivPictureImage = rootView.findViewById(id);
      if (ivPictureImage == null) {
        break missingId;
      }

      id = R.id.iv_screenshot_image;
      ImageView ivScreenshotImage = rootView.findViewById(id);
      if (ivScreenshotImage == null) {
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

      // The TabLayout is found the same way; a view of another type under this id fails at the
      // assignment.
      id = R.id.tab_title;
      TabLayout tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      // tvCancel is also used in dialog_select_head and dialog_sex_select; the search is limited
      // to this root's subtree, so those views are never picked up.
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

      id = R.id.tv_save_image;
      TextView tvSaveImage = rootView.findViewById(id);
      if (tvSaveImage == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout, even when every child view
      // was found.
      return new DialogShareBinding((LinearLayout) rootView, circleImageView, civBackground1,
          civBackground2, civBackground3, clInfoLayout, ivBackground, ivExpansion, ivExpansionArrow,
          ivGalleryImage, ivPictureImage, ivScreenshotImage, llButtonLayout, llSaveImage,
          llShareWechat, llShareWechatMoments, rlExpansionLayout, tabTitle, tvCancel, tvDate,
          tvDayNum, tvSaveImage, tvUserName, tvWeek);
    }
    // id holds the value set just before the failed lookup; for example, if tv_week is the first
    // view missing, the message ends with a resource name of the form package:id/tv_week.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
