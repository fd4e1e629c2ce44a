/*
 * Gives the search screen typed access to its toolbar, results list and query field. inflate
 * builds the fragment_search layout and hands it to bind. bind must find all three children, in
 * the order toolbar, results list, search field, or it throws naming the first absent ID.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.android.R;

@SuppressWarnings("deprecation")
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBinding appBarLayout;

  @NonNull
  public final RecyclerView rvResults;

  @NonNull
  public final EditText search;

  private FragmentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding appBarLayout, @NonNull RecyclerView rvResults,
      @NonNull EditText search) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.rvResults = rvResults;
    this.search = search;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call returns the layout root and not parent. parent only
    // supplies layout params, and the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = app.dreamstack.R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_appBarLayout = ToolbarBinding.bind(appBarLayout);

      id = app.dreamstack.R.id.rvResults;
      // The generic lookup casts to the declared type. A view under this ID that is not a
      // RecyclerView fails with ClassCastException rather than taking the missing-view path.
      RecyclerView rvResults = ViewBindings.findChildViewById(rootView, id);
      if (rvResults == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      return new FragmentSearchBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          rvResults, search);
    }
    // Reached only through a break. id still holds the failed lookup, so the message names that
    // specific view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
