/*
 * Binds a constraint layout holding three text views, two image views and a progress bar to public
 * fields. The inflate overloads create the tree and pass it to bind, and bind can also be given a
 * view from elsewhere. bind fetches the six children in a fixed order and, at the first absent
 * one, throws NullPointerException naming that id, so callers get either a complete binding or an
 * exception.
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

import org.android.R;

public final class FragmentAllowLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allowToUseLocationButton;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView8;

  private FragmentAllowLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allowToUseLocationButton, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull ProgressBar progressBar,
      @NonNull TextView textView12, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.allowToUseLocationButton = allowToUseLocationButton;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.progressBar = progressBar;
    this.textView12 = textView12;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is created without a parent and
   * returned detached.
   */
  @NonNull
  public static FragmentAllowLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllowLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so the parent only shapes the
    // root's layout params and the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_allow_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllowLocationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Lookups run in declared order, and a break leaves id at the failing lookup; for example, a
    // missing imageView8 means allowToUseLocationButton and imageView7 were found, id is the
    // imageView8 id, and progressBar onward are not searched.
    missingId: {
      id = app.dreamstack.R.id.allowToUseLocationButton;
      TextView allowToUseLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (allowToUseLocationButton == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.progressBar;
      // Any view under this id that is not a ProgressBar or a subclass throws ClassCastException
      // here.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Built only after all six lookups succeeded; rootView must be a ConstraintLayout for the
      // cast.
      return new FragmentAllowLocationBinding((ConstraintLayout) rootView, allowToUseLocationButton,
          imageView7, imageView8, progressBar, textView12, textView8);
    }
    // The resource name, not the raw integer, goes into the message so the absent view can be
    // located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
