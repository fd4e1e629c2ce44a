/*
 * Wraps the activity_login layout, which exposes no child views, so the holder keeps only the root
 * View. bind does nothing but reject a null root, and inflate optionally attaches before binding.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.android.R;

@SuppressWarnings("unused")
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityLoginBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so this check fails fast with a named
    // exception instead of storing a null root for getRoot to return.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityLoginBinding(rootView);
  }
}
