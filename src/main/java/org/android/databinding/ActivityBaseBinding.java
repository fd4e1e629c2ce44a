/*
 * Wraps the activity_base layout, whose root is a FrameLayout, in a typed holder. inflate builds
 * the tree and passes it to bind, which casts the root and stores it both as the root and as
 * baseActivityContent. No child lookup happens, so binding fails only on a null root or on a root
 * of another type.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.android.R;

@SuppressWarnings("unused")
public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseActivityContent;

  private ActivityBaseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout baseActivityContent) {
    this.rootView = rootView;
    this.baseActivityContent = baseActivityContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation, so parent only supplies layout params; the
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout baseActivityContent = (FrameLayout) rootView;

    return new ActivityBaseBinding((FrameLayout) rootView, baseActivityContent);
  }
}
