/*
 * Binds the activity_web_view layout: the ConstraintLayout root doubles as container, and bind
 * finds the back and close images, the toolbar title and a BuddyWebView among its descendants. It
 * throws NullPointerException for the first view that is absent. The resulting holder is
 * immutable, and getRoot returns the same object as container.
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
import org.android.mateapp.widget.BuddyWebView;

@SuppressWarnings("unused")
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final BuddyWebView webView;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imgBack, @NonNull ImageView imgClose,
      @NonNull TextView tvToolbarTitle, @NonNull BuddyWebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.tvToolbarTitle = tvToolbarTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only lends layout params; when attachToParent is true
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {

    // This is a cast of the root, not a lookup, so container and rootView are one object.
    ConstraintLayout container = (ConstraintLayout) rootView;
    // Lookups run in field order. When several IDs are missing, only the first of imgBack,
    // imgClose, tvToolbarTitle and webView, in that order, is reported.
    ImageView imgBack = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.imgBack);
    if (imgBack == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.imgBack)));
    }
    ImageView imgClose = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.imgClose);
    if (imgClose == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.imgClose)));
    }
    TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.tvToolbarTitle);
    if (tvToolbarTitle == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.tvToolbarTitle)));
    }
    // The assignment casts to BuddyWebView, so a view at this ID of another class raises
    // ClassCastException instead of the missing-view exception.
    BuddyWebView webView = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.webView);
    if (webView == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.webView)));
    }
    return new ActivityWebViewBinding((ConstraintLayout) rootView, container, imgBack, imgClose,
        tvToolbarTitle, webView);
  }
}
