/*
 * Holds references to the views of the layout_marquee layout, whose LinearLayout root contains an
 * ImageView, two LinearLayout groups, a RelativeLayout, a TextSwitcher and a TextView. Both
 * inflate overloads inflate the layout and pass its root to bind, which looks up six children by
 * id and throws a NullPointerException naming the first id not found. One field, marqueeRoot, is
 * not looked up at all but is the root view itself.
 */
package com.lk.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lk.baselibrary.R;

public final class LayoutMarqueeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMarqueeBroad;

  @NonNull
  public final LinearLayout llMarqueeLeft;

  @NonNull
  public final LinearLayout llMarqueeRightRoot;

  @NonNull
  public final LinearLayout marqueeRoot;

  @NonNull
  public final RelativeLayout rlMarqueeClose;

  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final TextView tvOpenMarquee;

  private LayoutMarqueeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMarqueeBroad,
      @NonNull LinearLayout llMarqueeLeft, @NonNull LinearLayout llMarqueeRightRoot,
      @NonNull LinearLayout marqueeRoot, @NonNull RelativeLayout rlMarqueeClose,
      @NonNull TextSwitcher textSwitcher, @NonNull TextView tvOpenMarquee) {
    this.rootView = rootView;
    this.ivMarqueeBroad = ivMarqueeBroad;
    this.llMarqueeLeft = llMarqueeLeft;
    this.llMarqueeRightRoot = llMarqueeRightRoot;
    this.marqueeRoot = marqueeRoot;
    this.rlMarqueeClose = rlMarqueeClose;
    this.textSwitcher = textSwitcher;
    this.tvOpenMarquee = tvOpenMarquee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarqueeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below so the inflater returns the layout root rather than the
    // parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_marquee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarqueeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_marquee_broad;
      ImageView ivMarqueeBroad = rootView.findViewById(id);
      if (ivMarqueeBroad == null) {
        break missingId;
      }

      id = R.id.ll_marquee_left;
      LinearLayout llMarqueeLeft = rootView.findViewById(id);
      if (llMarqueeLeft == null) {
        break missingId;
      }

      id = R.id.ll_marquee_right_root;
      LinearLayout llMarqueeRightRoot = rootView.findViewById(id);
      if (llMarqueeRightRoot == null) {
        break missingId;
      }

      // No lookup here: marqueeRoot is the root view cast to LinearLayout, so it and getRoot()
      // return the same object, and id still holds ll_marquee_right_root. Because this cast comes
      // before the last three lookups, a root that is not a LinearLayout throws a
      // ClassCastException even when later children are also missing.
      LinearLayout marqueeRoot = (LinearLayout) rootView;

      id = R.id.rl_marquee_close;
      RelativeLayout rlMarqueeClose = rootView.findViewById(id);
      if (rlMarqueeClose == null) {
        break missingId;
      }

      id = R.id.text_switcher;
      TextSwitcher textSwitcher = rootView.findViewById(id);
      if (textSwitcher == null) {
        break missingId;
      }

      id = R.id.tv_open_marquee;
      TextView tvOpenMarquee = rootView.findViewById(id);
      if (tvOpenMarquee == null) {
        break missingId;
      }

      return new LayoutMarqueeBinding((LinearLayout) rootView, ivMarqueeBroad, llMarqueeLeft,
          llMarqueeRightRoot, marqueeRoot, rlMarqueeClose, textSwitcher, tvOpenMarquee);
    }
    // id points at the first failed lookup, and getResourceName turns it into the full
    // package:type/entry name; for example a missing text_switcher is reported even if
    // tv_open_marquee is missing too, since lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
