/*
 * Holds typed references to the views of the activity_personal_data layout, so callers can reach
 * them without doing their own lookups. A caller either calls inflate, which inflates the layout
 * and passes its root to bind, or calls bind directly on a root view that already exists. bind
 * looks up each required child by ID in a fixed order and throws at the first one that is absent.
 * A binding object therefore exists only when all fourteen child views were found, and getRoot
 * hands back the same root LinearLayout.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;
import com.lk.baselibrary.customview.CircleImageView;

/**
 * Every public field is final and set once in the private constructor, so the references cannot be
 * reassigned after bind succeeds.
 */
public final class ActivityPersonalDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civHead;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final LinearLayout llBirthDay;

  @NonNull
  public final LinearLayout llHeadLayout;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBirthDay;

  @NonNull
  public final TextView tvHeight;

  /**
   * This field is an EditText rather than a plain TextView, so bind casts it to EditText and the
   * layout must declare an editable text view under this ID.
   */
  @NonNull
  public final EditText tvName;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvWeight;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found in the view tree.
   */
  private ActivityPersonalDataBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civHead, @NonNull LinearLayout llArea,
      @NonNull LinearLayout llBirthDay, @NonNull LinearLayout llHeadLayout,
      @NonNull LinearLayout llHeight, @NonNull LinearLayout llSex, @NonNull LinearLayout llWeight,
      @NonNull TextView tvArea, @NonNull TextView tvBirthDay, @NonNull TextView tvHeight,
      @NonNull EditText tvName, @NonNull TextView tvSave, @NonNull TextView tvSex,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.civHead = civHead;
    this.llArea = llArea;
    this.llBirthDay = llBirthDay;
    this.llHeadLayout = llHeadLayout;
    this.llHeight = llHeight;
    this.llSex = llSex;
    this.llWeight = llWeight;
    this.tvArea = tvArea;
    this.tvBirthDay = tvBirthDay;
    this.tvHeight = tvHeight;
    this.tvName = tvName;
    this.tvSave = tvSave;
    this.tvSex = tvSex;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached and is never added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attaching, so bind receives the layout's own root rather than the
    // parent. A non-null parent is still used to build the root's layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDataBinding bind(@NonNull View rootView) {
    // This holds the ID of the current lookup, so after a break out of the labelled block the
    // exception can name the view that failed.
    int id;
    // Any failed lookup breaks out to the throw below, and only passing every check reaches the
    // return. For example, if llSex is absent, id is R.id.llSex at the break, the later lookups
    // never run, and the message names llSex.
    missingId: {
      id = R.id.civHead;
      CircleImageView civHead = (CircleImageView) rootView.findViewById(id);
      if (civHead == null) {
        break missingId;
      }

      id = R.id.llArea;
      LinearLayout llArea = (LinearLayout) rootView.findViewById(id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.llBirthDay;
      LinearLayout llBirthDay = (LinearLayout) rootView.findViewById(id);
      if (llBirthDay == null) {
        break missingId;
      }

      id = R.id.llHeadLayout;
      LinearLayout llHeadLayout = (LinearLayout) rootView.findViewById(id);
      if (llHeadLayout == null) {
        break missingId;
      }

      id = R.id.llHeight;
      LinearLayout llHeight = (LinearLayout) rootView.findViewById(id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.llSex;
      LinearLayout llSex = (LinearLayout) rootView.findViewById(id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.llWeight;
      LinearLayout llWeight = (LinearLayout) rootView.findViewById(id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = (TextView) rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvBirthDay;
      TextView tvBirthDay = (TextView) rootView.findViewById(id);
      if (tvBirthDay == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = (TextView) rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvName;
      EditText tvName = (EditText) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = (TextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = (TextView) rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = (TextView) rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind was given a root of
      // another type, even when every child was found.
      return new ActivityPersonalDataBinding((LinearLayout) rootView, civHead, llArea, llBirthDay,
          llHeadLayout, llHeight, llSex, llWeight, tvArea, tvBirthDay, tvHeight, tvName, tvSave,
          tvSex, tvWeight);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, and
    // the exception thrown is a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
