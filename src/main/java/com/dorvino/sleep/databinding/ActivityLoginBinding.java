/*
 * Binds the activity_login layout, where only the username and password fields must exist and
 * every other child may be missing. bind looks each child up by id and keeps null for optional
 * views that are absent. It throws only when one of those two fields cannot be found. The inflate
 * overloads feed their freshly built tree into bind, and callers must null-check the @Nullable
 * fields before use.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself, so container and rootView refer to the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @Nullable
  public final ImageView imageView;

  @Nullable
  public final ImageView ivShowPassword;

  @Nullable
  public final LinearLayout linearLayout;

  @Nullable
  public final LinearLayout linearLayout2;

  @Nullable
  public final ProgressBar loading;

  @Nullable
  public final Button login;

  @NonNull
  public final EditText password;

  @Nullable
  public final TextView tvForgotPassword;

  @Nullable
  public final TextView tvLogin;

  @Nullable
  public final TextView tvSignIn;

  @NonNull
  public final EditText username;

  /**
   * Private; accepts nulls for the optional views but relies on bind to have rejected a null
   * password or username.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @Nullable ImageView imageView,
      @Nullable ImageView ivShowPassword, @Nullable LinearLayout linearLayout,
      @Nullable LinearLayout linearLayout2, @Nullable ProgressBar loading, @Nullable Button login,
      @NonNull EditText password, @Nullable TextView tvForgotPassword, @Nullable TextView tvLogin,
      @Nullable TextView tvSignIn, @NonNull EditText username) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.ivShowPassword = ivShowPassword;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.loading = loading;
    this.login = login;
    this.password = password;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLogin = tvLogin;
    this.tvSignIn = tvSignIn;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root even when attachToParent is false; attachment
    // happens separately through addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Only password and username are required; the other views may be absent.
    int id;
    // Optional lookups never leave the block; only the checks on password and username can, which
    // is why id is assigned just before those two.
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      ImageView imageView = rootView.findViewById(R.id.imageView);

      ImageView ivShowPassword = rootView.findViewById(R.id.ivShowPassword);

      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);

      LinearLayout linearLayout2 = rootView.findViewById(R.id.linearLayout2);

      ProgressBar loading = rootView.findViewById(R.id.loading);

      Button login = rootView.findViewById(R.id.login);

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      // Checked before username, so a layout missing both fields reports password.
      if (password == null) {
        break missingId;
      }

      TextView tvForgotPassword = rootView.findViewById(R.id.tvForgotPassword);

      TextView tvLogin = rootView.findViewById(R.id.tvLogin);

      TextView tvSignIn = rootView.findViewById(R.id.tvSignIn);

      id = R.id.username;
      EditText username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, container, imageView,
          ivShowPassword, linearLayout, linearLayout2, loading, login, password, tvForgotPassword,
          tvLogin, tvSignIn, username);
    }
    // id still holds R.id.password or R.id.username, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
