/*
 * Binds dialog_choose_type, a LinearLayout root holding three child LinearLayouts. inflate creates
 * the tree, attaches it to the parent if asked, and calls bind. bind looks up btn_album,
 * btn_cancel and btn_photo in that order, and constructs the binding only if all three are
 * present.
 */
package com.lk.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lk.baselibrary.R;

public final class DialogChooseTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is looked up by the snake_case form of its name, for example btnAlbum from
   * btn_album, and each is typed LinearLayout, so a different view class at those IDs fails the
   * cast.
   */
  @NonNull
  public final LinearLayout btnAlbum;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnPhoto;

  private DialogChooseTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAlbum,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnPhoto) {
    this.rootView = rootView;
    this.btnAlbum = btnAlbum;
    this.btnCancel = btnCancel;
    this.btnPhoto = btnPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToParent false, so the view is added to parent only through the
   * explicit addView below. That call requires parent to be non-null when the flag is true.
   */
  @NonNull
  public static DialogChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseTypeBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups go btn_album, then btn_cancel, then btn_photo. If only btn_photo is missing, the
    // first two succeed, id ends as btn_photo, and the message names it.
    missingId: {
      id = R.id.btn_album;
      LinearLayout btnAlbum = rootView.findViewById(id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      LinearLayout btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      LinearLayout btnPhoto = rootView.findViewById(id);
      if (btnPhoto == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new DialogChooseTypeBinding((LinearLayout) rootView, btnAlbum, btnCancel, btnPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
