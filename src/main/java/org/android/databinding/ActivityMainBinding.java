/*
 * Binds the activity_main layout: the root ConstraintLayout is kept both as the root and as
 * container, and the bottom navigation view is found by ID beneath it. inflate always inflates
 * unattached and adds to the parent only when asked, so bind sees the same tree either way. Any
 * lookup failure happens before the holder exists.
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
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.container = container;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {

    // container is the root itself, cast rather than looked up, so it can never be missing, only
    // of the wrong type.
    ConstraintLayout container = (ConstraintLayout) rootView;
    BottomNavigationView navView = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.navView);
    // A null here means no descendant carries navView; the message names that ID in
    // package:type/entry form.
    if (navView == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.navView)));
    }
    return new ActivityMainBinding((ConstraintLayout) rootView, container, navView);
  }
}
