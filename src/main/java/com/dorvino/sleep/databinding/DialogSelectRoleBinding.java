/*
 * Wraps the dialog_select_role layout, whose ConstraintLayout root holds the single RecyclerView
 * exposed as rcyUser. inflate loads the layout and delegates to bind, which looks up that one view
 * and throws if it is absent.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class DialogSelectRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcyUser;

  private DialogSelectRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcyUser) {
    this.rootView = rootView;
    this.rcyUser = rcyUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_select_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectRoleBinding bind(@NonNull View rootView) {
    // With only one required view no labeled block is needed: the null check throws at once,
    // naming the id through getResourceName, for example a name ending in id/rcyUser.
    int id = R.id.rcyUser;
    RecyclerView rcyUser = rootView.findViewById(id);
    if (rcyUser == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new DialogSelectRoleBinding((ConstraintLayout) rootView, rcyUser);
  }
}
