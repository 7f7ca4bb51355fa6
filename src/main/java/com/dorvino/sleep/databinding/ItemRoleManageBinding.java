/*
 * Binds the item_role_manage layout, whose root is a RelativeLayout, to typed references for its
 * delete icon and its role-name text. Both inflate overloads funnel into bind, which looks up each
 * required child by ID. Only after both are found does it build the instance through the private
 * constructor, so a returned binding always holds non-null views.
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
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class ItemRoleManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeleteRole;

  @NonNull
  public final TextView tvRoleName;

  private ItemRoleManageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDeleteRole,
      @NonNull TextView tvRoleName) {
    this.rootView = rootView;
    this.ivDeleteRole = ivDeleteRole;
    this.tvRoleName = tvRoleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoleManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout parameters. Attaching happens in the branch
    // below, and with attachToParent true a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_role_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoleManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivDeleteRole;
      ImageView ivDeleteRole = rootView.findViewById(id);
      if (ivDeleteRole == null) {
        break missingId;
      }

      id = R.id.tvRoleName;
      TextView tvRoleName = rootView.findViewById(id);
      if (tvRoleName == null) {
        break missingId;
      }

      return new ItemRoleManageBinding((RelativeLayout) rootView, ivDeleteRole, tvRoleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
