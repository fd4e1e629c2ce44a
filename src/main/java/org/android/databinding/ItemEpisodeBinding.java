/*
 * Binds the item_episode layout, a ConstraintLayout with a Barrier, a rounded cover, an action
 * icon, a circular progress indicator and two TextViews, to typed final fields. The inflate
 * overloads produce the root and pass it to bind, which resolves each child by ID in field order.
 * A binding is returned only when all six children are found. Otherwise bind throws a
 * NullPointerException naming the first missing ID.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.makeramen.roundedimageview.RoundedImageView;

import org.android.R;

public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a layout helper rather than drawn content, yet it is still a required child: bind
   * fails if the layout lacks it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private ItemEpisodeBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull RoundedImageView cover, @NonNull ImageView imgAction,
      @NonNull CircularProgressIndicator progress, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cover = cover;
    this.imgAction = imgAction;
    this.progress = progress;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.imgAction;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // This ID comes from app.dreamstack.R, unlike the other IDs here. If its value differs from
      // the ID in the layout, this lookup returns null and the title is reported missing.
      id = app.dreamstack.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, even after
      // all six children were found.
      return new ItemEpisodeBinding((ConstraintLayout) rootView, barrier, cover, imgAction,
          progress, tvInfo, tvTitle);
    }
    // Reached only through a break, so id names the view whose lookup returned null; for example
    // it is progress when barrier, cover and imgAction exist but the indicator does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
