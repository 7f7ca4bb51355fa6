/*
 * Binds dialog_choose: three TextViews and a WheelView from this library's customview.wheel
 * package, under a LinearLayout root. inflate builds the view, optionally attaches it to the
 * parent, and passes it to bind. bind resolves setting_cancel, setting_ok, setting_title and
 * wv_choose in that order, and throws naming the first missing ID.
 */
package com.lk.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.wheel.WheelView;

public final class DialogChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingCancel;

  @NonNull
  public final TextView settingOk;

  @NonNull
  public final TextView settingTitle;

  /**
   * The field is typed as this library's WheelView, so the view declared at wv_choose must be that
   * class or a subclass of it. Otherwise the assignment from the generic findViewById fails with
   * ClassCastException.
   */
  @NonNull
  public final WheelView wvChoose;

  private DialogChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView settingCancel,
      @NonNull TextView settingOk, @NonNull TextView settingTitle, @NonNull WheelView wvChoose) {
    this.rootView = rootView;
    this.settingCancel = settingCancel;
    this.settingOk = settingOk;
    this.settingTitle = settingTitle;
    this.wvChoose = wvChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since a true flag leads to a
   * parent.addView call.
   */
  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.setting_cancel;
      TextView settingCancel = rootView.findViewById(id);
      if (settingCancel == null) {
        break missingId;
      }

      id = R.id.setting_ok;
      TextView settingOk = rootView.findViewById(id);
      if (settingOk == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = rootView.findViewById(id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.wv_choose;
      WheelView wvChoose = rootView.findViewById(id);
      if (wvChoose == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded; the root is then cast to
      // LinearLayout.
      return new DialogChooseBinding((LinearLayout) rootView, settingCancel, settingOk, settingTitle,
          wvChoose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
