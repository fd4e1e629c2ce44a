/*
 * Holds the activity_dummy_data layout. inflate builds the tree, adds it to a parent only on
 * request, and bind finds the bottom navigation view among the root's descendants before wrapping
 * root and view in an immutable holder. The root is cast to ConstraintLayout, so a layout with
 * another root type fails with ClassCastException.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.android.R;

@SuppressWarnings("unused")
public final class ActivityDummyDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  private ActivityDummyDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavView) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDummyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDummyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dummy_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDummyDataBinding bind(@NonNull View rootView) {

    // A null result means no descendant carries bottom_nav_view; getResourceName turns the integer
    // ID into its package:type/entry name, so the exception message says which view is missing.
    BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, R.id.bottom_nav_view);
    if (bottomNavView == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_nav_view)));
    }
    return new ActivityDummyDataBinding((ConstraintLayout) rootView, bottomNavView);
  }
}
