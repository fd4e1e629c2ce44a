/*
 * Binds a linear layout holding play and pause images, an ExoPlayer DefaultTimeBar and five text
 * views to public fields. inflate builds the tree and passes it to bind, or other code calls bind
 * on a view it already has. bind checks eight children in order and stops at the first missing one
 * with a NullPointerException naming it, so every field of a returned binding refers to a found
 * view.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import org.android.R;

public final class ExoPlaybackControlViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLockScreen;

  @NonNull
  public final TextView exoAudioSubtitles;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final TextView popupSpeed;

  private ExoPlaybackControlViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLockScreen, @NonNull TextView exoAudioSubtitles,
      @NonNull TextView exoDuration, @NonNull ImageView exoPause, @NonNull ImageView exoPlay,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull TextView popupSpeed) {
    this.rootView = rootView;
    this.btnLockScreen = btnLockScreen;
    this.exoAudioSubtitles = exoAudioSubtitles;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.popupSpeed = popupSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching.
   */
  @NonNull
  public static ExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to parent only when attachToParent is true; true with a
   * null parent fails at addView.
   */
  @NonNull
  public static ExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exo_playback_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlaybackControlViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Eight lookups share one id variable, and each assignment comes before its lookup, so the
    // failing id is what the error path reads. If exo_duration is missing, for example,
    // btnLockScreen and exoAudioSubtitles have been found, the break happens at the third check,
    // and exo_pause onward are skipped.
    missingId: {
      id = app.dreamstack.R.id.btnLockScreen;
      TextView btnLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnLockScreen == null) {
        break missingId;
      }

      id = R.id.exo_audio_subtitles;
      TextView exoAudioSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (exoAudioSubtitles == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageView exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // A view under this id that is not a DefaultTimeBar throws ClassCastException on assignment
      // rather than the missing-view error.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.popupSpeed;
      TextView popupSpeed = ViewBindings.findChildViewById(rootView, id);
      if (popupSpeed == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new ExoPlaybackControlViewBinding((LinearLayout) rootView, btnLockScreen,
          exoAudioSubtitles, exoDuration, exoPause, exoPlay, exoPosition, exoProgress, popupSpeed);
    }
    // Only reached by a break from the block above; the message ends with the full resource name
    // of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
