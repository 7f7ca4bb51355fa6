/*
 * Binds the child views of a title-bar layout to typed final fields, so callers do not have to
 * look them up again. Callers either inflate the layout through one of the two inflate overloads
 * or pass an already inflated root to bind. Both paths end in bind, which looks up each required
 * child by ID in a fixed order and builds the holder. The root must be a RelativeLayout, and it is
 * exposed twice: through getRoot and as rlTitlebar. If a child is absent, bind stops at the first
 * missing ID and throws with that ID's resource name.
 */
package com.lk.baselibrary.databinding;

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

import com.lk.baselibrary.R;

public final class ViewTitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnCloseSoon;

  @NonNull
  public final RelativeLayout btnTitlebarLeft;

  @NonNull
  public final RelativeLayout btnTitlebarRight;

  @NonNull
  public final ImageView imgTitlebarLeft;

  @NonNull
  public final ImageView imgTitlebarRight;

  @NonNull
  public final ImageView ivJumpNews;

  @NonNull
  public final LinearLayout llJumpNews;

  /**
   * Not found by ID: bind fills this field with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvTitlebarLeft;

  @NonNull
  public final TextView tvTitlebarName;

  @NonNull
  public final TextView tvTitlebarRight;

  private ViewTitlebarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnCloseSoon, @NonNull RelativeLayout btnTitlebarLeft,
      @NonNull RelativeLayout btnTitlebarRight, @NonNull ImageView imgTitlebarLeft,
      @NonNull ImageView imgTitlebarRight, @NonNull ImageView ivJumpNews,
      @NonNull LinearLayout llJumpNews, @NonNull RelativeLayout rlTitlebar,
      @NonNull TextView tvTitlebarLeft, @NonNull TextView tvTitlebarName,
      @NonNull TextView tvTitlebarRight) {
    this.rootView = rootView;
    this.btnCloseSoon = btnCloseSoon;
    this.btnTitlebarLeft = btnTitlebarLeft;
    this.btnTitlebarRight = btnTitlebarRight;
    this.imgTitlebarLeft = imgTitlebarLeft;
    this.imgTitlebarRight = imgTitlebarRight;
    this.ivJumpNews = ivJumpNews;
    this.llJumpNews = llJumpNews;
    this.rlTitlebar = rlTitlebar;
    this.tvTitlebarLeft = tvTitlebarLeft;
    this.tvTitlebarName = tvTitlebarName;
    this.tvTitlebarRight = tvTitlebarRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching means the view comes back detached, and no parent layout
    // params are generated for it, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent is used only to build layout params, and the view
    // is added by hand below. When attachToParent is true the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.view_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitlebarBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so when a step breaks out, id still holds the first
    // missing view's ID for the exception after the block.
    missingId: {
      id = R.id.btn_close_soon;
      RelativeLayout btnCloseSoon = rootView.findViewById(id);
      if (btnCloseSoon == null) {
        break missingId;
      }

      id = R.id.btn_titlebar_left;
      RelativeLayout btnTitlebarLeft = rootView.findViewById(id);
      if (btnTitlebarLeft == null) {
        break missingId;
      }

      id = R.id.btn_titlebar_right;
      RelativeLayout btnTitlebarRight = rootView.findViewById(id);
      if (btnTitlebarRight == null) {
        break missingId;
      }

      id = R.id.img_titlebar_left;
      ImageView imgTitlebarLeft = rootView.findViewById(id);
      if (imgTitlebarLeft == null) {
        break missingId;
      }

      id = R.id.img_titlebar_right;
      ImageView imgTitlebarRight = rootView.findViewById(id);
      if (imgTitlebarRight == null) {
        break missingId;
      }

      id = R.id.iv_jump_news;
      ImageView ivJumpNews = rootView.findViewById(id);
      if (ivJumpNews == null) {
        break missingId;
      }

      id = R.id.ll_jump_news;
      LinearLayout llJumpNews = rootView.findViewById(id);
      if (llJumpNews == null) {
        break missingId;
      }

      // This is a cast, not a lookup: a root that is not a RelativeLayout throws
      // ClassCastException, not the missing-view exception.
      RelativeLayout rlTitlebar = (RelativeLayout) rootView;

      id = R.id.tv_titlebar_left;
      TextView tvTitlebarLeft = rootView.findViewById(id);
      if (tvTitlebarLeft == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_name;
      TextView tvTitlebarName = rootView.findViewById(id);
      if (tvTitlebarName == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_right;
      TextView tvTitlebarRight = rootView.findViewById(id);
      if (tvTitlebarRight == null) {
        break missingId;
      }

      return new ViewTitlebarBinding((RelativeLayout) rootView, btnCloseSoon, btnTitlebarLeft,
          btnTitlebarRight, imgTitlebarLeft, imgTitlebarRight, ivJumpNews, llJumpNews, rlTitlebar,
          tvTitlebarLeft, tvTitlebarName, tvTitlebarRight);
    }
    // getResourceName gives the package:id/entry form, so the message names the exact XML ID that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
