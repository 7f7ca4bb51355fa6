/*
 * Binds the activity_agreement_description layout, whose LinearLayout root is exposed both through
 * getRoot and as clInfoLayout. The WebView is the only child looked up. inflate creates the
 * layout, and bind checks for the WebView, throwing with its resource name when it is absent.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class ActivityAgreementDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clInfoLayout;

  @NonNull
  public final WebView webView;

  private ActivityAgreementDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clInfoLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.clInfoLayout = clInfoLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_agreement_description, parent, false);
    // Attaching happens here rather than inside inflate so that bind gets the layout's own root;
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by a cast, so it needs no ID check, but the root must be a
      // LinearLayout.
      LinearLayout clInfoLayout = (LinearLayout) rootView;

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityAgreementDescriptionBinding((LinearLayout) rootView, clInfoLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
