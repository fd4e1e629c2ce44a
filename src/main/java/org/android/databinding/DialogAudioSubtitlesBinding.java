/*
 * Binds a constraint layout holding two recycler views, two text views and two buttons. The caller
 * inflates through inflate, or passes an existing view to bind, and then works with the views
 * through the public fields. bind checks the six children in a fixed order and stops at the first
 * absent one, throwing NullPointerException with its resource name, so a returned binding never
 * has a null field.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.android.R;

public final class DialogAudioSubtitlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAudio;

  @NonNull
  public final RecyclerView rvSubtitles;

  @NonNull
  public final AppCompatButton tvApply;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final AppCompatButton tvCancel;

  @NonNull
  public final TextView tvSubtitles;

  private DialogAudioSubtitlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAudio, @NonNull RecyclerView rvSubtitles,
      @NonNull AppCompatButton tvApply, @NonNull TextView tvAudio,
      @NonNull AppCompatButton tvCancel, @NonNull TextView tvSubtitles) {
    this.rootView = rootView;
    this.rvAudio = rvAudio;
    this.rvSubtitles = rvSubtitles;
    this.tvApply = tvApply;
    this.tvAudio = tvAudio;
    this.tvCancel = tvCancel;
    this.tvSubtitles = tvSubtitles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, the same as the three-argument form called
   * with null and false.
   */
  @NonNull
  public static DialogAudioSubtitlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioSubtitlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_audio_subtitles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioSubtitlesBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Lookups run in the order rvAudio, rvSubtitles, tvApply, tvAudio, tvCancel, tvSubtitles; id
    // is overwritten before each one, so after a break it holds the first failing id and later
    // children are never checked.
    missingId: {
      id = R.id.rvAudio;
      RecyclerView rvAudio = ViewBindings.findChildViewById(rootView, id);
      if (rvAudio == null) {
        break missingId;
      }

      id = R.id.rvSubtitles;
      RecyclerView rvSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (rvSubtitles == null) {
        break missingId;
      }

      id = R.id.tvApply;
      // The found view is assigned to an AppCompatButton without a check, so a view of another
      // type under this id throws ClassCastException here rather than the missing-view error.
      AppCompatButton tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvAudio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSubtitles;
      TextView tvSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitles == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new DialogAudioSubtitlesBinding((ConstraintLayout) rootView, rvAudio, rvSubtitles,
          tvApply, tvAudio, tvCancel, tvSubtitles);
    }
    // Runs only after a break; getResourceName gives a readable name for the message, and the
    // NullPointerException reports that the layout lacks a required child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
