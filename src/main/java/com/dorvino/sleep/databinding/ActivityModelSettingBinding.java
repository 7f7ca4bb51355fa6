/*
 * Binds the activity_model_setting layout: a RelativeLayout root holding two RecyclerViews, two
 * LinearLayouts, a nested RelativeLayout, an image and two text views, all required. inflate
 * builds the tree and passes it to bind. bind checks the ids in a fixed order and throws for the
 * first one absent, so a successful binding has no null public field. The references never change
 * for the life of the object.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class ActivityModelSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMoveCompletion;

  @NonNull
  public final LinearLayout llMoveSelect;

  /**
   * Found by its own id inside the tree, unlike the RelativeLayout root, which bind only casts.
   */
  @NonNull
  public final RelativeLayout rlDeviceModel;

  @NonNull
  public final RecyclerView rvModel;

  @NonNull
  public final RecyclerView rvTrimming;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView tvModelSwitch;

  @NonNull
  public final TextView tvRestoration;

  /**
   * Private; every argument has already passed a null check in bind.
   */
  private ActivityModelSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMoveCompletion, @NonNull LinearLayout llMoveSelect,
      @NonNull RelativeLayout rlDeviceModel, @NonNull RecyclerView rvModel,
      @NonNull RecyclerView rvTrimming, @NonNull ImageView titleImage,
      @NonNull TextView tvModelSwitch, @NonNull TextView tvRestoration) {
    this.rootView = rootView;
    this.llMoveCompletion = llMoveCompletion;
    this.llMoveSelect = llMoveSelect;
    this.rlDeviceModel = rlDeviceModel;
    this.rvModel = rvModel;
    this.rvTrimming = rvTrimming;
    this.titleImage = titleImage;
    this.tvModelSwitch = tvModelSwitch;
    this.tvRestoration = tvRestoration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching is done only by the addView below,
    // and only when requested.
    View root = inflater.inflate(R.layout.activity_model_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelSettingBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup so that a break leaves it naming exactly the view not
    // found; a tree lacking only titleImage passes the first five checks and throws naming
    // titleImage.
    missingId: {
      id = R.id.llMoveCompletion;
      LinearLayout llMoveCompletion = rootView.findViewById(id);
      if (llMoveCompletion == null) {
        break missingId;
      }

      id = R.id.llMoveSelect;
      LinearLayout llMoveSelect = rootView.findViewById(id);
      if (llMoveSelect == null) {
        break missingId;
      }

      id = R.id.rlDeviceModel;
      RelativeLayout rlDeviceModel = rootView.findViewById(id);
      if (rlDeviceModel == null) {
        break missingId;
      }

      // rvModel is checked before rvTrimming, so when both lists are absent the message names
      // rvModel.
      id = R.id.rvModel;
      RecyclerView rvModel = rootView.findViewById(id);
      if (rvModel == null) {
        break missingId;
      }

      id = R.id.rvTrimming;
      RecyclerView rvTrimming = rootView.findViewById(id);
      if (rvTrimming == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.tvModelSwitch;
      TextView tvModelSwitch = rootView.findViewById(id);
      if (tvModelSwitch == null) {
        break missingId;
      }

      id = R.id.tvRestoration;
      TextView tvRestoration = rootView.findViewById(id);
      if (tvRestoration == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // tree does not start with a RelativeLayout.
      return new ActivityModelSettingBinding((RelativeLayout) rootView, llMoveCompletion,
          llMoveSelect, rlDeviceModel, rvModel, rvTrimming, titleImage, tvModelSwitch,
          tvRestoration);
    }
    // Turns the numeric id into its resource name so the exception identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
