/*
 * Binds the item_dummy_data layout, a ConstraintLayout holding an image and four TextViews, to
 * typed final fields. inflate creates the tree, optionally adds it to a parent, and passes the
 * root to bind. bind finds the five children one after another. It either constructs the binding
 * with all of them or throws a NullPointerException naming the first ID that was not found.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.android.R;

public final class ItemDummyDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemDummyImage;

  @NonNull
  public final TextView tvDummyDesc;

  @NonNull
  public final TextView tvDummyDuration;

  @NonNull
  public final TextView tvDummyRating;

  @NonNull
  public final TextView tvDummyTitle;

  private ItemDummyDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemDummyImage, @NonNull TextView tvDummyDesc,
      @NonNull TextView tvDummyDuration, @NonNull TextView tvDummyRating,
      @NonNull TextView tvDummyTitle) {
    this.rootView = rootView;
    this.itemDummyImage = itemDummyImage;
    this.tvDummyDesc = tvDummyDesc;
    this.tvDummyDuration = tvDummyDuration;
    this.tvDummyRating = tvDummyRating;
    this.tvDummyTitle = tvDummyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDummyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDummyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // params while still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.item_dummy_data, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDummyDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure, so once one view is missing the
      // later views are never searched.
      id = R.id.itemDummyImage;
      ImageView itemDummyImage = ViewBindings.findChildViewById(rootView, id);
      if (itemDummyImage == null) {
        break missingId;
      }

      id = R.id.tvDummyDesc;
      TextView tvDummyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDummyDesc == null) {
        break missingId;
      }

      id = R.id.tvDummyDuration;
      TextView tvDummyDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDummyDuration == null) {
        break missingId;
      }

      id = R.id.tvDummyRating;
      TextView tvDummyRating = ViewBindings.findChildViewById(rootView, id);
      if (tvDummyRating == null) {
        break missingId;
      }

      id = R.id.tvDummyTitle;
      TextView tvDummyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDummyTitle == null) {
        break missingId;
      }

      // The constructor is private and called only here, after every lookup returned non-null,
      // which is what the NonNull field annotations rely on.
      return new ItemDummyDataBinding((ConstraintLayout) rootView, itemDummyImage, tvDummyDesc,
          tvDummyDuration, tvDummyRating, tvDummyTitle);
    }
    // Builds the error text from the resource name of id; for example it ends in id/tvDummyRating
    // when that is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
