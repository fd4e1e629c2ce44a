/*
 * Binds the item_media_header layout, a ConstraintLayout holding a cover image, a genres label and
 * three action controls, to typed final fields. The inflate overloads create the tree and hand the
 * root to bind. bind searches the five children in order and returns a binding only if every one
 * is found; otherwise it throws a NullPointerException with the first missing resource name.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.android.R;

public final class ItemMediaHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView even though it is an action, so the view with this ID in the layout must
   * be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnAddToList;

  @NonNull
  public final TextView btnInfo;

  /**
   * Unlike the two actions above, this one is typed as Button.
   */
  @NonNull
  public final Button btnPlay;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView tvGenres;

  private ItemMediaHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddToList, @NonNull TextView btnInfo, @NonNull Button btnPlay,
      @NonNull ImageView cover, @NonNull TextView tvGenres) {
    this.rootView = rootView;
    this.btnAddToList = btnAddToList;
    this.btnInfo = btnInfo;
    this.btnPlay = btnPlay;
    this.cover = cover;
    this.tvGenres = tvGenres;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnAddToList and btnPlay take their IDs from app.dreamstack.R, while the rest use
      // org.android.R. Each must match the ID in the inflated layout, or bind throws for it.
      id = app.dreamstack.R.id.btnAddToList;
      TextView btnAddToList = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToList == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      TextView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.btnPlay;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tvGenres;
      TextView tvGenres = ViewBindings.findChildViewById(rootView, id);
      if (tvGenres == null) {
        break missingId;
      }

      return new ItemMediaHeaderBinding((ConstraintLayout) rootView, btnAddToList, btnInfo, btnPlay,
          cover, tvGenres);
    }
    // id is the ID of the first lookup that returned null; for example it is btnPlay if
    // btnAddToList and btnInfo were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
