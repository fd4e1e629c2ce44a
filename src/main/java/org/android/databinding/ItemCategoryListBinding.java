/*
 * Binds the item_category_list layout, a ConstraintLayout holding a RecyclerView and two
 * TextViews, to typed fields for a list row. The inflate overloads build the tree and hand its
 * root to bind. bind looks up the three children in order and either returns a full binding or
 * throws a NullPointerException naming the first missing ID.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.android.R;

public final class ItemCategoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvGenreTitle;

  @NonNull
  public final TextView tvViewMore;

  private ItemCategoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList, @NonNull TextView tvGenreTitle,
      @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvGenreTitle = tvGenreTitle;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_list, parent, false);
    // When attachToParent is true, parent must not be null. The root is added by hand because
    // inflating with attach enabled would return the parent instead of the row.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID is read from app.dreamstack.R, unlike the two TextView IDs below. It must equal
      // the ID in the inflated layout, or the lookup returns null and bind throws.
      id = app.dreamstack.R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvGenreTitle;
      TextView tvGenreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenreTitle == null) {
        break missingId;
      }

      id = R.id.tvViewMore;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      return new ItemCategoryListBinding((ConstraintLayout) rootView, rvList, tvGenreTitle,
          tvViewMore);
    }
    // Reached only by a break, with id holding the ID of the first view not found. For example, if
    // rvList exists but tvGenreTitle does not, the message names tvGenreTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
