/*
 * Binds a layout whose root is a single FrameLayout, which is also exposed as the content
 * container. inflate creates the frame and passes it to bind, which does no child lookup; it
 * cannot report a missing view and only checks for null before casting.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import org.android.R;

public final class FragmentBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout baseFragmentContent;

  private FragmentBaseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout baseFragmentContent) {
    this.rootView = rootView;
    this.baseFragmentContent = baseFragmentContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseBinding bind(@NonNull View rootView) {
    // Fails with the message rootView on null, before the cast.
    Objects.requireNonNull(rootView, "rootView");
    // The root itself is the content frame; a root of another type throws ClassCastException.
    FrameLayout baseFragmentContent = (FrameLayout) rootView;

    return new FragmentBaseBinding((FrameLayout) rootView, baseFragmentContent);
  }
}
