/*
 * Holds typed references to the views of the about_activity layout. inflate builds the layout and
 * hands its root to bind. bind looks up each child by ID in a fixed order and then either returns
 * a binding holding the root and four children or throws when one of them is absent.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;
import com.dorvino.sleep.view.LinelayoutView;

public final class AboutActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final LinelayoutView privacyPolicy;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final LinelayoutView userAgreement;

  @NonNull
  public final LinelayoutView versionUpdate;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private AboutActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgLogo,
      @NonNull LinelayoutView privacyPolicy, @NonNull AppCompatTextView tvVersion,
      @NonNull LinelayoutView userAgreement, @NonNull LinelayoutView versionUpdate) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.privacyPolicy = privacyPolicy;
    this.tvVersion = tvVersion;
    this.userAgreement = userAgreement;
    this.versionUpdate = versionUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done separately below so that bind
    // still receives the layout's own root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its test, so after a break id names the first view not found. For
    // example, if imgLogo is found but privacyPolicy is missing, the exception reports
    // privacyPolicy's resource name.
    missingId: {
      id = R.id.imgLogo;
      AppCompatImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      LinelayoutView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppCompatTextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      LinelayoutView userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.versionUpdate;
      LinelayoutView versionUpdate = rootView.findViewById(id);
      if (versionUpdate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new AboutActivityBinding((ConstraintLayout) rootView, imgLogo, privacyPolicy, tvVersion,
          userAgreement, versionUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
