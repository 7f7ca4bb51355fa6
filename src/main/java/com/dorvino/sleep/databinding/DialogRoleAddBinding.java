/*
 * Holds typed references to the views of the dialog_role_add layout, so callers reach them through
 * fields instead of repeated id lookups. A caller either inflates the layout through one of the
 * two inflate overloads, which both end in bind, or hands an already inflated tree straight to
 * bind. bind looks up sixteen child views by id and stops at the first one that is absent, so an
 * instance exists only when every field is non-null. The root view stays private and is exposed
 * through getRoot.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class DialogRoleAddBinding implements ViewBinding {
  /**
   * Top of the bound tree, which bind casts to FrameLayout; it is set once in the constructor and
   * is what getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and assigned only in the constructor, so it keeps the view bind
   * found for the whole life of the binding.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final EditText etRoleName;

  @NonNull
  public final ImageView ivExpansionArrow;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivRoleHead1;

  @NonNull
  public final ImageView ivRoleHead2;

  @NonNull
  public final ImageView ivRoleHead3;

  @NonNull
  public final ImageView ivSelectRole;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlEditRoleName;

  @NonNull
  public final RelativeLayout rlRoleHead;

  @NonNull
  public final RelativeLayout rlRoleList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling here.
   */
  private DialogRoleAddBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive, @NonNull EditText etRoleName,
      @NonNull ImageView ivExpansionArrow, @NonNull ImageView ivGallery,
      @NonNull ImageView ivPicture, @NonNull ImageView ivRoleHead1, @NonNull ImageView ivRoleHead2,
      @NonNull ImageView ivRoleHead3, @NonNull ImageView ivSelectRole,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlEditRoleName,
      @NonNull RelativeLayout rlRoleHead, @NonNull RelativeLayout rlRoleList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.etRoleName = etRoleName;
    this.ivExpansionArrow = ivExpansionArrow;
    this.ivGallery = ivGallery;
    this.ivPicture = ivPicture;
    this.ivRoleHead1 = ivRoleHead1;
    this.ivRoleHead2 = ivRoleHead2;
    this.ivRoleHead3 = ivRoleHead3;
    this.ivSelectRole = ivSelectRole;
    this.recyclerview = recyclerview;
    this.rlEditRoleName = rlEditRoleName;
    this.rlRoleHead = rlRoleHead;
    this.rlRoleList = rlRoleList;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same object that was passed to bind, already narrowed to FrameLayout, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root receives no layout parameters from a
   * container.
   */
  @NonNull
  public static DialogRoleAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout's own top view rather
    // than the parent; the parent, when given, only supplies layout parameters, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.dialog_role_add, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoleAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks straight out of this block to the error path below, so reaching the
    // return means all sixteen lookups succeeded. Lookups run in field order, so when several
    // views are absent the earliest one in this order is the one reported.
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      TextView btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.et_role_name;
      EditText etRoleName = rootView.findViewById(id);
      if (etRoleName == null) {
        break missingId;
      }

      id = R.id.iv_expansion_arrow;
      ImageView ivExpansionArrow = rootView.findViewById(id);
      if (ivExpansionArrow == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      ImageView ivGallery = rootView.findViewById(id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_role_head_1;
      ImageView ivRoleHead1 = rootView.findViewById(id);
      if (ivRoleHead1 == null) {
        break missingId;
      }

      id = R.id.iv_role_head_2;
      ImageView ivRoleHead2 = rootView.findViewById(id);
      if (ivRoleHead2 == null) {
        break missingId;
      }

      id = R.id.iv_role_head_3;
      ImageView ivRoleHead3 = rootView.findViewById(id);
      if (ivRoleHead3 == null) {
        break missingId;
      }

      id = R.id.iv_select_role;
      ImageView ivSelectRole = rootView.findViewById(id);
      if (ivSelectRole == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_edit_role_name;
      RelativeLayout rlEditRoleName = rootView.findViewById(id);
      if (rlEditRoleName == null) {
        break missingId;
      }

      id = R.id.rl_role_head;
      RelativeLayout rlRoleHead = rootView.findViewById(id);
      if (rlRoleHead == null) {
        break missingId;
      }

      id = R.id.rlRoleList;
      RelativeLayout rlRoleList = rootView.findViewById(id);
      if (rlRoleList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even when every child
      // was found.
      return new DialogRoleAddBinding((FrameLayout) rootView, bgView, btnNegative, btnPositive,
          etRoleName, ivExpansionArrow, ivGallery, ivPicture, ivRoleHead1, ivRoleHead2, ivRoleHead3,
          ivSelectRole, recyclerview, rlEditRoleName, rlRoleHead, rlRoleList, tvTitle);
    }
    // id still holds the value set just before the failed lookup; for example, if et_role_name is
    // absent the message ends with a resource name of the form package:id/et_role_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
