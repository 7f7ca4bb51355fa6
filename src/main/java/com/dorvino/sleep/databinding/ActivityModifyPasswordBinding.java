/*
 * Binds the activity_modify_password layout: two EditText fields, an ImageView for each, and a
 * TextView, all required, under a LinearLayout root. The inflate overloads create the tree and
 * delegate to bind, which looks the five views up by id. bind throws a NullPointerException naming
 * the first one that is missing. Otherwise the private constructor stores them once and getRoot
 * returns the root.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class ActivityModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final ImageView ivNewPassword;

  @NonNull
  public final ImageView ivOldPassword;

  @NonNull
  public final TextView tvFinish;

  /**
   * Private, so every instance comes from bind with all five views already checked.
   */
  private ActivityModifyPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNewPassword, @NonNull EditText etOldPassword,
      @NonNull ImageView ivNewPassword, @NonNull ImageView ivOldPassword,
      @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.ivNewPassword = ivNewPassword;
    this.ivOldPassword = ivOldPassword;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false: the tree is built
    // detached, with no container to resolve the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first required view that is missing.
    int id;
    missingId: {
      // The new-password field is checked first, so a layout missing both EditTexts reports
      // etNewPassword.
      id = R.id.etNewPassword;
      EditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      EditText etOldPassword = rootView.findViewById(id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.ivNewPassword;
      ImageView ivNewPassword = rootView.findViewById(id);
      if (ivNewPassword == null) {
        break missingId;
      }

      id = R.id.ivOldPassword;
      ImageView ivOldPassword = rootView.findViewById(id);
      if (ivOldPassword == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      // All five lookups succeeded here; the root is cast to LinearLayout, which throws
      // ClassCastException if the layout root has another type.
      return new ActivityModifyPasswordBinding((LinearLayout) rootView, etNewPassword, etOldPassword,
          ivNewPassword, ivOldPassword, tvFinish);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
