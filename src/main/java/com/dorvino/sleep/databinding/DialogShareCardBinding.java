/*
 * Wraps the share-card dialog layout. Inflate builds R.layout.dialog_share_card, and bind looks up
 * fifteen required child views by id; the private constructor stores them in public final fields
 * next to the ConstraintLayout root. Both inflate overloads end in bind, and bind is also usable
 * on a root inflated elsewhere, so every instance holds non-null references to all the views. A
 * layout lacking any of the ids fails at bind time with a NullPointerException naming the missing
 * id.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;
import com.lk.baselibrary.customview.CircleImageView;

public final class DialogShareCardBinding implements ViewBinding {
  /**
   * This is the same view that bind received, cast to ConstraintLayout and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final RelativeLayout rlExpansionLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayNum;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWeek;

  /**
   * Private, so it is called only from bind after every argument has passed its null check; the
   * constructor itself checks nothing.
   */
  private DialogShareCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView circleImageView, @NonNull CircleImageView civBackground1,
      @NonNull CircleImageView civBackground2, @NonNull CircleImageView civBackground3,
      @NonNull ConstraintLayout clInfoLayout, @NonNull ImageView ivBackground,
      @NonNull ImageView ivExpansion, @NonNull ImageView ivExpansionArrow,
      @NonNull ImageView ivGalleryImage, @NonNull ImageView ivPictureImage,
      @NonNull RelativeLayout rlExpansionLayout, @NonNull TextView tvDate,
      @NonNull TextView tvDayNum, @NonNull TextView tvUserName, @NonNull TextView tvWeek) {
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
    this.rlExpansionLayout = rlExpansionLayout;
    this.tvDate = tvDate;
    this.tvDayNum = tvDayNum;
    this.tvUserName = tvUserName;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root and not the parent; a
    // given parent only supplies the root's LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.dialog_share_card, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareCardBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out of this block with id still
    // holding that view's id. If tv_date and tv_week were both absent, only tv_date would be
    // named, since nothing after it runs.
    missingId: {
      id = R.id.circleImageView;
      // findViewById searches only rootView and its descendants, so this id constant, which
      // fragment_me also uses, resolves within this tree alone.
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

      id = R.id.rl_expansion_layout;
      RelativeLayout rlExpansionLayout = rootView.findViewById(id);
      if (rlExpansionLayout == null) {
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

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogShareCardBinding((ConstraintLayout) rootView, circleImageView, civBackground1,
          civBackground2, civBackground3, clInfoLayout, ivBackground, ivExpansion, ivExpansionArrow,
          ivGalleryImage, ivPictureImage, rlExpansionLayout, tvDate, tvDayNum, tvUserName, tvWeek);
    }
    // getResourceName turns the integer id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
