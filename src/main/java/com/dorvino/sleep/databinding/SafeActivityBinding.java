/*
 * Binds the safe_activity layout, rooted at a LinearLayout, to three LinearLayout rows and three
 * text views. inflate produces the tree and defers to bind, which searches for each required child
 * in a fixed order. The binding is built only when all six children exist. Any absent child ends
 * the search at once with a NullPointerException carrying that child's resource name.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class SafeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three LinearLayout fields are children found by ID, unlike rootView, which is the cast
   * root.
   */
  @NonNull
  public final LinearLayout llModifyPass;

  @NonNull
  public final LinearLayout llRemoveAccount;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final TextView tvExitLogin;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUserName;

  private SafeActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llModifyPass,
      @NonNull LinearLayout llRemoveAccount, @NonNull LinearLayout llSex,
      @NonNull TextView tvExitLogin, @NonNull TextView tvPhone, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.llModifyPass = llModifyPass;
    this.llRemoveAccount = llRemoveAccount;
    this.llSex = llSex;
    this.tvExitLogin = tvExitLogin;
    this.tvPhone = tvPhone;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation detached, so the parent only supplies layout parameters.
    // Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.safe_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafeActivityBinding bind(@NonNull View rootView) {
    int id;
    // For example, if llSex is absent, id holds R.id.llSex at the break, the three text-view
    // lookups never run, and the message ends with id/llSex.
    missingId: {
      id = R.id.llModifyPass;
      LinearLayout llModifyPass = rootView.findViewById(id);
      if (llModifyPass == null) {
        break missingId;
      }

      id = R.id.llRemoveAccount;
      LinearLayout llRemoveAccount = rootView.findViewById(id);
      if (llRemoveAccount == null) {
        break missingId;
      }

      id = R.id.llSex;
      LinearLayout llSex = rootView.findViewById(id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.tvExitLogin;
      TextView tvExitLogin = rootView.findViewById(id);
      if (tvExitLogin == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SafeActivityBinding((LinearLayout) rootView, llModifyPass, llRemoveAccount, llSex,
          tvExitLogin, tvPhone, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
