/*
 * Holds typed references to the views of one horizontal media row whose root is a swipe-to-reveal
 * layout. Both inflate overloads end in bind, which looks up each required child by id in field
 * order and stops at the first one missing. A missing child raises NullPointerException naming
 * that id, so a layout that drops or renames a view fails as soon as the row is bound. The binding
 * only caches references and keeps no other state.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.makeramen.roundedimageview.RoundedImageView;

import org.android.R;
import org.android.mateapp.widget.SwipeRevealLayout;

/**
 * Binding for item_media_horizontal_view. revealLayout is the root SwipeRevealLayout itself, so
 * revealLayout and getRoot() return the same view.
 */
public final class ItemMediaHorizontalViewBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  /**
   * Declared as a plain View, so bind accepts any widget type under this id. The typed fields
   * instead throw ClassCastException if the layout's view under their id has another type.
   */
  @NonNull
  public final View btnOpen;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final ConstraintLayout downloadHolder;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final ImageView imgToggleDownload;

  @NonNull
  public final ProgressBar playProgress;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final SwipeRevealLayout revealLayout;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, after all children have been found non-null.
   */
  private ItemMediaHorizontalViewBinding(@NonNull SwipeRevealLayout rootView, @NonNull View btnOpen,
      @NonNull ImageView btnPlay, @NonNull ImageView btnRemove, @NonNull RoundedImageView cover,
      @NonNull ConstraintLayout downloadHolder, @NonNull ImageView imgAction,
      @NonNull ImageView imgToggleDownload, @NonNull ProgressBar playProgress,
      @NonNull CircularProgressIndicator progress, @NonNull SwipeRevealLayout revealLayout,
      @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.btnPlay = btnPlay;
    this.btnRemove = btnRemove;
    this.cover = cover;
    this.downloadHolder = downloadHolder;
    this.imgAction = imgAction;
    this.imgToggleDownload = imgToggleDownload;
    this.playProgress = playProgress;
    this.progress = progress;
    this.revealLayout = revealLayout;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML produce no layout params until
    // the view is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below, so a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_media_horizontal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaHorizontalViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so after a break it names the view that was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below. Only a complete set of
    // views reaches the return inside.
    missingId: {
      id = app.dreamstack.R.id.btnOpen;
      // Searches the descendants of rootView, skipping rootView itself, and returns null where no
      // view has the id. A root that is not a ViewGroup fails here on the first lookup.
      View btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.btnRemove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.downloadHolder;
      ConstraintLayout downloadHolder = ViewBindings.findChildViewById(rootView, id);
      if (downloadHolder == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.imgAction;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.imgToggleDownload;
      ImageView imgToggleDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgToggleDownload == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.playProgress;
      ProgressBar playProgress = ViewBindings.findChildViewById(rootView, id);
      if (playProgress == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // revealLayout is the root itself and needs no lookup. The cast throws ClassCastException
      // if the layout root is not a SwipeRevealLayout.
      SwipeRevealLayout revealLayout = (SwipeRevealLayout) rootView;

      id = app.dreamstack.R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMediaHorizontalViewBinding((SwipeRevealLayout) rootView, btnOpen, btnPlay,
          btnRemove, cover, downloadHolder, imgAction, imgToggleDownload, playProgress, progress,
          revealLayout, tvInfo, tvTitle);
    }
    // getResourceName turns the id back into a package:type/entry name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
