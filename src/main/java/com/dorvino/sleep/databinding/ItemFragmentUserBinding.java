/*
 * Binds the item_fragment_user layout: a LinearLayout root holding two CircleImageView children
 * and a name text view. inflate builds the views and passes the root to bind. bind looks up the
 * three ids in order and either returns a holder of final references or throws naming the first
 * missing id.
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

public final class ItemFragmentUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgHead;

  /**
   * A second CircleImageView, separate from imgHead and looked up by its own id.
   */
  @NonNull
  public final CircleImageView imgHeadEnlarge;

  @NonNull
  public final TextView tvName;

  private ItemFragmentUserBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgHead, @NonNull CircleImageView imgHeadEnlarge,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.imgHeadEnlarge = imgHeadEnlarge;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fragment_user, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imgHead;
      // The lookup's generic type is checked on assignment, so a view with this id that is not a
      // CircleImageView throws ClassCastException.
      CircleImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.imgHeadEnlarge;
      CircleImageView imgHeadEnlarge = rootView.findViewById(id);
      if (imgHeadEnlarge == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The root cast throws if the layout root
      // is not a LinearLayout.
      return new ItemFragmentUserBinding((LinearLayout) rootView, imgHead, imgHeadEnlarge, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
