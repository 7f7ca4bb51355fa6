/*
 * Binds the dialog_device_modify layout, a FrameLayout root holding two TextViews, an EditText, a
 * RelativeLayout and another TextView, all of them required. inflate builds the tree and hands it
 * to bind, which finds each ID in order and then either throws with the name of the first absent
 * one or passes all five views to the private constructor. The binding only holds references, so
 * reading or changing the EditText's text is left to the caller through the public field.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class DialogDeviceModifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  /**
   * Because this field is typed as EditText, the assignment from findViewById in bind throws
   * ClassCastException if the view with this ID is not an EditText.
   */
  @NonNull
  public final EditText etDeviceName;

  @NonNull
  public final RelativeLayout rlEditRoleName;

  @NonNull
  public final TextView tvTitle;

  private DialogDeviceModifyBinding(@NonNull FrameLayout rootView, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull EditText etDeviceName,
      @NonNull RelativeLayout rlEditRoleName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.etDeviceName = etDeviceName;
    this.rlEditRoleName = rlEditRoleName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_device_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceModifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.et_device_name;
      EditText etDeviceName = rootView.findViewById(id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.rl_edit_role_name;
      RelativeLayout rlEditRoleName = rootView.findViewById(id);
      if (rlEditRoleName == null) {
        break missingId;
      }

      // tv_title is checked last, so when several IDs are absent the message names the earliest
      // one in this order; for example, btn_negative is reported before tv_title.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only here, after all five lookups have succeeded.
      return new DialogDeviceModifyBinding((FrameLayout) rootView, btnNegative, btnPositive,
          etDeviceName, rlEditRoleName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
