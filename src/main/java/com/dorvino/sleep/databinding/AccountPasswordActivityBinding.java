/*
 * Holds typed references to the fourteen public views of the account_password_activity layout.
 * inflate creates the layout and passes its root to bind. bind finds each child by ID in
 * declaration order, stops at the first one that is absent and throws with that view's resource
 * name. The root is used twice, once as rootView and once as the public container field.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;
import com.lk.baselibrary.customview.CommonEditText;

public final class AccountPasswordActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * This is the same object as the root view and is not looked up by ID.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CommonEditText editCommon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivShowPassword;

  @NonNull
  public final RelativeLayout layoutPassword;

  @NonNull
  public final LinearLayout layoutUserService;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView tvCheckbox;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvServiceStatement;

  @NonNull
  public final EditText username;

  /**
   * Private, so every instance comes from bind with all its fields already checked as non-null.
   */
  private AccountPasswordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ConstraintLayout container,
      @NonNull CommonEditText editCommon, @NonNull ImageView imageView,
      @NonNull ImageView ivShowPassword, @NonNull RelativeLayout layoutPassword,
      @NonNull LinearLayout layoutUserService, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull EditText password, @NonNull TextView tvCheckbox,
      @NonNull TextView tvNextStep, @NonNull TextView tvServiceStatement,
      @NonNull EditText username) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.container = container;
    this.editCommon = editCommon;
    this.imageView = imageView;
    this.ivShowPassword = ivShowPassword;
    this.layoutPassword = layoutPassword;
    this.layoutUserService = layoutUserService;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.password = password;
    this.tvCheckbox = tvCheckbox;
    this.tvNextStep = tvNextStep;
    this.tvServiceStatement = tvServiceStatement;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root has no container to resolve its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and done by addView below, so the returned root is always the
    // layout's own root and not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.account_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountPasswordActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id is set before
    // each lookup, so at that point it holds the missing view's ID.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so no missing-ID check applies, and a root of
      // another type fails here with a ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.editCommon;
      CommonEditText editCommon = rootView.findViewById(id);
      if (editCommon == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivShowPassword;
      ImageView ivShowPassword = rootView.findViewById(id);
      if (ivShowPassword == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      RelativeLayout layoutPassword = rootView.findViewById(id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layoutUserService;
      LinearLayout layoutUserService = rootView.findViewById(id);
      if (layoutUserService == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.tvCheckbox;
      TextView tvCheckbox = rootView.findViewById(id);
      if (tvCheckbox == null) {
        break missingId;
      }

      id = R.id.tvNextStep;
      TextView tvNextStep = rootView.findViewById(id);
      if (tvNextStep == null) {
        break missingId;
      }

      // The layout ID uses underscores while the field uses camel case, so renaming the view in
      // the layout means changing this constant too.
      id = R.id.tv_service_statement;
      TextView tvServiceStatement = rootView.findViewById(id);
      if (tvServiceStatement == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; container and rootView are passed as the
      // same object.
      return new AccountPasswordActivityBinding((ConstraintLayout) rootView, checkbox, container,
          editCommon, imageView, ivShowPassword, layoutPassword, layoutUserService, linearLayout,
          linearLayout2, password, tvCheckbox, tvNextStep, tvServiceStatement, username);
    }
    // For example, with checkbox found but editCommon missing, id still holds R.id.editCommon and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
