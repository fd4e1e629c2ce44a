/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent: an image, a
 * circular progress indicator and a status text. There is no inflate overload without a parent:
 * inflate always attaches to the parent and then binds against the parent itself, so the parent
 * becomes the root. bind searches beneath the given view and fails with the name of the first
 * missing id.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.Objects;

import org.android.R;

public final class DownloadStatusViewBinding implements ViewBinding {
  /**
   * Plain View type, since the root is whatever parent was passed in, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView status;

  private DownloadStatusViewBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull CircularProgressIndicator progress, @NonNull TextView status) {
    this.rootView = rootView;
    this.image = image;
    this.progress = progress;
    this.status = status;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message parent, before inflating, because the views have nowhere else
    // to go.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent; its return value is the
    // parent and is ignored.
    inflater.inflate(R.layout.download_status_view, parent);
    // Binding against parent finds the newly added children beneath it.
    return bind(parent);
  }

  @NonNull
  public static DownloadStatusViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // No cast: rootView is stored as given.
      return new DownloadStatusViewBinding(rootView, image, progress, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
