/*
 * Binds the item_continue_watching_card layout, a ConstraintLayout card with three ImageView
 * buttons, a plain View, a rounded image, a ProgressBar and a title, to typed final fields. The
 * inflate overloads build the tree and pass its root to bind. bind searches the seven children in
 * a fixed order and returns a binding only when all are found. If any is missing, it throws a
 * NullPointerException carrying the resource name of the first absent ID, so no partly filled
 * binding can exist.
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

import com.makeramen.roundedimageview.RoundedImageView;

import org.android.R;

public final class ItemContinueWatchingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnRemove;

  /**
   * This field is typed only as View, so callers get no widget-specific methods, and bind accepts
   * whatever view carries the handle ID.
   */
  @NonNull
  public final View handle;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ProgressBar playProgress;

  @NonNull
  public final TextView tvMediaTitle;

  private ItemContinueWatchingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnInfo, @NonNull ImageView btnPlay, @NonNull ImageView btnRemove,
      @NonNull View handle, @NonNull RoundedImageView image, @NonNull ProgressBar playProgress,
      @NonNull TextView tvMediaTitle) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.btnPlay = btnPlay;
    this.btnRemove = btnRemove;
    this.handle = handle;
    this.image = image;
    this.playProgress = playProgress;
    this.tvMediaTitle = tvMediaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContinueWatchingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the card is created detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContinueWatchingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_continue_watching_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContinueWatchingCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnInfo;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      // This ID is taken from app.dreamstack.R, while its neighbours use org.android.R. If the
      // constant does not match the layout, this lookup returns null and bind throws.
      id = app.dreamstack.R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.handle;
      View handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.playProgress;
      ProgressBar playProgress = ViewBindings.findChildViewById(rootView, id);
      if (playProgress == null) {
        break missingId;
      }

      id = R.id.tvMediaTitle;
      TextView tvMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaTitle == null) {
        break missingId;
      }

      // All seven lookups have succeeded by this point. The only remaining failure is the cast,
      // which throws ClassCastException for a root that is not a ConstraintLayout.
      return new ItemContinueWatchingCardBinding((ConstraintLayout) rootView, btnInfo, btnPlay,
          btnRemove, handle, image, playProgress, tvMediaTitle);
    }
    // id still holds the last ID tried, which is the one that came back null; for example it is
    // playProgress if the first five views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
