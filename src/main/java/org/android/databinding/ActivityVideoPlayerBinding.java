/*
 * Gives typed access to the views of the activity_video_player layout, whose root is a PlayerView.
 * inflate builds the tree, attaches it only on request and hands it to bind. bind looks up twelve
 * required descendants one at a time, throws NullPointerException for the first ID not found, and
 * then passes them with the root to the private constructor. The thirteenth public view,
 * playerView, is the root itself, so getRoot and playerView return the same object, and every
 * field is final and non-null once built.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.slider.Slider;

import org.android.R;
import org.android.mateapp.widget.seek.Forward;
import org.android.mateapp.widget.seek.Rewind;

@SuppressWarnings("unused")
public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final PlayerView rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final Slider brightnessBar;

  @NonNull
  public final FrameLayout brightnessBarHolder;

  @NonNull
  public final ImageView btnAspectRatio;

  @NonNull
  public final ImageView btnQuality;

  @NonNull
  public final ImageButton btnUnlockScreen;

  /**
   * Forward and Rewind are the app's own seek widgets; the layout must declare these exact classes
   * at the forward and rewind IDs, or the typed lookup in bind fails.
   */
  @NonNull
  public final Forward forward;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final FrameLayout mediaRouteButtonHolder;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Rewind rewind;

  /**
   * Private, so instances come only from bind after every view has been found. Several parameters
   * share a type (two ImageViews, two FrameLayouts, and the root and playerView as PlayerViews),
   * so a swapped argument at the call in bind would compile yet wire the wrong view.
   */
  private ActivityVideoPlayerBinding(@NonNull PlayerView rootView, @NonNull ImageView backArrow,
      @NonNull Slider brightnessBar, @NonNull FrameLayout brightnessBarHolder,
      @NonNull ImageView btnAspectRatio, @NonNull ImageView btnQuality,
      @NonNull ImageButton btnUnlockScreen, @NonNull Forward forward, @NonNull Guideline guideline,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull FrameLayout mediaRouteButtonHolder,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressBar, @NonNull Rewind rewind) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.brightnessBar = brightnessBar;
    this.brightnessBarHolder = brightnessBarHolder;
    this.btnAspectRatio = btnAspectRatio;
    this.btnQuality = btnQuality;
    this.btnUnlockScreen = btnUnlockScreen;
    this.forward = forward;
    this.guideline = guideline;
    this.mediaRouteButton = mediaRouteButton;
    this.mediaRouteButtonHolder = mediaRouteButtonHolder;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.rewind = rewind;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {

    // Lookups run in field order and stop at the first failure, so when several IDs are absent
    // only the earliest in this sequence is reported. findChildViewById searches the root's
    // descendants, not the root itself.
    ImageView backArrow = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.backArrow);
    if (backArrow == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.backArrow)));
    }
    // The generic result is cast to the variable's type on assignment, so a view with this ID but
    // of another class raises ClassCastException here rather than the missing-view exception
    // below.
    Slider brightnessBar = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.brightnessBar);
    if (brightnessBar == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.brightnessBar)));
    }
    FrameLayout brightnessBarHolder = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.brightnessBarHolder);
    if (brightnessBarHolder == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.brightnessBarHolder)));
    }
    ImageView btnAspectRatio = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.btnAspectRatio);
    if (btnAspectRatio == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.btnAspectRatio)));
    }
    ImageView btnQuality = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.btnQuality);
    if (btnQuality == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.btnQuality)));
    }
    ImageButton btnUnlockScreen = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.btnUnlockScreen);
    if (btnUnlockScreen == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.btnUnlockScreen)));
    }
    Forward forward = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.forward);
    if (forward == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.forward)));
    }
    // Unlike most neighbouring lookups, this ID is taken from org.android.R rather than
    // app.dreamstack.R.
    Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
    if (guideline == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.guideline)));
    }
    MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.mediaRouteButton);
    if (mediaRouteButton == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.mediaRouteButton)));
    }
    FrameLayout mediaRouteButtonHolder = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.mediaRouteButtonHolder);
    if (mediaRouteButtonHolder == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.mediaRouteButtonHolder)));
    }
    // No lookup for playerView: the root is cast directly, so it cannot be missing, and a root of
    // any other type fails with ClassCastException.
    PlayerView playerView = (PlayerView) rootView;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.progressBar)));
    }
    Rewind rewind = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.rewind);
    if (rewind == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.rewind)));
    }
    // Arguments follow the constructor's parameter order exactly; rootView is passed once as the
    // root and again, through playerView, for the playerView field.
    return new ActivityVideoPlayerBinding((PlayerView) rootView, backArrow, brightnessBar,
        brightnessBarHolder, btnAspectRatio, btnQuality, btnUnlockScreen, forward, guideline,
        mediaRouteButton, mediaRouteButtonHolder, playerView, progressBar, rewind);
  }
}
