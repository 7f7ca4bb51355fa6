/*
 * Binds the item_fragment_user_vertical layout: a LinearLayout root with a CircleImageView, a
 * plain View and a name text. Both inflate overloads end in bind, which can also be used on an
 * already inflated view. bind resolves the three ids in order and throws NullPointerException
 * naming the first absent one.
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
import com.lk.baselibrary.customview.CircleImageView;

public final class ItemFragmentUserVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgHead;

  /**
   * Typed only as View, so any widget class with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvName;

  private ItemFragmentUserVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgHead, @NonNull View line, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.line = line;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentUserVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentUserVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout params while returning
    // this item's own root for bind.
    View root = inflater.inflate(R.layout.item_fragment_user_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentUserVerticalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imgHead;
      CircleImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The holder is built only after every lookup succeeds. For example, if only tvName is
      // missing, imgHead and line are found, id ends as the tvName id and no holder is created.
      return new ItemFragmentUserVerticalBinding((LinearLayout) rootView, imgHead, line, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
