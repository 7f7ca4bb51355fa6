/*
 * Binds the item_sleep_audio layout, rooted at a LinearLayout, to typed references for a play
 * icon, a play-time row and four text views. inflate always routes through bind, which checks each
 * required child in a fixed order. bind constructs the binding only when all of them are present;
 * otherwise it reports the first missing ID by its resource name.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class ItemSleepAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAudioPlay;

  /**
   * This is the same object as rootView, because bind assigns the root itself here rather than
   * searching for a child.
   */
  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final LinearLayout llPlayTime;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvAudioNumber;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvTotalTime;

  private ItemSleepAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAudioPlay,
      @NonNull LinearLayout llItemRoot, @NonNull LinearLayout llPlayTime,
      @NonNull TextView tvAudioName, @NonNull TextView tvAudioNumber, @NonNull TextView tvPlayTime,
      @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.ivAudioPlay = ivAudioPlay;
    this.llItemRoot = llItemRoot;
    this.llPlayTime = llPlayTime;
    this.tvAudioName = tvAudioName;
    this.tvAudioNumber = tvAudioNumber;
    this.tvPlayTime = tvPlayTime;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent, if any, only contributes layout parameters. The
    // optional addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sleep_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepAudioBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // failed. For example, a missing tvPlayTime skips the tvTotalTime lookup entirely and the
    // message names tvPlayTime.
    missingId: {
      id = R.id.ivAudioPlay;
      ImageView ivAudioPlay = rootView.findViewById(id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      // The cast happens after ivAudioPlay is found, so a root that is not a LinearLayout fails
      // here with ClassCastException rather than with the missing-ID message.
      LinearLayout llItemRoot = (LinearLayout) rootView;

      id = R.id.llPlayTime;
      LinearLayout llPlayTime = rootView.findViewById(id);
      if (llPlayTime == null) {
        break missingId;
      }

      id = R.id.tvAudioName;
      TextView tvAudioName = rootView.findViewById(id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tvAudioNumber;
      TextView tvAudioNumber = rootView.findViewById(id);
      if (tvAudioNumber == null) {
        break missingId;
      }

      id = R.id.tvPlayTime;
      TextView tvPlayTime = rootView.findViewById(id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      return new ItemSleepAudioBinding((LinearLayout) rootView, ivAudioPlay, llItemRoot, llPlayTime,
          tvAudioName, tvAudioNumber, tvPlayTime, tvTotalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
