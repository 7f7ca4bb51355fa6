/*
 * Binds the fragment_function_setting layout: a LinearLayout root with four ImageViews, a
 * RecyclerView, a Switch and an AppCompatTextView. Inflating through this class and passing an
 * existing root to bind both end in bind. Bind resolves each view by id and builds the instance
 * only when all seven are present. The first missing id aborts binding with a NullPointerException
 * that carries the resource name.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class FragmentFunctionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAudioPlay;

  @NonNull
  public final ImageView ivNextAudio;

  @NonNull
  public final ImageView ivPlayModel;

  @NonNull
  public final ImageView ivPreviousAudio;

  @NonNull
  public final RecyclerView rvRecyclerView;

  /**
   * This is the framework android.widget.Switch, not an AppCompat or Material variant, so its API
   * and styling are the platform's.
   */
  @NonNull
  public final Switch switchBluetooth;

  @NonNull
  public final AppCompatTextView tvRemainingTime;

  private FragmentFunctionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAudioPlay, @NonNull ImageView ivNextAudio,
      @NonNull ImageView ivPlayModel, @NonNull ImageView ivPreviousAudio,
      @NonNull RecyclerView rvRecyclerView, @NonNull Switch switchBluetooth,
      @NonNull AppCompatTextView tvRemainingTime) {
    this.rootView = rootView;
    this.ivAudioPlay = ivAudioPlay;
    this.ivNextAudio = ivNextAudio;
    this.ivPlayModel = ivPlayModel;
    this.ivPreviousAudio = ivPreviousAudio;
    this.rvRecyclerView = rvRecyclerView;
    this.switchBluetooth = switchBluetooth;
    this.tvRemainingTime = tvRemainingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFunctionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunctionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, not the parent. Attaching
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_function_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFunctionSettingBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // If several views are absent, only the first in the order ivAudioPlay through tvRemainingTime
    // is reported, because the block exits at the first null.
    missingId: {
      id = R.id.ivAudioPlay;
      ImageView ivAudioPlay = rootView.findViewById(id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.ivNextAudio;
      ImageView ivNextAudio = rootView.findViewById(id);
      if (ivNextAudio == null) {
        break missingId;
      }

      id = R.id.ivPlayModel;
      ImageView ivPlayModel = rootView.findViewById(id);
      if (ivPlayModel == null) {
        break missingId;
      }

      id = R.id.ivPreviousAudio;
      ImageView ivPreviousAudio = rootView.findViewById(id);
      if (ivPreviousAudio == null) {
        break missingId;
      }

      // R.id.rvRecyclerView is also used by dialog_wifi. The lookup is confined to this root's
      // tree, so each layout gets its own RecyclerView.
      id = R.id.rvRecyclerView;
      RecyclerView rvRecyclerView = rootView.findViewById(id);
      if (rvRecyclerView == null) {
        break missingId;
      }

      id = R.id.switchBluetooth;
      Switch switchBluetooth = rootView.findViewById(id);
      if (switchBluetooth == null) {
        break missingId;
      }

      id = R.id.tvRemainingTime;
      AppCompatTextView tvRemainingTime = rootView.findViewById(id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new FragmentFunctionSettingBinding((LinearLayout) rootView, ivAudioPlay, ivNextAudio,
          ivPlayModel, ivPreviousAudio, rvRecyclerView, switchBluetooth, tvRemainingTime);
    }
    // getResourceName turns the integer id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
